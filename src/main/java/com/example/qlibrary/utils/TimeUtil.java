/*
 * Breaks a count of seconds into clock parts, smallest first, by integer division and remainder.
 */
package com.example.qlibrary.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间工具类
 */
public class TimeUtil {

    /**
     * Splits a remaining time in seconds into [seconds, minutes, hours, days],
     * e.g. 90 gives [30, 1, 0, 0].
     */
    public static List<Integer> getFormatDiffTimeStringOne2(long seconds) {
        List<Integer> list = new ArrayList<>();
        list.add((int) (seconds % 60));
        list.add((int) (seconds / 60 % 60));
        // Hours wrap at 24 because whole days go in the last slot; 90061 gives [1, 1, 1, 1].
        list.add((int) (seconds / 3600 % 24));
        list.add((int) (seconds / 86400));
        return list;
    }
}
