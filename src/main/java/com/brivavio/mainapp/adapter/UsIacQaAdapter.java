/*
 * Shows question entries as rows that hold only each entry's title. It keeps the caller's list by
 * reference and sets no click handling of its own.
 */
package com.brivavio.mainapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.model.UsIacQaModel;

import java.util.List;

/**
 * 常见问题列表：每行一个问题标题
 */
public class UsIacQaAdapter extends BaseAdapter {
    private Context mContext;
    private List<UsIacQaModel> datas;

    public UsIacQaAdapter(Context mContext, List<UsIacQaModel> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // The list is held, not copied, so later changes to it show after notifyDataSetChanged.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the row's root layout params are not applied. A recycled
            // row is reused, and only its title is set again.
            convertView = View.inflate(mContext, R.layout.item_us_iac_qa, null);
        }
        ((TextView) convertView.findViewById(R.id.item_us_iac_qa_title)).setText(datas.get(position).getTitle());
        return convertView;
    }
}
