/*
 * A page of coupons from a reply: the list, the havemore flag and three counts (unusecoount,
 * usedcount and overcount), all read through getters.
 */
package com.obvara.activity.home.welfarecenter.mywelfare;

import java.util.List;

public class MyWelfareBean {
    private List<CouponlistBean> couponlist;
    private int havemore;
    private int unusecoount;
    private int usedcount;
    private int overcount;

    public List<CouponlistBean> getCouponlist() {
        return couponlist;
    }

    public int getHavemore() {
        return havemore;
    }

    public int getUnusecoount() {
        return unusecoount;
    }

    public int getUsedcount() {
        return usedcount;
    }

    public int getOvercount() {
        return overcount;
    }

    public static class CouponlistBean {
        private long dataid;
        private String name;
        private String des;
        private String time;
        private String rule;
        private String title;
        private double price;
        private int type;
        /**
         * The field itself is named getType, so its getter reads getGetType. It is a separate
         * value from type.
         */
        private int getType;
        /**
         * shopid is boxed and may be null, while goodsid is a primitive long that reads 0 when
         * absent.
         */
        private Long shopid;
        private String shopName;
        private long goodsid;
        /**
         * complaintState and showRuler are the only fields with setters, so only these two can
         * change after parsing.
         */
        private int complaintState;
        private boolean showRuler;

        public long getDataid() {
            return dataid;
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

        public String getTitle() {
            return title;
        }

        public double getPrice() {
            return price;
        }

        public int getType() {
            return type;
        }

        public int getGetType() {
            return getType;
        }

        public Long getShopid() {
            return shopid;
        }

        public String getShopName() {
            return shopName;
        }

        public long getGoodsid() {
            return goodsid;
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
