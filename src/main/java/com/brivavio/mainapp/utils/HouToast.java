/*
 * Shows a long toast with the given text; it needs a Looper thread, normally the main one.
 */
package com.brivavio.mainapp.utils;

import android.content.Context;
import android.widget.Toast;

public class HouToast {
    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
