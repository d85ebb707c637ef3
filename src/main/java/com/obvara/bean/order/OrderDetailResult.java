/*
 * Wraps one OrderListBean under orderInfo. getOrderInfo returns null until setOrderInfo has been
 * called.
 */
package com.obvara.bean.order;

public class OrderDetailResult {

    private OrderListBean orderInfo;

    public OrderListBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderListBean orderInfo) {
        this.orderInfo = orderInfo;
    }
}
