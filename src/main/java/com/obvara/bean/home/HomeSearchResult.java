/*
 * Search result that pairs a goods list with a shop list; either one stays null when it is absent.
 */
package com.obvara.bean.home;

import java.util.List;

public class HomeSearchResult {
    private List<GoodsListBean> goodsList;
    private List<ShopListBean> shopList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }
}
