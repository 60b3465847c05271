/*
 * Looks up a mobile number's carrier from its leading digits. getPhone drops spaces and a +86
 * prefix, then requires 11 digits starting with 1. It tests the carrier prefix lists in order and
 * wraps the first match in a Phone; anything else throws an IOException.
 */
package com.nortafen.user.utils.phone;

import java.io.IOException;

/**
 * 按号段查手机号的运营商
 */
public class NumberAttributionQuerier {
    private static final String CMCC = "中国移动";
    private static final String UNICOM = "中国联通";
    private static final String TELECOM = "中国电信";
    private static final String BROADNET = "中国广电";

    /**
     * Four-digit entries cover numbers starting 170, since no list holds "170" itself. No prefix
     * begins another list's prefix, so the check order never changes the result.
     */
    private static final String[] CMCC_PREFIX = {"134", "135", "136", "137", "138", "139", "147", "148", "150", "151",
            "152", "157", "158", "159", "165", "172", "178", "182", "183", "184", "187", "188", "195", "197", "198",
            "1703", "1705", "1706"};
    private static final String[] UNICOM_PREFIX = {"130", "131", "132", "145", "146", "155", "156", "166", "167",
            "171", "175", "176", "185", "186", "196", "1704", "1707", "1708", "1709"};
    private static final String[] TELECOM_PREFIX = {"133", "149", "153", "173", "174", "177", "180", "181", "189",
            "190", "191", "193", "199", "1700", "1701", "1702"};
    private static final String[] BROADNET_PREFIX = {"192"};

    /**
     * @throws IOException 不是手机号或号段未知
     */
    public static Phone getPhone(String number) throws IOException {
        // Null becomes "" and so fails the format check. Only spaces are removed, so dashes or
        // brackets also fail.
        String phone = number == null ? "" : number.replace(" ", "");
        if (phone.startsWith("+86")) {
            phone = phone.substring(3);
        }
        if (!phone.matches("^1\\d{10}$")) {
            throw new IOException("not a mobile number: " + number);
        }
        if (matches(phone, CMCC_PREFIX)) {
            return new Phone(CMCC);
        }
        if (matches(phone, UNICOM_PREFIX)) {
            return new Phone(UNICOM);
        }
        if (matches(phone, TELECOM_PREFIX)) {
            return new Phone(TELECOM);
        }
        if (matches(phone, BROADNET_PREFIX)) {
            return new Phone(BROADNET);
        }
        // Reached by numbers that pass the format check but match no list, such as one starting
        // 110.
        throw new IOException("unknown number segment: " + number);
    }

    private static boolean matches(String phone, String[] prefixes) {
        for (String prefix : prefixes) {
            if (phone.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
