package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds phone, vcode, password and invite_code Strings for one request; they are written only
 * through setters, and invite_code or any other field left unset stays null.
 */
public class RegisterParam extends BaseParam {
    private String phone;
    private String vcode;
    private String password;
    private String invite_code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
