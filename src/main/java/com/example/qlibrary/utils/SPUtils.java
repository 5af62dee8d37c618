/*
 * Reads and writes strings in a private SharedPreferences file chosen per call. Writes use apply,
 * so they reach memory at once and disk later; defValue comes back when the key is absent.
 */
package com.example.qlibrary.utils;

import android.content.Context;

/**
 * String values in a named SharedPreferences file.
 */
public class SPUtils {
    public static String getStringValue(Context context, String fileName, String key, String defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putStringValue(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
