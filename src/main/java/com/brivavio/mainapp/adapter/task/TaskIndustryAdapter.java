/*
 * Binds industries into area_item rows for TaskIndustryChooseActivity, which must be the context
 * passed in, since the constructor casts it. The screen decides which row is ticked. While
 * getSelectedPosotion returns a position, only that row is ticked; while it returns null, every
 * row whose id is in addedList is ticked. Taps go straight to the screen's onItem with the item
 * and its position.
 */
package com.brivavio.mainapp.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.task.TaskIndustryChooseActivity;
import com.brivavio.mainapp.bean.homepage.IndustryResultBean;
import com.example.qlibrary.adapter.listview.CustomAdapter;
import com.example.qlibrary.adapter.listview.ViewHolder;

import java.util.List;

/**
 * Industry rows; a row is ticked when it is the one tapped or already added. A tap is handed to
 * the screen's onItem.
 */
public class TaskIndustryAdapter extends CustomAdapter<IndustryResultBean.IndustrylistBean> {

    private final TaskIndustryChooseActivity mActivity;
    private final List<String> addedList;

    public TaskIndustryAdapter(Context context, List<IndustryResultBean.IndustrylistBean> items, List<String> addedList) {
        super(context, items);
        mActivity = (TaskIndustryChooseActivity) context;
        this.addedList = addedList;
    }

    @Override
    public int getListViewLayoutId() {
        return R.layout.area_item;
    }

    @Override
    public void setData2Views(ViewHolder holder, final IndustryResultBean.IndustrylistBean item, final int position) {
        // The divider line is hidden only on the last row; with three rows, positions 0 and 1 show
        // it and 2 does not.
        holder.getView(R.id.line).setVisibility(position != getCount() - 1 ? View.VISIBLE : View.GONE);
        ((TextView) holder.getView(R.id.info_girl)).setText(item.getIndustry());
        Integer selected = mActivity.getSelectedPosotion();
        // With selection 2, only row 2 is ticked, even when other ids are in addedList. With no
        // selection and addedList holding ids 4 and 9, the rows with those ids are ticked. A null
        // addedList ticks nothing.
        boolean ticked = selected != null ? selected == position
                : addedList != null && addedList.contains(item.getIndustryid());
        holder.getView(R.id.iv_choosen).setVisibility(ticked ? View.VISIBLE : View.INVISIBLE);
        // Set on the root view on every bind, so a recycled row reports its current item and
        // position.
        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onItem(item, position);
            }
        });
    }
}
