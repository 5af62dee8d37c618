/*
 * Shows the totals screen inflated from fragment_all_scale. onViewClicked finishes the host
 * activity only for the iv_back_click id. Every other id passes through the switch with no effect,
 * and initData loads nothing.
 */
package com.brivavio.mainapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivavio.mainapp.R;

/**
 * The overview of seeds, dream bag, money bag and finance: the back view closes the screen; the
 * other clicks do nothing.
 */
public class AllScaleFragment extends BaseFragment {
    View mBuyBtnClick;
    View mSellBtnClick;
    TextView mTvDreamPackage;
    TextView mTvMoneyPackage;
    TextView mTvActiveCode;
    TextView mTvCuihuaji;
    TextView mTvMyAllEarnings;
    TextView mTvAllBuySeeds;
    TextView mTvSellSeeds;
    TextView mTvDaiSellSeeds;
    TextView mTvMonth;
    TextView mTvMonthInfo;
    ImageView iv_back_click;
    LinearLayout financeClick;
    ImageView financeImg;
    TextView financeTv;
    LinearLayout financeClick2;
    TextView financeIncome;
    TextView financeIncomeTv;

    @Override
    public View initView() {
        // Inflates with no parent, so the layout's own root layout parameters are not applied.
        View view = mInflater.inflate(R.layout.fragment_all_scale, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
    }

    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back_click:
                // getActivity() is null once the fragment is detached, so this expects clicks only
                // while it is attached.
                getActivity().finish();
                break;
        }
    }
}
