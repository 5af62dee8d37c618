/*
 * Holds a parsed country list whose entries expose code and name as read-only strings with no
 * setters.
 */
package com.brivavio.mainapp.bean.homepage;

import java.util.List;

/**
 * The country list: every country with its code and name.
 */
public class AreaResultBean {
    /**
     * Stays null until filled; getCountrylist returns it without copying, so callers check before
     * iterating.
     */
    private List<CountrylistBean> countrylist;

    public List<CountrylistBean> getCountrylist() {
        return countrylist;
    }

    public static class CountrylistBean {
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
