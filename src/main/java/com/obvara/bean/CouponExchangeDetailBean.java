/*
 * Describes one coupon offered in exchange for points: its id, title and subtitle, two int type
 * codes, the discount and its spend threshold, a usage-limit text and the point cost.
 */
package com.obvara.bean;

/**
 * 积分 - 兑换优惠券
 */
public class CouponExchangeDetailBean {

    /**
     * dataid : 5
     * title : 满50减10
     * coupon_type : 1
     * range_type : 1
     * price : 10.0
     * price_need : 50.0
     * limit_str : 限本店使用
     * point : 100
     */

    private long dataid;
    private String title;
    private int coupon_type;
    private int range_type;
    /**
     * This is a boxed Double: it is null until set, and unboxing a null throws
     * NullPointerException. The sample pairs price 10.0 and price_need 50.0 with the title 满50减10.
     */
    private Double price;
    /**
     * This is a boxed Double with the same null behaviour as price.
     */
    private Double price_need;
    private String limit_str;
    /**
     * Point cost as a long; the sample shows 100.
     */
    private long point;
    /**
     * The sample above has no sub_title entry.
     */
    private String sub_title;

    public long getDataid() {
        return dataid;
    }

    public void setDataid(long dataid) {
        this.dataid = dataid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public int getRange_type() {
        return range_type;
    }

    public void setRange_type(int range_type) {
        this.range_type = range_type;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPrice_need() {
        return price_need;
    }

    public void setPrice_need(Double price_need) {
        this.price_need = price_need;
    }

    public String getLimit_str() {
        return limit_str;
    }

    public void setLimit_str(String limit_str) {
        this.limit_str = limit_str;
    }

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

}
