/*
 * Holds the item data that the order screen receives as JSON; Gson fills the outer object and its
 * nested GoodsInfoBean by reflection. The order screen reads only goodsInfo, and from it only
 * dataid, price, send_money, point, picurl and name.
 */
package com.obvara.activity.mine.fruitbean.entityorder;

public class FruitEntityBean {

    private FruitEntityBean.GoodsInfoBean goodsInfo;
    private int point;
    /**
     * Not read by the order screen, which takes the delivery fee from goodsInfo's send_money
     * instead.
     */
    private double price_send;

    public double getPrice_send() {
        return price_send;
    }

    public void setPrice_send(double price_send) {
        this.price_send = price_send;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * Item details; any field missing from the JSON keeps its default of 0 or null.
     */
    public static class GoodsInfoBean {
        /**
         * Becomes goods_id on the order screen; 0 makes toPay stop with a message.
         */
        private long dataid;
        /**
         * Item price used in the totals; with price and send_money both 0 and no add-ons checked,
         * the order skips payment.
         */
        private double price;
        private String name;
        private double send_money;
        private String subdes;
        private String picurl;
        private String start_time;
        private int point;
        private String end_time;
        private int total_count;
        private int statues;
        private int sell_count;

        public int getSell_count() {
            return sell_count;
        }

        public void setSell_count(int sell_count) {
            this.sell_count = sell_count;
        }

        public int getStatues() {
            return statues;
        }

        public void setStatues(int statues) {
            this.statues = statues;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        /**
         * String getters turn a missing value into an empty string, so callers never receive null
         * from them.
         */
        public String getEnd_time() {
            return end_time == null ? "" : end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getSubdes() {
            return subdes == null?"":subdes;
        }

        public void setSubdes(String subdes) {
            this.subdes = subdes;
        }

        public String getPicurl() {
            return picurl == null?"":picurl;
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

        public long getDataid() {
            return dataid;
        }

        public void setDataid(long dataid) {
            this.dataid = dataid;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getSend_money() {
            return send_money;
        }

        public void setSend_money(double send_money) {
            this.send_money = send_money;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
