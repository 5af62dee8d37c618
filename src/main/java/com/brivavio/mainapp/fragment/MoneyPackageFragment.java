/*
 * Shows the money bag screen inflated from fragment_money_package. Only the iv_back id does
 * anything in onViewClicked, where it finishes the host activity; initData loads nothing.
 */
package com.brivavio.mainapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivavio.mainapp.R;

/**
 * The money bag (seeds and vitality): the back view closes the screen; the sell, vitality and
 * details clicks do nothing.
 */
public class MoneyPackageFragment extends BaseFragment {
    ImageView mIvBack;
    FrameLayout mOne;
    TextView mTvDreamPackageSeeds;
    Button mSellSeedsBtn;
    TextView mTvDataClick;
    TextView mTvOrderIdClick;
    TextView mTvTradeVipClick;
    TextView mTvTradeTypeClick;
    ListView mLv;
    TextView count;
    LinearLayout vitalityLinear;
    TextView myVitality;
    TextView detailsBtn;
    TextView gradeNotEnoudh;

    @Override
    public View initView() {
        // Inflates with no parent, so the root layout parameters of fragment_money_package are not
        // applied.
        View view = mInflater.inflate(R.layout.fragment_money_package, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
    }

    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // getActivity() must be non-null here, so this expects clicks only while the
                // fragment is attached.
                getActivity().finish();
                break;
        }
    }
}
