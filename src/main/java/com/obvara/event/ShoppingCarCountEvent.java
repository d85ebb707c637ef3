/*
 * Carries an int type in a public, mutable field; the constants give values 0 to 4, and the
 * constructor does not check the range.
 */
package com.obvara.event;

public class ShoppingCarCountEvent {
    public static final int NONE = 0;
    public static final int ADD_CAR = 1;//添加购物车
    public static final int ADD = 2;//+号
    public static final int REDUCE = 3;//-号
    public static final int ELSE = 4;
    public int type;

    public ShoppingCarCountEvent(int type) {
        this.type = type;
    }
}
