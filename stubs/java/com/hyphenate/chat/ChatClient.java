// Stand-in for the Hyphenate helpdesk ChatClient: nobody is signed in to that service here.
package com.hyphenate.chat;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * Always false here; the library reports whether a login is kept.
     */
    public boolean isLoggedInBefore() {
        return false;
    }
}
