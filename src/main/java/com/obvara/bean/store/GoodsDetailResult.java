/*
 * Pairs the detail of one goods item with a list of recommended items, both only readable here.
 */
package com.obvara.bean.store;

import java.util.List;

public class GoodsDetailResult {
    private GoodsDetailBean goodsInfo;
    private List<RecommendListBean> recommendList;

    public GoodsDetailBean getGoodsInfo() {
        return goodsInfo;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }
}
