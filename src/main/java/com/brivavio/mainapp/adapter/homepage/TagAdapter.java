/*
 * Binds the rows of a tag list shown by TagSetActivity and toggles each tag's selection when a row
 * is tapped. A tag counts as selected when its id is in addedList, which the caller passes in, or
 * in chooseList, which this adapter fills from taps. setData2Views draws the check icon from both
 * lists. The click handler edits those same lists, writes them back to TagSetActivity's static
 * fields and flips the icon directly instead of redrawing the row. Unless the activity's type is
 * "1", both lists together may hold at most five ids, and tag id "0" clears
 * EditAdvertActivityOne's static tag state instead.
 */
package com.brivavio.mainapp.adapter.homepage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.qlibrary.adapter.listview.CustomAdapter;
import com.example.qlibrary.adapter.listview.ViewHolder;
import com.example.qlibrary.utils.TextUitl;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.home.TagSetActivity;
import com.brivavio.mainapp.activity.task.EditAdvertActivityOne;
import com.brivavio.mainapp.bean.homepage.TagResultBean;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends CustomAdapter<TagResultBean.TaglistBean> {

    /**
     * The constructor's context is cast to this type, so the adapter must be created with a
     * TagSetActivity or construction throws ClassCastException; it supplies type, finish() and
     * resources for the toast.
     */
    private TagSetActivity mActivity;
    /**
     * Ids already selected when the page opened; may be null, which every use checks, and the
     * click handler removes from this same list object.
     */
    private List<String> addedList;
    /**
     * Ids picked during this adapter's life; starts empty and is the only list that taps add to.
     */
    private List<String> chooseList;

    public TagAdapter(Context context, List<TagResultBean.TaglistBean> data, List<String> addedList) {
        super(context, data);
        mActivity = (TagSetActivity) context;
        this.addedList = addedList;
        chooseList = new ArrayList<>();
    }


    @Override
    public int getListViewLayoutId() {
        // Each row shows a name, a divider and a check icon from this layout.
        return R.layout.area_item;
    }

    @Override
    public void setData2Views(ViewHolder holder, TagResultBean.TaglistBean item, int position) {
        View root = holder.getView(R.id.root);
        TextView tvAreaName = (TextView) holder.getView(R.id.info_girl);
        View line = holder.getView(R.id.line);
        final ImageView leftChoosen = (ImageView) holder.getView(R.id.iv_choosen);
        // The divider is hidden only on the last row, so no line shows below the final item.
        if (position != getCount() - 1) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        // A null id never equals any list entry, so its icon is always drawn invisible.
        final String tagid = item.getFlagid();
        if (addedList != null && addedList.size() > 0) {
            for (int i = 0; i < addedList.size(); i++) {
                if (tagid != null && tagid.equals(addedList.get(i))) {
                    leftChoosen.setVisibility(View.VISIBLE);
                    break;
                }
                // chooseList is searched only once the last addedList entry has failed to match;
                // for addedList ["3","7"] and tagid "9", i reaches 1, finds no match, then looks
                // in chooseList.
                if (i == addedList.size() - 1) {
                    // The loop over addedList always ends here, so a row whose id is in neither
                    // list ends up INVISIBLE.
                    if (chooseList != null && chooseList.size() > 0) {
                        for (int j = 0; j < chooseList.size(); j++) {
                            if (tagid != null && tagid.equals(chooseList.get(j))) {
                                leftChoosen.setVisibility(View.VISIBLE);
                                break;
                            }
                            if (j == chooseList.size() - 1) {
                                leftChoosen.setVisibility(View.INVISIBLE);
                                break;
                            }
                        }
                        break;
                    } else {
                        leftChoosen.setVisibility(View.INVISIBLE);
                        break;
                    }
                }
            }
        } else {
            // With no added ids, visibility depends on chooseList alone.
            if (chooseList != null && chooseList.size() > 0) {
                for (int j = 0; j < chooseList.size(); j++) {
                    if (tagid != null && tagid.equals(chooseList.get(j))) {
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
        // The row shows the tag's name; selection is judged only by its id.
        tvAreaName.setText(item.getFlag());
        root.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // tag id "0" clears every selected tag and closes the page
                if (tagid != null && "0".equals(tagid)) {
                    EditAdvertActivityOne.spreadLable.clear();
                    EditAdvertActivityOne.spreadLableString = "";
                    leftChoosen.setVisibility(View.INVISIBLE);
                    mActivity.finish();
                } else {
                    // An id found in addedList is removed, so tapping a tag that was already
                    // selected unselects it.
                    if (addedList != null && addedList.size() > 0) {
                        for (int i = 0; i < addedList.size(); i++) {
                            if (tagid != null && tagid.equals(addedList.get(i))) {
                                addedList.remove(i);
                                // The edited list is copied to the static field so TagSetActivity
                                // reads the change, and the loop stops at once because removal
                                // shifted later indices.
                                TagSetActivity.addedList = addedList;
                                leftChoosen.setVisibility(View.INVISIBLE);
                                break;
                            }
                            // Reached only after every addedList entry failed to match, so the id
                            // is then toggled through chooseList.
                            if (i == addedList.size() - 1) {
                                if (chooseList != null && chooseList.size() > 0) {
                                    for (int j = 0; j < chooseList.size(); j++) {
                                        if (tagid != null && tagid.equals(chooseList.get(j))) {
                                            chooseList.remove(j);
                                            TagSetActivity.chooseList = chooseList;
                                            leftChoosen.setVisibility(View.INVISIBLE);
                                            break;
                                        }
                                        if (j == chooseList.size() - 1) {
                                            // When type is "1", a new id is added with no limit on
                                            // the count.
                                            if (TextUitl.isNotEmpty(mActivity.type) && "1".equals(mActivity.type)) {
                                                chooseList.add(tagid);
                                                TagSetActivity.chooseList = chooseList;
                                                leftChoosen.setVisibility(View.VISIBLE);
                                                // This break is required: the add made chooseList
                                                // one longer, so another pass would reach the new id
                                                // at index j+1 and remove it again.
                                                break;
                                            }
                                            // The limit counts both lists; with 2 added and 3
                                            // chosen, num is 5 and the tap only shows the toast,
                                            // while 2 and 2 give 4 and the add brings the total to
                                            // 5.
                                            int num = 0;
                                            if (addedList != null) {
                                                num = addedList.size() + num;
                                            }
                                            if (chooseList != null) {
                                                num = chooseList.size() + num;
                                            }
                                            if (num >= 5) {
                                                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.choose_tag_num_over), Toast.LENGTH_LONG).show();
                                            } else {
                                                chooseList.add(tagid);
                                                TagSetActivity.chooseList = chooseList;
                                                leftChoosen.setVisibility(View.VISIBLE);
                                                break;
                                            }
                                            // Ends the search after the toast, leaving both lists
                                            // unchanged.
                                            break;
                                        }
                                    }
                                } else {
                                    // chooseList is empty here, so the tapped id is new and is
                                    // added subject to the same type and count rules.
                                    if (TextUitl.isNotEmpty(mActivity.type) && "1".equals(mActivity.type)) {
                                        chooseList.add(tagid);
                                        TagSetActivity.chooseList = chooseList;
                                        leftChoosen.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                    int num = 0;
                                    if (addedList != null) {
                                        num = addedList.size() + num;
                                    }
                                    if (chooseList != null) {
                                        num = chooseList.size() + num;
                                    }
                                    if (num >= 5) {
                                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.choose_tag_num_over), Toast.LENGTH_LONG).show();
                                    } else {
                                        chooseList.add(tagid);
                                        TagSetActivity.chooseList = chooseList;
                                        leftChoosen.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                }
                                // Leaves the addedList loop once the id has been removed, added or
                                // refused.
                                break;
                            }
                        }
                    } else {
                        // addedList is null or empty, so only chooseList can hold the id.
                        if (chooseList != null && chooseList.size() > 0) {
                            for (int j = 0; j < chooseList.size(); j++) {
                                if (tagid != null && tagid.equals(chooseList.get(j))) {
                                    chooseList.remove(j);
                                    TagSetActivity.chooseList = chooseList;
                                    leftChoosen.setVisibility(View.INVISIBLE);
                                    break;
                                }
                                // No chooseList entry matched, so the tap is an attempt to select
                                // a new tag.
                                if (j == chooseList.size() - 1) {
                                    if (TextUitl.isNotEmpty(mActivity.type) && "1".equals(mActivity.type)) {
                                        chooseList.add(tagid);
                                        TagSetActivity.chooseList = chooseList;
                                        leftChoosen.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                    int num = 0;
                                    if (addedList != null) {
                                        num = addedList.size() + num;
                                    }
                                    if (chooseList != null) {
                                        num = chooseList.size() + num;
                                    }
                                    if (num >= 5) {
                                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.choose_tag_num_over), Toast.LENGTH_LONG).show();
                                    } else {
                                        chooseList.add(tagid);
                                        TagSetActivity.chooseList = chooseList;
                                        leftChoosen.setVisibility(View.VISIBLE);
                                    }
                                    // Stops the loop after the add, since the next index would be
                                    // the id just added.
                                    break;
                                }
                            }
                        } else {
                            // Both lists are empty here, so a tap can only select the tag.
                            if (TextUitl.isNotEmpty(mActivity.type) && "1".equals(mActivity.type)) {
                                chooseList.add(tagid);
                                TagSetActivity.chooseList = chooseList;
                                leftChoosen.setVisibility(View.VISIBLE);
                            } else {
                                // addedList is null or empty and chooseList is empty, so num stays
                                // 0 and the add below always runs.
                                int num = 0;
                                if (addedList != null) {
                                    num = addedList.size() + num;
                                }
                                if (chooseList != null) {
                                    num = chooseList.size() + num;
                                }
                                if (num >= 5) {
                                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.choose_tag_num_over), Toast.LENGTH_LONG).show();
                                } else {
                                    chooseList.add(tagid);
                                    TagSetActivity.chooseList = chooseList;
                                    leftChoosen.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }


        });
    }

    /**
     * Keeps a row position passed to its constructor; its onClick body is empty.
     */
    private class MyOnClickListener implements View.OnClickListener {

        private int positon;

        public MyOnClickListener(int position) {
            this.positon = position;
        }

        @Override
        public void onClick(View v) {

        }
    }

}
