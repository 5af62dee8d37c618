/*
 * Fills draft rows with a title and a start-to-end time. Each row's ViewHolder is kept in its view
 * tag so that recycled rows can be reused. The list is held by reference, so the owner changes it
 * and then calls notifyDataSetChanged.
 */
package com.brivavio.mainapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.qlibrary.utils.DebugUtils;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.model.TaskDraftsModel;

import java.util.List;

/**
 * 草稿箱列表的适配器
 */
public class TaskDraftsAdapter extends BaseAdapter {

    private Context mContext;
    private List<TaskDraftsModel.DraftsBean> datas;

    public TaskDraftsAdapter(Context mContext, List<TaskDraftsModel.DraftsBean> datas) {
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
        // The id is simply the position, so it does not stay tied to a draft when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Inflated with a null parent, so layout params set on the row's XML root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_drafts, null);
            vh = new ViewHolder();
            vh.mTitle = (TextView) convertView.findViewById(R.id.task_drafts_item_title);
            vh.mTime = (TextView) convertView.findViewById(R.id.task_drafts_item_time);
            // The tag holds the holder, so recycled rows skip findViewById.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        TaskDraftsModel.DraftsBean bean = datas.get(position);
        // A null or empty title shows the no-title string instead.
        if (bean.getTitle() == null || bean.getTitle().isEmpty()) {
            vh.mTitle.setText(mContext.getString(R.string.task_draft_no_title));
        } else {
            vh.mTitle.setText(bean.getTitle());
        }
        // Both times pass through DebugUtils.convert with "" as the second argument and are joined
        // by " ~ " after the date label.
        vh.mTime.setText(mContext.getString(R.string.start_end_date)
                + DebugUtils.convert(bean.getBegintime(), "") + " ~ " + DebugUtils.convert(bean.getExpiretime(), ""));
        return convertView;
    }

    class ViewHolder {
        TextView mTitle;
        TextView mTime;
    }
}
