/*
 * Binds the rows of a multi-select country picker. A row's mark shows when its code is in
 * addedList, which the caller supplies, or in chooseList, which the adapter owns and which starts
 * empty. A click first stores the row's code and name on the host activity, then either ends the
 * pick or toggles the code. A code found in addedList is removed from it; otherwise the code is
 * removed from or added to chooseList. Each changed list is written back to a static field of
 * TaskAreaChooseActivity, so the adapter and the activity share one list object.
 */
package com.brivavio.mainapp.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.qlibrary.adapter.listview.CustomAdapter;
import com.example.qlibrary.adapter.listview.ViewHolder;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.task.EditAdvertActivityOne;
import com.brivavio.mainapp.activity.task.TaskAreaChooseActivity;
import com.brivavio.mainapp.bean.homepage.AreaResultBean;

import java.util.ArrayList;
import java.util.List;

public class TaskAreaAdapter extends CustomAdapter<AreaResultBean.CountrylistBean> {

    /**
     * Obtained by casting the context, so the adapter must be built with a TaskAreaChooseActivity
     * or the constructor throws ClassCastException.
     */
    private TaskAreaChooseActivity mActivity;

    /**
     * The caller's list itself, not a copy made here, so removals on click change the caller's
     * list as well.
     */
    private List<String> addedList;
    /**
     * Codes switched on in this adapter during the current pick; the activity reads them through
     * its static chooseList field.
     */
    private List<String> chooseList;

    public TaskAreaAdapter(Context context, List<AreaResultBean.CountrylistBean> items,
                           List<String> addedList) {
        super(context, items);

        mActivity = (TaskAreaChooseActivity) context;
        this.addedList = addedList;

        chooseList = new ArrayList<>();

    }

    @Override
    public int getListViewLayoutId() {
        return R.layout.area_item;
    }

    @Override
    public void setData2Views(ViewHolder viewHolder, final AreaResultBean.CountrylistBean item,
                              final int position) {
        View root = viewHolder.getView(R.id.root);
        TextView area = (TextView) viewHolder.getView(R.id.info_girl);
        View line = viewHolder.getView(R.id.line);
        final ImageView leftChoosen = (ImageView) viewHolder.getView(R.id.iv_choosen);

        // The last row gets no divider.
        if (position != getCount() - 1) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }

