/*
 * Implementations that update views must post to the main thread first, since calls may arrive on
 * another thread.
 */
package com.brivavio.mainapp.interfaces;

/**
 * End of a file upload: the stored object's key, or the reason it failed; may be called off the
 * main thread.
 */
public interface UploadCompleteListener {
    void Success(String url);

    void Fail(String errorMsg);
}
