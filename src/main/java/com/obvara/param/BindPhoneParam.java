package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds wxuninid, phone, vcode and token for one request, written only through setters; there are
 * no getters, and any field not set stays null.
 */
public class BindPhoneParam extends BaseParam {
    private String wxuninid;
    private String phone;
    private String vcode;
    private String token;

    public void setWxuninid(String wxuninid) {
        this.wxuninid = wxuninid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
