package com.obvara.param;

/**
 * Holds a Long couponid and a token, both null until their setters run.
 */
public class GetCouponParam {
    private Long couponid;
    private String token;

    public void setCouponid(Long couponid) {
        this.couponid = couponid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
