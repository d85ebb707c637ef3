package com.obvara.param;

/**
 * Carries only a token, null until setToken is called.
 */
public class CouponExchangeParam {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
