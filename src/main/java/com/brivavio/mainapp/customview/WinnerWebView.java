/*
 * A WebView with JavaScript and DOM storage turned on that opens followed links within itself.
 */
package com.brivavio.mainapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内打开链接、打开脚本的 WebView
 */
public class WinnerWebView extends WebView {

    public WinnerWebView(Context context) {
        this(context, null);
    }

    public WinnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes link navigation load here rather than in another app.
        setWebViewClient(new WebViewClient());
    }
}
