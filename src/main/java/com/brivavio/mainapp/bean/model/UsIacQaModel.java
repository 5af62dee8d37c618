/*
 * One read-only question row: qid identifies it and title is its text. toString prints both,
 * including nulls.
 */
package com.brivavio.mainapp.bean.model;

/**
 * 常见问题列表项
 */
public class UsIacQaModel {
    private String qid;
    private String title;

    public String getQid() {
        return qid;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "UsIacQaModel{qid=" + qid + ", title=" + title + "}";
    }
}
