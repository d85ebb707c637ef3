/*
 * Plain holder for one shop location on a Tencent map: a name, a distance, a duration and a
 * LatLng, all set in the constructor and each replaceable through its setter.
 */
package com.obvara.test;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * 腾讯地图商店位置实体类
 */
public class TXPositionBean {
    private String shopName;
    private int distance;
    private int duration;
    private LatLng mLatLng;

    public TXPositionBean(String shopName, int distance, int duration, LatLng latLng) {
        this.shopName = shopName;
        this.distance = distance;
        this.duration = duration;
        this.mLatLng = latLng;
    }

    public void setLatLng(LatLng latLng) {
        mLatLng = latLng;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopName() {
        // A null name reads back as an empty string, so callers can display it directly; the other
        // getters return what is stored, including a null LatLng.
        if (shopName == null) return "";
        return shopName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
