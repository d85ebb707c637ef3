/*
 * Carries request values for fruit-share calls: a token, a page number, location coordinates,
 * several string fields, an id and an amount. Each has a plain getter and setter that store or
 * return the value unchanged, with no checks.
 */
package com.obvara.activity.fruit_share;

/**
 * Every field is a boxed type or a String, so a value that a request never sets stays null instead
 * of taking a default such as 0.
 */
public class FruitShareParam {
    private String token;
    private Integer page;
    private String asc;
    private String orderType;
    private Double latitude;
    private Double longitude;
    private String realName;
    private String account;
    private String phone;
    private String code;
    private Long id;
    /**
     * The amount is kept as text, not a number, so it stays exactly as the caller gave it, with no
     * parsing or rounding.
     */
    private String amount;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public String getAsc() {
        return asc;
    }

    public void setAsc(String asc) {
        this.asc = asc;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
