/*
 * Read-only shop entry: two ids, the shop name and type, logo_url, distance, insurance_state,
 * shop_count, address, opening and closing times as strings, and a list of the shop's goods.
 */
package com.obvara.bean.home;

import java.util.List;

public class ShopListBean {
    /**
     * dataid and shopid are separate primitive longs, both 0 when unset.
     */
    private long dataid;
    private long shopid;
    private String shopname;
    private int shoptype;
    private String logo_url;
    private double distance;
    private int insurance_state;
    private int shop_count;
    private String shopAddress;
    /**
     * open_time and close_time are plain strings, and nothing here parses or compares them.
     */
    private String open_time;
    private String close_time;
    /**
     * Stays null when unset, so check it before iterating the shop's goods.
     */
    private List<GoodsListBean> goodsList;

    public long getDataid() {
        return dataid;
    }

    public long getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public int getShoptype() {
        return shoptype;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public double getDistance() {
        return distance;
    }

    public int getInsurance_state() {
        return insurance_state;
    }

    public int getShop_count() {
        return shop_count;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }
}
