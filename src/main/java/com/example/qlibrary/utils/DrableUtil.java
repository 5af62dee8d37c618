/*
 * Loads a drawable resource through ContextCompat, which covers API-level differences in
 * Context.getDrawable.
 */
package com.example.qlibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class DrableUtil {
    public static Drawable getDrawable(Context context, int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }
}
