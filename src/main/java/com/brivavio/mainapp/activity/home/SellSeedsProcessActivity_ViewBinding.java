/*
 * Binds the views of SellSeedsProcessActivity's layout to the activity's fields and sends their
 * clicks to its onViewClicked method. The constructor finds each view by id under the source view,
 * casts it to the field's type and stores it on the target. Nine of the views also get a
 * debouncing click listener, and those views are kept in private fields here. unbind reverses
 * this: it nulls all sixteen target fields and detaches all nine listeners. It can run only once
 * per binding, because it clears the stored target and throws if the target is already null.
 */
package com.brivavio.mainapp.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.qlibrary.view.TraingleIndicator;
import com.brivavio.mainapp.R;

public class SellSeedsProcessActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; it is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private SellSeedsProcessActivity target;

  /**
   * Each clickable view is kept in a field like this one only so unbind can remove its click
   * listener later.
   */
  private View mIvBackClickView;

  private View mRbMatchView;

  private View mRbNoMoneyView;

  private View mRbComfirmView;

  private View mRbEvaluateView;

  private View tvOneView;

  private View tvTwoView;

  private View tvThreeView;

  private View tvFourView;

  @UiThread
  public SellSeedsProcessActivity_ViewBinding(SellSeedsProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellSeedsProcessActivity_ViewBinding(final SellSeedsProcessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'mIvBackClick' and method 'onViewClicked'");
    target.mIvBackClick = Utils.castView(view, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
    mIvBackClickView = view;
    // Every clickable view calls the same target.onViewClicked, which must tell them apart by the
    // view passed in. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_match, "field 'mRbMatch' and method 'onViewClicked'");
    target.mRbMatch = Utils.castView(view, R.id.rb_match, "field 'mRbMatch'", ImageView.class);
    mRbMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dot text views only get a field and no listener, so unbind only has to null them.
    target.mMatchDot = Utils.findRequiredViewAsType(source, R.id.match_dot, "field 'mMatchDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_no_money, "field 'mRbNoMoney' and method 'onViewClicked'");
    target.mRbNoMoney = Utils.castView(view, R.id.rb_no_money, "field 'mRbNoMoney'", ImageView.class);
    mRbNoMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNoMoneyDot = Utils.findRequiredViewAsType(source, R.id.no_money_dot, "field 'mNoMoneyDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_comfirm, "field 'mRbComfirm' and method 'onViewClicked'");
    target.mRbComfirm = Utils.castView(view, R.id.rb_comfirm, "field 'mRbComfirm'", ImageView.class);
    mRbComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mConfirmDot = Utils.findRequiredViewAsType(source, R.id.confirm_dot, "field 'mConfirmDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_evaluate, "field 'mRbEvaluate' and method 'onViewClicked'");
    target.mRbEvaluate = Utils.castView(view, R.id.rb_evaluate, "field 'mRbEvaluate'", ImageView.class);
    mRbEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEvaluateDot = Utils.findRequiredViewAsType(source, R.id.evaluate_dot, "field 'mEvaluateDot'", TextView.class);
    // Bound as TraingleIndicator, so the view at this id must be that class or a subclass, or the
    // cast throws.
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", TraingleIndicator.class);
    target.mActivityBuySeedProcess = Utils.findRequiredViewAsType(source, R.id.activity_buy_seed_process, "field 'mActivityBuySeedProcess'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // tvOne to tvFour are TextView fields with the same click routing as the image views above.
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextView.class);
    tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onViewClicked'");
    target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'onViewClicked'");
    target.tvThree = Utils.castView(view, R.id.tv_three, "field 'tvThree'", TextView.class);
    tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "field 'tvFour' and method 'onViewClicked'");
    target.tvFour = Utils.castView(view, R.id.tv_four, "field 'tvFour'", TextView.class);
    tvFourView = view;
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
    // Copies the target to a local variable before clearing the field, so the nulling below can go
    // on while any repeat call sees null and throws.
    SellSeedsProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity must not use these fields until it is bound again.
    target.mIvBackClick = null;
    target.mRbMatch = null;
    target.mMatchDot = null;
    target.mRbNoMoney = null;
    target.mNoMoneyDot = null;
    target.mRbComfirm = null;
    target.mConfirmDot = null;
    target.mRbEvaluate = null;
    target.mEvaluateDot = null;
    target.mRg = null;
    target.mActivityBuySeedProcess = null;
    target.mViewPager = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;

    // Listener removal uses the views kept here, because the target's fields were already cleared
    // above.
    mIvBackClickView.setOnClickListener(null);
    mIvBackClickView = null;
    mRbMatchView.setOnClickListener(null);
    mRbMatchView = null;
    mRbNoMoneyView.setOnClickListener(null);
    mRbNoMoneyView = null;
    mRbComfirmView.setOnClickListener(null);
    mRbComfirmView = null;
    mRbEvaluateView.setOnClickListener(null);
    mRbEvaluateView = null;
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    tvFourView.setOnClickListener(null);
    tvFourView = null;
  }
}
