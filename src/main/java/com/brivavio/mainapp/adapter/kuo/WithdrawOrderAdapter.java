/*
 * Binds withdrawal order beans to the same row layout the transaction details list uses. Each row
 * shows the order time and the amount as given, plus a status and an operation label picked from
 * string resources by the order's status code. Rows are inflated only when no recycled view is
 * offered, and their child views are reached through a ViewHolder kept in the view tag. The row
 * background alternates by position.
 */
package com.brivavio.mainapp.adapter.kuo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.kuo.TransactionOrderModel;

import java.util.List;

public class WithdrawOrderAdapter extends BaseAdapter {
    private List<TransactionOrderModel.TransactionOrderBean> datas;
    private Context mContext;

    public WithdrawOrderAdapter(List<TransactionOrderModel.TransactionOrderBean> datas, Context mContext) {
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
        // Returns the position as the id, so an id follows the slot, not the order, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only a new row is inflated and searched for child views; a recycled convertView brings
        // its ViewHolder back through getTag.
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


        vh.time.setText(datas.get(position).getOrderTime());
        // The amount is shown as delivered, with no numeric parsing and no sign-based coloring,
        // unlike the transaction details list.
        vh.amount.setText(datas.get(position).getOrderAmount());

        //  0   申请中  2   不通过    3  已到账
        switch (datas.get(position).getOrderStatus()) {
            // Each handled code selects a matching pair of status and operation strings: "0" uses
            // the status4/operate4 pair, "2" uses the 3 pair and "3" uses the 5 pair. The switch
            // works on the String, so a null status throws NullPointerException here.
            case "0":
                vh.status.setText(mContext.getResources().getText(R.string.transaction_r_order_status4));
                vh.operation.setText(mContext.getResources().getText(R.string.transaction_r_order_operate4));
                break;
            case "2":
                vh.status.setText(mContext.getResources().getText(R.string.transaction_r_order_status3));
                vh.operation.setText(mContext.getResources().getText(R.string.transaction_r_order_operate3));
                break;
            // Any other code, such as "1", sets neither view, so the row keeps text from its
            // layout or from the item it last showed. Placing default ahead of case "3" does not
            // change which case matches.
            default:
                break;
            case "3":
                vh.status.setText(mContext.getResources().getText(R.string.transaction_r_order_status5));
                vh.operation.setText(mContext.getResources().getText(R.string.transaction_r_order_operate5));
                break;
        }

        // Backgrounds alternate by position: even positions are white and odd positions are
        // #F9F9F9. Both branches are needed because a recycled row keeps its last color.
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
