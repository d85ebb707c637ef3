/*
 * Wraps the login response: the user details and a phonestate int.
 */
package com.obvara.bean;

/**
 * 用户登录
 */

public class UserBean {
    /**
     * user : {"nickName":"（手机号）","level":0,"photo":"","id":0,"mobile":"","integral":0,"balance":0,"isNewUser":0}
     * phonestate : 0   1:未绑定
     */

    private UserDetailBean user;
    /**
     * The sample notes the values 0 and 1, with 1 marked 未绑定 (not bound). As an int, an absent
     * value reads as 0.
     */
    private int phonestate;

    public int getPhonestate() {
        return phonestate;
    }

    public void setPhonestate(int phonestate) {
        this.phonestate = phonestate;
    }

    public UserDetailBean getUser() {
        return user;
    }

    public void setUser(UserDetailBean user) {
        this.user = user;
    }

}
