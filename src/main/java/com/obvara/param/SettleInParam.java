/*
 * Carries the form fields of a shop sign-up request on top of BaseParam, all kept as strings. Most
 * getters turn an unset field into an empty string, so serialized output gets "" rather than null.
 * The exceptions are other_info and areaName, which return null when unset. Coordinates are
 * strings here, while the order parameter classes hold them as Double.
 */
package com.obvara.param;

import com.obvara.base.BaseParam;

public class SettleInParam extends BaseParam {
	private String token; //用户token
	private String idfront; //身份证正面照
	private String idback; //身份证反面照
	private String health_pic; //健康证正面照
	private String name; //店铺名称
	private String address; //地址
	private String address_detail; //门牌号
	/**
	 * Longitude and latitude are kept as text and are not parsed or range-checked. An unset
	 * coordinate reads as "".
	 */
	private String longitude; //经
	private String latitude; //纬
	private String cname; //姓名
	private String phone; //手机号
	private String cardnum; //身份证号
	private String cardpicid; //营业执照
	private String open_date; //营业时间
	private String pname;
	/**
	 * An unset value reads as "" from getType, which is neither "0" nor "1".
	 */
	private String type;//入驻类型 0企业 1个人
	private String areaName;//店铺地址省市区
	private String other_info;//其他资质

	/**
	 * This getter has no null defaulting, so an unset value returns null, unlike most getters in
	 * this class.
	 */
	public String getOther_info() {
		return other_info;
	}

	public void setOther_info(String other_info) {
		this.other_info = other_info;
	}

	/**
	 * Like getOther_info, this returns null, not "", when unset.
	 */
	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * From here on, each getter returns "" in place of null and each setter stores its argument as
	 * given.
	 */
	public String getToken() {
		return token == null ? "" : token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getAddress() {
		return address == null ? "" : address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress_detail() {
		return address_detail == null ? "" : address_detail;
	}
	public void setAddress_detail(String address_detail) {
		this.address_detail = address_detail;
	}
	public String getCardnum() {
		return cardnum == null ? "" : cardnum;
	}
	public void setCardnum(String cardnum) {
		this.cardnum = cardnum;
	}
	public String getCardpicid() {
		return cardpicid == null ? "" : cardpicid;
	}
	public void setCardpicid(String cardpicid) {
		this.cardpicid = cardpicid;
	}
	public String getCname() {
		return cname == null ? "" : cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getHealth_pic() {
		return health_pic == null ? "" : health_pic;
	}
	public void setHealth_pic(String health_pic) {
		this.health_pic = health_pic;
	}
	public String getIdback() {
		return idback == null ? "" : idback;
	}
	public void setIdback(String idback) {
		this.idback = idback;
	}
	public String getIdfront() {
		return idfront == null ? "" : idfront;
	}
	public void setIdfront(String idfront) {
		this.idfront = idfront;
	}
	public String getLatitude() {
		return latitude == null ? "" : latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude == null ? "" : longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getName() {
		return name == null ? "" : name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOpen_date() {
		return open_date == null ? "" : open_date;
	}
	public void setOpen_date(String open_date) {
		this.open_date = open_date;
	}
	public String getPhone() {
		return phone == null ? "" : phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPname() {
		return pname == null ? "" : pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public String getType() {
		return type == null ? "" : type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
