/*
 * seed is one value for the whole reply, not one per record. Each TaskRecordBean adds an advert's
 * id, title, upload time, status and reason, all read-only.
 */
package com.brivavio.mainapp.bean.model;

import java.util.List;

/**
 * 推广记录：种子余额和发布的广告
 */
public class TaskAdvertRecordMocel {

    /**
     * The balance is text, so parse it before doing any sums.
     */
    private String seed;
    private List<TaskRecordBean> list;

    public String getSeed() {
        return seed;
    }

    public List<TaskRecordBean> getList() {
        return list;
    }

    public static class TaskRecordBean {
        private String extensionid;
        private String title;
        private String uploadtime;
        /** 0 审核中, 1 通过, 2 未通过 */
        private String status;
        /**
         * Nothing here links reason to status. Read it as plain text whatever the status holds,
         * and expect null when the reply left it out.
         */
        private String reason;

        public String getExtensionid() {
            return extensionid;
        }

        public String getTitle() {
            return title;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }
    }
}
