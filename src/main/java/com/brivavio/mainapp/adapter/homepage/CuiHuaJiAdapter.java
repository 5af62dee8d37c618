/*
 * Binds deal records into item_deal rows, showing each record's info, add time and amount exactly
 * as given, with no formatting. The list type accepts any DeallistBean subtype, which lets
 * DreamPackgetLvAdapter reuse it for its own deal beans.
 */
package com.brivavio.mainapp.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.finance.CuiHuaJiResultBean;

import java.util.List;

/**
 * One row a deal record: what it was, its time and its amount.
 */
public class CuiHuaJiAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Read only through the wildcard type; only size and get are used, so nothing is ever added to
     * it here.
     */
    private final List<? extends CuiHuaJiResultBean.DeallistBean> mList;

    public CuiHuaJiAdapter(Context context, List<? extends CuiHuaJiResultBean.DeallistBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent with attachToRoot false, so the row keeps its layout's size
            // params and the list does the attaching.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_deal, parent, false);
        }
        // Each field is set as text, exactly as the bean holds it; any sign or format in the
        // amount comes from the value itself.
        CuiHuaJiResultBean.DeallistBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.deal_info)).setText(bean.getInfo());
        ((TextView) convertView.findViewById(R.id.deal_time)).setText(bean.getAddtime());
        ((TextView) convertView.findViewById(R.id.deal_num)).setText(bean.getNum());
        return convertView;
    }
}
