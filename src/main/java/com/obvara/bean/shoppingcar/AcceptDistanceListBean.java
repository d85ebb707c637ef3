/*
 * One distance-and-money option with an integer default marker; only the boolean check flag can be
 * changed here.
 */
package com.obvara.bean.shoppingcar;

public class AcceptDistanceListBean {
    private double distance;
    private double money;
    private int is_default;
    private boolean check;

    public double getDistance() {
        return distance;
    }

    public double getMoney() {
        return money;
    }

    public int getIs_default() {
        return is_default;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * check is the one mutable field, so selection state can be toggled on the object without
     * touching the other values.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
