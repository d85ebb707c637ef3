/*
 * Read-only news item: a long dataid that reads 0 when unset, and a title.
 */
package com.obvara.bean.home;

public class NewsListBean {
    private long dataid;
    private String title;

    public long getDataid() {
        return dataid;
    }

    public String getTitle() {
        return title;
    }
}
