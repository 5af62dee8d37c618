/*
 * Resolves a color resource to an ARGB int through ContextCompat. Both overloads do the same thing
 * and accept the arguments in either order.
 */
package com.example.qlibrary.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorUtil {
    public static int getColor(int colorResId, Context context) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
