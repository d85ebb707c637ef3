/*
 * Read-only holder for a single picture URL.
 */
package com.obvara.bean.order;

public class ComplainBean {
    private String picurl;

    public String getPicurl() {
        return picurl;
    }
}
