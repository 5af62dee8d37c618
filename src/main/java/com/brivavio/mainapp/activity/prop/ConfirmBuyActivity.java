/*
 * Confirms the purchase of one prop. initView reads id, name, price and note from the intent and
 * shows them. The confirm button opens a dialog with a six-character payment password field. Only
 * a full six-character entry is stored in safePassword and passed on to submitData. submitData
 * posts the token, tackle_id and password through buyProp, running the call on an IO thread and
 * delivering the result on the main thread. On success it shows a toast and closes the screen; on
 * error it shows the error and stays open so the user can try again.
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
import com.brivavio.mainapp.customview.PayPwdEditText;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;
import com.brivavio.mainapp.utils.HouLog;
import com.brivavio.mainapp.utils.HouToast;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfirmBuyActivity extends BaseActivity {

    private TextView backBtn, confirmBtn;
    private TextView propName, propPrice;
    private TextView propTotal, tipTv;
    private String nameStr, priceStr, noteStr;
    private String propId;
    Dialog dialog;
    /**
     * Assigned by the dialog's confirm button just before submitData reads it, so a purchase is
     * never sent with the initial "" value.
     */
    String safePassword = "";

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_confirm_buy;
    }

    @Override
    public void initView() {
        backBtn = (TextView) findViewById(R.id.back);

        propName = (TextView) findViewById(R.id.buy_prop);
        propPrice = (TextView) findViewById(R.id.buy_price);
        propTotal = (TextView) findViewById(R.id.buy_total);
        confirmBtn = (TextView) findViewById(R.id.confirm_btn);
        tipTv = (TextView) findViewById(R.id.tip);

        backBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        Intent intent = getIntent();
        propId = intent.getStringExtra("id");
        nameStr = intent.getStringExtra("name");
        priceStr = intent.getStringExtra("price");
        noteStr = intent.getStringExtra("note");
        propName.setText(nameStr);
        // The total shows the same priceStr as the unit price; no quantity is applied.
        propPrice.setText(priceStr + " pcs");
        propTotal.setText(priceStr + " PCS");
        tipTv.setText(noteStr);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm_btn:
                passwordEditAlert();
                break;
            default:
                break;
        }
    }

    private void passwordEditAlert() {
        // Each confirm tap builds a new Dialog and stores it in this field. The cancel and confirm
        // handlers dismiss that latest one.
        dialog = new Dialog(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_password_alert, null);
        PayPwdEditText editText = (PayPwdEditText) view
                .findViewById(R.id.password_editText);
        // The length of 6 given here matches the six-character check in the confirm handler.
        editText.initStyle(R.drawable.pwd_shape, 6, 0.5f, R.color.gray_b6b6b6,
                R.color.black_333333, 30);
        // Finishing the input does nothing; the purchase starts only from the confirm button.
        editText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
            }
        });
        TextView cancelBtn = (TextView) view
                .findViewById(R.id.notify_alert_cancel);
        TextView confirmBtn = (TextView) view
                .findViewById(R.id.notify_alert_confirm);

        dialog.setContentView(view);
        dialog.show();

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                safePassword = editText.getPwdText().toString();
                // For example, a five-digit entry shows the tip toast and leaves the dialog open
                // so the user can finish typing.
                if (6 == safePassword.length()) {
                    // The password dialog is closed before submitData shows the loading dialog, so
                    // the two are never open together.
                    dialog.dismiss();
                    submitData();
                } else {
                    HouToast.showLongToast(mContext, getInfo(R.string.edit_safe_password_tip));
                }
            }
        });
    }

    /**
     * 提交道具数据
     */
    private void submitData() {
        showLoadingDialog();
        Subscriber<String> subscriber = new MySubscriber<String>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The loading dialog is dismissed before the base handling and showErrorInfo. The
                // activity stays open so the purchase can be retried.
                dismissLoadingDialog();
                super.onError(e);
                showErrorInfo(e);
            }

            @Override
            public void onNext(String string) {
                // A successful reply closes this screen after the toast; the String value itself
                // is not used.
                dismissLoadingDialog();
                HouToast.showLongToast(mContext, getInfo(R.string.buy_success));
                finish();
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(),
                "user_info", "token", ""));
        params.put("tackle_id", propId);
        params.put("password", safePassword);
        HouLog.d("购买道具:tackle_id=" + propId);
        // The reply passes through BaseModelFunc before reaching onNext or onError. The network
        // call runs on Schedulers.io, and the callbacks run on the main thread so they can touch
        // views.
        MyApplication.rxNetUtils
                .getHomeService()
                .buyProp(params)
                .map(new BaseModelFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
