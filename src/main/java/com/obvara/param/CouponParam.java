package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds a token and an Integer page, each null until its setter is called.
 */
public class CouponParam extends BaseParam {
    private String token;
    private Integer page;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
