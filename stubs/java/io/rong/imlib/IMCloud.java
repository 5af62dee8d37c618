// Stands in for Rong's cloud service: the IM tokens the app server registered for its users, and each user's conversations and messages, in memory.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IMCloud {
    private static final Map<String, String> USERS = new ConcurrentHashMap<>();
    private static final Map<String, List<Message>> MESSAGES = new LinkedHashMap<>();
    private static int lastId;

    private IMCloud() {
    }

    /** Called by the app server's side: the token it hands to the user with this id. */
    public static void register(String token, String userId) {
        USERS.put(token, userId);
    }

    /** The user a token belongs to, or null for an empty or unknown token. */
    static String userOf(String token) {
        return token == null ? null : USERS.get(token);
    }

    /** Keeps a message the user sent in the conversation it names, giving it an id and a time. */
    static synchronized void store(String userId, Message message) {
        message.setMessageId(++lastId);
        message.setSenderUserId(userId);
        message.setSentTime(System.currentTimeMillis());
        // The message is kept only under the sender's key, so the target user's conversations
        // never show it, unlike the real service, which delivers it.
        String key = userId + "|" + message.getConversationType() + "|" + message.getTargetId();
        if (!MESSAGES.containsKey(key)) {
            MESSAGES.put(key, new ArrayList<Message>());
        }
        MESSAGES.get(key).add(message);
    }

    /** The user's conversations, the one with the newest message first. */
    static synchronized List<Conversation> conversations(String userId) {
        final List<Message> latest = new ArrayList<>();
        for (Map.Entry<String, List<Message>> entry : MESSAGES.entrySet()) {
            if (entry.getKey().startsWith(userId + "|")) {
                latest.add(entry.getValue().get(entry.getValue().size() - 1));
            }
        }
        Collections.sort(latest, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                return b.getMessageId() - a.getMessageId();
            }
        });
        List<Conversation> list = new ArrayList<>();
        for (Message message : latest) {
            Conversation conversation = Conversation.obtain(message.getConversationType(), message.getTargetId(), message.getTargetId());
            conversation.setLatestMessage(message.getContent());
            conversation.setReceivedTime(message.getSentTime());
            list.add(conversation);
        }
        return list;
    }

    /** The messages of one of the user's conversations, newest first, at most count of them. */
    static synchronized List<Message> messages(String userId, Conversation.ConversationType type, String targetId, int count) {
        List<Message> kept = MESSAGES.get(userId + "|" + type + "|" + targetId);
        List<Message> list = new ArrayList<>();
        for (int i = kept == null ? -1 : kept.size() - 1; i >= 0 && list.size() < count; i--) {
            list.add(kept.get(i));
        }
        return list;
    }
}
