/*
 * Wraps one RechargeWechatDetailBean, a WxPayBean subtype, returned by getData as stored.
 */
package com.obvara.bean;

public class RechargeWechatBean {
    private RechargeWechatDetailBean data;

    public RechargeWechatDetailBean getData() {
        return data;
    }
}
