/*
 * Binds the views of a training screen into the fields of a TrainSystemActivity and sends clicks
 * on its exam, train and two back views to the activity's onViewClicked methods. The constructor
 * looks up each view by resource id under a source view and stores it in the activity. It also
 * keeps a private reference to every clickable view so that unbind can later detach that view's
 * listener. unbind may run only once after construction, and it clears both the activity's fields
 * and those listeners.
 */
package com.brivavio.mainapp.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavio.mainapp.R;

/**
 * 培训体系
 */
public class TrainSystemActivity_ViewBinding implements Unbinder {
  private TrainSystemActivity target;

  /**
   * These are kept only so unbind can remove the click listeners, since the activity's own fields
   * are nulled separately.
   */
  private View btnExamView;
  private View btnTrainView;
  private View mIvBackView;
  private View ivBackView;

  @UiThread
  public TrainSystemActivity_ViewBinding(TrainSystemActivity target) {
    // The search starts from the window's decor view, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainSystemActivity_ViewBinding(final TrainSystemActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTipOne = Utils.findRequiredViewAsType(source, R.id.tv_tip_one, "field 'mTvTipOne'", TextView.class);
    target.mTvTipTwo = Utils.findRequiredViewAsType(source, R.id.tv_tip_two, "field 'mTvTipTwo'", TextView.class);
    target.mTvTipThree = Utils.findRequiredViewAsType(source, R.id.tv_tip_three, "field 'mTvTipThree'", TextView.class);
    // The view is looked up once and then reused for both the typed field and the listener. A
    // missing id or a wrong view type makes the Utils calls throw instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_exam, "field 'mBtnExam' and method 'onViewClicked'");
    target.mBtnExam = Utils.castView(view, R.id.btn_exam, "field 'mBtnExam'", Button.class);
    btnExamView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_train, "field 'mBtnTrain' and method 'onViewClicked'");
    target.mBtnTrain = Utils.castView(view, R.id.btn_train, "field 'mBtnTrain'", Button.class);
    btnTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityTrainSystem = Utils.findRequiredViewAsType(source, R.id.activity_train_system, "field 'mActivityTrainSystem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three listeners, this one calls the no-argument onViewClicked, so the
        // clicked view is not passed on.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.tv_back, "field 'ivBack'", TextView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainSystemActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTipOne = null;
    target.mTvTipTwo = null;
    target.mTvTipThree = null;
    target.mBtnExam = null;
    target.mBtnTrain = null;
    target.mActivityTrainSystem = null;
    target.mIvBack = null;
    target.ivBack = null;

    // Removing the listeners means these views no longer reach the activity through the anonymous
    // listeners, which capture target.
    btnExamView.setOnClickListener(null);
    btnExamView = null;
    btnTrainView.setOnClickListener(null);
    btnTrainView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
