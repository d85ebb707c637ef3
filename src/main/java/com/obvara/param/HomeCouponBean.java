/*
 * A plain model for one home-page coupon entry. It holds a picture URL, a coupon id and a flag,
 * and has no logic beyond its getters and setters.
 */
package com.obvara.param;

/**
 * 首页优惠卷
 */
public class HomeCouponBean {

    private boolean isCheck;//是否点击领取优惠卷
    private String picUrl;//轮播图链接
    private long couponid;//优惠卷id

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The bean-style names isCheck and setCheck map onto the boolean field isCheck.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public long getCouponid() {
        return couponid;
    }

    public void setCouponid(long couponid) {
        this.couponid = couponid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
