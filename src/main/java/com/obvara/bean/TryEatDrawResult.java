/*
 * Holds a nested draw result: a LuckDrawResultBean with an int state, a CouponBean and a popBg
 * string, where the coupon carries an int price. Reaching the price takes
 * getLuckDrawResult().getCoupon().getPrice(), and any step before the last may return null.
 */
package com.obvara.bean;

public class TryEatDrawResult {
    private LuckDrawResultBean luckDrawResult;

    public LuckDrawResultBean getLuckDrawResult() {
        return luckDrawResult;
    }

    public static class LuckDrawResultBean {
        private int state;
        private CouponBean coupon;
        private String popBg;

        public int getState() {
            return state;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public String getPopBg() {
            return popBg;
        }

        /**
         * price is an int, so it holds whole values only.
         */
        public static class CouponBean {
            private int price;

            public int getPrice() {
                return price;
            }
        }
    }
}
