/*
 * Fills rows of a list with TaskRecordBean records, showing title, upload time and a status line
 * with an arrow icon. Each row inflates item_task_record only when no recycled view is offered,
 * and keeps its children in a ViewHolder on the view tag. The status string picks the text, its
 * colour and the arrow image. The default branch makes every status value rewrite all three views,
 * and there is no row striping.
 */
package com.brivavio.mainapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.model.TaskAdvertRecordMocel;

import java.util.List;

/**
 * 训练任务训练记录申请的适配器
 */

public class TaskRecordAdapter extends BaseAdapter {

    private Context mContext;
    private List<TaskAdvertRecordMocel.TaskRecordBean> datas;

    public TaskRecordAdapter(Context mContext,  List<TaskAdvertRecordMocel.TaskRecordBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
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
        // The id is the position, so it does not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_record, null);
            vh = new ViewHolder();
            vh.mTitle = (TextView) convertView.findViewById(R.id.task_record_item_title);
            vh.mTime = (TextView) convertView.findViewById(R.id.task_record_item_time);
            vh.mStatus = (TextView) convertView.findViewById(R.id.task_record_item_status);
            vh.rightArrow = (ImageView) convertView.findViewById(R.id.task_record_item_right_arrow);

            // The holder on the tag is what the else branch reads back for recycled rows.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.mTitle.setText(datas.get(position).getTitle());
        vh.mTime.setText(datas.get(position).getUploadtime());
        // Status "0" reads as applying and "1" as passed, and each has its own colour and arrow. A
        // null status throws NullPointerException from the String switch.
        switch (datas.get(position).getStatus()){
            case "0":
                vh.mStatus.setText(mContext.getResources().getString(R.string.train_data_applying));
                vh.mStatus.setTextColor(mContext.getResources().getColor(R.color.gray_888888));
                vh.rightArrow.setImageResource(R.drawable.back_right_white);
                break;
            case "1":
                vh.mStatus.setText(mContext.getResources().getString(R.string.train_test_pass));
                vh.mStatus.setTextColor(mContext.getResources().getColor(R.color.cEA5412));
                vh.rightArrow.setImageResource(R.mipmap.next_gray_2x_5);
                break;
            case "2":
                // The rejection reason sits between two string resources: prefix, then
                // getReason(), then suffix. A null reason shows as the text "null".
                vh.mStatus.setText(mContext.getResources().getString(R.string.train_data_no_pass_apply1) + datas.get(position).getReason() + mContext.getResources().getString(R.string.train_data_no_pass_apply2));
                vh.mStatus.setTextColor(mContext.getResources().getColor(R.color.gray_888888));
                vh.rightArrow.setImageResource(R.drawable.back_right_white);
                break;
            default:
                // Any other status shows the unknown_status text followed by the raw value, so "5"
                // ends in "5". Joining with + turns the CharSequence into a plain String, which
                // drops any styling.
                vh.mStatus.setText(mContext.getText(R.string.unknown_status) + datas.get(position).getStatus());
                vh.mStatus.setTextColor(mContext.getResources().getColor(R.color.cEA5412));
                vh.rightArrow.setImageResource(R.drawable.back_right_white);
                break;
        }
        return convertView;
    }

    class ViewHolder {
        TextView mTitle;
        TextView mTime;
        TextView mStatus;
        ImageView rightArrow;
    }
}
