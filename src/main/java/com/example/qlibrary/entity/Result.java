/*
 * Holds one parsed server reply: type, msg and a typed result. GsonUtil.processJson fills it and
 * leaves result null when the payload is absent or does not fit the requested class.
 */
package com.example.qlibrary.entity;

/**
 * The server's reply envelope: type "1" is success, msg a text for the user, result the payload.
 */
public class Result<T> {
    private String type;
    private String msg;
    private T result;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
