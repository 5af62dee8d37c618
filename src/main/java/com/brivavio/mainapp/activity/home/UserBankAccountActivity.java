/*
 * A BaseActivity on activity_user_bank_account whose setup, load and click hooks are empty, so the
 * form fields are neither filled nor read here and only onViewClicked acts.
 */
package com.brivavio.mainapp.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;

/**
 * The bank account form: the back view closes it; the bank chooser and the commit button do
 * nothing.
 */
public class UserBankAccountActivity extends BaseActivity {
    ImageView mIvBack;
    TextView mUserNameInput;
    LinearLayout mLlUserName;
    TextView mLine;
    TextView mTvChoosenBank;
    LinearLayout mLlPwd;
    TextView mLineTwo;
    EditText mEtCardNumber;
    LinearLayout mLlPhone;
    TextView mLineThree;
    EditText mUserCheckCodeInput;
    LinearLayout mLlCheckCode;
    TextView mLineFour;
    Button mBtnCommit;
    LinearLayout mActivityRegister;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_bank_account;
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
     * Only iv_back has a case, and it finishes the screen; the bank chooser, the commit button and
     * all other ids fall through with no effect.
     */
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
