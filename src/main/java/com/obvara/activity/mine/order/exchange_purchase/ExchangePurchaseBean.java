/*
 * Holds the coupons offered for an exchange purchase, each with an id, a name, a picture URL and a
 * price.
 */
package com.obvara.activity.mine.order.exchange_purchase;

import java.util.List;

public class ExchangePurchaseBean {
    private List<CouponListBean> couponList;

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public static class CouponListBean {
        private long dataid;
        private String name;
        private String picurl;
        private double price;
        /**
         * The only mutable field: a selection flag that is false until setChecked changes it, and
         * is held on this object only.
         */
        private boolean checked;

        public long getDataid() {
            return dataid;
        }

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }

        public double getPrice() {
            return price;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
