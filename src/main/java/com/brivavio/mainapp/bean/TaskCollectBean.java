/*
 * Holds a parsed list of collected tasks whose fields are plain strings read through getters. Any
 * numeric use has to convert them first. Only countdown has a setter, so it is the one field that
 * can change after parsing.
 */
package com.brivavio.mainapp.bean;

import java.util.List;

/**
 * 收藏的任务
 */
public class TaskCollectBean {

    /**
     * Never assigned in this class; getList returns whatever parsing left there, possibly null.
     */
    private List<TaskCollectList> list;

    public List<TaskCollectList> getList() {
        return list;
    }

    public static class TaskCollectList {
        private String if_title;
        private String if_thumimg;
        private String catalyst;
        private String status;
        private String customize;
        private String packageread;
        private String packagepraise;
        private String validity;
        /** seconds left */
        private String countdown;

        public String getIf_title() {
            return if_title;
        }

        public String getIf_thumimg() {
            return if_thumimg;
        }

        public String getCatalyst() {
            return catalyst;
        }

        public String getStatus() {
            return status;
        }

        public String getCustomize() {
            return customize;
        }

        public String getPackageread() {
            return packageread;
        }

        public String getPackagepraise() {
            return packagepraise;
        }

        public String getValidity() {
            return validity;
        }

        public String getCountdown() {
            return countdown;
        }

        /**
         * Takes the new value as text, in the same seconds unit as the parsed one.
         */
        public void setCountdown(String countdown) {
            this.countdown = countdown;
        }
    }
}
