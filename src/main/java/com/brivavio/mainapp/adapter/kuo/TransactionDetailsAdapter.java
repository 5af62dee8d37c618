/*
 * Feeds an AdapterView with transaction detail rows showing a time, an amount colored by its sign,
 * and two more text fields from each bean. getView inflates a row only when no recycled view is
 * offered and keeps its child views in a ViewHolder stored as the view tag. getCount and getView
 * read the held list on every call, so they reflect its current contents.
 */
package com.brivavio.mainapp.adapter.kuo;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.kuo.TransactionDetailsModel;

import java.util.List;

public class TransactionDetailsAdapter extends BaseAdapter {
    private List<TransactionDetailsModel.TransactionDetailsBean> datas;
    private Context mContext;

    public TransactionDetailsAdapter(List<TransactionDetailsModel.TransactionDetailsBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids do not stay with an item if the list is
        // reordered or has items inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Child views are looked up only for a newly inflated row; a recycled convertView already
        // carries its ViewHolder in its tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_transaction_order, null);
            vh = new ViewHolder();
            vh.time = (TextView) convertView.findViewById(R.id.item_transaction_order_time);
            vh.amount = (TextView) convertView.findViewById(R.id.item_transaction_order_amount);
            vh.status = (TextView) convertView.findViewById(R.id.item_transaction_order_status);
            vh.operation = (TextView) convertView.findViewById(R.id.item_transaction_order_operation);
            vh.rootView = (LinearLayout) convertView.findViewById(R.id.item_transaction_order_root);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }


        vh.time.setText(datas.get(position).getDetails_time());
        // The amount string must parse as a float. A value such as "-12.5" turns the text orange,
        // while "0" or "30" uses the grey color. Both branches set a color because a recycled row
        // may still carry the other one.
        if (Float.parseFloat(datas.get(position).getDetails_c()) < 0) {
            vh.amount.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ea5412));
        } else {
            vh.amount.setTextColor(ContextCompat.getColor(mContext, R.color.c555555));
        }
        vh.amount.setText(datas.get(position).getDetails_c());

        // The status and operation columns show the bean's user and balance fields, not order
        // states.
        vh.status.setText(datas.get(position).getDetails_user());

        vh.operation.setText(datas.get(position).getDetails_balance());

        // Backgrounds alternate by position: 0, 2 and 4 are white, and 1, 3 and 5 are #F9F9F9.
        // Both branches are needed because a recycled row keeps its last color.
        if (position % 2 == 0) {
            vh.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            vh.rootView.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }

        return convertView;
    }

    class ViewHolder {
        TextView time;
        TextView amount;
        TextView status;
        TextView operation;
        LinearLayout rootView;
    }
}
