/*
 * The outer class only nests Financial, one read-only row of date, plan, number, benefit and
 * status strings.
 */
package com.brivavio.mainapp.bean.model;

/**
 * Financial plans; FinancialAdapter shows one Financial a row.
 */
public class FinancialModel {

    public static class Financial {
        private String date;
        private String plan;
        private String number;
        private String benefit;
        /**
         * Kept as a string like the other fields. A missing status reads as null, which is neither
         * of the two values the getter documents.
         */
        private String status;

        public String getDate() {
            return date;
        }

        public String getPlan() {
            return plan;
        }

        public String getNumber() {
            return number;
        }

        public String getBenefit() {
            return benefit;
        }

        /**
         * "0" or "1".
         */
        public String getStatus() {
            return status;
        }
    }
}
