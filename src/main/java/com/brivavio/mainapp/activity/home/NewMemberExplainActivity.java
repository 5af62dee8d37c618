/*
 * Shows a help page in a web view. initView reads the "type" intent extra to pick a question id
 * and title, then wires the back button and the progress bar. loadData then asks the server for
 * that entry's URL with the stored login token. The request runs on an IO thread and delivers the
 * returned address on the main thread, where it is loaded into the view.
 */
package com.brivavio.mainapp.activity.home;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.bean.model.WebViewCommonModel;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;
import com.brivavio.mainapp.utils.HouLog;
import com.brivavio.mainapp.utils.InitWebView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新手指导界面
 */
public class NewMemberExplainActivity extends BaseActivity {


    private WebView mWebView;
    private ProgressBar mProgressBar;
    private ImageView backBtn;
    private TextView mTitle;

    /**
     * Sent as the "qid" request parameter; it stays "23" when the type extra matches none of the
     * switch cases.
     */
    private String qid = "23";

    private String type = "0";


    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_iac_details;
    }

    @Override
    public void initView() {
        mWebView = (WebView) findViewById(R.id.us_iac_qa_webView);
        mProgressBar = (ProgressBar) findViewById(R.id.us_iac_details_progressBar);
        backBtn = (ImageView) findViewById(R.id.us_iac_qa_details_back);
        mTitle = (TextView) findViewById(R.id.details_title);

        type = getIntent().getStringExtra("type");
        // Types "10" and "11" get the same common-questions title and differ only in the id sent
        // to the server.
        switch (type) {
            case "9":
                mTitle.setText(getInfo(R.string.new_member_explain));
                qid = "9";
                break;
            case "10":
                qid = "10";
                mTitle.setText("常见问题");
                break;
            case "11":
                qid = "11";
                mTitle.setText("常见问题");
                break;
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 初始化webview
        InitWebView.initWebView(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100; the bar is hidden only at 100, so a page at 60
                // shows the bar visible and filled to 60.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

    }

    @Override
    public void loadData() {
        getQaDetails();
    }

    @Override
    public void onClick(View v) {

    }

    private void getQaDetails() {
        showLoadingDialog();
        Subscriber<WebViewCommonModel> subscriber = new MySubscriber<WebViewCommonModel>(this) {
            @Override
            public void onCompleted() {
                // The dialog is closed in onNext, onCompleted and onError alike, so whichever way
                // the stream ends, the dialog is not left open.
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
                HouLog.d("新手指导onError->" + e.toString());
            }

            @Override
            public void onNext(WebViewCommonModel webViewCommonModel) {
                dismissLoadingDialog();
                if (webViewCommonModel != null) {
                    // Because of observeOn this runs on the main thread, where the web view may be
                    // used; a null model leaves the view blank.
                    mWebView.loadUrl(webViewCommonModel.getUrl());
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("qid", qid + "");

        HouLog.d("新手指导参数->" + params.toString());
        // Each response passes through BaseModelFunc before reaching the subscriber; an error from
        // the call or that mapping goes to onError, which closes the dialog after MySubscriber's
        // own handling.
        MyApplication.rxNetUtils.getUsIntroduceService().getIacQaInfo(params)
                .map(new BaseModelFunc<WebViewCommonModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

}
