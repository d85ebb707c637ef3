/*
 * Fixes a type, goods id and count at construction; it declares no getters, so code outside the
 * class cannot read these values without reflection.
 */
package com.obvara.bean;

public class SuperValueBean {
    private int type;
    private long goodsid;
    private int count;

    public SuperValueBean(int type, long goodsid, int count) {
        this.type = type;
        this.goodsid = goodsid;
        this.count = count;
    }
}
