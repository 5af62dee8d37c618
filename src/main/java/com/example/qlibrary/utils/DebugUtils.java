/*
 * Falls back to a default for null or zero-length strings; a string of spaces is returned
 * unchanged.
 */
package com.example.qlibrary.utils;

public class DebugUtils {
    /**
     * The value, or the default when the value is null or empty.
     */
    public static String convert(String value, String defaultValue) {
        return TextUitl.isEmpty(value) ? defaultValue : value;
    }
}
