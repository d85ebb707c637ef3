package com.obvara.param;

/**
 * Holds a paypassword and a token, written through setters only; nothing here reads them back.
 */
public class CheckPaymentPasswordParam {
    private String paypassword;
    private String token;

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
