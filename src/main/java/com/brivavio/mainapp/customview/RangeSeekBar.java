/*
 * Shows a two-thumb range slider over 0 to 100 and keeps minValue at or below maxValue. Touches
 * become values through toValue and are applied through setValue, which clamps, orders, redraws
 * and calls the listener. onDraw maps values back to pixels with toX. Both maps leave one thumb
 * radius at each end, so thumbs at 0 and 100 are drawn in full.
 */
package com.brivavio.mainapp.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with two thumbs over the range 0 to 100 (the advert's age range). Dragging the nearer
 * thumb, or setValue, reports the new range to the listener.
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max);
    }

    private static final float LOW = 0f;
    private static final float HIGH = 100f;
    private float minValue = LOW;
    private float maxValue = HIGH;
    /**
     * Chosen on ACTION_DOWN and kept for the rest of the gesture, so a drag never swaps which
     * thumb it moves.
     */
    private boolean draggingMin;
    private final float radius;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 12 * getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(radius / 3);
        rangePaint.setColor(0xFF2F80ED);
        rangePaint.setStrokeWidth(radius / 3);
        thumbPaint.setColor(0xFF2F80ED);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the arguments if they arrive reversed and clamps both to 0..100, so setValue(120, 30)
     * stores 30 and 100. The listener is told even when nothing changed.
     */
    public void setValue(float min, float max) {
        minValue = clamp(Math.min(min, max));
        maxValue = clamp(Math.max(min, max));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, minValue, maxValue);
        }
    }

    private float clamp(float v) {
        return Math.max(LOW, Math.min(HIGH, v));
    }

    private float toX(float value) {
        // With a width of 300px and a radius of 36px the track is 228px, so value 50 maps to 36 +
        // 114 = 150px.
        return radius + (getWidth() - 2 * radius) * (value - LOW) / (HIGH - LOW);
    }

    private float toValue(float x) {
        float track = getWidth() - 2 * radius;
        // Inverse of toX. Before layout, or when the view is narrower than two radii, it returns 0
        // instead of dividing by zero or by a negative track.
        return track <= 0 ? LOW : clamp(LOW + (x - radius) / track * (HIGH - LOW));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(radius, cy, getWidth() - radius, cy, linePaint);
        canvas.drawLine(toX(minValue), cy, toX(maxValue), cy, rangePaint);
        canvas.drawCircle(toX(minValue), cy, radius, thumbPaint);
        canvas.drawCircle(toX(maxValue), cy, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the nearer thumb. On a tie, as when both thumbs sit at the same value, a
                // touch left of them takes the min thumb and any other touch takes the max.
                draggingMin = Math.abs(value - minValue) < Math.abs(value - maxValue)
                        || (value < minValue);
                // Stops a scrolling parent from taking over the gesture while a thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a tap moves the nearer thumb
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingMin) {
                    // Thumbs cannot cross: the min thumb stops at maxValue and the max thumb stops
                    // at minValue.
                    setValue(Math.min(value, maxValue), maxValue);
                } else {
                    setValue(minValue, Math.max(value, minValue));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
