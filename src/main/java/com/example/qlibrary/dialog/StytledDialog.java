/*
 * Builds and shows platform AlertDialogs: an alert with up to three buttons whose first two report
 * to a MyDialogListener, and a list dialog whose rows report to a MyItemDialogListener. Both
 * return the shown dialog so the caller can dismiss it.
 */
package com.example.qlibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.example.qlibrary.dialog.interfaces.MyDialogListener;
import com.example.qlibrary.dialog.interfaces.MyItemDialogListener;

import java.util.List;

/**
 * Alert and bottom-list dialogs. Every button closes its dialog.
 */
public class StytledDialog {

    public static Dialog showIosAlert(Context activity, String title, String msg, String firstBtnText,
                                      String secondBtnText, String thirdBtnText, boolean cancelable,
                                      boolean outsideCancelable, MyDialogListener listener) {
        // Plain-color variant: forwards with useColor off and color 0.
        return showIosAlert(false, 0, activity, title, msg, firstBtnText, secondBtnText, thirdBtnText,
                cancelable, outsideCancelable, listener);
    }

    /**
     * With useColor, the buttons are drawn in color. An empty third text means no third button.
     */
    public static Dialog showIosAlert(boolean useColor, int color, Context activity, String title, String msg,
                                      String firstBtnText, String secondBtnText, String thirdBtnText,
                                      boolean cancelable, boolean outsideCancelable,
                                      final MyDialogListener listener) {
        // The first text becomes the negative button and the second the positive; the platform
        // theme decides their order on screen. The listener must not be null, or a click throws.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(firstBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onFirst(dialog);
                    }
                })
                .setPositiveButton(secondBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSecond(dialog);
                    }
                });
        // The third button has no listener, so a tap only closes the dialog.
        if (thirdBtnText != null && thirdBtnText.length() > 0) {
            builder.setNeutralButton(thirdBtnText, null);
        }
        AlertDialog dialog = builder.create();
        // Cancelable covers the back key; this separately governs taps outside the dialog.
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        // Shown before coloring, since getButton returns null until the dialog has been created,
        // which show does here.
        dialog.show();
        if (useColor) {
            // Only the negative and positive buttons are colored; a third keeps the theme color.
            for (int which : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
                Button button = dialog.getButton(which);
                if (button != null) {
                    button.setTextColor(color);
                }
            }
        }
        return dialog;
    }

    /**
     * One row per item and a bottom button that only closes; a row reports its text and index.
     */
    public static Dialog showBottomItemDialog(Context activity, final List<String> items, String bottomBtnText,
                                              boolean cancelable, boolean outsideCancelable,
                                              final MyItemDialogListener listener) {
        // The row index which matches the list position, and items.get(which) reads the live list,
        // so it must not shrink while the dialog is open.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemClick(items.get(which), which);
                    }
                })
                .setNegativeButton(bottomBtnText, null)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
        return dialog;
    }
}
