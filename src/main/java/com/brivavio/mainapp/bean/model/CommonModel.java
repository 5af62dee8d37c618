/*
 * A single read-only string, uri, with nothing here to set it.
 */
package com.brivavio.mainapp.bean.model;

/**
 * The address of an uploaded file.
 */
public class CommonModel {
    private String uri;

    public String getUri() {
        return uri;
    }
}
