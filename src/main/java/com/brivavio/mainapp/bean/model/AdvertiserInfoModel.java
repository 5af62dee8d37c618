/*
 * Holds two read-only strings. membernum stays text, so a caller must parse it before counting.
 */
package com.brivavio.mainapp.bean.model;

/**
 * The user's advertiser state ("0" none, "1" advertiser, "2" applying) and the member count.
 */
public class AdvertiserInfoModel {
    private String advertiser;
    private String membernum;

    public String getAdvertiser() {
        return advertiser;
    }

    public String getMembernum() {
        return membernum;
    }

    @Override
    public String toString() {
        // Both fields appear exactly as stored, with null printed as "null".
        return "AdvertiserInfoModel{advertiser=" + advertiser + ", membernum=" + membernum + "}";
    }
}
