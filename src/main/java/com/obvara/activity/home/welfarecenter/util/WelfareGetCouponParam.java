/*
 * Request body for claiming a coupon, holding only the user token and coupon id; getToken() turns
 * an unset token into an empty string, while getCouponid() returns null when no id was set.
 */
package com.obvara.activity.home.welfarecenter.util;

/**
 * @Description: 领取优惠券
 */
public class WelfareGetCouponParam {

    private String token;
    private Long couponid;

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getCouponid() {
        return couponid;
    }

    public void setCouponid(Long couponid) {
        this.couponid = couponid;
    }
}
