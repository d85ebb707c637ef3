package com.obvara.param;

/**
 * Holds a single token String, set only through setToken.
 */
public class SignInParam {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
