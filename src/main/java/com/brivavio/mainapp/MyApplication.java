/*
 * Holds process-wide state: onCreate stores the Application as instance and builds the shared
 * RxNetUtils from the base_url string, so both stay null until onCreate has run. isMainThread
 * compares the calling thread's Looper with the main one.
 */
package com.brivavio.mainapp;

import android.app.Application;
import android.os.Looper;

import com.brivavio.mainapp.net.RxNetUtils;

public class MyApplication extends Application {

    public static RxNetUtils rxNetUtils;

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        rxNetUtils = new RxNetUtils(getBaseUrl());
    }

    /**
     * The server root, ending in "/"; request paths are relative to it.
     */
    public String getBaseUrl() {
        return getString(R.string.base_url);
    }
}
