/*
 * Connects DreamFoundActivity's fields to views in its layout and routes clicks on iv_back,
 * btn_commit and tv_back to target.onViewClicked. Without an explicit source, views are looked up
 * in the window's decor view. Each click handler is a DebouncingOnClickListener, which ignores a
 * click that comes while the re-enable posted after the previous click is still pending. The
 * clickable views are also held here so that unbind can detach their listeners after clearing the
 * activity's fields. A second unbind throws IllegalStateException.
 */
package com.brivavio.mainapp.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavio.mainapp.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableScrollView;

public class DreamFoundActivity_ViewBinding implements Unbinder {
  private DreamFoundActivity target;

  private View mIvBackView;
  private View mBtnCommitView;
  private View mTvBackView;

  @UiThread
  public DreamFoundActivity_ViewBinding(DreamFoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DreamFoundActivity_ViewBinding(final DreamFoundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has the wrong
    // type; both name the field in their message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and type-checked in one findRequiredViewAsType call.
    target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    mBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", PullableScrollView.class);
    target.pull = Utils.findRequiredViewAsType(source, R.id.task_fragment_pullToRefreshLayout, "field 'pull'", PullToRefreshLayout.class);
    target.mActivityDreamFound = Utils.findRequiredViewAsType(source, R.id.activity_dream_found, "field 'mActivityDreamFound'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    mTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamFoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mOne = null;
    target.mBtnCommit = null;
    target.mLv = null;
    target.pull = null;
    target.mActivityDreamFound = null;
    target.mTvBack = null;
    target.ll_container = null;

    // Detaching the listeners stops the held views from calling into the activity after unbinding.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mBtnCommitView.setOnClickListener(null);
    mBtnCommitView = null;
    mTvBackView.setOnClickListener(null);
    mTvBackView = null;
  }
}
