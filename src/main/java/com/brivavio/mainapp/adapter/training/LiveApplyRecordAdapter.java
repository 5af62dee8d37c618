/*
 * Binds live application records into rows of theme, teacher, time and two buttons, caching each
 * row's views in a ViewHolder tag. Button taps are passed out by row position to two listeners set
 * through setNotifyListener and setStartListener. Either listener may stay unset, and then its
 * button does nothing. Whether the notify button reacts depends on each record's live_notice
 * value.
 */
package com.brivavio.mainapp.adapter.training;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.training.LiveApplyRecordModel;
import com.brivavio.mainapp.interfaces.OnViewClickListener;

import java.util.List;

/**
 * Rows of live applications, each with a "notify members" and a "start live" button.
 */
public class LiveApplyRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<LiveApplyRecordModel.LiveApplyRecordBean> datas;
    /**
     * Both listeners are read at tap time, not at bind time, so setting one later still covers
     * rows already shown.
     */
    private OnViewClickListener notifyListener;
    private OnViewClickListener startListener;

    public LiveApplyRecordAdapter(List<LiveApplyRecordModel.LiveApplyRecordBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    public void setNotifyListener(OnViewClickListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    public void setStartListener(OnViewClickListener startListener) {
        this.startListener = startListener;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // First bind of a row: inflate it and look up its five views once, storing them in the tag
        // so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_apply_record, parent, false);
            vh = new ViewHolder();
            vh.theme = (TextView) convertView.findViewById(R.id.live_record_theme);
            vh.teacher = (TextView) convertView.findViewById(R.id.live_record_teacher);
            vh.time = (TextView) convertView.findViewById(R.id.live_record_time);
            vh.notifyBtn = (TextView) convertView.findViewById(R.id.live_record_notify_btn);
            vh.startBtn = (TextView) convertView.findViewById(R.id.live_record_start_btn);
            convertView.setTag(vh);
        } else {
            // Recycled row: reuse the views found when it was first inflated.
            vh = (ViewHolder) convertView.getTag();
        }
        LiveApplyRecordModel.LiveApplyRecordBean bean = datas.get(position);
        vh.theme.setText(bean.getLive_theme());
        vh.teacher.setText(bean.getLive_teacher());
        vh.time.setText(bean.getLive_time());
        // Members are notified once: a notified row shows so and its button does nothing.
        boolean notified = "1".equals(bean.getLive_notice());
        // Any value other than exactly "1", null included, counts as not notified and shows the
        // notify label.
        vh.notifyBtn.setText(notified ? R.string.live_notified : R.string.live_notify_member);
        // The listener is set in both cases; passing null on a notified row clears the one a
        // recycled row may still hold from an earlier record that was not notified.
        vh.notifyBtn.setOnClickListener(notified ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notifyListener != null) {
                    // Only the position is sent, so the listener must read the same list to find
                    // the record.
                    notifyListener.onView(position);
                }
            }
        });
        // The start button is wired for every record whatever its notice state, and it reports the
        // row's bound position.
        vh.startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startListener != null) {
                    startListener.onView(position);
                }
            }
        });
        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        TextView theme, teacher, time, notifyBtn, startBtn;
    }
}
