/*
 * Mutable record of one shop on an order: id, name, address, logo, open and close times, distance,
 * goods count, coordinates, two price fields and a check flag. Every field except price_send has a
 * setter; price_send has only a getter, so nothing in this class ever assigns it and it keeps its
 * default 0.0 unless filled from outside, for example by reflection. The check flag is plain
 * object state toggled with setCheck.
 */
package com.obvara.bean.shoppingcar;

public class OrderShopListBean {
    private long shopid;
    private String name;
    private String address;
    private String logourl;
    /**
     * Open and close times are kept as text; nothing here parses or compares them.
     */
    private String open_time;
    private String close_time;
    /**
     * Plain double; this class fixes no unit and does no rounding.
     */
    private double distance;
    private int goodsCount;
    /**
     * Latitude and longitude are separate doubles and their setters take any value without a range
     * check.
     */
    private double latitude;
    private double longitude;
    /**
     * send_price and price_send are two distinct fields with near-identical names; only send_price
     * can be set through this class.
     */
    private double send_price;
    private double price_send;
    private boolean check;

    public void setShopid(long shopid) {
        this.shopid = shopid;
    }

    public long getShopid() {
        return shopid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getSend_price() {
        return send_price;
    }

    public void setSend_price(double send_price) {
        this.send_price = send_price;
    }

    public double getPrice_send() {
        return price_send;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
