package com.obvara.param;

/**
 * Holds oldpassword, paypassword and token as Strings, set only through setters, with no getters;
 * any not set stays null.
 */
public class EditPaymentPasswordParam {
    private String oldpassword;
    private String paypassword;
    private String token;

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
