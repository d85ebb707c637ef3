/*
 * Wraps a single RecommendDetailBean, which groups a goods list with a dataid number and a content
 * string.
 */
package com.obvara.bean.home;

import java.util.ArrayList;
import java.util.List;

public class NewActivityOptimization {
    private RecommendDetailBean recommendDetail;

    public RecommendDetailBean getRecommendDetail() {
        return recommendDetail;
    }

    public void setRecommendDetail(RecommendDetailBean recommendDetail) {
        this.recommendDetail = recommendDetail;
    }

    public static class RecommendDetailBean {
        private List<GoodsListBean> goodsList;
        /**
         * dataid is stored and returned as a double.
         */
        private double dataid;
        private String content;

        public List<GoodsListBean> getGoodsList() {
            // Returns a new empty list when none is set, so callers can iterate without a null
            // check; items added to that empty list are not kept.
            return goodsList == null ? new ArrayList<GoodsListBean>() : goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public double getDataid() {
            return dataid;
        }

        public void setDataid(double dataid) {
            this.dataid = dataid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
