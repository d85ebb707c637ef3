/*
 * A page of coupons and its havemore flag, as parsed from a reply. Each coupon carries an id,
 * texts, a picture url, a distance, a remaining count, three price figures and a type.
 */
package com.obvara.activity.home.welfarecenter;

import java.util.List;

public class WCRightBean {
    private List<CouponlistBean> couponlist;
    /**
     * Read through getHavemore; it keeps 0 unless the reply sets it.
     */
    private int havemore;

    public List<CouponlistBean> getCouponlist() {
        return couponlist;
    }

    public int getHavemore() {
        return havemore;
    }

    public static class CouponlistBean {
        private long couponid;
        private String name;
        private String des;
        private String picurl;
        private String time;
        /**
         * Primitive fields such as distance and the three prices keep 0 when a reply leaves them
         * out, so 0 cannot be told apart from a missing value.
         */
        private double distance;
        private int lastcount;
        private double price;
        private double priceDis;
        private double priceNeed;
        private int type;
        /**
         * showRules is the only field with a setter, so it alone can be changed after parsing.
         */
        private boolean showRules;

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

        public double getPriceDis() {
            return priceDis;
        }

        public double getPriceNeed() {
            return priceNeed;
        }

        public int getType() {
            return type;
        }

        public boolean isShowRules() {
            return showRules;
        }

        public void setShowRules(boolean showRules) {
            this.showRules = showRules;
        }
    }
}
