/*
 * Wraps industrylist. Each IndustryBean pairs industryid with the industry text, both read-only
 * and null wherever the reply left a field out.
 */
package com.brivavio.mainapp.bean.model;

import java.util.List;

/**
 * The industries an advert can target.
 */
public class TaskIndustryModel {
    private List<IndustryBean> industrylist;

    public List<IndustryBean> getIndustrylist() {
        return industrylist;
    }

    public static class IndustryBean {
        private String industryid;
        private String industry;

        public String getIndustryid() {
            return industryid;
        }

        public String getIndustry() {
            return industry;
        }
    }
}
