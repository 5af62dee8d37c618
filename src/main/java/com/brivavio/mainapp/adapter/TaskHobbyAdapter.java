/*
 * Lists hobbies in TaskPickAdapter rows and keeps the shared static
 * EditAdvertActivityOne.spreadHobby list and its spreadHobbyString id text in step. isPicked and
 * pick both find a hobby by its interestid through indexOf, so a row is ticked exactly when its id
 * is in the list. pick toggles membership, then rebuilds the id text from the whole list.
 */
package com.brivavio.mainapp.adapter;

import android.content.Context;

import com.brivavio.mainapp.activity.task.EditAdvertActivityOne;
import com.brivavio.mainapp.bean.homepage.HobbyResultBean;
import com.brivavio.mainapp.bean.model.TaskHobbyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Hobbies; a tap adds the hobby to the advert's hobbies, or takes it out again.
 */
public class TaskHobbyAdapter extends TaskPickAdapter<TaskHobbyModel.HobbyBean> {

    public TaskHobbyAdapter(Context context, List<TaskHobbyModel.HobbyBean> list) {
        super(context, list);
    }

    @Override
    protected String name(TaskHobbyModel.HobbyBean item) {
        return item.getInterest();
    }

    /**
     * Linear scan of the shared list by id that returns the first match's index or -1; interestid
     * must not be null, since equals is called on it.
     */
    private static int indexOf(String interestid) {
        for (int i = 0; i < EditAdvertActivityOne.spreadHobby.size(); i++) {
            if (interestid.equals(EditAdvertActivityOne.spreadHobby.get(i).getInterestid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected boolean isPicked(TaskHobbyModel.HobbyBean item) {
        return indexOf(item.getInterestid()) >= 0;
    }

    @Override
    protected void pick(TaskHobbyModel.HobbyBean item) {
        int i = indexOf(item.getInterestid());
        if (i >= 0) {
            EditAdvertActivityOne.spreadHobby.remove(i);
        } else {
            EditAdvertActivityOne.spreadHobby.add(new HobbyResultBean.HobbylistBean(item.getInterestid(), item.getInterest()));
        }
        // The id text is rebuilt from the list in its current order rather than patched, so with 3
        // and 7 picked, tapping 3 again leaves "7".
        List<String> ids = new ArrayList<>();
        for (HobbyResultBean.HobbylistBean hobby : EditAdvertActivityOne.spreadHobby) {
            ids.add(hobby.getInterestid());
        }
        EditAdvertActivityOne.spreadHobbyString = join(ids);
    }
}
