/*
 * Write-only goods entry with goodsid, count, type and subids; it has setters and no getters, so
 * code outside the class cannot read the values back without reflection.
 */
package com.obvara.bean.home;

public class GoodsJsonBean {
    private long goodsid;
    private int count;
    private int type;
    private String subids;

    public void setGoodsid(long goodsid) {
        this.goodsid = goodsid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSubids(String subids) {
        this.subids = subids;
    }
}
