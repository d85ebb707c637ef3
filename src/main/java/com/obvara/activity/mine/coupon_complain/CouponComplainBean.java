/*
 * Holds one page of the complaint list together with the counts allcount, waitcount, backcount and
 * cancelcount. havemore is an int flag, not a boolean, and each list item has two setters so a
 * screen can change its complaintState or showRuler in place.
 */
package com.obvara.activity.mine.coupon_complain;

import java.util.List;

public class CouponComplainBean {
    /**
     * Null when unfilled rather than an empty list, so check it before iterating.
     */
    private List<CouponlistBean> couponlist;
    private int havemore;
    private int allcount;
    private int waitcount;
    private int backcount;
    private int cancelcount;

    public List<CouponlistBean> getCouponlist() {
        return couponlist;
    }

    public int getHavemore() {
        return havemore;
    }

    public int getAllcount() {
        return allcount;
    }

    public int getWaitcount() {
        return waitcount;
    }

    public int getBackcount() {
        return backcount;
    }

    public int getCancelcount() {
        return cancelcount;
    }

    public static class CouponlistBean {
        private long dataid;
        private int state;
        private String name;
        private String des;
        private String time;
        private String rule;
        private double price;
        /**
         * Kept apart from state, and one of only two mutable fields; setting it changes this
         * object only.
         */
        private int complaintState;
        /**
         * A per-item flag that starts as false and is changed only through setShowRuler.
         */
        private boolean showRuler;

        public long getDataid() {
            return dataid;
        }

        public int getState() {
            return state;
        }

        public String getName() {
            return name;
        }

        public String getDes() {
            return des;
        }

        public String getTime() {
            return time;
        }

        public String getRule() {
            return rule;
        }

        public double getPrice() {
            return price;
        }

        public int getComplaintState() {
            return complaintState;
        }

        public void setComplaintState(int complaintState) {
            this.complaintState = complaintState;
        }

        public boolean isShowRuler() {
            return showRuler;
        }

        public void setShowRuler(boolean showRuler) {
            this.showRuler = showRuler;
        }
    }
}
