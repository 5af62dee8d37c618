/*
 * Draws a filled triangle whose tip sits centered over the current cell. setCount and
 * setCurrentItem keep the index in range and trigger a redraw; the color is fixed in the
 * constructor.
 */
package com.example.qlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A strip split into equal cells, one a step or tab, with a small triangle pointing up under the
 * current cell.
 */
public class TraingleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Always at least 1, so the division in onDraw never divides by zero.
     */
    private int count = 1;
    private int currentItem;

    public TraingleIndicator(Context context) {
        this(context, null);
    }

    public TraingleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#EA5412"));
    }

    public void setCount(int count) {
        this.count = Math.max(1, count);
        // Re-clamps the current index, so shrinking the count moves the triangle onto the last
        // cell.
        setCurrentItem(currentItem);
    }

    /**
     * Moves the triangle under cell item (clamped to the cells there are).
     */
    public void setCurrentItem(int item) {
        currentItem = Math.max(0, Math.min(item, count - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        // Center of the current cell: a width of 400, a count of 4 and item 2 give 400 * 2.5 / 4 =
        // 250.
        float x = getWidth() * (currentItem + 0.5f) / count;
        // The single Path is reset and reused, so each draw allocates nothing.
        path.reset();
        // The base lies on the bottom edge and the tip on the top; the base is twice the view
        // height wide.
        path.moveTo(x - h, h);
        path.lineTo(x, 0);
        path.lineTo(x + h, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
