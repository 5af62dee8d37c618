/*
 * Base for ListView adapters: getView inflates the subclass's layout once per row, wraps it in a
 * ViewHolder, and reuses that holder through the view's tag when the list recycles the row.
 */
package com.example.qlibrary.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over mList: subclasses name the row layout and fill a row from its item.
 */
public abstract class CustomAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;

    public CustomAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    public abstract int getListViewLayoutId();

    public abstract void setData2Views(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        // A null list shows zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with the parent but without attaching gives the row its layout params; a
        // recycled view's tag is the ViewHolder its constructor set.
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(mContext).inflate(getListViewLayoutId(), parent, false))
                : (ViewHolder) convertView.getTag();
        // Runs for new and recycled rows alike, so it must set every view or old values stay
        // visible.
        setData2Views(holder, mList.get(position), position);
        return holder.getConvertView();
    }
}
