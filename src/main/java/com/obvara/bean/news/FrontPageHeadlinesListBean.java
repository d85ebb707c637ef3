/*
 * Read-only headline entry with a numeric id, a title, a picture URL and a time text; nothing in
 * the class assigns these fields.
 */
package com.obvara.bean.news;

public class FrontPageHeadlinesListBean {
    private long dataid;
    private String title;
    private String picurl;
    private String timestr;

    public long getDataid() {
        return dataid;
    }

    public String getTitle() {
        return title;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getTimestr() {
        return timestr;
    }
}
