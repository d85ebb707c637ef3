/*
 * Request body for both the complaint and the cancel-complaint calls in CouponUtil; its string
 * getters return an empty string for unset fields, so the posted map never carries a null token or
 * content, while the coupon id getter can still return null.
 */
package com.obvara.activity.home.welfarecenter.util;

import com.obvara.base.BaseParam;

/**
 * @Description: 优惠券投诉的参数
 */
public class WelfareComplaintParam extends BaseParam {

    private Long couponid;
    private String content;

    private String token;

    public Long getCouponid() {
        return couponid;
    }

    public void setCouponid(Long couponid) {
        this.couponid = couponid;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
