/*
 * A BaseActivity using activity_no_money_details whose setup, load and click hooks are empty, so
 * its only behaviour lives in onViewClicked.
 */
package com.brivavio.mainapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;

/**
 * The unpaid order details screen: the back view closes it; the seller and upload-proof views
 * do nothing.
 */
public class NoMoneyDetailsActivity extends BaseActivity {
    TextView mTitle;
    ImageView mBack;
    TextView mTvOrderId;
    TextView mTvSeedCount;
    TextView mTvOrderTime;
    TextView mTvSeller;
    TextView mTvPay;
    TextView mTvUploadProof;
    TextView tv_time;
    TextView tv_pay_long_time;
    TextView detele_friend;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_no_money_details;
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Only the back id has a case, and it finishes the screen; the seller, upload-proof and all
     * other ids fall through the switch untouched.
     */
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
