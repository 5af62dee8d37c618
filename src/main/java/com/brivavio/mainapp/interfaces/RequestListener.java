/*
 * RequestNet sends 2xx bodies to testSuccess and network errors or "HTTP code" texts to onFail.
 */
package com.brivavio.mainapp.interfaces;

import org.json.JSONObject;

/**
 * Receives a RequestNet reply on the main thread: the raw body goes to testSuccess.
 */
public interface RequestListener {
    void onSuccess(JSONObject jsonObject);

    void testSuccess(String result);

    void onFail(String errorMsg);
}
