package com.obvara.bean.store;

import java.util.List;

/**
 * Read-only shop record: id, title, logo URL, several integer flags and states, a score, a picture
 * list, time texts and an address. Nothing in the class assigns the fields, so they stay null or
 * zero unless filled from outside.
 */
public class ShopBean {
    private long dataid;
    private String title;
    private String logo_url;
    private int type;
    /**
     * isfav and isstar are stored as ints, not booleans, so callers compare them against numbers.
     */
    private int isfav;
    private int isstar;
    private int insurance_state;
    private String subdes;
    /**
     * Score kept as a double; the class does no rounding.
     */
    private double point;
    /**
     * May be null when not filled; callers iterate it only after a null check.
     */
    private List<String> picList;
    private String create_time_str;
    private String open_time_str;
    private String address;

    public long getDataid() {
        return dataid;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public int getType() {
        return type;
    }

    public int getIsfav() {
        return isfav;
    }

    public int getIsstar() {
        return isstar;
    }

    public int getInsurance_state() {
        return insurance_state;
    }

    public String getSubdes() {
        return subdes;
    }

    public double getPoint() {
        return point;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public String getOpen_time_str() {
        return open_time_str;
    }

    public String getAddress() {
        return address;
    }
}
