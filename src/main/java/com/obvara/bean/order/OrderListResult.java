/*
 * One page of order entries plus an integer havemore flag, both only readable here.
 */
package com.obvara.bean.order;

import java.util.List;

public class OrderListResult {
    private List<OrderListBean> orderList;
    private int havemore;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public int getHavemore() {
        return havemore;
    }
}
