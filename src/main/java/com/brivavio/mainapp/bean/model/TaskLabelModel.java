/*
 * Wraps flaglist. LabelBean has the same flagid and flag fields as TagResultBean.TaglistBean, but
 * lacks that class's constructors and toString.
 */
package com.brivavio.mainapp.bean.model;

import java.util.List;

/**
 * The tags an advert can target.
 */
public class TaskLabelModel {
    private List<LabelBean> flaglist;

    public List<LabelBean> getFlaglist() {
        return flaglist;
    }

    public static class LabelBean {
        private String flagid;
        private String flag;

        public String getFlagid() {
            return flagid;
        }

        public String getFlag() {
            return flag;
        }
    }
}
