/*
 * The two constructors only pass through to AppCompatEditText: the one-argument form builds it in
 * code, and the attribute form inflates it from a layout.
 */
package com.brivavio.mainapp.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The advert body editor: text with image spans whose text is the image's HTML tag.
 */
public class HtmlEditText extends AppCompatEditText {

    public HtmlEditText(Context context) {
        super(context);
    }

    public HtmlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
