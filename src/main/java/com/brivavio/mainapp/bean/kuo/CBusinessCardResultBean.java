/*
 * Holds one page of cards as a list of BusinessCardBean, or null if the field was never filled.
 */
package com.brivavio.mainapp.bean.kuo;

import java.util.List;

/**
 * C名片列表（一页）
 */
public class CBusinessCardResultBean {
    private List<BusinessCardBean> businesscardlist;

    public List<BusinessCardBean> getBusinesscardlist() {
        return businesscardlist;
    }
}
