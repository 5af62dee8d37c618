/*
 * Binds seven views of TaskGradeTwoRegionActivity into its fields and connects the back icon,
 * pre_info and tv_back to its onViewClicked through debouncing click listeners. All lookups must
 * succeed, so the layout has to be set before the constructor runs. References to the three
 * clickable views stay in this binding, so that unbind can remove their listeners as well as null
 * the activity's view fields. unbind can be called only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavio.mainapp.R;

/**
 * Binds TaskGradeTwoRegionActivity's views; back, tv_back and pre_info call onViewClicked.
 * A missing view, or one of another type, throws while binding.
 */
public class TaskGradeTwoRegionActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, so that a repeated unbind can be detected.
     */
    private TaskGradeTwoRegionActivity target;

    /**
     * Held only so that unbind can remove the click listener from the back view.
     */
    private View view_back;

    private View view_pre_info;

    private View view_tv_back;

    @UiThread
    public TaskGradeTwoRegionActivity_ViewBinding(TaskGradeTwoRegionActivity target) {
        // Searches from the window's decor view, so the ids may be anywhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskGradeTwoRegionActivity_ViewBinding(final TaskGradeTwoRegionActivity target, View source) {
        this.target = target;

        View view;
        // Found once, then cast to ImageView. A missing id or a wrong type throws
        // IllegalStateException, with this text naming the field and the method.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        view_back = view;
        // Rapid repeated taps are debounced. Each clickable view passes itself to the shared
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields with no listener are found and checked for type in one call.
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pre_info, "field 'mPreInfo' and method 'onViewClicked'");
        target.mPreInfo = Utils.castView(view, R.id.pre_info, "field 'mPreInfo'", TextView.class);
        view_pre_info = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        view_tv_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mActivityUserInfoSet = Utils.findRequiredViewAsType(source, R.id.activity_user_info_set, "field 'mActivityUserInfoSet'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskGradeTwoRegionActivity target = this.target;
        // The first unbind nulls target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's references to its views are dropped here.
        target.mBack = null;
        target.mTvSave = null;
        target.mTitle = null;
        target.mPreInfo = null;
        target.mLv = null;
        target.mTvBack = null;
        target.mActivityUserInfoSet = null;

        // The listeners capture the activity, so they are detached to keep the views from holding
        // on to it.
        view_back.setOnClickListener(null);
        view_back = null;

        view_pre_info.setOnClickListener(null);
        view_pre_info = null;

        view_tv_back.setOnClickListener(null);
        view_tv_back = null;
    }
}
