/*
 * Wraps a single ActivityBean as activeInfo, which stays null until the setter runs.
 */
package com.obvara.bean.home;

public class ActivityDetailResult {
    private ActivityBean activeInfo;

    public ActivityBean getActiveInfo() {
        return activeInfo;
    }

    public void setActiveInfo(ActivityBean activeInfo) {
        this.activeInfo = activeInfo;
    }
}
