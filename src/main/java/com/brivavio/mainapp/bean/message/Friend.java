/*
 * The constructor sets id, name and portrait once, and only getters follow. To change a contact,
 * build a new Friend.
 */
package com.brivavio.mainapp.bean.message;

import android.net.Uri;

/**
 * A contact as the IM screens show it: id, name and portrait.
 */
public class Friend {
    private String userId;
    private String name;
    private Uri portraitUri;

    public Friend(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
