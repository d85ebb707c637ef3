/*
 * Mutable cart entry of goodsid, type, count, origin and subIds, built either empty or from the
 * first four values. Every field except subIds has a getter and a setter; subIds has a setter
 * only.
 */
package com.obvara.bean.home;

public class ShoppingCarJsonBean {
    private long goodsid;
    private int type;
    private int count;
    private int origin;
    private String subIds;

    public ShoppingCarJsonBean() {
    }

    /**
     * subIds stays null with this constructor; call setSubIds afterwards to give it a value.
     */
    public ShoppingCarJsonBean(long goodsid, int type, int count, int origin) {
        this.goodsid = goodsid;
        this.type = type;
        this.count = count;
        this.origin = origin;
    }

    public long getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(long goodsid) {
        this.goodsid = goodsid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    /**
     * There is no getSubIds, so this value cannot be read back through the class's own methods.
     */
    public void setSubIds(String subIds) {
        this.subIds = subIds;
    }
}
