package com.obvara.app;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.obvara.bean.home.AddressInfo;
import com.obvara.common.Settings;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.UserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

/**
 * 应用入口：保存当前用户与当前收货地址
 */
public class FruitApplication extends Application {

    /**
     * Set by the screens that start a WeChat request; null until then.
     */
    public static IWXAPI iwxapi;

    private static FruitApplication instance;
    /**
     * One instance for the whole run: building a UserInfo resets every stored key, so the saved
     * user is restored by MainActivity's auto login from the "info" token.
     */
    private static UserInfo userInfo;
    private static AddressInfo addressInfo = new AddressInfo();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        userInfo = new UserInfo(this);
        Settings.TEMP_PATH = cacheDir("temp");
        Settings.PIC_PATH = cacheDir("pic");
        Settings.APK_PATH = cacheDir("apk");
        Settings.GLIDE_PATH = Glide.getPhotoCacheDir(this).getPath();
    }

    private String cacheDir(String name) {
        File dir = new File(getCacheDir(), name);
        dir.mkdirs();
        return dir.getPath();
    }

    public static FruitApplication getInstance() {
        return instance;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public static void setAddressInfo(long id, double longitude, double latitude, String address) {
        setAddressInfo(id, longitude, latitude, address, null);
    }

    public static void setAddressInfo(long id, double longitude, double latitude, String address, String province) {
        AddressInfo info = new AddressInfo();
        info.setAddressid(id);
        info.setLongitude(longitude);
        info.setLatitude(latitude);
        info.setAddress(address);
        info.setProvince(province);
        addressInfo = info;
    }

    /**
     * Empties the stored user, as logout in the settings screen does.
     */
    public static void clearUserinfo() {
        userInfo.clear(instance);
    }

    /**
     * Empties the "info" token that auto login and several requests read.
     */
    public static void clearUserDataToken() {
        SharedPreferencesUtil.saveData(instance, "info", "");
    }
}
