/*
 * One coupon's detail as parsed from a reply, wrapped in a coupon object. Each value has a getter
 * only.
 */
package com.obvara.activity.home.welfarecenter.coupondetail;

public class CouponDetailBean {
    private CouponBean coupon;

    public CouponBean getCoupon() {
        return coupon;
    }

    public static class CouponBean {
        private String name;
        private String des;
        /**
         * price and state are boxed, so they read null when absent. type, latitude and longitude
         * are primitives and read 0.
         */
        private Double price;
        private String time;
        private String rule;
        /**
         * distance is text here, unlike the double used in the list beans, so it is kept exactly
         * as the reply gives it.
         */
        private String distance;
        private String shopname;
        private String address;
        private String telphone;
        /**
         * Coordinates missing from the reply stay 0.0 rather than null, so a caller cannot tell
         * them apart from a real 0, 0 position.
         */
        private double latitude;
        private double longitude;
        private Integer state;
        private String title;
        private int type;
        private String use_code;

        public String getName() {
            return name;
        }

        public String getDes() {
            return des;
        }

        public Double getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }

        public String getRule() {
            return rule;
        }

        public String getDistance() {
            return distance;
        }

        public String getShopname() {
            return shopname;
        }

        public String getAddress() {
            return address;
        }

        public String getTelphone() {
            return telphone;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public Integer getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUse_code() {
            return use_code;
        }
    }
}
