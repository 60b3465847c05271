/*
 * Counts whole days between a date string and today.
 */
package com.nortafen.user.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期计算
 */
public class TimeUtils {

    //从 date（yyyy-MM-dd 开头）到今天相隔的天数
    public static int getDayDistance(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            long from = format.parse(date).getTime();
            // Formatting then parsing today drops the time of day, so both values are midnights. A
            // future date gives a negative count, and an unparseable one gives 0.
            long today = format.parse(format.format(new Date())).getTime();
            return (int) ((today - from) / (24L * 60 * 60 * 1000));
        } catch (ParseException e) {
            return 0;
        }
    }
}
