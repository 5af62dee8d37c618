/*
 * Classifies the active connection as none, Wi-Fi or mobile for callers that compare against the
 * constants.
 */
package com.brivavio.mainapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network in use.
 */
public class NetworkUtils {
    public static final int NONE = 0;
    public static final int MOBILE = 2;
    public static final int WIFI = 3;

    /**
     * 0 with no connection, 3 on Wi-Fi, 2 on any other connection (mobile data).
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no connection rather than throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Every other connected type, Ethernet included, reports MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }
}
