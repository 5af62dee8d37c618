/*
 * Reads, writes and checks the session token kept under "token" in the "user_info" preferences,
 * the same entry that RongIMUtil sends with its requests.
 */
package com.brivavio.mainapp.utils;

import android.content.Context;

import com.example.qlibrary.utils.SPUtils;
import com.example.qlibrary.utils.TextUitl;

public class TokenUtil {

    public static String getToken(Context context) {
        return SPUtils.getStringValue(context.getApplicationContext(), "user_info", "token", "");
    }

    public static void putToken(Context context, String tokne) {
        SPUtils.putStringValue(context, "user_info", "token", tokne);
    }

    /**
     * Returns true only when the stored value is non-empty; a token that was never saved reads
     * back as the "" default.
     */
    public static boolean exist(Context context) {
        return TextUitl.isNotEmpty(SPUtils.getStringValue(context.getApplicationContext(), "user_info", "token", ""));
    }
}
