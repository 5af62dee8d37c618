/*
 * Abstract contract that supplies an item count, an item object and a freshly built view for each
 * position.
 */
package com.brivavio.mainapp.adapter;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseAutoAdapter {
    public abstract int getCounts();
    public abstract Object getItem(int position);
    public abstract View getItemView(int position, ViewGroup parent);
}
