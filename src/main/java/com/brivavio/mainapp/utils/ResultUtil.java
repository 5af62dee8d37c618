/*
 * Null-safe checks of the Result envelope, where success means type "1" as in BaseModelFunc.
 */
package com.brivavio.mainapp.utils;

import com.example.qlibrary.entity.Result;

public class ResultUtil {
    public static boolean isSuccess(Result<?> result) {
        return result != null && "1".equals(result.getType());
    }

    public static String getErrorMsg(Result<?> result) {
        return result == null ? null : result.getMsg();
    }
}
