package com.obvara.param;

/**
 * Pairs an Integer page with a token; both stay null until set.
 */
public class PointsParam {
    private Integer page;
    private String token;

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
