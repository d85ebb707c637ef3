package com.obvara.param;

/**
 * Holds shopids as one String plus a token; both start null and change only through their setters.
 */
public class CancelCollectionBusinessParam {
    private String shopids;
    private String token;

    public void setShopids(String shopids) {
        this.shopids = shopids;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
