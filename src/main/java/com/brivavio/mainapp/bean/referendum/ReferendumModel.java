/*
 * The outer class only nests ReferendumBean, one read-only row with headimg, title, begin and end
 * dates, and two separate codes.
 */
package com.brivavio.mainapp.bean.referendum;

/**
 * Referendums; HistoryAdapter and ReferendumAdapter show one ReferendumBean a row.
 */
public class ReferendumModel {

    public static class ReferendumBean {
        private String headimg;
        private String title;
        /**
         * begindate and enddate are stored as the reply gives them. Nothing here parses or checks
         * them.
         */
        private String begindate;
        private String enddate;
        /**
         * These two codes look alike. Both use "0" and "1", so mixing state and status up would
         * show an application's result as a meeting's progress, or the reverse.
         */
        private String state;
        private String status;

        public String getHeadimg() {
            return headimg;
        }

        public String getTitle() {
            return title;
        }

        public String getBegindate() {
            return begindate;
        }

        public String getEnddate() {
            return enddate;
        }

        /**
         * The application's state: "0" applying, "1" passed, "2" failed (HistoryAdapter).
         */
        public String getState() {
            return state;
        }

        /**
         * The meeting's status: "0" in progress, "1" ended (ReferendumAdapter).
         */
        public String getStatus() {
            return status;
        }
    }
}
