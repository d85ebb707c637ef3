/*
 * Read-only banner entry: a content string, an int link_type (0 when unset) and a pic_url string,
 * with getters only.
 */
package com.obvara.bean;

public class BannerListBean {
    private String content;
    private int link_type;
    private String pic_url;

    public String getContent() {
        return content;
    }

    public int getLink_type() {
        return link_type;
    }

    public String getPic_url() {
        return pic_url;
    }
}
