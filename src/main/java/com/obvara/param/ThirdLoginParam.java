package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds wxuninid, nickname and avatarurl Strings, written through setters only; unlike
 * BindPhoneParam it has no phone or token, and unset fields stay null.
 */
public class ThirdLoginParam extends BaseParam {
    private String wxuninid;
    private String nickname;
    private String avatarurl;

    public void setWxuninid(String wxuninid) {
        this.wxuninid = wxuninid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }
}
