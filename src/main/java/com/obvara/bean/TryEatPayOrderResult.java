/*
 * Holds a pay_info object with an order_num string and a pay_model whose body string is read
 * through getPay_info().getPay_model().getBody(). Any level may be null, so check each one before
 * going deeper.
 */
package com.obvara.bean;

public class TryEatPayOrderResult {
    private PayInfoBean pay_info;

    public PayInfoBean getPay_info() {
        return pay_info;
    }

    public static class PayInfoBean {
        private String order_num;
        private PayModelBean pay_model;

        public String getOrder_num() {
            return order_num;
        }

        public PayModelBean getPay_model() {
            return pay_model;
        }

        public static class PayModelBean {
            private String body;

            public String getBody() {
                return body;
            }
        }
    }
}
