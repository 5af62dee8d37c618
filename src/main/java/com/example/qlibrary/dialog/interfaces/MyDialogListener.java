/*
 * Receives taps on the first and second buttons of showIosAlert, together with the dialog.
 */
package com.example.qlibrary.dialog.interfaces;

import android.content.DialogInterface;

public interface MyDialogListener {
    void onFirst(DialogInterface dialog);

    void onSecond(DialogInterface dialog);
}
