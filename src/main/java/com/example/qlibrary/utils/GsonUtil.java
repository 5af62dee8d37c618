/*
 * Turns a reply string into a Result: type and msg are read as text, and result is bound to the
 * given class with one shared Gson instance. The envelope is read as a JsonObject first, so type
 * and msg still arrive when the payload fails to bind.
 */
package com.example.qlibrary.utils;

import com.example.qlibrary.entity.Result;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Parses the server's envelope. A result that does not fit the asked class is left null, as PHP
 * backends send [] or "" for an empty object.
 */
public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static <T> Result<T> processJson(String json, Class<T> clazz) {
        // Throws if the text is not JSON or its top level is not an object; only the payload
        // binding below is caught.
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        Result<T> result = new Result<>();
        result.setType(text(object.get("type")));
        result.setMsg(text(object.get("msg")));
        JsonElement payload = object.get("result");
        if (payload != null && !payload.isJsonNull()) {
            try {
                result.setResult(GSON.fromJson(payload, clazz));
            } catch (RuntimeException e) {
                result.setResult(null);
            }
        }
        return result;
    }

    private static String text(JsonElement element) {
        // Primitives give their string form, so a numeric type 1 reads as "1"; arrays and objects
        // give their JSON text.
        return element == null || element.isJsonNull() ? null
                : element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
