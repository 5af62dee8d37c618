/*
 * A BaseActivity on the activity_thank layout with empty setup, load and click hooks, leaving
 * onViewClicked as its only behaviour.
 */
package com.brivavio.mainapp.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;

/**
 * The "thank" screen: the back views close it; the servicer view does nothing.
 */
public class ThankActivity extends BaseActivity {
    ImageView mIvBack;
    TextView mTvBack;
    FrameLayout mOne;
    ImageView mTvServicer;
    LinearLayout mActivityThank;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_thank;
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
     * The back image and the back text share one case that finishes the screen; the servicer id
     * and any other id are ignored.
     */
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
