/*
 * Gets a web page address for the question given by the "qid" extra and shows that page in a
 * WebView. initView prepares the WebView and a progress bar that follows page loading; loadData
 * then asks the server for the address and loads it. A loading dialog covers the request and
 * closes on completion or on error.
 */
package com.brivavio.mainapp.activity.us;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.bean.model.WebViewCommonModel;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;
import com.brivavio.mainapp.utils.InitWebView;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 问题详情：打开时带 "qid"（问题编号），显示该问题的网页
 */
public class IacDetailsActivity extends BaseActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Read from the "qid" extra; null if the extra is absent.
     */
    private String qid;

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
        findViewById(R.id.us_iac_qa_details_back).setOnClickListener(this);
        qid = getIntent().getStringExtra("qid");

        InitWebView.initWebView(mWebView);
        // The progress client is set before any URL loads, so the bar also tracks the first page.
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears for any later load, for example a link tapped
                // inside the page, whose progress starts again below 100.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    public void loadData() {
        // In Rx, exactly one of onCompleted or onError ends the stream, so the dialog is always
        // dismissed by one of them.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("qid", qid + "");
        MyApplication.rxNetUtils.getUsIntroduceService().getIacQaInfo(params)
                .map(new BaseModelFunc<WebViewCommonModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<WebViewCommonModel>(this) {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber runs first; then the dialog is closed and the error
                        // is shown.
                        super.onError(e);
                        dismissLoadingDialog();
                        showErrorInfo(e);
                    }

                    @Override
                    public void onNext(WebViewCommonModel model) {
                        // A null model leaves the WebView blank; onCompleted still closes the
                        // dialog.
                        if (model != null) {
                            mWebView.loadUrl(model.getUrl());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.us_iac_qa_details_back) {
            finish();
        }
    }
}
