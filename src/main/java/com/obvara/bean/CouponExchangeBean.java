/*
 * Pairs a long point total (0 when unset) with a list of CouponExchangeDetailBean entries that
 * stays null unless filled from outside the class.
 */
package com.obvara.bean;

import java.util.List;

public class CouponExchangeBean {
    private long point;
    private List<CouponExchangeDetailBean> couponList;

    public long getPoint() {
        return point;
    }

    public List<CouponExchangeDetailBean> getCouponList() {
        return couponList;
    }
}
