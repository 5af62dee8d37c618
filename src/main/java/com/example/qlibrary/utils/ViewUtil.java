/*
 * Sets a view's background through ViewCompat, which picks the right call for the running API
 * level.
 */
package com.example.qlibrary.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewUtil {
    public static void setBackground(View view, Drawable drawable) {
        ViewCompat.setBackground(view, drawable);
    }
}
