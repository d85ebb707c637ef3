/*
 * Repeats the try_eat, pay_type, orderid and order_type fields of AddOrderALiResult, and also
 * nests an AddOrderALiResult under data. The ids can therefore appear at the top level and inside
 * data, and no code here keeps the two copies equal.
 */
package com.obvara.bean.shoppingcar;

public class AddOrderResult {

    /**
     * Fully qualified even though the type is in the same package. It stays null until setData is
     * called.
     */
    private com.obvara.bean.shoppingcar.AddOrderALiResult data;

    public com.obvara.bean.shoppingcar.AddOrderALiResult getData() {
        return data;
    }

    public void setData(com.obvara.bean.shoppingcar.AddOrderALiResult data) {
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
}
