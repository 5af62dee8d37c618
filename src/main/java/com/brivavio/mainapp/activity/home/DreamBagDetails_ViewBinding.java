/*
 * Binds the PullableListView with id lv onto the activity's mLv field, looking in the window's
 * decor view when no source view is given.
 */
package com.brivavio.mainapp.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavio.mainapp.R;
import com.jingchen.pulltorefresh.PullableListView;

public class DreamBagDetails_ViewBinding implements Unbinder {
    private DreamBagDetails target;

    @UiThread
    public DreamBagDetails_ViewBinding(DreamBagDetails target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DreamBagDetails_ViewBinding(DreamBagDetails target, View source) {
        this.target = target;

        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", PullableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DreamBagDetails target = this.target;
        // Clearing target makes a second unbind throw instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLv = null;
    }
}
