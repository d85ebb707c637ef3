package com.obvara.common;

/**
 *
 * 公共设置类
 */
public class Settings
{
    /**
     * TAG日志标签
     */
    public static final String TAG = "fruit";

    /**
     * 是否开启debug模式
     */
    public static final boolean DEBUG = false;
    /**
     * 屏幕宽
     */
    public static int DISPLAY_WIDTH;
    /**
     * 屏幕高
     */
    public static int DISPLAY_HEIGHT;
    /**
     * 状态栏高度
     */
    public static int STATUS_BAR_HEIGHT;

    /**
     * APK存放路径
     */
    public static String APK_PATH = "";
    /**
     * 图片存放路径
     */
    public static String PIC_PATH = "";
    /**
     * 临时图片存放路径
     */
    public static String TEMP_PATH = "";
    /**
     * GLIDE bitmap 存放路径
     */
    public static String GLIDE_PATH = "";
    /**
     * 临时图片扩展名
     */
    public static final String PICTURE_TEMP_EXTENSION = ".tmp";
    /**
     * 个推
     */
    public static String GTClientId = "";
}
