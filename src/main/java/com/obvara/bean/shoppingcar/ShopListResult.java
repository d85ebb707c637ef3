/*
 * Pairs a list of shop entries with one nested DefualtShopBean. The nested bean's getters for
 * address, name, open_time, close_time and logourl turn null into "", so views can show them
 * without null checks. Its numeric fields read 0 until set. The outer getters have no such guard
 * and can return null.
 */
package com.obvara.bean.shoppingcar;

import java.util.List;

public class ShopListResult {

    private List<OrderShopListBean> shopList;

    public List<OrderShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<OrderShopListBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * Null until setDefualtShop is called. Only the String getters inside the nested bean
     * substitute "".
     */
    private DefualtShopBean defualtShop;

    public DefualtShopBean getDefualtShop() {
        return defualtShop;
    }

    public void setDefualtShop(DefualtShopBean defualtShop) {
        this.defualtShop = defualtShop;
    }

    /**
     * Declared static, so it can be created without an outer ShopListResult instance.
     */
    public static class DefualtShopBean {

        private double send_price;

        public double getSend_price() {
            return send_price;
        }

        public void setSend_price(double send_price) {
            this.send_price = send_price;
        }

        private int goodsCount;

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        private String address;

        public String getAddress() {
            // Returns "" for null. Because of this, a missing address and an empty one look the
            // same to callers.
            if (address == null) {
                return "";
            }
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * A double that reads 0.0 when unset. No unit or calculation is applied here.
         */
        private double distance;

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        private double latitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        private String name;

        public String getName() {
            if (name == null) {
                return "";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String open_time;

        /**
         * The raw string is returned unparsed. Comparing open_time and close_time, if needed, is
         * left to callers.
         */
        public String getOpen_time() {
            if (open_time == null) {
                return "";
            }
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        /**
         * An int here, while OrderListBean.shop_id is a long.
         */
        private int shopid;

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        private String close_time;

        public String getClose_time() {
            if (close_time == null) {
                return "";
            }
            return close_time;
        }

        public void setClose_time(String close_time) {
            this.close_time = close_time;
        }

        private String logourl;

        public String getLogourl() {
            if (logourl == null) {
                return "";
            }
            return logourl;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        private double longitude;

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

}
