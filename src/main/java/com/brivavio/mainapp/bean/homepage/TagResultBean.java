/*
 * Wraps the reply's tag list. Each TaglistBean pairs an id with its display text, and getFlaglist
 * returns null if the list was never filled.
 */
package com.brivavio.mainapp.bean.homepage;

import java.util.List;

/**
 * The tag list: every tag with its id and name.
 */
public class TagResultBean {
    private List<TaglistBean> flaglist;

    public List<TaglistBean> getFlaglist() {
        return flaglist;
    }

    public static class TaglistBean {
        private String flagid;
        private String flag;

        public TaglistBean() {
        }

        /**
         * Builds a tag in code. The empty constructor above leaves both fields null instead.
         */
        public TaglistBean(String flagid, String flag) {
            this.flagid = flagid;
            this.flag = flag;
        }

        public String getFlagid() {
            return flagid;
        }

        public String getFlag() {
            return flag;
        }

        @Override
        public String toString() {
            // Joins id and text with a colon, so flagid "7" and flag "x" print as "7:x". A missing
            // field prints as "null".
            return flagid + ":" + flag;
        }
    }
}
