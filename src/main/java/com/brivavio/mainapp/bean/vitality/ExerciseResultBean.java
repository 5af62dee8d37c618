/*
 * A single read-only url string, the same shape as WebViewCommonModel.
 */
package com.brivavio.mainapp.bean.vitality;

/**
 * 我的小组网页地址
 */
public class ExerciseResultBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
