/*
 * One recharge option: a money string, a boxed Long point count and a selected flag. Only selected
 * can change after construction.
 */
package com.obvara.bean;

public class RechargeListDetailBean {
    private String money;
    private Long point;
    private boolean selected;

    public RechargeListDetailBean(String money, Long point, boolean selected) {
        this.money = money;
        this.point = point;
        this.selected = selected;
    }

    public String getMoney() {
        return money;
    }

    public Long getPoint() {
        return point;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets this entry's flag alone; no other option's flag is touched.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
