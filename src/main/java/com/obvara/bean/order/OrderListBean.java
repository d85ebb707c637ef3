/*
 * A flat, mutable record of one order. Amounts are held as double, counts and codes as int, ids
 * and downtime as long, text as String, and there are two lists, one of goods and one of complaint
 * pictures. Every getter except getDelivery_id returns the stored value directly, so unset String
 * and List fields read as null and unset numbers read as 0. The setters assign references without
 * copying, so a list passed in stays shared with the caller.
 */
package com.obvara.bean.order;

import com.obvara.bean.home.GoodsListBean;

import java.util.List;

public class OrderListBean {
    /**
     * Primitive int fields like this one read 0 when never set, so a stored 0 and a missing value
     * look the same.
     */
    private int return_point;

    public int getReturn_point() {
        return return_point;
    }

    public void setReturn_point(int return_point) {
        this.return_point = return_point;
    }

    private int is_insurance;

    public int getIs_insurance() {
        return is_insurance;
    }

    public void setIs_insurance(int is_insurance) {
        this.is_insurance = is_insurance;
    }

    /**
     * Money fields such as this one are double, so sums can drift; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Round before comparing or displaying.
     */
    private double refund_money;

    public double getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(double refund_money) {
        this.refund_money = refund_money;
    }

    /**
     * Kept as a whole-number int, separate from point_money below. Nothing in this class derives
     * one from the other.
     */
    private int point;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }


    /**
     * Unlike delivery_id, this String has no null guard, so callers must check it themselves.
     */
    private String mt_peisong_id;

    public String getMt_peisong_id() {
        return mt_peisong_id;
    }

    public void setMt_peisong_id(String mt_peisong_id) {
        this.mt_peisong_id = mt_peisong_id;
    }

    private double point_money;

    public double getPoint_money() {
        return point_money;
    }

    public void setPoint_money(double point_money) {
        this.point_money = point_money;
    }

    private String delivery_id;

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    /**
     * Returns "" when the field is null, so callers can concatenate it or call length() without a
     * check. As a result, an unset value and an explicitly set "" look identical here.
     */
    public String getDelivery_id() {
        if (delivery_id == null) {
            return "";
        }
        return delivery_id;
    }

    private double serverprice;

    public void setServerprice(double serverprice) {
        this.serverprice = serverprice;
    }

    public double getServerprice() {
        return serverprice;
    }

    private int origin;

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    private int accept_type;

    public int getAccept_type() {
        return accept_type;
    }

    public void setAccept_type(int accept_type) {
        this.accept_type = accept_type;
    }

    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    private String commentreplay;

    public String getCommentreplay() {
        return commentreplay;
    }

    public void setCommentreplay(String commentreplay) {
        this.commentreplay = commentreplay;
    }

    private String rider_tel;

    public String getRider_tel() {
        return rider_tel;
    }

    public void setRider_tel(String rider_tel) {
        this.rider_tel = rider_tel;
    }


    /**
     * Latitude and longitude both default to 0.0 when never set, so 0.0 cannot be told apart from
     * a missing coordinate.
     */
    private double latitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * sendprice, packageprice, couponprice, price and payprice are independent fields. No code
     * here computes one total from the others.
     */
    private double sendprice;

    public double getSendprice() {
        return sendprice;
    }

    public void setSendprice(double sendprice) {
        this.sendprice = sendprice;
    }

    private String invoice_company;

    public String getInvoice_company() {
        return invoice_company;
    }

    public void setInvoice_company(String invoice_company) {
        this.invoice_company = invoice_company;
    }


    private double packageprice;

    public double getPackageprice() {
        return packageprice;
    }

    public void setPackageprice(double packageprice) {
        this.packageprice = packageprice;
    }

    private int rider_type;

    public int getRider_type() {
        return rider_type;
    }

    public void setRider_type(int rider_type) {
        this.rider_type = rider_type;
    }

    private int invoice_type;

    public int getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(int invoice_type) {
        this.invoice_type = invoice_type;
    }

    private String invoice_number;

    public String getInvoice_number() {
        return invoice_number;
    }

    public void setInvoice_number(String invoice_number) {
        this.invoice_number = invoice_number;
    }


    private double longitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    private double couponprice;

    public double getCouponprice() {
        return couponprice;
    }

    public void setCouponprice(double couponprice) {
        this.couponprice = couponprice;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String addtime_str;

    public String getAddtime_str() {
        return addtime_str;
    }

    public void setAddtime_str(String addtime_str) {
        this.addtime_str = addtime_str;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String want_time;

    public String getWant_time() {
        return want_time;
    }

    public void setWant_time(String want_time) {
        this.want_time = want_time;
    }

    /**
     * Stored as a long, while ShopListResult.DefualtShopBean keeps its shop id as an int. Widening
     * that int to a long for a comparison loses nothing.
     */
    private long shop_id;

    public long getShop_id() {
        return shop_id;
    }

    public void setShop_id(long shop_id) {
        this.shop_id = shop_id;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String rider_name;

    public String getRider_name() {
        return rider_name;
    }

    public void setRider_name(String rider_name) {
        this.rider_name = rider_name;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String complaint_content;

    public String getComplaint_content() {
        return complaint_content;
    }

    public void setComplaint_content(String complaint_content) {
        this.complaint_content = complaint_content;
    }

    /**
     * May be null when never set. The setter keeps the caller's list rather than a copy.
     */
    private List<ComplainBean> complaint_piclist;

    public List<ComplainBean> getComplaint_piclist() {
        return complaint_piclist;
    }

    public void setComplaint_piclist(List<ComplainBean> complaint_piclist) {
        this.complaint_piclist = complaint_piclist;
    }

    /**
     * A long that defaults to 0. No conversion or unit is applied in this class.
     */
    private long downtime;

    public long getDowntime() {
        return downtime;
    }

    public void setDowntime(long downtime) {
        this.downtime = downtime;
    }

    private long dataid;

    public long getDataid() {
        return dataid;
    }

    public void setDataid(long dataid) {
        this.dataid = dataid;
    }

    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    private String ordernum;

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    /**
     * state and the other int codes below (eat_pay_state, complaint_state, r_state, c_state,
     * phone_state) are plain ints. Their meanings are not defined here, and each reads 0 until
     * set.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private int eat_pay_state;

    public int getEat_pay_state() {
        return eat_pay_state;
    }

    public void setEat_pay_state(int eat_pay_state) {
        this.eat_pay_state = eat_pay_state;
    }

    /**
     * Uses GoodsListBean from the home package, the same element type OrderResult uses for
     * goodsListVO.
     */
    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    private int complaint_state;

    public int getComplaint_state() {
        return complaint_state;
    }

    public void setComplaint_state(int complaint_state) {
        this.complaint_state = complaint_state;
    }

    private String shop_tel;

    public String getShop_tel() {
        return shop_tel;
    }

    public void setShop_tel(String shop_tel) {
        this.shop_tel = shop_tel;
    }

    private String shop_name;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    private double payprice;

    public double getPayprice() {
        return payprice;
    }

    public void setPayprice(double payprice) {
        this.payprice = payprice;
    }

    private int r_state;

    public int getR_state() {
        return r_state;
    }

    public void setR_state(int r_state) {
        this.r_state = r_state;
    }

    private int c_state;

    public int getC_state() {
        return c_state;
    }

    public void setC_state(int c_state) {
        this.c_state = c_state;
    }

    private int phone_state;

    public int getPhone_state() {
        return phone_state;
    }

    public void setPhone_state(int phone_state) {
        this.phone_state = phone_state;
    }
}
