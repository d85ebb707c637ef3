/*
 * Holds an orderid and an order_type. The only constructor requires both, so there is no
 * no-argument way to build one, and the setters can change either value later.
 */
package com.obvara.bean.shoppingcar;

public class WxPayExtraBean {

    private long orderid;

    public long getOrderid() {
        return orderid;
    }

    public WxPayExtraBean(long orderid, int order_type) {
        this.orderid = orderid;
        this.order_type = order_type;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    private int order_type;

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