        final String countrycode = item.getCountrycode();
        // Net effect: the mark is shown when countrycode is in addedList or chooseList and hidden
        // otherwise. chooseList is searched only after the last addedList entry fails to match. A
        // null countrycode matches nothing.
        if (addedList != null && addedList.size() > 0) {
            for (int i = 0; i < addedList.size(); i++) {
                if (countrycode != null && countrycode.equals(addedList.get(i))) {
                    leftChoosen.setVisibility(View.VISIBLE);
                    break;
                }
                if (i == addedList.size() - 1) {
                    if (chooseList != null && chooseList.size() > 0) {
                        for (int j = 0; j < chooseList.size(); j++) {
                            if (countrycode != null && countrycode.equals(chooseList.get(j))) {
                                leftChoosen.setVisibility(View.VISIBLE);
                                break;
                            }
                            if (j == chooseList.size() - 1) {
                                leftChoosen.setVisibility(View.INVISIBLE);
                                break;
                            }
                        }
                    } else {
                        leftChoosen.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
            }
        } else {
            if (chooseList != null && chooseList.size() > 0) {
                for (int j = 0; j < chooseList.size(); j++) {
                    if (countrycode != null && countrycode.equals(chooseList.get(j))) {
                        leftChoosen.setVisibility(View.VISIBLE);
                        break;
                    }
                    if (j == chooseList.size() - 1) {
                        leftChoosen.setVisibility(View.INVISIBLE);
                        break;
                    }
                }
            } else {
                leftChoosen.setVisibility(View.INVISIBLE);
            }
        }

        area.setText(item.getCountryname());

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These fields are set before any branch runs, so even the "0" row leaves its code
                // and name on the activity.
                mActivity.mCountrycode = countrycode;
                mActivity.mCountryname = item.getCountryname();
                // A countrycode of "0" clears the shared spread area in EditAdvertActivityOne and
                // closes the picker instead of toggling.
                if (countrycode != null && "0".equals(countrycode)) {
                    EditAdvertActivityOne.spreadArea.clear();
                    EditAdvertActivityOne.spreadAreaString = "";
                    leftChoosen.setVisibility(View.INVISIBLE);
                    mActivity.finish();
                } else {
                    // Runs on the activity before the toggle, for every code other than "0".
                    mActivity.checkGradeTwoRegion();
                    // Toggle example with addedList ["CN"] and chooseList empty. A click on "US"
                    // fails at the last index of addedList, finds chooseList empty and adds "US",
                    // showing the mark. A second click on "US" matches chooseList at j=0, removes
                    // it and hides the mark. A click on "CN" removes it from addedList.
                    if (addedList != null && addedList.size() > 0) {
                        for (int i = 0; i < addedList.size(); i++) {
                            if (countrycode != null && countrycode.equals(addedList.get(i))) {
                                // The break right after the removal stops the loop before it reads
                                // indices that shifted. A code taken out of addedList is not put
                                // into chooseList, so the next click on that row adds it there.
                                addedList.remove(i);
                                // The static field receives the same object, so the activity sees
                                // the removal at once.
                                TaskAreaChooseActivity.addedList = addedList;
                                leftChoosen.setVisibility(View.INVISIBLE);
                                break;
                            }
                            // The end-of-list check sits inside the loop, so the chooseList pass
                            // runs once, and only when no addedList entry matched.
                            if (i == addedList.size() - 1) {
                                if (chooseList != null && chooseList.size() > 0) {
                                    for (int j = 0; j < chooseList.size(); j++) {
                                        if (countrycode != null && countrycode.equals(chooseList.get(j))) {
                                            chooseList.remove(j);
                                            TaskAreaChooseActivity.chooseList = chooseList;
                                            leftChoosen.setVisibility(View.INVISIBLE);
                                            break;
                                        }
                                        if (j == chooseList.size() - 1) {
                                            // Reached only when no chooseList entry matched. A
                                            // null code matches nothing, so it is added as well.
                                            chooseList.add(countrycode);
                                            TaskAreaChooseActivity.chooseList = chooseList;
                                            leftChoosen.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                    }
                                } else {
                                    // With chooseList empty, the code becomes its first entry.
                                    chooseList.add(countrycode);
                                    TaskAreaChooseActivity.chooseList = chooseList;
                                    leftChoosen.setVisibility(View.VISIBLE);
                                }
                                break;
                            }
                        }
                    } else {
                        // With no added codes, the toggle works on chooseList alone: remove the
                        // code on a match, add it otherwise.
                        if (chooseList != null && chooseList.size() > 0) {
                            for (int j = 0; j < chooseList.size(); j++) {
                                if (countrycode != null && countrycode.equals(chooseList.get(j))) {
                                    chooseList.remove(j);
                                    TaskAreaChooseActivity.chooseList = chooseList;
                                    leftChoosen.setVisibility(View.INVISIBLE);
                                    break;
                                }
                                if (j == chooseList.size() - 1) {
                                    chooseList.add(countrycode);
                                    TaskAreaChooseActivity.chooseList = chooseList;
                                    leftChoosen.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        } else {
                            // Same add path as with a non-empty addedList; the mark is set
                            // directly on this row's view and is recomputed from the lists on the
                            // next bind.
                            chooseList.add(countrycode);
                            TaskAreaChooseActivity.chooseList = chooseList;
                            leftChoosen.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });


    }

    private class MyOnClickListener implements View.OnClickListener {
        private int positon;

        public MyOnClickListener(int position) {
            positon = position;
        }

        @Override
        public void onClick(View v) {

        }
    }


}
