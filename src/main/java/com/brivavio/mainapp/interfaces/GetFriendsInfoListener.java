/*
 * Callback for fetching friends: the list on success, nothing on failure.
 */
package com.brivavio.mainapp.interfaces;

import com.brivavio.mainapp.bean.message.Friend;

import java.util.List;

public interface GetFriendsInfoListener {
    void success(List<Friend> friends);

    void fail();
}
