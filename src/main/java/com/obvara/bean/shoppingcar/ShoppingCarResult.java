package com.obvara.bean.shoppingcar;

import com.obvara.bean.home.ShopListBean;

import java.util.List;

/**
 * Cart contents as a list of shops plus a minimum order amount, both only readable here.
 */
public class ShoppingCarResult {
    private double min_order_money;
    private List<ShopListBean> shopList;

    public double getMin_order_money() {
        return min_order_money;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }
}
