/*
 * Wraps the user-center response, whose single user field holds a UserInfoDetailBean and stays
 * null until set.
 */
package com.obvara.bean;

/**
 * 用户中心
 */

public class UserInfoBean {

    /**
     * user : {"integral":0,"level":0,"mobile":"","newMail":0,"balance":0,"isNewUser":0,"newOrder":0,"nickName":"（手机号）","id":0,"photo":""}
     */

    private UserInfoDetailBean user;

    public UserInfoDetailBean getUser() {
        return user;
    }

    public void setUser(UserInfoDetailBean user) {
        this.user = user;
    }

}
