/*
 * A read-only pair of group id and group name. Nothing in the class sets either field.
 */
package com.brivavio.mainapp.bean.message;

/**
 * One of the user's IM groups.
 */
public class Group {
    private String groupid;
    private String groupname;

    public String getGroupid() {
        return groupid;
    }

    public String getGroupname() {
        return groupname;
    }
}
