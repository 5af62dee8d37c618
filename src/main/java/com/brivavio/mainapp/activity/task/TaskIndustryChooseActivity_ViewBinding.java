/*
 * Finds seven views in TaskIndustryChooseActivity's layout, checks each one's type and stores it
 * in the activity's fields. No click listeners are attached here, so unbind only has to null those
 * fields. unbind may be called once; after that the binding holds nothing.
 */
package com.brivavio.mainapp.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavio.mainapp.R;

/**
 * Binds TaskIndustryChooseActivity's views.
 * A missing view, or one of another type, throws while binding.
 */
public class TaskIndustryChooseActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null so that a repeated call can be detected.
     */
    private TaskIndustryChooseActivity target;

    @UiThread
    public TaskIndustryChooseActivity_ViewBinding(TaskIndustryChooseActivity target) {
        // Uses the window's decor view as the root, so each id must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskIndustryChooseActivity_ViewBinding(final TaskIndustryChooseActivity target, View source) {
        this.target = target;

        // Because each field is checked here, a layout change that drops or retypes a view fails
        // when binding, not at a later use.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mPreInfo = Utils.findRequiredViewAsType(source, R.id.pre_info, "field 'mPreInfo'", TextView.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
        target.mActivityUserInfoSet = Utils.findRequiredViewAsType(source, R.id.activity_user_info_set, "field 'mActivityUserInfoSet'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskIndustryChooseActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references to its views.
        target.mBack = null;
        target.mTvSave = null;
        target.mTitle = null;
        target.mPreInfo = null;
        target.mLv = null;
        target.mTvBack = null;
        target.mActivityUserInfoSet = null;
    }
}
