/*
 * Read-only business entry: a boxed Long shopid that may be null, logourl, title and subdes
 * strings, and an int type that reads 0 when unset.
 */
package com.obvara.bean;

public class CollectionBusinessDetailBean {
    private Long shopid;
    private String logourl;
    private String title;
    private String subdes;
    private int type;

    public Long getShopid() {
        return shopid;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubdes() {
        return subdes;
    }

    public int getType() {
        return type;
    }
}
