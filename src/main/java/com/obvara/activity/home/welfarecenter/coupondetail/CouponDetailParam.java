/*
 * Request values for one coupon's detail: its id, the user token and the current coordinates. The
 * class has setters only, and boxed fields stay null when unset.
 */
package com.obvara.activity.home.welfarecenter.coupondetail;

public class CouponDetailParam {
    private Long couponid;
    private String token;
    private Double latitude;
    private Double longitude;

    public void setCouponid(Long couponid) {
        this.couponid = couponid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
