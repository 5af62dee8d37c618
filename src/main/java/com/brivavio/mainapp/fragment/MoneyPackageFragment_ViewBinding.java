/*
 * Looks up the fragment's views inside a root view and stores them in the fragment's fields,
 * failing fast if a view is missing or has the wrong type. Clicks on four of them (back icon, sell
 * button, vitality row, details text) all go to the fragment's single onViewClicked handler. The
 * constructor does all the binding at once. unbind clears those fields and detaches the click
 * listeners, and it may run only once, because a second call throws.
 */
package com.brivavio.mainapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavio.mainapp.R;

public class MoneyPackageFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private MoneyPackageFragment target;

    /**
     * Holds the clickable view so unbind can still reach it and remove its listener after the
     * fragment's own field has been cleared.
     */
    private View ivBackView;
    @UiThread
    public MoneyPackageFragment_ViewBinding(final MoneyPackageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string only
        // feeds the error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws with the same kind of
        // message on a mismatch.
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a click that comes while an earlier click is still being
        // handled, so a quick double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share this handler, so onViewClicked has to tell them
                // apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        // For views that need a field but no click handler, lookup and type check happen in one
        // call.
        target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", FrameLayout.class);
        target.mTvDreamPackageSeeds = Utils.findRequiredViewAsType(source, R.id.tv_dream_package_seeds, "field 'mTvDreamPackageSeeds'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sell_seeds_btn, "field 'mSellSeedsBtn' and method 'onViewClicked'");
        target.mSellSeedsBtn = Utils.castView(view, R.id.sell_seeds_btn, "field 'mSellSeedsBtn'", Button.class);
        sellSeedsBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDataClick = Utils.findRequiredViewAsType(source, R.id.tv_data_click, "field 'mTvDataClick'", TextView.class);
        target.mTvOrderIdClick = Utils.findRequiredViewAsType(source, R.id.tv_order_id_click, "field 'mTvOrderIdClick'", TextView.class);
        target.mTvTradeVipClick = Utils.findRequiredViewAsType(source, R.id.tv_trade_vip_click, "field 'mTvTradeVipClick'", TextView.class);
        target.mTvTradeTypeClick = Utils.findRequiredViewAsType(source, R.id.tv_trade_type_click, "field 'mTvTradeTypeClick'", TextView.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        // The layout id and the field name differ here, so a rename must change the binding on
        // both sides.
        target.count = Utils.findRequiredViewAsType(source, R.id.money_package_count, "field 'count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vitality_linear, "field 'vitalityLinear' and method 'onViewClicked'");
        target.vitalityLinear = Utils.castView(view, R.id.vitality_linear, "field 'vitalityLinear'", LinearLayout.class);
        vitalityLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.myVitality = Utils.findRequiredViewAsType(source, R.id.vitality_num, "field 'myVitality'", TextView.class);
        view = Utils.findRequiredView(source, R.id.details, "field 'detailsBtn' and method 'onViewClicked'");
        target.detailsBtn = Utils.castView(view, R.id.details, "field 'detailsBtn'", TextView.class);
        detailsBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gradeNotEnoudh = Utils.findRequiredViewAsType(source, R.id.grade_not_enough, "field 'gradeNotEnoudh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and nulled before any clearing, so a second call fails at
        // the check above instead of clearing twice.
        MoneyPackageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its old views; after this, any code that
        // touches them gets null.
        target.mIvBack = null;
        target.mOne = null;
        target.mTvDreamPackageSeeds = null;
        target.mSellSeedsBtn = null;
        target.mTvDataClick = null;
        target.mTvOrderIdClick = null;
        target.mTvTradeVipClick = null;
        target.mTvTradeTypeClick = null;
        target.mLv = null;
        target.count = null;
        target.vitalityLinear = null;
        target.myVitality = null;
        target.detailsBtn = null;
        target.gradeNotEnoudh = null;

        // Each anonymous listener keeps a reference to the fragment through the captured target,
        // so removing it frees the fragment from the views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        sellSeedsBtnView.setOnClickListener(null);
        sellSeedsBtnView = null;
        vitalityLinearView.setOnClickListener(null);
        vitalityLinearView = null;
        detailsBtnView.setOnClickListener(null);
        detailsBtnView = null;
    }

    /**
     * These are assigned in the constructor like ivBackView and serve the same purpose for unbind.
     */
    private View sellSeedsBtnView;
    private View vitalityLinearView;
    private View detailsBtnView;
}
