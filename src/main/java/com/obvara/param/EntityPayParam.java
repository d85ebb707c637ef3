/*
 * Holds the request parameters for a payment or order call, as private fields with getters and
 * setters on top of BaseParam. Most accessors copy values through unchanged. Two getters,
 * superValuejson and code, return an empty string in place of null. setPay_password keeps a double
 * MD5 digest, not the text it is given. Numeric fields mix primitives and boxed types: unset
 * primitives read as 0 and unset boxed ones as null, so callers must check them differently.
 */
package com.obvara.param;

import com.obvara.base.BaseParam;
import com.obvara.util.CommonUtils;

public class EntityPayParam extends BaseParam {
	private String token; // 用户token
	/**
	 * This field is separate from goodsId further down. The two names differ only in letter case,
	 * so setting one leaves the other null.
	 */
	private Long goodsid;
	private String json;
	private String goodsjson;
	private String superValuejson;
	private String accept_distance;
	private String pay_type;
	private String send_time;
	private String couponid;
	private String addressid;
	private String sendprice;
	private String source;
	private String code;
	/**
	 * Because this is a primitive int, an unset value reads as 0, the same as the non-new-user
	 * case.
	 */
	private int type;// 用户标识，新用户为1（用于新用户注册后提交个人信息），否则为0
	/**
	 * This is boxed, unlike type, so it stays null until setTry_eat is called.
	 */
	private Integer try_eat;// 0代表非新用户体验，1则代表新用户体验
	/**
	 * The ids are kept as one raw string and are not split or checked in this class.
	 */
	private String goodsids;// 需要结算的商品的id（以‘-’或‘,’来分割）
	private Double longitude;// 地址经度
	private Double latitude;// 地址维度
	/**
	 * Because this is a primitive, an unset user id reads as 0, not null.
	 */
	private int userid;
	/**
	 * Keep this field apart from goodsid above. Its getter and setter are the pair named with a
	 * capital I.
	 */
	private Long goodsId; //用户兑换商品id（兑换时参数为data)

	public Long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Both point fields are primitives, so an unset value is 0 and 0.0, never null.
	 */
	private int point_count; // 积分数量
	private double point_money; // 积分金额

	private String shopid;//商家id
	private String tips;
	
	//发票
	private String invoice_company;
	/**
	 * The invoice fields have no null defaulting, so their getters return null until they are set.
	 */
	private String invoice_type;
	private String invoice_number;
	
	//支付密码
	private String pay_password;

	public Integer getTry_eat() {
		return try_eat;
	}

	public void setTry_eat(Integer try_eat) {
		this.try_eat = try_eat;
	}

	public String getGoodsids() {
		return goodsids;
	}

	public void setGoodsids(String goodsids) {
		this.goodsids = goodsids;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Long getGoodsid() {
		return goodsid;
	}

	public void setGoodsid(Long goodsid) {
		this.goodsid = goodsid;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getGoodsjson() {
		return goodsjson;
	}

	public void setGoodsjson(String goodsjson) {
		this.goodsjson = goodsjson;
	}

	public String getAddressid() {
		return addressid;
	}

	public void setAddressid(String addressid) {
		this.addressid = addressid;
	}

	public String getSendprice() {
		return sendprice;
	}

	public void setSendprice(String sendprice) {
		this.sendprice = sendprice;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Returns an empty string while the field is unset, so callers receive "" rather than null.
	 */
	public String getSuperValuejson() {
		return superValuejson == null ? "" : superValuejson;
	}

	public void setSuperValuejson(String superValuejson) {
		this.superValuejson = superValuejson;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public String getCouponid() {
		return couponid;
	}

	public void setCouponid(String couponid) {
		this.couponid = couponid;
	}

	public String getAccept_distance() {
		return accept_distance;
	}

	public void setAccept_distance(String accept_distance) {
		this.accept_distance = accept_distance;
	}

	/**
	 * Like getSuperValuejson, this maps a null code to an empty string.
	 */
	public String getCode() {
		return code == null ? "" : code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}
	/**
	 * Returns the stored digest, not the password that was passed to the setter.
	 */
	public String getPay_password() {
		return pay_password;
	}

	/**
	 * Stores MD5(MD5(p) + p) through CommonUtils.MD5. For p = "123456", the inner digest of
	 * "123456" is joined with "123456" and that string is hashed again. Passing a value that is
	 * already hashed would hash it a second time.
	 */
	public void setPay_password(String pay_password) {
		this.pay_password = CommonUtils.MD5(CommonUtils.MD5(pay_password, false)+pay_password, false);
	}

	public String getInvoice_company() {
		return invoice_company;
	}

	public void setInvoice_company(String invoice_company) {
		this.invoice_company = invoice_company;
	}

	public String getInvoice_number() {
		return invoice_number;
	}

	public void setInvoice_number(String invoice_number) {
		this.invoice_number = invoice_number;
	}

	public String getInvoice_type() {
		return invoice_type;
	}

	public void setInvoice_type(String invoice_type) {
		this.invoice_type = invoice_type;
	}

	public int getPoint_count() {
		return point_count;
	}

	public void setPoint_count(int point_count) {
		this.point_count = point_count;
	}

	public double getPoint_money() {
		return point_money;
	}

	public void setPoint_money(double point_money) {
		this.point_money = point_money;
	}

}
