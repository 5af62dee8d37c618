/*
 * Binds an AllScaleFragment's view fields to the views inside a source view and wires click
 * handling, using ButterKnife's Unbinder contract. The constructor looks up each view by resource
 * ID, casts it where the field needs a specific type, stores it on the target, and for ten views
 * installs a debouncing listener that forwards every click to the single target.onViewClicked
 * method. References to those ten views are kept here so unbind can later detach their listeners.
 * unbind is meant to run once after construction: it clears the target's fields and listeners, and
 * a second call throws.
 */
package com.brivavio.mainapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavio.mainapp.R;

public class AllScaleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AllScaleFragment target;

  /**
   * Kept apart from the target's fields so each listener can still be removed after the target's
   * fields have been nulled.
   */
  private View mBuyBtnClickView;
  private View mSellBtnClickView;
  private View mTvMonthView;
  private View iv_back_clickView;
  private View financeClickView;
  private View financeImgView;
  private View financeTvView;
  private View financeClick2View;
  private View financeIncomeView;
  private View financeIncomeTvView;

  /**
   * Each required lookup fails with an error naming the field if the ID is absent from source, so
   * the layout must contain every ID used below.
   */
  @UiThread
  public AllScaleFragment_ViewBinding(final AllScaleFragment target, View source) {
    this.target = target;

    View view;
    // The result is assigned without a cast, so the target field accepts a plain View.
    view = Utils.findRequiredView(source, R.id.buy_btn_click, "field 'mBuyBtnClick' and method 'onViewClicked'");
    target.mBuyBtnClick = view;
    mBuyBtnClickView = view;
    // The debouncing listener drops clicks arriving before it re-enables, so a quick double tap
    // reaches onViewClicked once; every bound view calls the same method, which must tell them
    // apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sell_btn_click, "field 'mSellBtnClick' and method 'onViewClicked'");
    target.mSellBtnClick = view;
    mSellBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text views are looked up already cast and get no listener, so no reference is
    // kept for them here.
    target.mTvDreamPackage = Utils.findRequiredViewAsType(source, R.id.tv_dream_package, "field 'mTvDreamPackage'", TextView.class);
    target.mTvMoneyPackage = Utils.findRequiredViewAsType(source, R.id.tv_money_package, "field 'mTvMoneyPackage'", TextView.class);
    target.mTvActiveCode = Utils.findRequiredViewAsType(source, R.id.tv_active_code, "field 'mTvActiveCode'", TextView.class);
    target.mTvCuihuaji = Utils.findRequiredViewAsType(source, R.id.tv_cuihuaji, "field 'mTvCuihuaji'", TextView.class);
    target.mTvMyAllEarnings = Utils.findRequiredViewAsType(source, R.id.tv_my_all_earnings, "field 'mTvMyAllEarnings'", TextView.class);
    target.mTvAllBuySeeds = Utils.findRequiredViewAsType(source, R.id.tv_all_buy_seeds, "field 'mTvAllBuySeeds'", TextView.class);
    target.mTvSellSeeds = Utils.findRequiredViewAsType(source, R.id.tv_sell_seeds, "field 'mTvSellSeeds'", TextView.class);
    target.mTvDaiSellSeeds = Utils.findRequiredViewAsType(source, R.id.tv_dai_sell_seeds, "field 'mTvDaiSellSeeds'", TextView.class);
    // The view is fetched once untyped, cast for the TextView field, and the uncast reference is
    // kept for attaching and later removing the listener.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onViewClicked'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    mTvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMonthInfo = Utils.findRequiredViewAsType(source, R.id.tv_month_info, "field 'mTvMonthInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'iv_back_click' and method 'onViewClicked'");
    target.iv_back_click = Utils.castView(view, R.id.iv_back_click, "field 'iv_back_click'", ImageView.class);
    iv_back_clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finance_click, "field 'financeClick' and method 'onViewClicked'");
    target.financeClick = Utils.castView(view, R.id.finance_click, "field 'financeClick'", LinearLayout.class);
    financeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_finance, "field 'financeImg' and method 'onViewClicked'");
    target.financeImg = Utils.castView(view, R.id.img_finance, "field 'financeImg'", ImageView.class);
    financeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finance, "field 'financeTv' and method 'onViewClicked'");
    target.financeTv = Utils.castView(view, R.id.tv_finance, "field 'financeTv'", TextView.class);
    financeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finance_click2, "field 'financeClick2' and method 'onViewClicked'");
    target.financeClick2 = Utils.castView(view, R.id.finance_click2, "field 'financeClick2'", LinearLayout.class);
    financeClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finance_income_all, "field 'financeIncome' and method 'onViewClicked'");
    target.financeIncome = Utils.castView(view, R.id.finance_income_all, "field 'financeIncome'", TextView.class);
    financeIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finance_income_text, "field 'financeIncomeTv' and method 'onViewClicked'");
    target.financeIncomeTv = Utils.castView(view, R.id.finance_income_text, "field 'financeIncomeTv'", TextView.class);
    financeIncomeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run on a bound instance; after it, neither the fragment fields nor the listeners refer to
   * the old views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a second call finds
    // null and fails instead of clearing twice.
    AllScaleFragment target = this.target;
    // For example, calling unbind twice in a row makes the second call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyBtnClick = null;
    target.mSellBtnClick = null;
    target.mTvDreamPackage = null;
    target.mTvMoneyPackage = null;
    target.mTvActiveCode = null;
    target.mTvCuihuaji = null;
    target.mTvMyAllEarnings = null;
    target.mTvAllBuySeeds = null;
    target.mTvSellSeeds = null;
    target.mTvDaiSellSeeds = null;
    target.mTvMonth = null;
    target.mTvMonthInfo = null;
    target.iv_back_click = null;
    target.financeClick = null;
    target.financeImg = null;
    target.financeTv = null;
    target.financeClick2 = null;
    target.financeIncome = null;
    target.financeIncomeTv = null;

    // Removing each listener stops the views from keeping the anonymous listeners, and through
    // them the fragment, reachable after unbinding.
    mBuyBtnClickView.setOnClickListener(null);
    mBuyBtnClickView = null;
    mSellBtnClickView.setOnClickListener(null);
    mSellBtnClickView = null;
    mTvMonthView.setOnClickListener(null);
    mTvMonthView = null;
    iv_back_clickView.setOnClickListener(null);
    iv_back_clickView = null;
    financeClickView.setOnClickListener(null);
    financeClickView = null;
    financeImgView.setOnClickListener(null);
    financeImgView = null;
    financeTvView.setOnClickListener(null);
    financeTvView = null;
    financeClick2View.setOnClickListener(null);
    financeClick2View = null;
    financeIncomeView.setOnClickListener(null);
    financeIncomeView = null;
    financeIncomeTvView.setOnClickListener(null);
    financeIncomeTvView = null;
  }
}
