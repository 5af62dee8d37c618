/*
 * Formats a timestamp with SimpleDateFormat; Locale.US keeps the digits ASCII, and the day is
 * taken in the JVM's default time zone.
 */
package com.example.qlibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class DateUtil {

    /**
     * Formats epoch milliseconds as a day, for example 1500000000000 gives "2017-07-14".
     */
    public static String getStringData(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
