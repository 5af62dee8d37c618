/*
 * Shared helpers for the message tests. connect signs in to the backend, connects the IM client
 * and waits until the client's current user id equals the expected id. send posts one message and
 * waits for its success callback. history reads up to 100 stored messages of one conversation from
 * that same client, so tests call connect before send or history.
 */
package com.brivavio.mainapp.activity.message;

import com.brivavio.mainapp.Harness;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Test steps on the IM stand-in: sign in and connect a user, send a message as them.
 */
final class Im {
    /**
     * Private constructor, so the class is never instantiated; it only holds static helpers.
     */
    private Im() {
    }

    /** Signs the user in and connects the IM token; a null userId expects the token to be refused. */
    static void connect(String token, String rongToken, final String userId) {
        Harness.signIn(token);
        // The callbacks are left empty; the outcome is read by polling the current user id
        // instead.
        RongIM.connect(rongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String id) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // Objects.equals also accepts a null userId, so when the token is refused the wait ends
        // once there is no current user.
        Harness.waitFor(() -> Objects.equals(userId, RongIMClient.getInstance().getCurrentUserId()));
    }

    static void send(String targetId, Conversation.ConversationType type, MessageContent content) {
        // Written by the success callback and read by the wait below; it holds the message once it
        // has been sent.
        final List<Message> sent = new ArrayList<>();
        // Sends with null push content and null push data.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, content), null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        sent.add(message);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // Raises an AssertionError carrying the error code instead of adding to
                        // sent.
                        throw new AssertionError(errorCode);
                    }
                });
        Harness.waitFor(() -> !sent.isEmpty());
    }

    static List<Message> history(Conversation.ConversationType type, String targetId) {
        // A message id of -1 starts from the newest message and 100 caps the count, so index 0 is
        // the most recent message.
        return RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, 100);
    }
}
