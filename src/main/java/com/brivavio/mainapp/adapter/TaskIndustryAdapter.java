/*
 * Lists industries in TaskPickAdapter rows for a single choice. After a pick, the shared
 * EditAdvertActivityOne.spreadIndustry list holds exactly one map, and a row is ticked when its id
 * equals that map's "industryid". Tapping the ticked row picks it again rather than clearing it.
 */
package com.brivavio.mainapp.adapter;

import android.content.Context;

import com.brivavio.mainapp.activity.task.EditAdvertActivityOne;
import com.brivavio.mainapp.bean.model.TaskIndustryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Industries; a tap makes the industry the advert's one industry.
 */
public class TaskIndustryAdapter extends TaskPickAdapter<TaskIndustryModel.IndustryBean> {

    public TaskIndustryAdapter(Context context, List<TaskIndustryModel.IndustryBean> list) {
        super(context, list);
    }

    @Override
    protected String name(TaskIndustryModel.IndustryBean item) {
        return item.getIndustry();
    }

    @Override
    protected boolean isPicked(TaskIndustryModel.IndustryBean item) {
        // The empty check comes first, so get(0) is never reached on an empty list.
        return !EditAdvertActivityOne.spreadIndustry.isEmpty()
                && item.getIndustryid().equals(EditAdvertActivityOne.spreadIndustry.get(0).get("industryid"));
    }

    @Override
    protected void pick(TaskIndustryModel.IndustryBean item) {
        Map<String, String> industry = new HashMap<>();
        industry.put("industryid", item.getIndustryid());
        industry.put("industryname", item.getIndustry());
        // Clearing before adding keeps the list at one entry, and the string holds just that id,
        // with no joining.
        EditAdvertActivityOne.spreadIndustry.clear();
        EditAdvertActivityOne.spreadIndustry.add(industry);
        EditAdvertActivityOne.spreadIndustryString = item.getIndustryid();
    }
}
