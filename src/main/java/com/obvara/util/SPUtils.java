/*
 * Reads and writes key-value settings in two separate SharedPreferences files. The typed save and
 * get helpers and clearSp open the file named by TAG through the application instance and return
 * 0, false or "" for a missing key. setParam, getParam, clear and clearAll open FILE_NAME through
 * a context the caller gives, and pick the value type from the runtime class of the value or the
 * default. A key written through one group is not seen by the other.
 */
package com.obvara.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvara.app.FruitApplication;

/**
 * SharedPreferences(轻量级存储) 管理工具类 存到application中
 */

public class SPUtils {
    public static final String ISFIRSTMAKESURE = "ISFIRSTMAKESURE";//是否第一次进入确定订单
    public static final String SECKILLBG = "SECKILLBG";//秒杀页面背景轮播数据
    public static final String COUPON_ID = "COUPON_ID";//最佳优惠券id
    /**
     * Entries are stored under the string value, not the field name, so this one is saved as
     * DISPATCH_MINUTE.
     */
    public static final String RECEIVER_ORDER_TIME = "DISPATCH_MINUTE";//订单接单时间
    public static final String ORDER_SHOP_ID = "ORDER_SHOP_ID";//订单所属id
    public static final String LATITUDE = "LATITUDE";//纬度
    public static final String LONGITUDE = "LONGITUDE";//经度
    public static final String AREA_NAME = "areaName";//区
    public static final String HOME_POP_TIME_FLAG = "HOME_POP_TIME_FLAG";//首页弹出用户协议
    /**
     * File behind setParam, getParam, clear and clearAll only.
     */
    private static final String FILE_NAME = "share_date";
    /**
     * Also used as the file name for the typed helpers and clearSp.
     */
    private static final String TAG = "SPUtils";

    /**
     * 保存字符串类型
     */
    public static void save(String key, String value) {
        SharedPreferences sp = FruitApplication.getInstance().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 获取储存的值
     */
    public static String get(String key) {
        // A stored empty string and a missing key both read as "".
        return FruitApplication.getInstance().getSharedPreferences(TAG, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 删除SP中的数据
     */
    public static void remove(String key){
        FruitApplication.getInstance().getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * 保存int类型
     */
    public static void saveInt(String key, int value) {
        SharedPreferences sp = FruitApplication.getInstance().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).apply();
    }

    /**
     * 获取储存的int值
     */
    public static int getInt(String key) {
        // 0 comes back both for a missing key and for a stored 0.
        return FruitApplication.getInstance().getSharedPreferences(TAG, Context.MODE_PRIVATE).getInt(key, 0);
    }


    /**
     * 保存long类型
     */
    public static void saveLong(String key, long value) {
        SharedPreferences sp = FruitApplication.getInstance().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        sp.edit().putLong(key, value).apply();
    }

    /**
     * 获取储存的long值
     */
    public static long getLong(String key) {
        return FruitApplication.getInstance().getSharedPreferences(TAG, Context.MODE_PRIVATE).getLong(key, 0L);
    }

    /**
     * 保存boolean类型
     */
    public static void saveBoolean(String key, boolean value) {
        SharedPreferences sp = FruitApplication.getInstance().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * 获取储存的boolean值
     */
    public static boolean getBoolean(String key) {
        return FruitApplication.getInstance().getSharedPreferences(TAG, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * 删除所有保存的值
     */
    public static void clearSp() {
        // Empties only the TAG file; values kept by setParam survive.
        SharedPreferences sp = FruitApplication.getInstance().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }

    public static void setParam(Context context, String key, Object object) {
        // The simple class name decides the editor call. setParam(ctx, "k", 3) autoboxes to
        // Integer and uses putInt, while a Double such as 1.5 matches no branch and nothing is
        // stored. A null object throws NullPointerException here.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // apply still runs when no branch matched, committing an empty edit.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObjct) {
        // The default's type must match how the key was saved; SharedPreferences throws
        // ClassCastException if, say, an int was stored and a String default is passed.
        String type = defaultObjct.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObjct);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObjct);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObjct);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObjct);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObjct);
        }
        // Reached for a default of any other type, such as a Double.
        return null;
    }

    public static void clearAll(Context context){
        // Clears only FILE_NAME; the TAG file used by clearSp is untouched.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }

    public static void clear(Context context,String key){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        edit.apply();
    }
}
