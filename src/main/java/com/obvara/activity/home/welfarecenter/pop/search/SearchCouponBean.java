/*
 * Coupons found by a search, as parsed from a reply. Unlike the paged coupon beans, it carries no
 * havemore flag.
 */
package com.obvara.activity.home.welfarecenter.pop.search;

import java.util.List;

public class SearchCouponBean {
    private List<CouponlistBean> couponlist;

    public List<CouponlistBean> getCouponlist() {
        return couponlist;
    }

    public static class CouponlistBean {
        private long couponid;
        private String name;
        private String des;
        private String picurl;
        private String time;
        private double distance;
        private int lastcount;
        private double price;
        /**
         * showRuler is the only field with a setter, so it alone can change after parsing. The
         * other fields keep 0 or null when the reply leaves them out.
         */
        private boolean showRuler;

        public long getCouponid() {
            return couponid;
        }

        public String getName() {
            return name;
        }

        public String getDes() {
            return des;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getTime() {
            return time;
        }

        public double getDistance() {
            return distance;
        }

        public int getLastcount() {
            return lastcount;
        }

        public double getPrice() {
            return price;
        }

        public boolean isShowRuler() {
            return showRuler;
        }

        public void setShowRuler(boolean showRuler) {
            this.showRuler = showRuler;
        }
    }
}
