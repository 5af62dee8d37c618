/*
 * Holds five read-only strings for one task: title, thumimg, content, catalyst and validity.
 * Nothing in the class sets them, so absent fields read as null.
 */
package com.brivavio.mainapp.bean.model;

/**
 * 任务（或推广的广告）详情
 */
public class TaskDetailsModel {

    private String title;
    private String thumimg;
    private String content;
    private String catalyst;
    private String validity;

    public String getTitle() {
        return title;
    }

    public String getThumimg() {
        return thumimg;
    }

    public String getContent() {
        return content;
    }

    public String getCatalyst() {
        return catalyst;
    }

    public String getValidity() {
        return validity;
    }
}
