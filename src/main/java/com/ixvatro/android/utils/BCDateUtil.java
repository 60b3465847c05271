package com.ixvatro.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers.
 */
public class BCDateUtil {

    /**
     * Now, formatted with pattern.
     */
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * A time given in seconds since the epoch, formatted with pattern.
     */
    public static String getStringByFormat(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /**
     * Whether clock time time1 ("HH:mm", seconds may follow) is later than time2, to the minute.
     */
    public static boolean compareTimeee(String time1, String time2) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            return format.parse(time1).after(format.parse(time2));
        } catch (ParseException e) {
            return false;
        }
    }
}
