package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds a keyword, a shopid kept as a String, and Double longitude and latitude; all are set
 * through setters only and stay null when left out.
 */
public class HomeSearchParam extends BaseParam {
    private String keyword;
    private String shopid;
    private Double longitude;
    private Double latitude;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
}
