/*
 * Writes debug logs under a default or given tag; String.valueOf turns a null message into "null".
 */
package com.brivavio.mainapp.utils;

import android.util.Log;

public class HouLog {
    private static final String TAG = "Brivavio";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
