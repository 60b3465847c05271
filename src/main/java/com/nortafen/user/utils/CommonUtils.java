/*
 * Holds stateless static helpers for pixel conversion, screen metrics, number and file-size text,
 * phone and installed-app checks, time arithmetic and input filters. The methods share only the
 * date-time pattern.
 */
package com.nortafen.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v4.app.NotificationManagerCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class CommonUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static int dip2px(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    //屏幕宽度
    public static int getWidthPixel(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    //保留两位小数
    public static String NumberFormat(float value) {
        // Always shows two decimals, so 3 becomes "3.00". It uses DecimalFormat's default
        // half-even rounding and the default locale's decimal separator.
        return new DecimalFormat("0.00").format(value);
    }

    //手机号
    public static boolean isMobileExact(String phone) {
        // Matches exactly 11 digits: a 1, then 3 to 9, then nine more. Null returns false.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    //是否有虚拟按键：屏幕真实高度大于可用高度
    public static boolean hasSoftKeys(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // Any gap in either dimension counts, so a navigation bar at the side in landscape also
        // gives true.
        return real.widthPixels - usable.widthPixels > 0 || real.heightPixels - usable.heightPixels > 0;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        // Scans every installed package. A null list counts as not installed.
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                if (packageName.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    //距结束时间还有多少毫秒，结束时间格式 yyyy-MM-dd HH:mm:ss
    public static long calDateDifferent(String endTime) {
        try {
            Date end = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(endTime);
            // Negative once the end time has passed. An unparseable string gives 0, the same as
            // ending now.
            return end.getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            return 0;
        }
    }

    //现在是否在营业时间内，时间格式 HH:mm
    public static boolean belongCalendar(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        try {
            // Formatting and re-parsing now as HH:mm drops the date and seconds, so all three
            // times fall on the same day and only the time of day is compared.
            Date now = format.parse(format.format(new Date()));
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            Calendar date = Calendar.getInstance();
            date.setTime(now);
            Calendar begin = Calendar.getInstance();
            begin.setTime(start);
            Calendar after = Calendar.getInstance();
            after.setTime(end);
            // An end that is not after the start is read as crossing midnight. For example, 22:00
            // to 06:00 gives true at 23:30 and false at 12:00. Equal start and end count as open
            // all day. Both bounds are inclusive.
            if (!after.after(begin)) {
                //跨夜营业
                return !date.before(begin) || !date.after(after);
            }
            return !date.before(begin) && !date.after(after);
        } catch (Exception e) {
            return false;
        }
    }

    //文件大小
    public static String getPrintSize(long size) {
        // Each step divides by 1024. For example, 1023 gives "1023B" and 1536 gives "1.50KB".
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return new DecimalFormat("0.00").format(kb) + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return new DecimalFormat("0.00").format(mb) + "MB";
        }
        return new DecimalFormat("0.00").format(mb / 1024.0) + "GB";
    }

    //时间戳转日期
    public static String stampToDate(long time) {
        // Formats milliseconds in the device's default time zone.
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(time));
    }

    //禁止输入空格
    public static InputFilter setEditTextInhibitInputSpace() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Inserted text containing any space is dropped whole, so pasting "a b" inserts
                // nothing. Returning null keeps the input as typed.
                if (source.toString().contains(" ")) {
                    return "";
                }
                return null;
            }
        };
    }

    //禁止输入特殊字符
    public static InputFilter setEditTextInhibitInputSpeChat() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any character of the inserted chunk falls in this class, the whole chunk is
                // dropped.
                String speChat = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]";
                if (Pattern.compile(speChat).matcher(source.toString()).find()) {
                    return "";
                }
                return null;
            }
        };
    }
}
