/*
 * Carries the verification code returned by the code request, kept as a String.
 */
package com.obvara.bean;

/**
 * 获取验证码
 */

public class CodeBean {

    /**
     * vcode : 736067
     */

    private String vcode;

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

}
