/*
 * Formats epoch-millisecond text as a local date and time.
 */
package com.brivavio.mainapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Milliseconds since the epoch, as text, to "yyyy-MM-dd HH:mm"; null for text that is no number.
     */
    public static String timedate(String millisText) {
        try {
            // A new formatter per call, as SimpleDateFormat is not thread-safe; the default time
            // zone applies, so "0" gives "1970-01-01 00:00" only in UTC. Null text also throws
            // NumberFormatException and returns null.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(millisText)));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
