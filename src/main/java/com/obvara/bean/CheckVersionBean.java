/*
 * Wraps the version-check response, whose single versionInfo field carries the upgrade details as
 * a CheckVersionDetailBean and stays null until set.
 */
package com.obvara.bean;

/**
 * 升级检查
 */

public class CheckVersionBean {


    /**
     * versionInfo : {"upgrade_type":1,"verison_code":2,"update_content":"aaaaa\r\nbbbbb\r\nccccc"}
     */

    private CheckVersionDetailBean versionInfo;

    public CheckVersionDetailBean getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(CheckVersionDetailBean versionInfo) {
        this.versionInfo = versionInfo;
    }

}
