/*
 * Coupon record: dataid, name, des, rule and time strings, two int codes (type and coupon_type), a
 * price, two separate need-price fields and a mutable check flag.
 */
package com.obvara.bean.home;

public class CouponBean {
    private long dataid;
    private String name;
    private String des;
    private String rule;
    private String time;
    private int type;
    private int coupon_type;
    private double price;
    /**
     * priceNeed and price_need are distinct fields with their own getters; setting one never
     * changes the other, so read the one that was filled.
     */
    private double priceNeed;
    private double price_need;
    private boolean check;

    public long getDataid() {
        return dataid;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getRule() {
        return rule;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public double getPrice() {
        return price;
    }

    public double getPriceNeed() {
        return priceNeed;
    }

    public double getPrice_need() {
        return price_need;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * The only setter in the class; every other field is read-only.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
