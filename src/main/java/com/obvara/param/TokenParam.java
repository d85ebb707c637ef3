package com.obvara.param;

/**
 * Holds only a token, which stays null until setToken runs.
 */
public class TokenParam {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
