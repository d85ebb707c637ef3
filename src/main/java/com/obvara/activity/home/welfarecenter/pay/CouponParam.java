/*
 * Holds the fields sent with a coupon payment order. Every getter turns null into an empty string,
 * except the payment password's getter. CouponPayActivity fills one object per order and passes it
 * to CommonUtils.getPostMap to build the request body.
 */
package com.obvara.activity.home.welfarecenter.pay;

import com.obvara.base.BaseParam;
import com.obvara.util.CommonUtils;

public class CouponParam extends BaseParam{
    private String token;                     //  * 用户Token
    private String source;                     //  * 来源
    private String pay_type;           //  * 支付类型[1-支付宝，2-微信，3-微财]
    private String couponId;           //  * 优惠券id
    private String tips;                        //  *小费
    private String pay_password;       //  *支付密码(选填)
    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSource() {
        return source == null ? "" : source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPay_type() {
        return pay_type == null ? "" : pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getCouponId() {
        return couponId == null ? "" : couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getTips() {
        return tips == null ? "" : tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
    /**
     * Unlike the other getters, this one returns null when no password was set, which is the case
     * for WeChat and Alipay orders.
     */
    public String getPay_password() {
        return pay_password;
    }
    public void setPay_password(String pay_password) {
        // The typed password is hashed twice: MD5 of (MD5 of the password followed by the password
        // itself). Only that result is stored.
        this.pay_password = CommonUtils.MD5(CommonUtils.MD5(pay_password,false) + pay_password,false);
    }
}
