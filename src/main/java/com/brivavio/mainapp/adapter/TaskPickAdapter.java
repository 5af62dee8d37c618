/*
 * Base list adapter for the advert pickers: subclasses say how an item is named, whether it is in
 * the selection and how a tap changes the selection, and getView wires these into one row layout.
 * On a tap, pick runs first, then notifyDataSetChanged redraws the visible rows so the ticks
 * follow the new selection, and the onPicked hook runs last. join gives subclasses one shared way
 * to flatten selected ids into text.
 */
package com.brivavio.mainapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavio.mainapp.R;

import java.util.List;

/**
 * A row per item with its name and a tick when it is in the advert's selection. Tapping a row
 * updates the selection through pick().
 */
public abstract class TaskPickAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> list;

    protected TaskPickAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String name(T item);

    /**
     * Asked on every bind of every row, so it must read the selection as it is now, not a cached
     * copy.
     */
    protected abstract boolean isPicked(T item);

    protected abstract void pick(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Rows are recycled: a reused view keeps its old text, tick and listener, so all three are
        // set again below for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_select, parent, false);
        }
        final T item = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_task_select_name)).setText(name(item));
        convertView.findViewById(R.id.item_task_select_tick)
                .setVisibility(isPicked(item) ? View.VISIBLE : View.INVISIBLE);
        // A new listener per bind captures this position's item and replaces the one a reused row
        // kept from an earlier item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(item);
                // Needed because pick may change other rows' ticks too, as when a single choice
                // moves from one row to another.
                notifyDataSetChanged();
                onPicked(v, position, parent);
            }
        });
        return convertView;
    }

    /**
     * Called after a row's pick; by default nothing more happens.
     */
    protected void onPicked(View row, int position, ViewGroup parent) {
    }

    /**
     * Comma-joined ids, for example "3,7".
     */
    protected static String join(List<String> ids) {
        // A comma goes before every id but the first, so ["3"] gives "3" and ["3","7"] gives
        // "3,7".
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            sb.append(sb.length() > 0 ? "," : "").append(id);
        }
        return sb.toString();
    }
}
