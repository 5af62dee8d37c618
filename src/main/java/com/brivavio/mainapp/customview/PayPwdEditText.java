/*
 * Draws a password entry as a row of equal cells with one dot per entered digit, over a numeric
 * password field. The text watcher redraws on every change and hands the full text to the listener
 * when its length reaches pwdLength. initStyle sets the cell count, the input length cap, the
 * colours and the sizes; it should run before typing so that the cap and the drawing agree.
 */
package com.brivavio.mainapp.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A payment-password box: a row of equal cells, one dot per typed digit. It tells its listener
 * once all cells are filled.
 */
public class PayPwdEditText extends AppCompatEditText {

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    /**
     * Cell count, and the text length that triggers the listener; 6 until initStyle changes it.
     */
    private int pwdLength = 6;
    private float splitLineWidth = 1f;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dotRadius = 10f;
    private OnTextFinishListener listener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invalidate();
                // Fires whenever the text length becomes exactly pwdLength, whether by the last
                // key or by setting a full text; any other change only redraws.
                if (listener != null && s.length() == pwdLength) {
                    listener.onFinish(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Resource ids for the background and the two colours; the text size is in sp and sizes the
     * dots.
     */
    public void initStyle(int bgDrawableRes, int pwdLength, float splitLineWidth, int splitLineColorRes,
                          int pwdColorRes, int pwdTextSize) {
        this.pwdLength = pwdLength;
        this.splitLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidth,
                getResources().getDisplayMetrics());
        setBackgroundResource(bgDrawableRes);
        // Caps the text at pwdLength characters, so extra keys are dropped once every cell is
        // filled.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        linePaint.setColor(ContextCompat.getColor(getContext(), splitLineColorRes));
        linePaint.setStrokeWidth(this.splitLineWidth);
        dotPaint.setColor(ContextCompat.getColor(getContext(), pwdColorRes));
        // The radius is a quarter of the size in pixels: 16sp at a scale of 2 gives 32px and a
        // radius of 8px.
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pwdTextSize, getResources().getDisplayMetrics()) / 4;
        invalidate();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    public String getPwdText() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the digits never show, only the separators and dots over
        // the background. Cells are width / pwdLength: 600px with 6 cells gives 100px, lines at
        // 100 to 500, and dot i centred at 100i + 50.
        float cell = (float) getWidth() / pwdLength;
        for (int i = 1; i < pwdLength; i++) {
            canvas.drawLine(cell * i, 0, cell * i, getHeight(), linePaint);
        }
        int typed = getPwdText().length();
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, dotRadius, dotPaint);
        }
    }
}
