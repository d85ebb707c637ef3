/*
 * Read-only pair of a boxed versiontype, which may be null, and a downloadurl string.
 */
package com.obvara.bean;

public class CheckVersionDetailBean {
    private Integer versiontype;
    private String downloadurl;

    public Integer getVersiontype() {
        return versiontype;
    }

    public String getDownloadurl() {
        return downloadurl;
    }
}
