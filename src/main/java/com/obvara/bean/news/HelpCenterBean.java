/*
 * Pairs a list of help entries with a havemore value. The getters return whatever was last set,
 * which can be null.
 */
package com.obvara.bean.news;

import java.util.List;

public class HelpCenterBean {

    private List<HelpCenterListBean> helpList;

    /**
     * This is an Integer, not an int, so it reads as null until set.
     */
    private Integer havemore;

    public List<HelpCenterListBean> getHelpList() {

        return helpList;
    }

    public void setHelpList(List<HelpCenterListBean> helpList) {
        this.helpList = helpList;
    }

    public Integer getHavemore() {
        return havemore;
    }

    public void setHavemore(Integer havemore) {
        this.havemore = havemore;
    }
}
