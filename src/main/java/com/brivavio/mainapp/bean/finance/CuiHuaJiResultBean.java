/*
 * Holds a parsed deal list. DreamPackageResultBean's deal type extends this one's DeallistBean, so
 * CuiHuaJiAdapter can show both.
 */
package com.brivavio.mainapp.bean.finance;

import java.util.List;

public class CuiHuaJiResultBean {
    private List<DeallistBean> deallist;

    public List<DeallistBean> getDeallist() {
        return deallist;
    }

    /**
     * One deal: what it was, the amount (negative when spent) and when.
     */
    public static class DeallistBean {
        private String info;
        private String num;
        private String addtime;

        public String getInfo() {
            return info;
        }

        /**
         * The amount is text, so a spent deal's minus sign is part of the string, not a numeric
         * sign.
         */
        public String getNum() {
            return num;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
