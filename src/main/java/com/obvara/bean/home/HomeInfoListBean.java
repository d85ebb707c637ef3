/*
 * One home section: an int type plus three lists of activities, banners and goods. Any list that
 * was not filled stays null rather than empty, so check it before iterating.
 */
package com.obvara.bean.home;

import com.obvara.bean.BannerListBean;

import java.util.List;

public class HomeInfoListBean {
    private int type;
    private List<ActivityBean> activeList;
    private List<BannerListBean> goodsBanner;
    private List<GoodsListBean> goodsList;

    public int getType() {
        return type;
    }

    public List<ActivityBean> getActiveList() {
        return activeList;
    }

    public List<BannerListBean> getGoodsBanner() {
        return goodsBanner;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }
}
