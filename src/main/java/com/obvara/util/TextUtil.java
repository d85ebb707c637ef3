/*
 * Turns null or the literal text null into a placeholder string and returns any other input
 * unchanged.
 */
package com.obvara.util;

public class TextUtil {
    public static String nullToStr(String source) {
        if (source == null) {
            return "";
        }
        if ("null".equals(source)) {
            return "";
        }
        return source;
    }

    /**
     * Unlike nullToStr, empty input also becomes a dash here.
     */
    public static String nullToStr_(String source) {
        if (source == null) {
            return "-";
        }
        if ("null".equals(source)) {
            return "-";
        }
        if ("".equals(source)) {
            return "-";
        }
        return source;
    }

    /**
     * Follows the same rules as nullToStr_, with "0" as the placeholder.
     */
    public static String nullToStr_0(String source) {
        if (source == null) {
            return "0";
        }
        if ("null".equals(source)) {
            return "0";
        }
        if ("".equals(source)) {
            return "0";
        }
        return source;
    }
}
