/*
 * Carries one page of favourite shops as CollectionBusinessDetailBean items, plus an int havemore,
 * shown as 1 in the sample. The list stays null until set.
 */
package com.obvara.bean;

import java.util.List;

/**
 * 我的收藏(商家)
 */

public class CollectionBusinessBean {

    /**
     * shopList : []
     * havemore : 1
     */

    private List<CollectionBusinessDetailBean> shopList;
    private int havemore;

    public List<CollectionBusinessDetailBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<CollectionBusinessDetailBean> shopList) {
        this.shopList = shopList;
    }

    public int getHavemore() {
        return havemore;
    }

    public void setHavemore(int havemore) {
        this.havemore = havemore;
    }

}
