/*
 * Binds referendum beans to history rows showing an avatar, a title, start and end dates, and an
 * application status. Each row's child views are found once and kept in a ViewHolder stored as the
 * view tag. On every bind, the avatar is requested through Glide, the text fields are copied from
 * the bean, and the state code sets the status text, its color and whether the date layout is
 * visible.
 */
package com.brivavio.mainapp.adapter.referendum;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.referendum.ReferendumModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private List<ReferendumModel.ReferendumBean> datas;
    private Context mContext;

    public HistoryAdapter(List<ReferendumModel.ReferendumBean> datas, Context context) {
        this.datas = datas;
        mContext = context;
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
        // The position doubles as the id, so ids are not tied to a particular entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only a newly inflated row is searched for child views; a recycled convertView hands back
        // its ViewHolder through getTag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_referendum_history, null);
            vh = new ViewHolder();
            vh.headIcon = (CircleImageView) convertView.findViewById(R.id.item_referendum_history_head_icon);
            vh.title = (TextView) convertView.findViewById(R.id.item_referendum_history_title);
            vh.startDate = (TextView) convertView.findViewById(R.id.item_referendum_history_start_date);
            vh.endDate = (TextView) convertView.findViewById(R.id.item_referendum_history_end_date);
            vh.status = (TextView) convertView.findViewById(R.id.item_referendum_history_status);
            vh.dateLl = (LinearLayout) convertView.findViewById(R.id.item_referendum_history_date_ll);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        //使用load加载网络图片
        Glide.with(mContext)
                .load(datas.get(position).getHeadimg())
                .placeholder(R.drawable.example)
                .into(vh.headIcon);
        // Title and both dates are shown as the bean gives them, with no date formatting here.
        vh.title.setText(datas.get(position).getTitle());
        vh.startDate.setText(datas.get(position).getBegindate());
        vh.endDate.setText(datas.get(position).getEnddate());

        //状态(0-申请中,1-已通过,2-未通过)
        switch (datas.get(position).getState()) {
            // States "0" and "2" both use the grey color and hide the date layout, differing only
            // in their text. Each handled case sets text, color and visibility together, because a
            // recycled row may have shown another state.
            case "0":
                vh.status.setText(mContext.getResources().getText(R.string.train_data_applying));
                vh.status.setTextColor(ContextCompat.getColor(mContext, R.color._888888));
                vh.dateLl.setVisibility(View.GONE);
                break;
            // This is the only state that uses the orange color and makes the date layout visible.
            case "1":
                vh.status.setText(mContext.getResources().getText(R.string.train_data_pass_apply));
                vh.status.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ea5412));
                vh.dateLl.setVisibility(View.VISIBLE);
                break;
            case "2":
                vh.status.setText(mContext.getResources().getText(R.string.apply_fail));
                vh.status.setTextColor(ContextCompat.getColor(mContext, R.color._888888));
                vh.dateLl.setVisibility(View.GONE);
                break;
            // Any other state, such as "3", changes nothing, so the row keeps text, color and date
            // visibility from its layout or its previous item. The switch works on the String, so
            // a null state throws NullPointerException.
            default:
                break;
        }


        return convertView;
    }

    /**
     * Caches the row's six child views; dateLl is the one view the state switch shows or hides.
     */
    class ViewHolder {
        CircleImageView headIcon;
        TextView title;
        TextView startDate;
        TextView endDate;
        TextView status;
        LinearLayout dateLl;
    }
}
