/*
 * Binds referendum beans to meeting rows showing an avatar, a title, start and end dates, and one
 * of two status icons. It uses the same bean as the history list, but it reads getStatus instead
 * of getState and toggles two ImageViews rather than setting status text. Row views are created
 * only when no recycled view is offered and are reached through a ViewHolder kept in the view tag.
 */
package com.brivavio.mainapp.adapter.referendum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.referendum.ReferendumModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 圈议事
 */
public class ReferendumAdapter extends BaseAdapter {
    private List<ReferendumModel.ReferendumBean> datas;
    private Context mContext;

    public ReferendumAdapter(List<ReferendumModel.ReferendumBean> datas, Context context) {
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
        // Returns the position as the id, so ids follow slots, not entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Inflation and findViewById happen only for a new row; a recycled convertView returns its
        // ViewHolder through getTag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_referendum, null);
            vh = new ViewHolder();
            vh.headIcon = (CircleImageView) convertView.findViewById(R.id.item_referendum_head_icon);
            vh.title = (TextView) convertView.findViewById(R.id.item_referendum_title);
            vh.startDate = (TextView) convertView.findViewById(R.id.item_referendum_start_date);
            vh.endDate = (TextView) convertView.findViewById(R.id.item_referendum_end_date);
            vh.ingIcon= (ImageView) convertView.findViewById(R.id.item_referendum_ing_icon);
            vh.endIcon= (ImageView) convertView.findViewById(R.id.item_referendum_end_icon);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        //使用load加载网络图片
        Glide.with(mContext)
                .load(datas.get(position).getHeadimg())
                .placeholder(R.drawable.example)
                .into(vh.headIcon);
        // Title and dates are copied from the bean as strings, with no formatting applied here.
        vh.title.setText(datas.get(position).getTitle());
        vh.startDate.setText(datas.get(position).getBegindate());
        vh.endDate.setText(datas.get(position).getEnddate());

        //会议状态  0-进行中， 1-结束
        switch (datas.get(position).getStatus()){
            // Codes "0" and "1" each leave exactly one icon visible. Both icons are set in each
            // case because a recycled row may still show the other one.
            case "0":
                vh.ingIcon.setVisibility(View.VISIBLE);
                vh.endIcon.setVisibility(View.GONE);
                break;
            case "1":
                vh.ingIcon.setVisibility(View.GONE);
                vh.endIcon.setVisibility(View.VISIBLE);
                break;
            // Any other code changes neither icon, so the row keeps the visibility from its layout
            // or its previous item. A null status throws NullPointerException at the switch.
            default:break;
        }


        return convertView;
    }

    /**
     * Caches the six child views found when the row is first inflated.
     */
    class ViewHolder {
        CircleImageView headIcon;
        TextView title;
        TextView startDate;
        TextView endDate;
        ImageView endIcon;
        ImageView ingIcon;
    }
}
