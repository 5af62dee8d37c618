/*
 * Holds the read-only strings needed to reload one draft into the editor: its id, package, title,
 * cover, video link, body and both times.
 */
package com.brivavio.mainapp.bean.model;

/**
 * One saved advert draft; price holds the package id.
 */
public class TaskDraftDetailsModel {
    private String extensionid;
    /**
     * This value is an id, so match it against PackageBean.getPackageid, not getSeedcount.
     */
    private String price;
    private String title;
    private String cover;
    private String videolink;
    private String content;
    /**
     * begintime and expiretime come as strings in the reply's own format. Parse both before
     * comparing them.
     */
    private String begintime;
    private String expiretime;

    public String getExtensionid() {
        return extensionid;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getVideolink() {
        return videolink;
    }

    public String getContent() {
        return content;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getExpiretime() {
        return expiretime;
    }
}
