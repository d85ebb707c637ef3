package com.obvara.util;

import java.util.regex.Pattern;

/**
 * 手机号校验与脱敏
 */
public class CheckPhoneUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Hides the middle four digits, e.g. 13812345678 → 138****5678; shorter text is returned as is.
     */
    public static String desPhone(String phone) {
        if (phone == null || phone.length() < 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
