/*
 * Mutable holder for one goods detail record: prices, sale counts, state codes, descriptive text,
 * time strings, a nested ShopBean, and lists of banner strings and ComListBean entries. Every
 * setter stores its argument as given, and no field is validated, derived or computed from
 * another. The only logic is in the five time getters, which turn a null field into an empty
 * string so callers can show or join them without a null check. Calls may come in any order, and a
 * field that was never set reads as null, 0 or 0.0 depending on its type.
 */
package com.obvara.bean.store;

import java.util.List;

public class GoodsDetailBean {
    /**
     * Boxed Double, unlike the primitive price fields, so it stays null until set; unboxing an
     * unset value into a double throws NullPointerException.
     */
    private Double buyAmount;
    private Double shareAmount;
    /**
     * Plain int code; the class attaches no meaning to its values, and it defaults to 0.
     */
    private int isDirect;
    private ShopBean shopInfo;

    private long dataid;
    private double price;
    private String name;
    private int sale_month;
    private String send_start_time;//配送开始时间
    private String send_end_time;//配送结束时间
    private String send_time;//配送时间
    private String start_time;//开始时间
    private String end_time;//结束时间
    private int lastCount;//剩余份数
    /**
     * Held apart from the raw time strings and never built from them here; whoever sets it decides
     * its text, and its getter passes null through.
     */
    private String sendTimeFormat;//格式化后的配送时间

    private int sell_count;
    private int select_count ;
    private double  price_old;//原价
    private double praise_rate;//好评率
    private String  origin;//产地
    private int boom_state;
    private int del_state;
    private String extension_tag;//标签
    private int type;//类型
    private String subdes;//副描述
    private String content;//产品描述
    private String subdes_sub;//说明描述

    private String pic_url;

    private double  min_order_money;//最低订单金额
    private int state;
    private String share;
    private int sale_total;
    /**
     * Both lists are stored and returned by reference, so a caller that changes the list it passed
     * in or got back changes the one held here.
     */
    private List<String> bannerList;
    private List<ComListBean> comList;

    public Double getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(Double buyAmount) {
        this.buyAmount = buyAmount;
    }

    public Double getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(Double shareAmount) {
        this.shareAmount = shareAmount;
    }

    public int getIsDirect() {
        return isDirect;
    }

    public void setIsDirect(int isDirect) {
        this.isDirect = isDirect;
    }

    public String getSendTimeFormat() {
        return sendTimeFormat;
    }

    public void setSendTimeFormat(String sendTimeFormat) {
        this.sendTimeFormat = sendTimeFormat;
    }

    /**
     * Null becomes "" only on read; the field itself keeps null, so only a later setter call
     * changes it.
     */
    public String getSend_start_time() {
        if(send_start_time==null){
            return "";
        }
        return send_start_time;
    }

    public void setSend_start_time(String send_start_time) {
        this.send_start_time = send_start_time;
    }

    public String getSend_end_time() {
        if(send_end_time==null){
            return "";
        }
        return send_end_time;
    }

    public void setSend_end_time(String send_end_time) {
        this.send_end_time = send_end_time;
    }

    /**
     * Example: after setSend_time(null), "Time: " + getSend_time() gives "Time: " rather than
     * "Time: null".
     */
    public String getSend_time() {
        if(send_time==null){
            return "";
        }
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    /**
     * Same null-to-empty rule as the send time getters; an empty string here cannot be told apart
     * from a value that was set to "".
     */
    public String getStart_time() {
        if(start_time==null){
            return "";
        }
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        if(end_time==null){
            return "";
        }
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Read and written as given; nothing here lowers it or stops it going below zero.
     */
    public int getLastCount() {
        return lastCount;
    }

    public void setLastCount(int lastCount) {
        this.lastCount = lastCount;
    }


    public int getSell_count() {
        return sell_count;
    }

    public void setSell_count(int sell_count) {
        this.sell_count = sell_count;
    }

    public int getSelect_count() {
        return select_count;
    }

    public void setSelect_count(int select_count) {
        this.select_count = select_count;
    }

    /**
     * Stored as a double with no range check, so the scale of the rate is set by whoever fills it.
     */
    public double getPraise_rate() {
        return praise_rate;
    }

    public void setPraise_rate(double praise_rate) {
        this.praise_rate = praise_rate;
    }

    public double getPrice_old() {
        return price_old;
    }

    public void setPrice_old(double price_old) {
        this.price_old = price_old;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getBoom_state() {
        return boom_state;
    }

    public void setBoom_state(int boom_state) {
        this.boom_state = boom_state;
    }

    public int getDel_state() {
        return del_state;
    }

    public void setDel_state(int del_state) {
        this.del_state = del_state;
    }

    public String getExtension_tag() {
        return extension_tag;
    }

    public void setExtension_tag(String extension_tag) {
        this.extension_tag = extension_tag;
    }

    /**
     * 0 is both the default and a value a setter may store, so reading 0 does not prove the field
     * was set.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubdes() {
        return subdes;
    }

    public void setSubdes(String subdes) {
        this.subdes = subdes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubdes_sub() {
        return subdes_sub;
    }

    public void setSubdes_sub(String subdes_sub) {
        this.subdes_sub = subdes_sub;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSale_month() {
        return sale_month;
    }

    public void setSale_month(int sale_month) {
        this.sale_month = sale_month;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSale_total() {
        return sale_total;
    }

    public void setSale_total(int sale_total) {
        this.sale_total = sale_total;
    }

    /**
     * Returns the same ShopBean object that was set, or null; changes made through it show up in
     * this bean.
     */
    public ShopBean getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * Primitive, so a missing value reads as 0.0 rather than null.
     */
    public double getMin_order_money() {
        return min_order_money;
    }

    public void setMin_order_money(double min_order_money) {
        this.min_order_money = min_order_money;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public List<String> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<String> bannerList) {
        this.bannerList = bannerList;
    }

    public List<ComListBean> getComList() {
        return comList;
    }

    public void setComList(List<ComListBean> comList) {
        this.comList = comList;
    }
}
