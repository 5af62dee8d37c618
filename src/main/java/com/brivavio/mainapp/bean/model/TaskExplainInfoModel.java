/*
 * Holds two read-only strings, memberbase and dreambag. Both are kept as text, so parse them
 * before any arithmetic.
 */
package com.brivavio.mainapp.bean.model;

/**
 * The figures shown above the advert editor: the member base and the user's dream bags.
 */
public class TaskExplainInfoModel {
    private String memberbase;
    private String dreambag;

    public String getMemberbase() {
        return memberbase;
    }

    public String getDreambag() {
        return dreambag;
    }
}
