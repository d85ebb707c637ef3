/*
 * Read-only WeChat user details: unionid, nickname and headimgurl strings, each null until filled
 * from outside the class.
 */
package com.obvara.bean;

public class WeChatUserInfoBean {
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
