/*
 * Parses both strings with the same pattern and compares their epoch milliseconds.
 */
package com.nortafen.user.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间比较
 */
public class BCTimeUtil {

    /**
     * 比较两个 yyyy-MM-dd HH:mm:ss 时间：前者晚返回 1，早返回 -1，相同或无法解析返回 0
     */
    public static int compare_date(String date1, String date2) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe when
        // shared. It parses leniently, so an out-of-range month rolls over into the next year
        // instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            long t1 = format.parse(date1).getTime();
            long t2 = format.parse(date2).getTime();
            if (t1 > t2) {
                return 1;
            } else if (t1 < t2) {
                return -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
