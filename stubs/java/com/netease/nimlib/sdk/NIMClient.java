// Stand-in for the NetEase NIM SDK client (com.netease.nimlib.sdk.NIMClient): no one signs in here.
package com.netease.nimlib.sdk;

public class NIMClient {

    /** The sign-in state: nothing here signs in to NIM, so it is always UNLOGIN. */
    public static StatusCode getStatus() {
        return StatusCode.UNLOGIN;
    }
}
