/*
 * Holds the current city as one static value for the whole process, with no synchronization. It is
 * read when the home rows are requested.
 */
package com.obvara.common;

/**
 * 运行期共享的数据
 */
public class Constants {
    /**
     * 当前城市，在地图选点页选中地址后更新
     */
    private static String city;

    public static String getCity() {
        return city;
    }

    /**
     * Any caller can overwrite the value; the last write wins.
     */
    public static void setCity(String city) {
        Constants.city = city;
    }
}
