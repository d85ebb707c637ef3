/*
 * Read-only help entry holding a numeric id and a title.
 */
package com.obvara.bean.news;

public class HelpCenterListBean {
    private long dataid;
    private String title;

    public long getDataid() {
        return dataid;
    }

    public String getTitle() {
        return title;
    }
}
