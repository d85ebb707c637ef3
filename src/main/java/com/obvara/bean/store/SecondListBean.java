/*
 * Read-only second-level category entry holding an id, a name and a picture URL.
 */
package com.obvara.bean.store;

public class SecondListBean {
    private long dataid;
    private String name;
    private String pic_url;

    public long getDataid() {
        return dataid;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }
}
