/*
 * Reads and writes single values in one private preferences file named Fruit. Every method opens
 * that file by name, so all callers share the same store.
 */
package com.obvara.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigDecimal;

/**
 * SharedPreferences 的工具类......
 */
public class SharedPreferencesUtil {

    /**
     * apply updates the in-memory store at once and writes to disk in the background. A null value
     * removes the key, so a later getStringData returns an empty string.
     */
    public static void saveData(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Fruit",
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();    //使用apply方法；
    }

    public static void saveData(Context context, String key, Integer value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Fruit",
                Context.MODE_PRIVATE).edit();
        // A null boxed value is stored as 0 instead of being unboxed, which would throw.
        editor.putInt(key, value != null ? value : 0);
        editor.apply();    //使用apply方法；
    }

    public static void saveData(Context context, String key, Float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Fruit",
                Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value != null ? value : 0f);
        editor.apply();    //使用apply方法；
    }


    public static void saveData(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Fruit",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();    //使用apply方法；
    }


    public static String getStringData(Context context, String key) {
        return context.getSharedPreferences("Fruit",
                Context.MODE_PRIVATE).getString(key, "");
    }

    public static int getIntData(Context context, String key) {
        return context.getSharedPreferences("Fruit",
                Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * Values are stored as float. Converting through the float's string gives the short decimal,
     * e.g. 0.1f becomes 0.1 instead of 0.10000000149011612. A missing key reads as 0.
     */
    public static double getDoubleData(Context context, String key) {
        Float value = context.getSharedPreferences("Fruit",
                Context.MODE_PRIVATE).getFloat(key, 0f);
        if (value == 0) {
            return 0.0;
        } else {
            BigDecimal b = new BigDecimal(String.valueOf(value));
            return b.doubleValue();
        }
    }


    public static boolean getBooleanData(Context context, String key) {
        return context.getSharedPreferences("Fruit",
                Context.MODE_PRIVATE).getBoolean(key, false);
    }



}
