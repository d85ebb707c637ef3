/*
 * Holds an order's int state code and a wait message. orderState reads 0 and waitMsg reads null
 * until they are set.
 */
package com.obvara.bean.order;

public class OrderStatusResult {

    private String waitMsg;

    public String getWaitMsg() {
        return waitMsg;
    }

    public void setWaitMsg(String waitMsg) {
        this.waitMsg = waitMsg;
    }

    private int orderState;

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }
}
