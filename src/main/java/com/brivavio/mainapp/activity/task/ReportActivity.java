/*
 * Lets the user report a task. The screen reads a report text and a link and checks that both are
 * filled in. It then posts them with the stored login token and the task id from the launching
 * intent, while a progress dialog covers the request. On success it shows a toast, sets result
 * code 222 for the caller and closes; on failure it drops the dialog, shows the error and stays on
 * the form.
 */
package com.brivavio.mainapp.activity.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;
import com.brivavio.mainapp.utils.HouLog;
import com.brivavio.mainapp.utils.HouToast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 举报任务界面
 */

public class ReportActivity extends BaseActivity {

    private LinearLayout backBtn;
    private RelativeLayout submitBtn;
    private EditText reportEt,urlEt;
    /**
     * reportStr and urlStr hold the field texts read on the last submit tap. taskId stays null
     * unless the launching intent carries an "id" extra.
     */
    private String reportStr,urlStr,taskId;
    private Pattern httpPattern;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_report;
    }

    @Override
    public void initView() {
        backBtn = (LinearLayout) findViewById(R.id.back_btn);
        submitBtn = (RelativeLayout) findViewById(R.id.report_submit_btn);
        reportEt = (EditText) findViewById(R.id.report_advantage_et);
        urlEt = (EditText) findViewById(R.id.url_advantage_et);

        // Both buttons send their clicks to this activity's onClick, which tells them apart by
        // view id.
        backBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        if (getIntent().hasExtra("id")){
            taskId = getIntent().getStringExtra("id");
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.report_submit_btn:
                // The texts are read again on each tap. The report field is checked first, so with
                // both fields empty only the first tip is shown. Only emptiness is checked, so a
                // field holding just spaces passes.
                reportStr = reportEt.getText().toString();
                urlStr = urlEt.getText().toString();
                if (TextUtils.isEmpty(reportStr)){
                    HouToast.showLongToast(mContext,getInfo(R.string.task_report_tip));
                }else if (TextUtils.isEmpty(urlStr)){
                    HouToast.showLongToast(mContext,getInfo(R.string.task_report_tip2));
                }else {
                    submitReport();
                }
                break;
            default:
                break;
        }
    }

    private void submitReport() {
        showCommitDataDialog();
        Subscriber<String> subscriber = new MySubscriber<String>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideCommitDataDialog();
                showErrorInfo(e);
            }

            @Override
            public void onNext(String s) {
                hideCommitDataDialog();
                HouToast.showLongToast(mContext,getInfo(R.string.custom_task_report6));
                // The result code is set before finish() so that the calling screen receives it.
                setResult(222);
                finish();
            }
        };

        Map<String, String> params = new HashMap<>();
        // The token is read from the "user_info" preferences store, falling back to the given
        // default when none is saved. Without an "id" extra, taskid goes into the map as a null
        // value.
        params.put("token", SPUtils.getStringValue(this, "user_info","token",""));
        params.put("link",urlStr);
        params.put("detail",reportStr);
        params.put("taskid",taskId);
        // 日志中不输出token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        HouLog.d("提交参数："+logParams.toString());
        // The request runs on the IO scheduler and the callbacks come back on the main thread,
        // where they handle the dialog and toasts. BaseModelFunc turns the response into the
        // String passed to onNext.
        MyApplication.rxNetUtils.getTrainService().sendTaskReport(params)
                .map(new BaseModelFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
