/*
 * Read-only activity entry: a long dataid, a title, pic_url, tags, sub_tag, and limit_time_str
 * kept as text rather than as a time type.
 */
package com.obvara.bean.home;

public class ActivityBean {
    /**
     * A primitive long, so a missing id reads 0 rather than null.
     */
    private long dataid;
    private String title;
    private String pic_url;
    private String tags;
    private String sub_tag;
    private String limit_time_str;

    public long getDataid() {
        return dataid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getTags() {
        return tags;
    }

    public String getSub_tag() {
        return sub_tag;
    }

    public String getLimit_time_str() {
        return limit_time_str;
    }
}
