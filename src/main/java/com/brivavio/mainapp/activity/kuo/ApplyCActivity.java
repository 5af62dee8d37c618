/*
 * Shows the explanation for applying for a C licence and sends the application. initView wires the
 * back and apply buttons, then asks the server for the explanation text using the token saved in
 * the "user_info" preferences. mListListener fills the explain view from that reply. Tapping apply
 * sends a second request with the same token to applyListListener. Each request shows a loading
 * dialog that the matching listener dismisses. On success a popup appears for two seconds and the
 * activity then closes; any failure ends in a toast.
 */
package com.brivavio.mainapp.activity.kuo;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.qlibrary.entity.Result;
import com.example.qlibrary.exception.DefineException;
import com.example.qlibrary.utils.DebugUtils;
import com.example.qlibrary.utils.GsonUtil;
import com.example.qlibrary.utils.SPUtils;
import com.example.qlibrary.utils.ToastUtil;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.bean.kuo.ApplyCResultBean;
import com.brivavio.mainapp.interfaces.RequestListener;
import com.brivavio.mainapp.net.RequestNet;
import com.brivavio.mainapp.net.RequestParams;
import com.brivavio.mainapp.utils.ResultUtil;
import com.brivavio.mainapp.utils.UserPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *申请C牌
 */
public class ApplyCActivity extends BaseActivity{

    /**
     * Closes the screen when tapped, and also serves as the anchor view for the success popup.
     */
    private ImageView back;
    private TextView explainContent,apply;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_apply_c;
    }

    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        explainContent = (TextView) findViewById(R.id.explain);
        apply = (TextView) findViewById(R.id.apply);

        back.setOnClickListener(this);
        apply.setOnClickListener(this);
        // The explanation is requested as soon as the views exist, so the text loads without user
        // action; loadData stays empty.
        getExplain();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.apply:
                applyC();
                break;
        }
    }

    /**
     * 获取说明
     */
    private RequestListener mListListener = new RequestListener() {
        // Left empty; the reply for this request is handled in testSuccess, which receives the raw
        // JSON string.
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            dismissLoadingDialog();
            try {
                // Parses the raw string into a Result wrapping an ApplyCResultBean. The result is
                // checked for null and success before its payload is read.
                Result<ApplyCResultBean> result = GsonUtil.processJson(jsonObject, ApplyCResultBean.class);
                if (result != null && ResultUtil.isSuccess(result)) {
                    if (result.getResult() != null){
                        // The server text carries literal backslash-n sequences. Each one becomes
                        // two real newlines, so "a\\nb" is shown as "a", a blank line, then "b".
                        explainContent.setText(DebugUtils.convert(result.getResult().getExplain().replace("\\n", "\n\n"),""));
                    }
                } else {
                    ToastUtil.showShort(DebugUtils.convert(result.getMsg(), getResources().getString(R.string.GET_DATE_FAIL)), ApplyCActivity.this);
                }
            } catch (Exception e) {
                // Any exception thrown while parsing or reading the reply ends in the generic
                // fetch-failed toast instead of escaping the callback.
                ToastUtil.showShort(getResources().getString(R.string.GET_DATE_FAIL), ApplyCActivity.this);
            }
        }

        @Override
        public void onFail(String errorMsf) {
            // The dialog is dismissed before the toast so the loading indicator never stays up
            // after a failed request.
            dismissLoadingDialog();
            ToastUtil.showShort(DebugUtils.convert(errorMsf, getResources().getString(R.string.GET_DATE_FAIL)), ApplyCActivity.this);
        }
    };

    private void getExplain() {
        try {
            // judgeNet runs before showLoadingDialog. If it throws DefineException, no dialog has
            // been opened, and the exception's message is toasted in the catch.
            judgeNet();
            List<RequestParams> list = new ArrayList<>();
            // The token defaults to an empty string when none is stored, and it is still sent.
            RequestParams paramsToken = new RequestParams("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
            list.add(paramsToken);
            showLoadingDialog();
            // The reply is delivered to mListListener, which dismisses the dialog opened just
            // above.
            new RequestNet((MyApplication) getApplication(), this, list, "api.php/home/challange/applyClisence", mListListener, 1);
        } catch (DefineException e) {
            ToastUtil.showShort(DebugUtils.convert(e.getMessage(), getResources().getString(R.string.GET_DATE_FAIL)), ApplyCActivity.this);
        }
    }

    /**
     * 申请C牌
     */
    private RequestListener applyListListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            dismissLoadingDialog();
            try {
                // The payload is parsed as a plain Object and never read; only the success flag
                // decides the outcome.
                Result<Object> result = GsonUtil.processJson(jsonObject, Object.class);
                if (result != null && ResultUtil.isSuccess(result)) {
                    // The success popup owns the rest of the flow: it closes this activity after
                    // its delay.
                    applySuccessDialog();
                } else {
                    ToastUtil.showShort(DebugUtils.convert(result.getMsg(), getResources().getString(R.string.apply_c_fail)), ApplyCActivity.this);
                }
            } catch (Exception e) {
                ToastUtil.showShort(getResources().getString(R.string.apply_c_fail), ApplyCActivity.this);
            }
        }

        @Override
        public void onFail(String errorMsf) {
            dismissLoadingDialog();
            ToastUtil.showShort(DebugUtils.convert(errorMsf, getResources().getString(R.string.apply_c_fail)), ApplyCActivity.this);
        }
    };

    private void applyC() {
        try {
            judgeNet();
            List<RequestParams> list = new ArrayList<>();
            RequestParams paramsToken = new RequestParams("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
            list.add(paramsToken);
            showLoadingDialog();
            // Same request shape as getExplain, but with a different endpoint, and the reply goes
            // to applyListListener.
            new RequestNet((MyApplication) getApplication(), this, list, "api.php/home/challange/applymrc", applyListListener, 1);
        } catch (DefineException e) {
            ToastUtil.showShort(DebugUtils.convert(e.getMessage(), getResources().getString(R.string.apply_c_fail)), ApplyCActivity.this);
        }
    }

    // 弹窗
    private void applySuccessDialog(){

        //获取屏幕尺寸
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // The popup is 70% of the screen width. On a 1080-pixel-wide display that is (int)(1080 ×
        // 0.7) = 756 pixels.
        final UserPopupWindow dialog = new UserPopupWindow(this,getResources().getLayout(R.layout.dialog_apply_c_success), (int) (width * 0.7));
        // Anchored on the back view, so the popup's position is taken relative to that view.
        dialog.showUserPopupWindow(back);

        // After 2000 ms the popup is dismissed and the activity finishes. The user sees the
        // confirmation, then returns to the previous screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && ApplyCActivity.this != null){
                    dialog.dismiss();
                    finish();
                }
            }
        },2000);

    }
}
