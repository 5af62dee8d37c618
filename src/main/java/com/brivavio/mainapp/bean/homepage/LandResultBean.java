/*
 * Holds the three strings of a login reply. Nothing in the class sets them, so each getter returns
 * null until something fills the field by reflection.
 */
package com.brivavio.mainapp.bean.homepage;

/**
 * What the login endpoint returns: the user's token, IM token and id.
 */
public class LandResultBean {
    private String token;
    private String rongtoken;
    private String userid;

    public String getToken() {
        return token;
    }

    public String getRongtoken() {
        return rongtoken;
    }

    public String getUserid() {
        return userid;
    }
}
