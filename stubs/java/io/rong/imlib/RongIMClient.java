// Stands in for Rong's RongIMClient: connects a registered token's user and keeps their messages through the in-memory IMCloud.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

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
                // onError is never called here; with Rong, a failed connection to its servers
                // reaches onError.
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

    /** The connected user's conversations, newest first; empty when nobody is connected. */
    public List<Conversation> getConversationList() {
        String userId = currentUserId;
        return userId == null ? new ArrayList<Conversation>() : IMCloud.conversations(userId);
    }

    /** The newest messages of a conversation of the connected user, newest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        String userId = currentUserId;
        // oldestMessageId is ignored, so every call returns the newest page, where Rong returns
        // the messages older than that id.
        return userId == null ? new ArrayList<Message>() : IMCloud.messages(userId, type, targetId, count);
    }

    /** Answers on the main thread: the message is kept in its conversation as sent by the connected user. */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String userId = currentUserId;
                // onAttached gets the message before store gives it an id and a time; Rong has
                // already saved it locally by then.
                callback.onAttached(message);
                if (userId == null) {
                    callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                } else {
                    IMCloud.store(userId, message);
                    callback.onSuccess(message);
                }
            }
        });
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE
    }
}
