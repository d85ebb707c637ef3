/*
 * A mutable record of the values returned after adding an order: a String body, the int codes
 * try_eat, pay_type and order_type, and two long ids, orderid and orderids. There is no
 * validation. Fields that are never set read 0 or null.
 */
package com.obvara.bean.shoppingcar;

public class AddOrderALiResult {

    /**
     * Stored and returned exactly as given; nothing in this class parses or checks it.
     */
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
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

    /**
     * A single long despite the plural name, and it defaults to 0 just like orderid.
     */
    private long orderids;

    public long getOrderids() {
        return orderids;
    }

    public void setOrderids(long orderids) {
        this.orderids = orderids;
    }

    private int order_type;

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
