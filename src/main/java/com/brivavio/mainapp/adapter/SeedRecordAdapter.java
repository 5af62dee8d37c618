/*
 * Shows a list of SeedRecordModel.SeedRecordBean records as rows of project name, status, end time
 * and count. Each row inflates item_seed_record only when no recycled view is offered, and keeps
 * its children in a ViewHolder on the view tag. getView picks the status text and the count colour
 * from the status string, then stripes the row by position.
 */
package com.brivavio.mainapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.challenge.SeedRecordModel;

import java.util.List;

public class SeedRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<SeedRecordModel.SeedRecordBean> datas;

    public SeedRecordAdapter(List<SeedRecordModel.SeedRecordBean> datas, Context mContext){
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
        // Ids equal positions, so they follow the index rather than a particular record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_seed_record,null);
            vh = new ViewHolder();
            vh.name = (TextView) convertView.findViewById(R.id.item_seed_record_name);
            vh.status = (TextView) convertView.findViewById(R.id.item_seed_record_status);
            vh.time = (TextView) convertView.findViewById(R.id.item_seed_record_time);
            vh.count = (TextView) convertView.findViewById(R.id.item_seed_record_count);
            vh.rootView = (LinearLayout) convertView.findViewById(R.id.item_seed_record_layout);
            // Storing the holder here lets later calls with a recycled view skip the lookups in
            // the else branch.
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.name.setText(datas.get(position).getProjectName());
        // The colour goes on the count, not the status label: "1" and "2" make it orange_ea5412,
        // and "0" makes it c666. Any other value leaves the recycled row's status text and count
        // colour unchanged, and a null status throws NullPointerException.
        switch (datas.get(position).getStatus()){
            case "1":
                vh.status.setText(mContext.getResources().getText(R.string.challenge_success));
                vh.count.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ea5412));
                break;
            case "2":
                vh.status.setText(mContext.getResources().getText(R.string.challenge_fail));
                vh.count.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ea5412));
                break;
            case "0":
                vh.status.setText(mContext.getResources().getText(R.string.challenging));
                vh.count.setTextColor(ContextCompat.getColor(mContext, R.color.c666));
                break;
        }
        vh.time.setText(datas.get(position).getEndTime());
        vh.count.setText(datas.get(position).getFragmentCount());
        // This runs on every call so a reused row cannot keep the wrong stripe: position 2 gives
        // white, and position 7 gives 7%2 = 1, so #F9F9F9.
        if(position%2 == 0){
            vh.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else {
            vh.rootView.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }

        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView status;
        TextView time;
        TextView count;
        LinearLayout rootView;
    }
}
