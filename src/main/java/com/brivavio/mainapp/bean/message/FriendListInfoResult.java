/*
 * Holds the reply's friends under alldata. The getter returns null if that list was never filled.
 */
package com.brivavio.mainapp.bean.message;

import java.util.List;

/**
 * The friend list endpoint's reply.
 */
public class FriendListInfoResult {
    private List<FriendBean> alldata;

    public List<FriendBean> getAlldata() {
        return alldata;
    }

    /**
     * Carries the same id and name as Friend, but userimg is a string where Friend takes a Uri, so
     * building a Friend needs a parse step.
     */
    public static class FriendBean {
        private String userid;
        private String username;
        private String userimg;

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getUserimg() {
            return userimg;
        }
    }
}
