/*
 * Holds a coupon detail for the welfare center: one CouponInfoBean with the coupon's text, times,
 * prices and type, plus a nested ShopInfoBean for its shop. Every member is a getter, so nothing
 * here changes a value once the object is filled, and a field left unfilled reads as null for
 * strings and 0 for numbers.
 */
package com.obvara.activity.home.welfarecenter.shop_coupon_detail;

public class BuyCouponDetailBean {
    /**
     * Stays null unless filled, so check it before reading any of the nested getters.
     */
    private CouponInfoBean couponInfo;

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public static class CouponInfoBean {
        private String name;
        private String picurl;
        private String startTime;
        private String endTime;
        private String useDetail;
        private double price;
        private double priceDis;
        private double priceNeed;
        private int type;
        private ShopInfoBean shopInfo;

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getUseDetail() {
            return useDetail;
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

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        /**
         * Nested inside CouponInfoBean, so one coupon carries at most one shop, and shopInfo can
         * be null just like couponInfo.
         */
        public static class ShopInfoBean {
            private String name;
            private String logourl;
            private String address;
            private String tel;
            private double distance;
            private double latitude;
            /**
             * A plain double like latitude, so an unset value and a real 0 cannot be told apart.
             */
            private double longitute;

            public String getName() {
                return name;
            }

            public String getLogourl() {
                return logourl;
            }

            public String getAddress() {
                return address;
            }

            public String getTel() {
                return tel;
            }

            public double getDistance() {
                return distance;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitute() {
                return longitute;
            }
        }
    }
}
