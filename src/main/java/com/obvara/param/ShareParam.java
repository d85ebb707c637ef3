package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Carries just a token, null until setToken is called.
 */
public class ShareParam extends BaseParam {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
