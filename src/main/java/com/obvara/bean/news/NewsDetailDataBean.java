/*
 * Read-only detail of one article: title, time text and content, all kept as strings.
 */
package com.obvara.bean.news;

public class NewsDetailDataBean {
    private String title;
    private String timestr;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getTimestr() {
        return timestr;
    }

    public String getContent() {
        return content;
    }
}
