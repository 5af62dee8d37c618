/*
 * Binds a list of FinancialModel.Financial records to list rows. Each row inflates item_financial
 * only when no recycled view is offered, and keeps its child views in a ViewHolder on the view
 * tag. getView fills in the five text fields, sets the status colour and the up image by status,
 * then stripes the row by position.
 */
package com.brivavio.mainapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.model.FinancialModel;

import java.util.List;

public class FinancialAdapter extends BaseAdapter {
    private Context mContext;

    private List<FinancialModel.Financial> datas;

    public FinancialAdapter(List<FinancialModel.Financial> datas, Context mContext){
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
        // Row ids are the positions themselves, so an id names whatever record sits at that index
        // now, not one fixed record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if(convertView == null){
            // With a null parent, the row root's layout_ attributes are not applied when it is
            // inflated.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_financial,null);
            vh = new ViewHolder();
            vh.date = (TextView) convertView.findViewById(R.id.f_date);
            vh.plan = (TextView) convertView.findViewById(R.id.f_plan);
            vh.number = (TextView) convertView.findViewById(R.id.f_number);
            vh.benefit = (TextView) convertView.findViewById(R.id.f_benefits);
            vh.status = (TextView) convertView.findViewById(R.id.f_status);
            vh.up = (ImageView) convertView.findViewById(R.id.f_up);
            vh.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_financial_layout);
            // The holder rides on the view tag, so a recycled row reaches its children through the
            // else branch without calling findViewById again.
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.date.setText(datas.get(position).getDate());
        vh.plan.setText(datas.get(position).getPlan() + "天");
        vh.number.setText(datas.get(position).getNumber());
        vh.benefit.setText(datas.get(position).getBenefit());
        // Only "0" and "1" change the views; any other status keeps the text, colour and up
        // visibility that the reused row last had, and a null status throws NullPointerException
        // from the String switch.
        switch (datas.get(position).getStatus()){
            case "0":
                vh.status.setText(mContext.getResources().getText(R.string.f_status_1));
                vh.status.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ea5412));
                vh.up.setVisibility(View.VISIBLE);
                break;
            case "1":
                vh.status.setText(mContext.getResources().getText(R.string.f_status_2));
                vh.status.setTextColor(ContextCompat.getColor(mContext, R.color.c666));
                vh.up.setVisibility(View.GONE);
                break;
        }

        // The stripe is set on every call because rows are reused: position 4 gives 4%2 = 0 and
        // white, while position 5 gives 1 and #F9F9F9.
        if(position%2 == 0){
            vh.itemLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else{
            vh.itemLayout.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }

        return convertView;
    }

    class ViewHolder {
        TextView date;
        TextView plan;
        TextView number;
        TextView benefit;
        TextView status;
        ImageView up;
        LinearLayout itemLayout;
    }
}
