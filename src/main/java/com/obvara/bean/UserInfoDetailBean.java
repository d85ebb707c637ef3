/*
 * Read-only profile summary: nickname, avatarUrl, sex, phone, level_name and info_down_picurl
 * strings, a Double balance, and boxed Integer values for point, favcount, couponcount and
 * ordercount1 through ordercount5. It has getters only and no setters.
 */
package com.obvara.bean;

public class UserInfoDetailBean {
    private String nickname;
    private String avatarUrl;
    private String sex;
    private String phone;
    private String level_name;
    private String info_down_picurl;
    /**
     * Every numeric field here is boxed, so each may be null; unboxing a null one into a primitive
     * throws NullPointerException, so check it before arithmetic or formatting.
     */
    private Double balance;
    private Integer point;
    private Integer favcount;
    private Integer couponcount;
    /**
     * The five ordercount values are separate fields with separate getters, not an array, so code
     * that shows them must call each getter by name, and adding another means adding a new field
     * and getter.
     */
    private Integer ordercount1;
    private Integer ordercount2;
    private Integer ordercount3;
    private Integer ordercount4;
    private Integer ordercount5;

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getInfo_down_picurl() {
        return info_down_picurl;
    }

    public Double getBalance() {
        return balance;
    }

    public Integer getPoint() {
        return point;
    }

    public Integer getFavcount() {
        return favcount;
    }

    public Integer getCouponcount() {
        return couponcount;
    }

    public Integer getOrdercount1() {
        return ordercount1;
    }

    public Integer getOrdercount2() {
        return ordercount2;
    }

    public Integer getOrdercount3() {
        return ordercount3;
    }

    public Integer getOrdercount4() {
        return ordercount4;
    }

    public Integer getOrdercount5() {
        return ordercount5;
    }
}
