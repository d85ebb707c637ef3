/*
 * Carries a list of ActivityBean items plus an int havemore. The setter stores the list reference
 * as given, so the caller and this object share one list instance. A havemore that is never set
 * reads as 0.
 */
package com.obvara.bean.home;

import java.util.List;

public class ActivityListResult {
    private List<ActivityBean> activeList;
    private int havemore;

    public List<ActivityBean> getActiveList() {
        return activeList;
    }

    public void setActiveList(List<ActivityBean> activeList) {
        this.activeList = activeList;
    }

    public int getHavemore() {
        return havemore;
    }

    public void setHavemore(int havemore) {
        this.havemore = havemore;
    }
}
