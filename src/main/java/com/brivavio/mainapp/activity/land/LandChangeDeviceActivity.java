/*
 * Runs the second login step shown when an account signs in from a new device: the user requests
 * an SMS code, enters it, and the app then completes the login. sendSMS and check post the account
 * and password saved under "user_info" in shared preferences to the server, and each reply arrives
 * as a raw string in its own listener's testSuccess. A successful send disables the send button
 * and starts a countdown that re-enables it. A verified code triggers land(), which logs in again
 * with the JPush registration ID, and setData stores the returned tokens before opening
 * MainActivity.
 */
package com.brivavio.mainapp.activity.land;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.qlibrary.entity.Result;
import com.example.qlibrary.utils.ColorUtil;
import com.example.qlibrary.utils.DebugUtils;
import com.example.qlibrary.utils.DrableUtil;
import com.example.qlibrary.utils.GsonUtil;
import com.example.qlibrary.utils.SPUtils;
import com.example.qlibrary.utils.TextUitl;
import com.example.qlibrary.utils.ViewUtil;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.activity.register.MainActivity;
import com.brivavio.mainapp.bean.homepage.LandResultBean;
import com.brivavio.mainapp.interfaces.RequestListener;
import com.brivavio.mainapp.manager.JyActivityManager;
import com.brivavio.mainapp.net.RequestNet;
import com.brivavio.mainapp.net.RequestParams;
import com.brivavio.mainapp.utils.ResultUtil;
import com.brivavio.mainapp.utils.RongIMUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LandChangeDeviceActivity extends BaseActivity {
    private ImageView back;
    private TextView cellphone;
    private EditText code;
    private TextView sendCode;
    private TextView confirm;
    /**
     * Countdown value shown on the send button; sendSMS sets it to 60 and each timer tick lowers
     * it until it reaches 0.
     */
    private int seconds;
    /**
     * Kept as a field so onDestroy can cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_land_change_device;
    }

    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        cellphone = (TextView) findViewById(R.id.cellphone);
        code = (EditText) findViewById(R.id.code);
        sendCode = (TextView) findViewById(R.id.send_sms);
        confirm = (TextView) findViewById(R.id.confirm);
        // The phone number is only displayed when the launching intent carries a "cellphone"
        // extra; otherwise the layout's own text stays.
        if (getIntent() != null && getIntent().hasExtra("cellphone")) {
            cellphone.setText(DebugUtils.convert(getIntent().getStringExtra("cellphone"), ""));
        }
        back.setOnClickListener(this);
        sendCode.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send_sms:
                sendSMS();
                break;
            case R.id.confirm:
                check();
                break;
            default:
                break;
        }
    }

    private void sendSMS() {
        try {
            // Reset before the request so a resent code counts down from 60 again rather than from
            // wherever the last countdown stopped.
            seconds = 60;
            showLoadingDialog();
            List<RequestParams> list = new ArrayList<>();
            // Missing preferences default to "", so the request is still sent with empty values.
            RequestParams account = new RequestParams("account", SPUtils.getStringValue(getApplicationContext(), "user_info", "account", ""));
            RequestParams pass = new RequestParams("password", SPUtils.getStringValue(getApplicationContext(), "user_info", "password", ""));
            list.add(account);
            list.add(pass);
            // The reply comes back through mSMSListener, which dismisses the dialog; the catch
            // block dismisses it itself because no callback will follow a failure here.
            new RequestNet(myApp, LandChangeDeviceActivity.this, list, "api.php/Home/Login/sendverification_code", mSMSListener, 1);
        } catch (Exception e) {
            dismissLoadingDialog();
            showMsg(DebugUtils.convert(e.getMessage(), getString(R.string.send_sms_fail)));
        }
    }

    private RequestListener mSMSListener = new RequestListener() {

        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            dismissLoadingDialog();
            try {
                Log.e("TAG", "testSuccess=" + jsonObject);
                // Any parse failure lands in the catch and shows the generic send-failure text,
                // just as a network failure does in onFail.
                Result<String> result = GsonUtil.processJson(jsonObject, String.class);
                updatePage(result);
            } catch (Exception e) {
                showMsg(getInfo(R.string.send_sms_fail));
            }
        }

        @Override
        public void onFail(String errorMsf) {
            dismissLoadingDialog();
            showMsg(getInfo(R.string.send_sms_fail));
        }
    };

    private void updatePage(Result<String> result) {
        // A type of "1" marks a successful send; only then is the button greyed out and the
        // countdown started.
        if ("1".equals(result.getType())) {
            showMsg(getInfo(R.string.send_sms_sucess));
            sendCode.setEnabled(false);
            Drawable drawable = DrableUtil.getDrawable(LandChangeDeviceActivity.this, R.drawable.get_check_code_shape_no_select);
            ViewUtil.setBackground(sendCode, drawable);
            sendCode.setTextColor(ColorUtil.getColor(R.color.cb6b6b6, LandChangeDeviceActivity.this));
            limitSeconds();
        } else {
            // An empty server message is swapped for the local failure text so the toast is never
            // blank.
            showMsg("".equals(result.getMsg()) ? getInfo(R.string.send_sms_fail) : result.getMsg());
        }
    }

    private void limitSeconds() {
        // Trace: seconds starts at 60, so the first tick shows "60" and leaves 59, and the
        // sixtieth tick shows "1" and leaves 0. The next tick sees 0 and restores the button.
        // onFinish does nothing, so this restore depends on a tick arriving while seconds is 0,
        // and the 62-second span leaves room for it.
        timer = new CountDownTimer(62000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once seconds is 0 it is no longer decremented, so any remaining ticks just
                // reapply the enabled state.
                if (sendCode != null && seconds == 0) {
                    sendCode.setText(getString(R.string.reget_check_code));
                    sendCode.setEnabled(true);
                    Drawable drawable = DrableUtil.getDrawable(getApplicationContext(), R.drawable.get_check_code_shape);
                    ViewUtil.setBackground(sendCode, drawable);
                    sendCode.setTextColor(ColorUtil.getColor(R.color.cEA5412, getApplicationContext()));
                } else {
                    if (sendCode != null && seconds >= 0) {
                        sendCode.setText(seconds + getString(R.string.some_seconds));
                    }
                    seconds--;
                }
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }


    /**
     * Cancelling stops further ticks from touching sendCode after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void check() {
        // Trimming means a code made only of spaces counts as empty and never reaches the server.
        if (TextUitl.isEmpty(code.getText().toString().trim())) {
            showMsg(getString(R.string.please_input_check));
        } else {
            showLoadingDialog();
            List<RequestParams> list = new ArrayList<>();
            RequestParams account = new RequestParams("account", SPUtils.getStringValue(getApplicationContext(), "user_info", "account", ""));
            RequestParams pass = new RequestParams("password", SPUtils.getStringValue(getApplicationContext(), "user_info", "password", ""));
            RequestParams check = new RequestParams("code", code.getText().toString().trim());
            // The device is identified to the server by its JPush registration ID.
            RequestParams regid = new RequestParams("deviceid", JPushInterface.getRegistrationID(getApplicationContext()));
            list.add(account);
            list.add(pass);
            list.add(check);
            list.add(regid);
            new RequestNet(myApp, LandChangeDeviceActivity.this, list, "api.php/Home/Login/verify_cell_phone_number", mListener, 1);
        }
    }

    /**
     * Handles the code-verification reply; only a result that ResultUtil accepts as success moves
     * on to the login call.
     */
    private RequestListener mListener = new RequestListener() {

        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            dismissLoadingDialog();
            try {
                Log.e("TAG", "testSuccess=" + jsonObject);
                Result<Object> result = GsonUtil.processJson(jsonObject, Object.class);
                if (ResultUtil.isSuccess(result)) {
                    land();
                } else {
                    // The server message is preferred, with the generic fetch-failure text passed
                    // to DebugUtils.convert as the fallback.
                    showMsg(DebugUtils.convert(result.getMsg(), getInfo(R.string.GET_DATE_FAIL)));
                }
            } catch (Exception e) {
                showMsg(getInfo(R.string.GET_DATE_FAIL));
            }
        }

        @Override
        public void onFail(String errorMsf) {
            dismissLoadingDialog();
            showMsg(getInfo(R.string.GET_DATE_FAIL));
        }
    };

    /**
     * Called only after verification succeeds, and repeats the login with the stored credentials.
     * The same registration ID is sent as both "regid" and "deviceid".
     */
    private void land() {
        List<RequestParams> list = new ArrayList<>();
        RequestParams account = new RequestParams("account", SPUtils.getStringValue(getApplicationContext(), "user_info", "account", ""));
        RequestParams pass = new RequestParams("password", SPUtils.getStringValue(getApplicationContext(), "user_info", "password", ""));
        RequestParams regid = new RequestParams("regid", JPushInterface.getRegistrationID(getApplicationContext()));
        RequestParams deviceid = new RequestParams("deviceid", JPushInterface.getRegistrationID(getApplicationContext()));
        list.add(account);
        list.add(pass);
        list.add(regid);
        list.add(deviceid);
        new RequestNet(myApp, LandChangeDeviceActivity.this, list, "api.php/Home/Login/login", mLandLiscenter, 1);
    }

    private RequestListener mLandLiscenter = new RequestListener() {

        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        // No dismissLoadingDialog here: mListener already dismissed the dialog before land() ran,
        // and land() does not show it again.
        @Override
        public void testSuccess(String jsonObject) {
            try {
                Result<LandResultBean> result = GsonUtil.processJson(jsonObject, LandResultBean.class);
                setData(result);
            } catch (Exception e) {
                showMsg(LandChangeDeviceActivity.this.getString(R.string.GET_DATE_FAIL));
            }
        }

        @Override
        public void onFail(String errorMsf) {
            showMsg(LandChangeDeviceActivity.this.getString(R.string.GET_DATE_FAIL));
        }
    };

    /**
     * If result is null, no message is shown. If the payload is null, the server message is shown.
     * Only type "1" with a payload completes the login.
     */
    private void setData(Result<LandResultBean> result) {
        if (result != null && result.getResult() != null) {
            if ("1".equals(result.getType())) {
                SPUtils.putStringValue(getApplicationContext(), "user_info", "token", result.getResult().getToken());
                SPUtils.putStringValue(getApplicationContext(), "user_info", "rongtoken", result.getResult().getRongtoken());
                SPUtils.putStringValue(getApplicationContext(), "user_info", "userid", result.getResult().getUserid());
                // The account and password used for this login are copied under "land_name" and
                // "user_pwd" alongside the new tokens.
                SPUtils.putStringValue(getApplicationContext(), "user_info", "land_name", SPUtils.getStringValue(getApplicationContext(), "user_info", "account", ""));
                SPUtils.putStringValue(getApplicationContext(), "user_info", "user_pwd", SPUtils.getStringValue(getApplicationContext(), "user_info", "password", ""));
                // The IM connection is set up with the freshly returned rongtoken before the main
                // screen opens.
                RongIMUtil rongIMUtil = new RongIMUtil(getApplicationContext(), result.getResult().getRongtoken());
                rongIMUtil.initRong();
                startActivity(new Intent(LandChangeDeviceActivity.this, MainActivity.class));
                // Runs after MainActivity is started so that the activity manager can close every
                // other screen, including this one, and leave only the main one.
                JyActivityManager.getInstance().closeActivityBesideMainAc();
            } else {
                showMsg(DebugUtils.convert(result.getMsg(), getString(R.string.GET_DATE_FAIL)));
            }
        } else if (result != null) {
            showMsg(DebugUtils.convert(result.getMsg(), getString(R.string.GET_DATE_FAIL)));
        }
    }
}
