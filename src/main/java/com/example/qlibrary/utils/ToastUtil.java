/*
 * Shows toasts from any thread by posting the call to the main looper, where toasts must be made.
 */
package com.example.qlibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Shows a short toast on the main thread; a null context or message shows nothing.
     */
    public static void showShort(final String msg, final Context context) {
        if (msg == null || context == null) {
            return;
        }
        // A new Handler is made on each call, and the method returns before the toast is shown.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
