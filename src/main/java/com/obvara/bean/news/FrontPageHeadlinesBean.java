/*
 * Holds one page of headline entries together with a havemore value. Both setters store what they
 * are given, and both getters hand it back unchanged, including null.
 */
package com.obvara.bean.news;

import java.util.List;

public class FrontPageHeadlinesBean  {
    public FrontPageHeadlinesBean() {
    }

    private List<FrontPageHeadlinesListBean> newsList;

    /**
     * This is a boxed Integer, so it stays null until it is set, instead of defaulting to 0.
     */
    private Integer havemore;

    public List<FrontPageHeadlinesListBean> getNewsList() {

        return newsList;
    }

    public void setNewsList(List<FrontPageHeadlinesListBean> newsList) {
        this.newsList = newsList;
    }

    public Integer getHavemore() {
        return havemore;
    }

    public void setHavemore(Integer havemore) {
        this.havemore = havemore;
    }
}
