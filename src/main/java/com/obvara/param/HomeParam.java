package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds a token, a Long couponid, an Integer type and Double longitude and latitude. Values are
 * written only through setters; boxed types mean an unset coordinate or id is null, which is
 * distinct from 0.
 */
public class HomeParam extends BaseParam {
    private String token;
    private Long couponid;
    private Integer type;
    private Double longitude;
    private Double latitude;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCouponid(Long couponid) {
        this.couponid = couponid;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
}
