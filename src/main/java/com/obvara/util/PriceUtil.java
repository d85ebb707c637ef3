/*
 * Drops a fractional part of "0" or "00" from a price, given as a double or as text, so 12.0
 * becomes "12" while 12.5, or the text "12.50", comes back as is.
 */
package com.obvara.util;

/**
 * Describe:价格格式化工具类
 */
public class PriceUtil {

    public static String formatPrice2Point(double price) {
        String moneyStr = String.valueOf(price);
        String[] splitStr = moneyStr.split("\\.");
        if (splitStr.length == 2 && (splitStr[1].isEmpty() || "00".equals(splitStr[1]) || "0".equals(splitStr[1])))
            return splitStr[0];
        else
            return moneyStr;
    }

    /**
     * Text input is split as given, so "8.00" gives "8".
     */
    public static String formatPrice2Point(String price) {
        String[] splitStr = price.split("\\.");
        if (splitStr.length == 2 && (splitStr[1].isEmpty() || "00".equals(splitStr[1]) || "0".equals(splitStr[1])))
            return splitStr[0];
        else
            return price;
    }
}
