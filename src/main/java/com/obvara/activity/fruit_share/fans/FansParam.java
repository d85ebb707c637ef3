/*
 * Holds the token and page number for a fans request; both are boxed and stay null until set.
 */
package com.obvara.activity.fruit_share.fans;

public class FansParam {
    private String token;
    private Integer page;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
