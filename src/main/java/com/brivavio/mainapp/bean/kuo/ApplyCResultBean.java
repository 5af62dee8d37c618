/*
 * Carries one string, the explanation, and returns it unchanged.
 */
package com.brivavio.mainapp.bean.kuo;

/**
 * 申请C牌说明
 */
public class ApplyCResultBean {
    private String explain;

    public String getExplain() {
        return explain;
    }
}
