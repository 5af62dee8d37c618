/*
 * Holds a parsed industry list; each entry's id is what task/TaskIndustryAdapter matches against
 * its added ids.
 */
package com.brivavio.mainapp.bean.homepage;

import java.util.List;

/**
 * The industry list: every industry with its id and name.
 */
public class IndustryResultBean {
    /**
     * Null until filled; getIndustrylist returns it without copying.
     */
    private List<IndustrylistBean> industrylist;

    public List<IndustrylistBean> getIndustrylist() {
        return industrylist;
    }

    public static class IndustrylistBean {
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
