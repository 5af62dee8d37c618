/*
 * Wraps tasklist, the rows of the task list. Every field of a TaskList row is a read-only string
 * except countdown, which also has a setter.
 */
package com.brivavio.mainapp.bean.model;

import java.util.List;

/**
 * 新任务列表
 */
public class TaskModel {

    private List<TaskList> tasklist;

    public List<TaskList> getTasklist() {
        return tasklist;
    }

    public static class TaskList {
        private String taskid;
        private String title;
        private String thumimg;
        private String catalyst;
        private String status;
        private String customize;
        private String packageread;
        private String packagepraise;
        private String validity;
        private String newinfo;
        /** seconds left */
        private String countdown;

        public String getTaskid() {
            return taskid;
        }

        public String getTitle() {
            return title;
        }

        public String getThumimg() {
            return thumimg;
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

        public String getNewinfo() {
            return newinfo;
        }

        /**
         * Returns whatever setCountdown last stored, or the reply's value if the setter was never
         * called.
         */
        public String getCountdown() {
            return countdown;
        }

        /**
         * countdown is the only field that can change, so a ticking display can store a lower
         * count, such as "60" becoming "59" after a second. The value stays a string and must be
         * parsed to count down.
         */
        public void setCountdown(String countdown) {
            this.countdown = countdown;
        }
    }
}
