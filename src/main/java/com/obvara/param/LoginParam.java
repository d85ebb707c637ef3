package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds phone and password Strings, set through setters and never read back within this class.
 */
public class LoginParam extends BaseParam {
    private String phone;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
