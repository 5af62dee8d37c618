/*
 * Keeps the row view and a cache of its children by id, and tags the row with itself so
 * CustomAdapter can find it again.
 */
package com.example.qlibrary.adapter.listview;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches the child views of one row.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, so it is looked up again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
