/*
 * Holds one country's parsed state list; a state's code and name are read through getCountrycode
 * and getCountryname.
 */
package com.brivavio.mainapp.bean.homepage;

import java.util.List;

/**
 * A country's states; each state's code and name are held in countrycode and countryname.
 */
public class CityResultBean {
    /**
     * Only read through getStatelist, and it stays null until filled.
     */
    private List<CitylistBean> statelist;

    public List<CitylistBean> getStatelist() {
        return statelist;
    }

    public static class CitylistBean {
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
