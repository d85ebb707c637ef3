/*
 * Holds a location and opens it in a map app that the user picks, using a geo: URI; it shows a
 * toast when no installed app can handle that URI.
 */
package com.obvara.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 用手机上的地图应用查看或导航到某个位置
 */
public class MapUtil {

    private final Activity activity;
    private final double latitude;
    private final double longitude;
    private final String address;

    public MapUtil(Activity activity, double latitude, double longitude, String address) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    /**
     * Lets the user pick one of the installed map apps for the location; tells them when there is
     * none.
     */
    public void showPop() {
        String label = address == null ? "" : address;
        // The coordinates appear twice: before the ? they centre the map, and in q they drop a pin
        // labelled with the encoded address, e.g. geo:30.5,114.3?q=30.5,114.3(Home).
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                + "(" + Uri.encode(label) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtil.showShortToast(activity, "未安装地图应用");
            return;
        }
        activity.startActivity(Intent.createChooser(intent, "选择地图"));
    }
}
