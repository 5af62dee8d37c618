/*
 * The outer class has no members and only names the nested TransactionDetailsBean. That bean is
 * one row of details holding details_time, details_c, details_user and details_balance, each a
 * read-only string.
 */
package com.brivavio.mainapp.bean.kuo;

/**
 * 交易明细
 */
public class TransactionDetailsModel {

    public static class TransactionDetailsBean {
        private String details_time;
        private String details_c;
        private String details_user;
        private String details_balance;

        public String getDetails_time() {
            return details_time;
        }

        public String getDetails_c() {
            return details_c;
        }

        public String getDetails_user() {
            return details_user;
        }

        public String getDetails_balance() {
            return details_balance;
        }
    }
}
