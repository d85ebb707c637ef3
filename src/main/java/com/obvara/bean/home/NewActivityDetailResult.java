/*
 * Activity detail wrapped in ActiveInfoBean: content text, limit_time_str, a list of coupons and a
 * list of goods. Read it through getActiveInfo() and then the inner getters, and check the wrapper
 * for null first.
 */
package com.obvara.bean.home;

import java.util.List;

public class NewActivityDetailResult {
    private ActiveInfoBean activeInfo;

    public ActiveInfoBean getActiveInfo() {
        return activeInfo;
    }

    public static class ActiveInfoBean {
        private String content;
        private String limit_time_str;
        /**
         * Resolves to com.obvara.bean.home.CouponBean in this same package, not to the coupon type
         * nested in TryEatDrawResult.
         */
        private List<CouponBean> couponInfo;
        private List<GoodsListBean> goodsInfo;

        public String getContent() {
            return content;
        }

        public String getLimit_time_str() {
            return limit_time_str;
        }

        public List<CouponBean> getCouponInfo() {
            return couponInfo;
        }

        public List<GoodsListBean> getGoodsInfo() {
            return goodsInfo;
        }
    }
}
