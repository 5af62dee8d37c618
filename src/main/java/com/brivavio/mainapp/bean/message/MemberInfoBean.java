/*
 * Holds the same three strings as FriendListInfoResult.FriendBean, but as a top-level class for a
 * single member.
 */
package com.brivavio.mainapp.bean.message;

/**
 * One member's record, as the user lookup endpoint returns it.
 */
public class MemberInfoBean {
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
