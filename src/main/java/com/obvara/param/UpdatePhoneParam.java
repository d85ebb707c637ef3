package com.obvara.param;

/**
 * Holds vcode, phone and token Strings, each null until its setter is called; there are no
 * getters.
 */
public class UpdatePhoneParam {
    private String vcode;
    private String phone;
    private String token;

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
