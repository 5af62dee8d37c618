/*
 * Callback for a tapped list row, passing its object and position.
 */
package com.brivavio.mainapp.interfaces;

public interface OnListViewItemListener {
    void onItem(Object object, int position);
}
