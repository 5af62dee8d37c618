/*
 * Shows the progress of an application as a three-step tracker. initView copies the intent extras
 * "status", "result", "applyTime" and "replyTime" into string fields. setApplyStatus then uses
 * them to pick which step is highlighted and whether the result row is shown. The customer icon
 * opens a helpdesk chat through ChatClient, but only after a previous login. The visitor's phone,
 * name and nickname for that chat come from the "user_info" preferences.
 */
package com.brivavio.mainapp.activity.kuo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.qlibrary.utils.DebugUtils;
import com.example.qlibrary.utils.SPUtils;
import com.example.qlibrary.utils.TextUitl;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;

import io.rong.imlib.model.CSCustomServiceInfo;

/**
 *申请进度
 */
public class ApplyProgressActivity extends BaseActivity{

    /**
     * Three step icons, from applied through applying to result. setApplyStatus swaps the drawable
     * of whichever one is current.
     */
    private ImageView back,customer,applied,appling,result;
    private TextView resultText,appliedTx,applingTx,resultTx,applyTime1,applyTime2,resultTime;
    private View line2;
    private LinearLayout resultLinear;

    /**
     * These default to empty strings, so a missing extra leaves "" rather than null. An empty
     * status falls into the in-progress branch.
     */
    private String resultStr="",status="",applyTime="",replyTime="";

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_apply_progress;
    }

    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        customer = (ImageView) findViewById(R.id.customer);
        applied = (ImageView) findViewById(R.id.applied);
        appling = (ImageView) findViewById(R.id.appling);
        result = (ImageView) findViewById(R.id.result);
        resultText = (TextView) findViewById(R.id.apply_result);
        appliedTx = (TextView) findViewById(R.id.applied_tx);
        applingTx = (TextView) findViewById(R.id.appling_tx);
        resultTx = (TextView) findViewById(R.id.result_tx);
        line2 = findViewById(R.id.line2);
        resultLinear = (LinearLayout) findViewById(R.id.result_linear);
        applyTime1 = (TextView) findViewById(R.id.apply_time1);
        applyTime2 = (TextView) findViewById(R.id.apply_time2);
        resultTime = (TextView) findViewById(R.id.result_time);

        back.setOnClickListener(this);
        customer.setOnClickListener(this);

        // Each extra is read only when present, so an absent key keeps the empty default instead
        // of the null that getStringExtra would return.
        if (getIntent() != null){
            if (getIntent().hasExtra("status")){
                status = getIntent().getStringExtra("status");
            }
            if (getIntent().hasExtra("result")){
                resultStr = getIntent().getStringExtra("result");
            }

            if (getIntent().hasExtra("applyTime")){
                applyTime = getIntent().getStringExtra("applyTime");
            }

            if (getIntent().hasExtra("replyTime")){
                replyTime = getIntent().getStringExtra("replyTime");
            }
        }
        // Must run after the extras are copied into the fields, because it reads all four of them.
        setApplyStatus();
    }



    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                this.finish();
                break;
            case R.id.customer:

                //设置用户信息
                CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
                csBuilder.nickName(getString(R.string.rongyun_nickname)).build();
                //启动客服聊天界面

                if (ChatClient.getInstance().isLoggedInBefore()) {
                    // The three visitor fields are read from the "user_info" preferences keys
                    // prefixed huan_xin, and each defaults to an empty string.
                    Intent intent = new IntentBuilder(this)
                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                            .setVisitorInfo(ContentFactory.createVisitorInfo(null).phone(SPUtils.getStringValue(getApplicationContext(), "user_info", "huan_xin_cellphone", "")).name(SPUtils.getStringValue(getApplicationContext(), "user_info", "huan_xin_true_name", "")).nickName(SPUtils.getStringValue(getApplicationContext(), "user_info", "huan_xin_nickname", "")))//用户信息扩展字段
                            .setShowUserNick(true)//显示用户昵称
                            .setTitleName("客服")
                            .build();
                    startActivity(intent);
                } else {
                    showMsg(getString(R.string.huanxin_not_login));
                }

                break;
        }
    }

    /**
     * The apply time fills both the applied and the applying steps; the reply time fills only the
     * result step.
     */
    private void setApplyStatus(){
        applyTime1.setText(DebugUtils.convert(applyTime,""));
        applyTime2.setText(DebugUtils.convert(applyTime,""));
        resultTime.setText(DebugUtils.convert(replyTime,""));
        if (TextUitl.isNotEmpty(status)){
            // Status "2" highlights the middle step. It hides the second connector line and the
            // result row, since no decision exists yet.
            if ("2".equals(status)) {
                appling.setImageDrawable(getResources().getDrawable(R.drawable.progressing));
                applingTx.setTextColor(getResources().getColor(R.color.cEA5412));
                line2.setVisibility(View.GONE);
                resultLinear.setVisibility(View.GONE);
            }else if ("3".equals(status)) {
                result.setImageDrawable(getResources().getDrawable(R.drawable.progressing));
                resultTx.setTextColor(getResources().getColor(R.color.cEA5412));
                resultTx.setText(getString(R.string.apply_pass));
                resultText.setText(DebugUtils.convert(resultStr,""));
                line2.setVisibility(View.VISIBLE);
                resultLinear.setVisibility(View.VISIBLE);
            }else if ("4".equals(status)) {
                result.setImageDrawable(getResources().getDrawable(R.drawable.progressing));
                resultTx.setTextColor(getResources().getColor(R.color.cEA5412));
                resultTx.setText(getString(R.string.apply_refuse));
                resultText.setText(DebugUtils.convert(resultStr,""));
                line2.setVisibility(View.VISIBLE);
                resultLinear.setVisibility(View.VISIBLE);
            }else {
                appling.setImageDrawable(getResources().getDrawable(R.drawable.progressing));
                applingTx.setTextColor(getResources().getColor(R.color.cEA5412));
                line2.setVisibility(View.GONE);
                resultLinear.setVisibility(View.GONE);
            }
        }else {
            appling.setImageDrawable(getResources().getDrawable(R.drawable.progressing));
            applingTx.setTextColor(getResources().getColor(R.color.cEA5412));
            line2.setVisibility(View.GONE);
            resultLinear.setVisibility(View.GONE);
        }
    }
}
