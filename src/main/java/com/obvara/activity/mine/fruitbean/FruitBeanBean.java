/*
 * Holds a point balance and two lists of items, coupons and exchange goods, that each carry a
 * point value and a price; the classes are plain mutable holders with no logic beyond getters and
 * setters. FruitChildBean puts the fields of both item kinds into one class and implements
 * MultiItemEntity, so one list can hold coupon rows and goods rows, and a multi-type adapter can
 * pick a row layout from getItemType. Unlike the two list beans, its String getters give an empty
 * string instead of null.
 */
package com.obvara.activity.mine.fruitbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FruitBeanBean {

    /**
     * A primitive int, so an instance that never had setPoint called reports a balance of 0.
     */
    private int point;
    /**
     * Both lists stay null until their setters run, and the getters hand back the stored reference
     * as it is, so callers must check for null before iterating.
     */
    private List<CouponListBean> couponList;
    private List<ExchangeGoodsListBean> exchangeGoodsList;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public List<ExchangeGoodsListBean> getExchangeGoodsList() {
        return exchangeGoodsList;
    }

    public void setExchangeGoodsList(List<ExchangeGoodsListBean> exchangeGoodsList) {
        this.exchangeGoodsList = exchangeGoodsList;
    }


    /**
     * Coupon entry: price is a primitive double that defaults to 0.0, while dataid and point are
     * boxed and can be null, so unboxing point into an int throws a NullPointerException when it
     * was never set.
     */
    public static class CouponListBean {
        private Long dataid;
        private String title;
        private String sub_title;
        private String limit_str;
        private double price;
        private String instructions;
        private Integer point;

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public Long getDataid() {
            return dataid;
        }

        public void setDataid(Long dataid) {
            this.dataid = dataid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getLimit_str() {
            return limit_str;
        }

        public void setLimit_str(String limit_str) {
            this.limit_str = limit_str;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public Integer getPoint() {
            return point;
        }

        public void setPoint(Integer point) {
            this.point = point;
        }
    }

    /**
     * Goods entry with the same boxed and primitive split as the coupon; start_time and end_time
     * stay raw strings and nothing here parses or compares them.
     */
    public static class ExchangeGoodsListBean {

        private String picurl;
        private String start_time;
        private String end_time;
        private Long dataid;
        private String name;
        private String subdes;
        private Integer point;
        private double price;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public Long getDataid() {
            return dataid;
        }

        public void setDataid(Long dataid) {
            this.dataid = dataid;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getSubdes() {
            return subdes;
        }

        public void setSubdes(String subdes) {
            this.subdes = subdes;
        }

        public Integer getPoint() {
            return point;
        }

        public void setPoint(Integer point) {
            this.point = point;
        }
    }


    /**
     * Carries the coupon fields title, sub_title and limit_str and the goods fields picurl, name,
     * subdes and the two times; itemType says which group applies. The coupon's instructions field
     * has no counterpart here.
     */
    public static class FruitChildBean implements MultiItemEntity {
        /**
         * The two values meant for itemType. itemType is an int that defaults to 0, so an item
         * whose setItemType was never called reports COUPON.
         */
        public static final int COUPON = 0;
        public static final int ENTITY = 1;
        private int itemType;
        /**
         * Defaults to false; the setter is named setShowRuler, not setIsShowRuler.
         */
        private boolean isShowRuler;
        private String picurl;
        private String start_time;
        private String end_time;
        private Long dataid;
        private String name;
        private String subdes;
        private Integer point;
        private double price;
        private String title;
        private String sub_title;
        private String limit_str;

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Returns whatever setItemType last stored, with no check that it equals COUPON or ENTITY.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setShowRuler(boolean showRuler) {
            isShowRuler = showRuler;
        }

        public boolean isShowRuler() {
            return isShowRuler;
        }

        /**
         * Only the returned value is replaced: the field itself still holds null, so the value can
         * go straight into a text view without a null check.
         */
        public String getPicurl() {
            return picurl == null ? "" : picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getStart_time() {
            return start_time == null ? "" : start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        /**
         * dataid and point are not defaulted like the strings and can come back null.
         */
        public Long getDataid() {
            return dataid;
        }

        public void setDataid(Long dataid) {
            this.dataid = dataid;
        }

        /**
         * Primitive, so an unset price reads as 0.0 and cannot be told apart from a real zero.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnd_time() {
            return end_time == null ? "" : end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getSubdes() {
            return subdes == null ? "" : subdes;
        }

        public void setSubdes(String subdes) {
            this.subdes = subdes;
        }

        public Integer getPoint() {
            return point;
        }

        public void setPoint(Integer point) {
            this.point = point;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title == null ? "" : sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getLimit_str() {
            return limit_str == null ? "" : limit_str;
        }

        public void setLimit_str(String limit_str) {
            this.limit_str = limit_str;
        }
    }
}
