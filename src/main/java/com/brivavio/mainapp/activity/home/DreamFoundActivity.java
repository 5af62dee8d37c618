/*
 * A BaseActivity with the activity_dream_found layout whose setup, load and click hooks are all
 * empty. Its only behaviour is in onViewClicked, which none of those hooks call.
 */
package com.brivavio.mainapp.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableScrollView;

/**
 * The "dream found" screen: the back views close it; the commit button does nothing.
 */
public class DreamFoundActivity extends BaseActivity {
    ImageView mIvBack;
    RelativeLayout mOne;
    Button mBtnCommit;
    PullableScrollView mLv;
    PullToRefreshLayout pull;
    LinearLayout mActivityDreamFound;
    TextView mTvBack;
    LinearLayout ll_container;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dream_found;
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
     * Either back id, the image or the text, finishes the screen. Every other id, the commit
     * button included, matches no case and is ignored.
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
