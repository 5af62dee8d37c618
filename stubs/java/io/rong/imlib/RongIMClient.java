// Stands in for Rong's RongIMClient: connects a registered token's user through the in-memory IMCloud.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static volatile String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Answers on the main thread: the token's user is connected; an empty or unknown token is refused and leaves nobody connected. */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String userId = IMCloud.userOf(token);
                currentUserId = userId;
                if (userId == null) {
                    callback.onTokenIncorrect();
                } else {
                    callback.onSuccess(userId);
                }
            }
        });
        return INSTANCE;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE, RC_CONN_USER_OR_PASSWD_ERROR, UNKNOWN
    }
}
