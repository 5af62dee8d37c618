/*
 * Binds the views of NoMoneyDetailsActivity by id into its fields and routes clicks on the back
 * button, the seller text and the upload-proof text to the activity's onViewClicked. The binding
 * must be created after the activity's layout is in place, since every lookup requires its view to
 * exist. unbind reverses the work by clearing each bound field, removing the three click listeners
 * and dropping the target.
 */
package com.brivavio.mainapp.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavio.mainapp.R;

public class NoMoneyDetailsActivity_ViewBinding implements Unbinder {
    private NoMoneyDetailsActivity target;

    /**
     * The three clickable views are kept separately so unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View mBackView;
    private View mTvSellerView;
    private View mTvUploadProofView;

    @UiThread
    public NoMoneyDetailsActivity_ViewBinding(NoMoneyDetailsActivity target) {
        // Searches from the window's decor view, which contains the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoMoneyDetailsActivity_ViewBinding(final NoMoneyDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // or the view has another type, rather than leaving the field null.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        mBackView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap calls onViewClicked once; the activity tells the three views apart
        // by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
        target.mTvSeedCount = Utils.findRequiredViewAsType(source, R.id.tv_seed_count, "field 'mTvSeedCount'", TextView.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_seller, "field 'mTvSeller' and method 'onViewClicked'");
        target.mTvSeller = Utils.castView(view, R.id.tv_seller, "field 'mTvSeller'", TextView.class);
        mTvSellerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_upload_proof, "field 'mTvUploadProof' and method 'onViewClicked'");
        target.mTvUploadProof = Utils.castView(view, R.id.tv_upload_proof, "field 'mTvUploadProof'", TextView.class);
        mTvUploadProofView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_pay_long_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_long_time, "field 'tv_pay_long_time'", TextView.class);
        target.detele_friend = Utils.findRequiredViewAsType(source, R.id.detele_friend, "field 'detele_friend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoMoneyDetailsActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mBack = null;
        target.mTvOrderId = null;
        target.mTvSeedCount = null;
        target.mTvOrderTime = null;
        target.mTvSeller = null;
        target.mTvPay = null;
        target.mTvUploadProof = null;
        target.tv_time = null;
        target.tv_pay_long_time = null;
        target.detele_friend = null;
        // Removing the listeners also drops the click handlers, which hold references to the
        // target.
        mBackView.setOnClickListener(null);
        mBackView = null;
        mTvSellerView.setOnClickListener(null);
        mTvSellerView = null;
        mTvUploadProofView.setOnClickListener(null);
        mTvUploadProofView = null;
    }
}
