package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds phone, vcode and password Strings, written only through setters; there are no getters and
 * unset fields remain null.
 */
public class ResetPasswordParam extends BaseParam {
    private String phone;
    private String vcode;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
