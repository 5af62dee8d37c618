// Stand-in for the media storage (Aliyun OSS) that utils.AliYunUtil uploads to: upload tokens, stored files, downloads.
package backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A signed-in user gets a one-use upload token, then uploads a file with it; the reply is the
 * stored object's key, and GET storage/<key> answers the bytes. Table "storage" lists the objects.
 */
class StorageApi {

    /**
     * Objects are held only in this process's memory, so every stored file and its storage/<key>
     * download are gone once the process stops, unlike Aliyun OSS, which keeps stored objects
     * durably.
     */
    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    static void register() {
        Backend.route("storage/token", r -> {
            Map<String, String> token = new LinkedHashMap<>();
            token.put("token", UUID.randomUUID().toString());
            token.put("userid", r.user().get("id"));
            synchronized (Backend.table("storagetoken")) {
                Backend.table("storagetoken").add(token);
            }
            return Collections.singletonMap("token", token.get("token"));
        });
        Backend.route("storage/upload", r -> {
            Map<String, String> token = Backend.row("storagetoken", "token", r.param("token"));
            if (token == null) {
                throw new Backend.Fail("upload token invalid");
            }
            synchronized (Backend.table("storagetoken")) {
                Backend.table("storagetoken").remove(token);
            }
            if (r.file("file") == null) {
                throw new Backend.Fail("no file");
            }
            String dir = r.param("dir") == null ? "" : r.param("dir");
            return Collections.singletonMap("key", store(token.get("userid"), dir, r.param("suffix"), r.file("file")));
        });
    }

    /** Stores bytes under a new key dir + random name + suffix and serves them at storage/<key>. */
    static String store(String userid, String dir, String suffix, byte[] bytes) {
        String key = dir + UUID.randomUUID().toString().replace("-", "") + (suffix == null ? "" : suffix);
        OBJECTS.put(key, bytes);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("key", key);
        row.put("userid", userid);
        row.put("size", String.valueOf(bytes.length));
        synchronized (Backend.table("storage")) {
            Backend.table("storage").add(row);
        }
        Backend.route("storage/" + key, r -> OBJECTS.get(key));
        return key;
    }

    /** The key, when an object is stored under it; refused otherwise. */
    static String require(String key) {
        if (key == null || !OBJECTS.containsKey(key)) {
            throw new Backend.Fail("No such file: " + key);
        }
        return key;
    }
}
