/*
 * Request parameters for a goods operation, extending BaseParam, with address id, goods id, a
 * goods JSON string, shop id and token. Each String getter returns an empty string instead of
 * null.
 */
package com.obvara.activity.mine.fruitbean;

import com.obvara.base.BaseParam;

public class FruitBeanParam extends BaseParam {

    private String addressid;
    private Long goodsId;
    private String goodsjson;
    private String shopid;
    private String token;

    public String getAddressid() {
        return addressid == null ? "" : addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    /**
     * goodsId is the only non-String field and its getter passes null through unchanged.
     */
    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsjson() {
        return goodsjson == null ? "" : goodsjson;
    }

    public void setGoodsjson(String goodsjson) {
        this.goodsjson = goodsjson;
    }

    public String getShopid() {
        return shopid == null ? "" : shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
