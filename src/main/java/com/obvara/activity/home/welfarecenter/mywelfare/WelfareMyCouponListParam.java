/*
 * Request values for a coupon list page: page, user token and type. All three are boxed, so each
 * stays null until set.
 */
package com.obvara.activity.home.welfarecenter.mywelfare;

public class WelfareMyCouponListParam {
    private Integer page;
    private String token;
    private Integer type;

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
