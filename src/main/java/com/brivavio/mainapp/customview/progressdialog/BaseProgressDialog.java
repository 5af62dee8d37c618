/*
 * Builds a dialog in code: an indeterminate spinner followed by a label, in a horizontal row with
 * 16dp padding. setLabel returns the dialog so calls can be chained, as BaseFragment does when it
 * creates one.
 */
package com.brivavio.mainapp.customview.progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a label.
 */
public class BaseProgressDialog extends Dialog {
    private final TextView label;

    public BaseProgressDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        label = new TextView(context);
        label.setPadding(pad, 0, 0, 0);
        root.addView(label);
        setContentView(root);
        // Touches outside the dialog do not dismiss it; the back key still cancels it.
        setCanceledOnTouchOutside(false);
    }

    public BaseProgressDialog setLabel(String text) {
        label.setText(text);
        return this;
    }
}
