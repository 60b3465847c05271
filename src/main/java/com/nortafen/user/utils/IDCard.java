/*
 * Trims and upper-cases the input so a lowercase x check character passes. It then checks length
 * and digits, takes out the birth date and checks it, and for 18 characters recomputes the check
 * character.
 */
package com.nortafen.user.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验：15 位或 18 位，出生日期有效，18 位的校验码正确
 */
public class IDCard {
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean IDCardValidate(String id) throws ParseException {
        if (id == null) {
            return false;
        }
        id = id.trim().toUpperCase(Locale.ROOT);
        String birthday;
        if (id.length() == 18) {
            if (!id.matches("^\\d{17}[\\dX]$")) {
                return false;
            }
            // The 18-character form carries yyyyMMdd in characters 7 to 14. The 15-digit form
            // carries yyMMdd in characters 7 to 12, with "19" put in front.
            birthday = id.substring(6, 14);
        } else if (id.length() == 15) {
            if (!id.matches("^\\d{15}$")) {
                return false;
            }
            birthday = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        if (!isDate(birthday)) {
            return false;
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHT[i];
            }
            // The weighted sum of the first 17 digits, mod 11, picks the expected last character.
            // For example, a remainder of 2 requires 'X'.
            return CHECK_CODE[sum % 11] == id.charAt(17);
        }
        return true;
    }

    //yyyyMMdd，1900 年以后且不晚于今天
    private static boolean isDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing makes a day such as February 30 fail instead of rolling into March.
        format.setLenient(false);
        try {
            Date birth = format.parse(date);
            return Integer.parseInt(date.substring(0, 4)) >= 1900 && !birth.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
