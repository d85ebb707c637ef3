/*
 * Holds coupont_count, eat_state, price and price_need as plain mutable fields behind matching
 * getters and setters. Every field is a primitive, so one that is never set reads as 0 rather than
 * null. The two prices are doubles, so arithmetic on them can carry binary rounding error.
 */
package com.obvara.bean.home;

public class HomeCouponResult {
    private int coupont_count;
    private int eat_state;
    private double price;
    private double price_need;

    public int getEat_state() {
        return eat_state;
    }

    public void setEat_state(int eat_state) {
        this.eat_state = eat_state;
    }

    public int getCoupont_count() {
        return coupont_count;
    }

    public void setCoupont_count(int coupont_count) {
        this.coupont_count = coupont_count;
    }

    public double getPrice_need() {
        return price_need;
    }

    public void setPrice_need(double price_need) {
        this.price_need = price_need;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
