/*
 * First step of changing the real name with a rename card. initView shows the name from the intent
 * and keeps the phone number for the next step. loadData fetches the card balance and, depending
 * on it, turns the modify button on or leaves it greyed out. Tapping modify runs judgeOrder. When
 * the server reports "0" it opens ModifyNameTwoActivity with the phone and closes this screen;
 * when it reports "1" it shows a notice dialog. Both requests follow the same pattern: loading
 * dialog, token from preferences, IO-thread call, main-thread result.
 */
package com.brivavio.mainapp.activity.prop;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.bean.prop.JudgeOrderBean;
import com.brivavio.mainapp.bean.prop.PropCountBean;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;
import com.brivavio.mainapp.utils.HouLog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyNameOneActivity extends BaseActivity {

    private TextView backBtn, trueNameTv, modifyBtn;
    private TextView cardCountTv, toBuyBtn;
    private String countStr, nameStr, phoneStr;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_name_one;
    }

    @Override
    public void initView() {
        backBtn = (TextView) findViewById(R.id.back);
        trueNameTv = (TextView) findViewById(R.id.true_name);
        modifyBtn = (TextView) findViewById(R.id.modify_btn);
        cardCountTv = (TextView) findViewById(R.id.card_count);
        toBuyBtn = (TextView) findViewById(R.id.to_buy_btn);

        backBtn.setOnClickListener(this);
        // modifyBtn gets no listener here. getCardCount attaches one only when the balance is not
        // "0", so the button stays inert until the count has loaded.
        toBuyBtn.setOnClickListener(this);

        nameStr = getIntent().getStringExtra("name");
        // Not shown on this screen; it is only forwarded to ModifyNameTwoActivity.
        phoneStr = getIntent().getStringExtra("phone");

        trueNameTv.setText(nameStr);
    }

    @Override
    public void loadData() {
        getCardCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // This case can only be reached after getCardCount has attached the listener.
            case R.id.modify_btn:
                judgeOrder();
                break;
            case R.id.to_buy_btn:
                startActivity(new Intent(this, PropMallActivity.class));
                // This screen is closed after the mall opens.
                finish();
                break;
        }
    }

    /**
     * 获取改名卡数量
     */
    private void getCardCount() {
        showLoadingDialog();
        Subscriber<PropCountBean> subscriber = new MySubscriber<PropCountBean>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                super.onError(e);
                showErrorInfo(e);
            }

            @Override
            public void onNext(PropCountBean bean) {
                dismissLoadingDialog();
                if (bean != null) {
                    countStr = bean.getBalance();
                    cardCountTv.setText(countStr + getInfo(R.string.zhang));
                    // Only the exact string "0" disables the button; any other balance, such as
                    // "2", enables it.
                    if ("0".equals(countStr)) {
                        modifyBtn.setTextColor(getResColor(R.color._888888));
                        // Removing the listener makes taps do nothing, and the grey colour shows
                        // that the button is off.
                        modifyBtn.setOnClickListener(null);
                    } else {
                        modifyBtn.setTextColor(getResColor(R.color.orange_ea5412));
                        modifyBtn.setOnClickListener(ModifyNameOneActivity.this);
                    }
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(),
                "user_info", "token", ""));
        params.put("tackle_id", "1");// 1代表改名卡
        HouLog.d("购买道具:tackle_id=" + params.get("tackle_id"));
        MyApplication.rxNetUtils
                .getHomeService()
                .getPropCount(params)
                .map(new BaseModelFunc<PropCountBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 判定用户是否有交易中的申请
     */
    private void judgeOrder() {
        showLoadingDialog();
        Subscriber<JudgeOrderBean> subscriber = new MySubscriber<JudgeOrderBean>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                super.onError(e);
                showErrorInfo(e);
            }

            @Override
            public void onNext(JudgeOrderBean bean) {
                dismissLoadingDialog();
                if (bean != null) {
                    // Values other than "0" and "1" fall through, and nothing happens beyond
                    // closing the loading dialog.
                    switch (bean.getHasorder()) {
                        case "0":
                            Intent intent = new Intent(ModifyNameOneActivity.this,
                                    ModifyNameTwoActivity.class);
                            intent.putExtra("phone", phoneStr);
                            startActivity(intent);
                            // Closing this step means going back from step two does not return
                            // here.
                            finish();
                            break;
                        case "1":
                            orderDialog();
                            break;
                    }
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(),
                "user_info", "token", ""));
        HouLog.d("是否有交易中的种子");
        MyApplication.rxNetUtils
                .getHomeService()
                .judgeOrder(params)
                .map(new BaseModelFunc<JudgeOrderBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Shows a notice whose only button dismisses it; the user stays on this screen.
     */
    private void orderDialog() {
        final Dialog mDialog = new Dialog(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_order_dialog, null);
        TextView toSetBtn = (TextView) view.findViewById(R.id.btn);
        mDialog.setContentView(view);
        mDialog.show();

        toSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }
}
