/*
 * Holds a coin's id and display name as strings that are only read through getters; nothing here
 * sets them.
 */
package com.brivavio.mainapp.bean.digitalwallet;

/**
 * Coins (currencies); ItemChooseListView lists one CoinBean a row.
 */
public class CoinResultBean {

    public static class CoinBean {
        private String currency_id;
        private String currency;

        public String getCurrency_id() {
            return currency_id;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
