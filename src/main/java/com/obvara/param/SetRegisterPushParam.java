package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds token, devicetype and pushkey as Strings, each set through its own setter; nothing in the
 * class reads them, and any not given stays null.
 */
public class SetRegisterPushParam extends BaseParam {
    private String token;
    private String devicetype;
    private String pushkey;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setPushkey(String pushkey) {
        this.pushkey = pushkey;
    }
}
