/*
 * Byte counts let callers derive a percentage: 512 of 2048 is 25.
 */
package com.brivavio.mainapp.interfaces;

/**
 * Progress of a file upload, in bytes; may be called off the main thread.
 */
public interface UploadProgressListener {
    void onProgress(long currentSize, long totalSize);
}
