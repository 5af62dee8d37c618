/*
 * Holds one immutable key and value pair, a single form field to send with a request; either may
 * be null.
 */
package com.brivavio.mainapp.net;

/**
 * One form field of a request.
 */
public class RequestParams {
    private final String key;
    private final String value;

    public RequestParams(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
