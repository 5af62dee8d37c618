/*
 * Callback for a chosen list row; type tells which list it came from.
 */
package com.brivavio.mainapp.interfaces;

/**
 * A row picked from a list, with its position and the list's type.
 */
public interface OnItemListener {
    void onItem(Object item, int position, int type);
}
