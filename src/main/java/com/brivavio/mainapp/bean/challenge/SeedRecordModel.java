/*
 * Holds one seed record's project name, status, end time and fragment count as strings with
 * getters and no setters. The status is a code held as text, so it is compared as a string, for
 * example "1".equals(getStatus()).
 */
package com.brivavio.mainapp.bean.challenge;

/**
 * Seed (challenge) records; SeedRecordAdapter shows one SeedRecordBean a row.
 */
public class SeedRecordModel {

    public static class SeedRecordBean {
        private String projectName;
        private String status;
        private String endTime;
        private String fragmentCount;

        public String getProjectName() {
            return projectName;
        }

        /**
         * "0" challenging, "1" success, "2" failed.
         */
        public String getStatus() {
            return status;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFragmentCount() {
            return fragmentCount;
        }
    }
}
