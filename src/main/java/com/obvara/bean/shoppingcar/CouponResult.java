/*
 * One page of coupons plus an integer havemore flag, both only readable here.
 */
package com.obvara.bean.shoppingcar;

import com.obvara.bean.home.CouponBean;

import java.util.List;

public class CouponResult {
    private List<CouponBean> couponList;
    private int havemore;

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public int getHavemore() {
        return havemore;
    }
}
