/*
 * Gathers what an order needs before it is placed: prices as doubles, the int codes origin and
 * try_eat_state, a today label with lists of time slots, goods, coupons and accepted distances,
 * plus one address and one shop. Only getCouponList replaces null with an empty list; every other
 * getter can return null or 0.
 */
package com.obvara.bean.shoppingcar;

import com.obvara.bean.home.AddressInfo;
import com.obvara.bean.home.CouponBean;
import com.obvara.bean.home.GoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderResult {

    private int origin;

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    private double server_price;

    public double getServer_price() {
        return server_price;
    }

    public void setServer_price(double server_price) {
        this.server_price = server_price;
    }

    /**
     * freightJZL and freightNotJZL are two independent doubles. Nothing here picks between them or
     * adds them to price.
     */
    private double freightJZL;

    public double getFreightJZL() {
        return freightJZL;
    }

    public void setFreightJZL(double freightJZL) {
        this.freightJZL = freightJZL;
    }

    private double freightNotJZL;

    public double getFreightNotJZL() {
        return freightNotJZL;
    }

    public void setFreightNotJZL(double freightNotJZL) {
        this.freightNotJZL = freightNotJZL;
    }

    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * A String label kept separately from todayList. No code links the two.
     */
    private String today;

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }
    /**
     * Like the other price fields, this is a double that reads 0.0 when never set.
     */
    private double price_send;

    public double getPrice_send() {
        return price_send;
    }

    public void setPrice_send(double price_send) {
        this.price_send = price_send;
    }

    private double price_package;

    public double getPrice_package() {
        return price_package;
    }

    public void setPrice_package(double price_package) {
        this.price_package = price_package;
    }

    private int try_eat_state;

    public int getTry_eat_state() {
        return try_eat_state;
    }

    public void setTry_eat_state(int try_eat_state) {
        this.try_eat_state = try_eat_state;
    }

    private List<AcceptDistanceListBean> acceptDistanceList;

    public List<AcceptDistanceListBean> getAcceptDistanceList() {
        return acceptDistanceList;
    }

    public void setAcceptDistanceList(List<AcceptDistanceListBean> acceptDistanceList) {
        this.acceptDistanceList = acceptDistanceList;
    }

    private List<GoodsListBean> goodsListVO;

    public List<GoodsListBean> getGoodsListVO() {
        return goodsListVO;
    }

    public void setGoodsListVO(List<GoodsListBean> goodsListVO) {
        this.goodsListVO = goodsListVO;
    }

    private List<CouponBean> couponList;

    /**
     * When no list has been set, this returns a new empty ArrayList on every call without storing
     * it. Callers can iterate without a null check, but items added to that empty list are not
     * kept. Once setCouponList has been called, the stored list itself is returned.
     */
    public List<CouponBean> getCouponList() {
        return couponList == null ? new ArrayList<>() : couponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }

    private List<TimeBean> todayList;

    public List<TimeBean> getTodayList() {
        return todayList;
    }

    public void setTodayList(List<TimeBean> todayList) {
        this.todayList = todayList;
    }

    /**
     * Spelled tommorwList, and the accessors carry that same spelling.
     */
    private List<TimeBean> tommorwList;

    public List<TimeBean> getTommorwList() {
        return tommorwList;
    }

    public void setTommorwList(List<TimeBean> tommorwList) {
        this.tommorwList = tommorwList;
    }

    private AddressInfo addressInfo;

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    private OrderShopListBean shopInfo;

    public OrderShopListBean getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(OrderShopListBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * point_money is a double and point_count is an int. This class keeps them separate and does
     * not convert between them.
     */
    private double point_money;

    public double getPoint_money() {
        return point_money;
    }

    public void setPoint_money(double point_money) {
        this.point_money = point_money;
    }

    private int point_count;

    public int getPoint_count() {
        return point_count;
    }

    public void setPoint_count(int point_count) {
        this.point_count = point_count;
    }
}
