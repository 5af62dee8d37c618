/*
 * A single read-only string, url, with nothing here to set it.
 */
package com.brivavio.mainapp.bean.model;

/**
 * 网页地址
 */
public class WebViewCommonModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
