/*
 * The EditText built in the constructor reports to this view as its TextWatcher, and only
 * afterTextChanged acts. setDatas, setAdapter and setSearchDataListener can be called in any
 * order, but filtering does nothing until both the list and the listener are set.
 */
package com.brivavio.mainapp.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivavio.mainapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A search box over a list: each change of the text keeps, in the list given by setDatas, the
 * items the listener picks from all of them, and refreshes the adapter that shows that list.
 */
public class MySearchView<T> extends LinearLayout implements TextWatcher {
    private final EditText input;
    private List<T> datas;
    private List<T> allDatas = new ArrayList<>();
    private BaseAdapter adapter;
    private SearchDatas<T> listener;

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setHint(R.string.search);
        input.setSingleLine();
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(this);
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        // Every search filters from this copy. Without it, clearing datas would empty the source
        // as well, and deleting text could never bring items back. The list passed in must not be
        // null.
        allDatas = new ArrayList<>(datas);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSearchDataListener(SearchDatas<T> listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (datas == null || listener == null) {
            return;
        }
        // With all items [a, b, c], the text " b " trims to "b". If the listener returns [b],
        // datas becomes [b], and clearing the text filters from [a, b, c] again.
        List<T> picked = listener.filterDatas(allDatas, new ArrayList<T>(), s.toString().trim());
        // datas is changed in place, so the adapter sees the result only if it shows that same
        // list.
        datas.clear();
        datas.addAll(picked);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface SearchDatas<T> {
        List<T> filterDatas(List<T> datas, List<T> filterdatas, String inputstr);
    }
}
