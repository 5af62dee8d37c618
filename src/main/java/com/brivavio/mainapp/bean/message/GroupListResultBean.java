/*
 * Holds the user's groups in data. The getter returns null if the list was never filled.
 */
package com.brivavio.mainapp.bean.message;

import java.util.List;

/**
 * The group list endpoint's reply.
 */
public class GroupListResultBean {
    private List<Group> data;

    public List<Group> getData() {
        return data;
    }
}
