/*
 * Wraps one detail record in info, which stays null until setInfo is called.
 */
package com.obvara.bean.news;

public class NewsDetailBean {
    private NewsDetailDataBean info;

    public NewsDetailDataBean getInfo() {
        return info;
    }

    public void setInfo(NewsDetailDataBean info) {
        this.info = info;
    }
}
