/*
 * Same pay_info shape as TryEatPayOrderResult, except that pay_model is a WxPayBean instead of an
 * object with a body string; order_num sits beside it.
 */
package com.obvara.bean;

import com.obvara.bean.shoppingcar.WxPayBean;

public class TryEatPayOrderWXResult {
    private PayInfoBean pay_info;

    public PayInfoBean getPay_info() {
        return pay_info;
    }

    public static class PayInfoBean {
        private String order_num;
        private WxPayBean pay_model;

        public String getOrder_num() {
            return order_num;
        }

        public WxPayBean getPay_model() {
            return pay_model;
        }
    }
}
