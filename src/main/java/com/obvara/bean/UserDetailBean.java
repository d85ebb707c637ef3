/*
 * Read-only user record: token, user id, contact and profile strings, point, level and balance
 * values, the wxopenid and wxuninid strings, sex, invite_code and paypassword. The class never
 * assigns any field, so each keeps its default unless it is filled from outside the class.
 */
package com.obvara.bean;

public class UserDetailBean {
    private String token;
    /**
     * userid is a primitive int and reads 0 when absent, while point, level and balance are boxed
     * and read null.
     */
    private int userid;
    private String phone;
    private String nickname;
    private String avatarUrl;
    private Integer point;
    private Integer level;
    private String wxopenid;
    private String wxuninid;
    /**
     * A null balance throws NullPointerException if it is unboxed into a double, so check it
     * before doing arithmetic.
     */
    private Double balance;
    private String sex;
    private String invite_code;
    private String paypassword;

    public String getToken() {
        return token;
    }

    public int getUserid() {
        return userid;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getPoint() {
        return point;
    }

    public Integer getLevel() {
        return level;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public String getWxuninid() {
        return wxuninid;
    }

    public Double getBalance() {
        return balance;
    }

    public String getSex() {
        return sex;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getPaypassword() {
        return paypassword;
    }
}
