package com.obvara.bean;

import com.obvara.bean.shoppingcar.WxPayBean;

/**
 * The WeChat pay request of a balance recharge: the same fields as an order's.
 */
public class RechargeWechatDetailBean extends WxPayBean {
}
