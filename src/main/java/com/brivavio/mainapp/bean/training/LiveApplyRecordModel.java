/*
 * Holds one page of live applications. Each LiveApplyRecordBean is a mutable row of nine strings,
 * with a getter and a setter per field, so code can build or edit a row in memory as well as read
 * one from a reply.
 */
package com.brivavio.mainapp.bean.training;

import java.util.List;

/**
 * One page of the user's live applications.
 */
public class LiveApplyRecordModel {
    private List<LiveApplyRecordBean> list;

    public List<LiveApplyRecordBean> getList() {
        return list;
    }

    /**
     * Stores the given list itself, not a copy, so a later change to that list shows through
     * getList.
     */
    public void setList(List<LiveApplyRecordBean> list) {
        this.list = list;
    }

    public static class LiveApplyRecordBean {
        /**
         * The nine fields are independent. The class checks none of them, so any field may be null
         * or empty when the reply leaves it out.
         */
        private String live_id;
        private String live_theme;
        private String live_time;
        private String live_teacher;
        private String live_cover;
        /**
         * live_pushurl is stored as given, and nothing here checks its form before it reaches a
         * caller.
         */
        private String live_pushurl;
        private String live_thememd5;
        private String roomid;
        private String live_notice;

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getLive_theme() {
            return live_theme;
        }

        public void setLive_theme(String live_theme) {
            this.live_theme = live_theme;
        }

        public String getLive_time() {
            return live_time;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
        }

        public String getLive_teacher() {
            return live_teacher;
        }

        public void setLive_teacher(String live_teacher) {
            this.live_teacher = live_teacher;
        }

        public String getLive_cover() {
            return live_cover;
        }

        public void setLive_cover(String live_cover) {
            this.live_cover = live_cover;
        }

        public String getLive_pushurl() {
            return live_pushurl;
        }

        public void setLive_pushurl(String live_pushurl) {
            this.live_pushurl = live_pushurl;
        }

        public String getLive_thememd5() {
            return live_thememd5;
        }

        public void setLive_thememd5(String live_thememd5) {
            this.live_thememd5 = live_thememd5;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getLive_notice() {
            return live_notice;
        }

        /**
         * Like every setter here, it overwrites the field without checks, and passing null clears
         * the notice.
         */
        public void setLive_notice(String live_notice) {
            this.live_notice = live_notice;
        }
    }
}
