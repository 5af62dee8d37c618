/*
 * The outer class only nests Country, a read-only row of country code, country name and the
 * section letter used to group rows. Nothing here sets the fields.
 */
package com.brivavio.mainapp.bean.landregister;

/**
 * Countries to choose from; ChooseCountryAdapter shows one Country a row.
 */
public class CountryListResultBean {

    public static class Country {
        private String countrycode;
        private String countryname;
        private String letter;

        public String getCountrycode() {
            return countrycode;
        }

        public String getCountryname() {
            return countryname;
        }

        /**
         * The section letter; never empty. "☆" marks starred rows and "@" rows with no header.
         */
        public String getLetter() {
            return letter;
        }
    }
}
