/*
 * Read-only. The chunk index comes as a string, so parse it before resuming.
 */
package com.brivavio.mainapp.bean.model;

/**
 * The chunk to resume an upload from; "-1" when every chunk has arrived.
 */
public class TrainContinueUpload {
    private String chunk;

    public String getChunk() {
        return chunk;
    }
}
