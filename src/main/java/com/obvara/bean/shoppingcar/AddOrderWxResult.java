/*
 * Mirrors AddOrderResult, but nests a WxPayBean under data and adds a long orderids. The top-level
 * ids and codes are kept separately from anything inside data, with no code syncing them.
 */
package com.obvara.bean.shoppingcar;

public class AddOrderWxResult {

    private WxPayBean data;

    /**
     * These accessors appear before their field, which is declared at the end of the class. Java
     * allows fields and methods in any order.
     */
    public void setOrderids(long orderids) {
        this.orderids = orderids;
    }

    public long getOrderids() {
        return orderids;
    }

    public WxPayBean getData() {
        return data;
    }

    public void setData(WxPayBean data) {
        this.data = data;
    }

    private int try_eat;

    public int getTry_eat() {
        return try_eat;
    }

    public void setTry_eat(int try_eat) {
        this.try_eat = try_eat;
    }

    private int pay_type;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    private long orderid;

    public long getOrderid() {
        return orderid;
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

    /**
     * Read by getOrderids and written by setOrderids above. It defaults to 0.
     */
    private long orderids;

}
