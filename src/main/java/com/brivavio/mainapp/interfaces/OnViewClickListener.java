/*
 * Callback that reports only the row position of a tapped view.
 */
package com.brivavio.mainapp.interfaces;

/**
 * A tap on a view inside the row at position.
 */
public interface OnViewClickListener {
    void onView(int position);
}
