/*
 * Callback for fetching one contact: the Friend on success, nothing on failure.
 */
package com.brivavio.mainapp.interfaces;

import com.brivavio.mainapp.bean.message.Friend;

public interface GetContactInfoListener {
    void getContactInfosuccess(Friend friend);

    void getContactInfofail();
}
