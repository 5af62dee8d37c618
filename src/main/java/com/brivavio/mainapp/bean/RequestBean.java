/*
 * Parses a reply's JSON text once, in the constructor, into three string fields that are then only
 * read through getters.
 */
package com.brivavio.mainapp.bean;

import org.json.JSONObject;

/**
 * The reply envelope read with org.json: result is kept as JSON text. Unreadable text has type "".
 */
public class RequestBean {
    private String type = "";
    private String msg = "";
    private String result = "";

    public RequestBean(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // optString gives empty text for a missing key and the text form of a non-string
            // value, so after a successful parse no field is null.
            type = object.optString("type");
            msg = object.optString("msg");
            result = object.optString("result");
        } catch (Exception e) {
            // On a parse failure type and result keep their defaults, and the raw input stays
            // available through getMsg.
            msg = json;
        }
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
