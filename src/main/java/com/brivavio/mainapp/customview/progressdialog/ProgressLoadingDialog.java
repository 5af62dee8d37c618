/*
 * Builds in code a vertical dialog with a label above a horizontal determinate bar stretched to
 * the full width. Callers set the maximum with setMaxProgress and then report steps with
 * setProgress. Until a maximum is set, the bar uses ProgressBar's default of 100.
 */
package com.brivavio.mainapp.customview.progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog with a label and a bar that shows progress out of a maximum.
 */
public class ProgressLoadingDialog extends Dialog {
    private final TextView label;
    private final ProgressBar bar;

    public ProgressLoadingDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        label = new TextView(context);
        root.addView(label);
        // The horizontal style attribute makes the bar determinate, so setMax and setProgress show
        // a filled fraction instead of a spinner.
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public ProgressLoadingDialog setLabel(String text) {
        label.setText(text);
        return this;
    }

    public void setMaxProgress(int max) {
        bar.setMax(max);
    }

    public void setProgress(int progress) {
        bar.setProgress(progress);
    }
}
