// Stands in for Rong's cloud service: the IM tokens the app server registered for its users, in memory.
package io.rong.imlib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IMCloud {
    private static final Map<String, String> USERS = new ConcurrentHashMap<>();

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
}
