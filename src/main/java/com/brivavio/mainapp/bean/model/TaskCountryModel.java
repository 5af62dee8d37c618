/*
 * Wraps countrylist. Each CountryBean gives a code and a display name, the same two fields as
 * CountryListResultBean.Country but without the section letter.
 */
package com.brivavio.mainapp.bean.model;

import java.util.List;

/**
 * The countries an advert can target.
 */
public class TaskCountryModel {
    private List<CountryBean> countrylist;

    public List<CountryBean> getCountrylist() {
        return countrylist;
    }

    public static class CountryBean {
        private String countrycode;
        private String countryname;

        public String getCountrycode() {
            return countrycode;
        }

        public String getCountryname() {
            return countryname;
        }
    }
}
