/*
 * Lists tags in TaskPickAdapter rows and keeps the shared static EditAdvertActivityOne.spreadLable
 * list and its spreadLableString id text in step. isPicked and pick both find a tag by its flagid
 * through indexOf, so a tick shows exactly when the id is in the list. pick toggles membership,
 * then rebuilds the id text from the whole list.
 */
package com.brivavio.mainapp.adapter;

import android.content.Context;

import com.brivavio.mainapp.activity.task.EditAdvertActivityOne;
import com.brivavio.mainapp.bean.homepage.TagResultBean;
import com.brivavio.mainapp.bean.model.TaskLabelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags; a tap adds the tag to the advert's tags, or takes it out again.
 */
public class TaskLabelAdapter extends TaskPickAdapter<TaskLabelModel.LabelBean> {

    public TaskLabelAdapter(Context context, List<TaskLabelModel.LabelBean> list) {
        super(context, list);
    }

    @Override
    protected String name(TaskLabelModel.LabelBean item) {
        return item.getFlag();
    }

    /**
     * Linear scan of the shared list that returns the first index whose flagid matches, or -1;
     * flagid must not be null, since equals is called on it.
     */
    private static int indexOf(String flagid) {
        for (int i = 0; i < EditAdvertActivityOne.spreadLable.size(); i++) {
            if (flagid.equals(EditAdvertActivityOne.spreadLable.get(i).getFlagid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected boolean isPicked(TaskLabelModel.LabelBean item) {
        return indexOf(item.getFlagid()) >= 0;
    }

    @Override
    protected void pick(TaskLabelModel.LabelBean item) {
        int i = indexOf(item.getFlagid());
        if (i >= 0) {
            EditAdvertActivityOne.spreadLable.remove(i);
        } else {
            EditAdvertActivityOne.spreadLable.add(new TagResultBean.TaglistBean(item.getFlagid(), item.getFlag()));
        }
        // Rebuilt from the list in its current order, so with tags 2 and 5 picked, removing 2
        // leaves "5" and adding 8 afterwards gives "5,8".
        List<String> ids = new ArrayList<>();
        for (TagResultBean.TaglistBean tag : EditAdvertActivityOne.spreadLable) {
            ids.add(tag.getFlagid());
        }
        EditAdvertActivityOne.spreadLableString = join(ids);
    }
}
