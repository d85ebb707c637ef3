/*
 * Pairs a ShopBean with a minimum order amount; the amount is primitive and reads 0.0 until set,
 * and the shop is null until set.
 */
package com.obvara.bean.store;

public class ShopDetailResult {

    private ShopBean shopDetail;
    private double min_order_money;

    public ShopBean getShopDetail() {
        return shopDetail;
    }

    public void setShopDetail(ShopBean shopDetail) {
        this.shopDetail = shopDetail;
    }

    public double getMin_order_money() {
        return min_order_money;
    }

    public void setMin_order_money(double min_order_money) {
        this.min_order_money = min_order_money;
    }
}
