/*
 * Request holder for setting a payment password, with a token, the password and a verification
 * code.
 */
package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * 设置支付密码 请求实体
 */
public class SetPaymentPasswordParam extends BaseParam {

    private String token;//token
    private String paypassword;//支付密码
    private String vcode;//验证码

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPaypassword() {
        return paypassword;
    }

    /**
     * Stores the value exactly as given. Unlike setPay_password in the order parameter classes, no
     * MD5 hashing is done here.
     */
    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
