/*
 * A BaseActivity on activity_train_system with empty setup, load and click hooks; two
 * onViewClicked overloads can close it.
 */
package com.brivavio.mainapp.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;

/**
 * The training system screen (培训体系): the back views close it; the exam and train buttons do
 * nothing.
 */
public class TrainSystemActivity extends BaseActivity {
    TextView mTvTipOne;
    TextView mTvTipTwo;
    TextView mTvTipThree;
    Button mBtnExam;
    Button mBtnTrain;
    LinearLayout mActivityTrainSystem;
    ImageView mIvBack;
    TextView ivBack;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_train_system;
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
     * The back image calls this one.
     */
    void onViewClicked() {
        finish();
    }

    /**
     * Only tv_back finishes here, and the exam button, the train button and any other id match no
     * case. The no-argument overload finishes without checking any id.
     */
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
