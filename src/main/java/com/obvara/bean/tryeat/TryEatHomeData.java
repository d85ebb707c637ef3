/*
 * Nested mutable holders for one home data response: the outer class wraps a single HomeInfoBean,
 * which carries a background URL, five int values, an agreement string and four lists. Two of the
 * lists hold ActivityListBean entries and two hold GoodsListBean entries from the home package.
 * Every accessor stores or returns its value unchanged, with no null-to-empty handling. Callers
 * must therefore check strings, lists and the wrapped HomeInfoBean for null.
 */
package com.obvara.bean.tryeat;

import com.obvara.bean.home.GoodsListBean;

import java.util.List;

public class TryEatHomeData {

    /**
     * Null until setHomeInfo is called, so getHomeInfo().getBgUrl() on a fresh instance throws
     * NullPointerException.
     */
    private HomeInfoBean homeInfo;

    public HomeInfoBean getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(HomeInfoBean homeInfo) {
        this.homeInfo = homeInfo;
    }

    /**
     * Static, so an instance can be made with new TryEatHomeData.HomeInfoBean() without an outer
     * object.
     */
    public static class HomeInfoBean {
        private String bgUrl;
        /**
         * The five int fields default to 0 and take any value, negatives included; none is derived
         * from the list sizes.
         */
        private int lastcount;
        private int invitecount;
        private int incount;
        private int outcount;
        private String agreement;
        private int canbuy;

        /**
         * The gift and fruit lists each come in two forms, ActivityListBean and GoodsListBean; the
         * bean stores them separately and never links an entry in one with an entry in the other.
         */
        private List<ActivityListBean> giftlist;
        private List<ActivityListBean> fruitlist;
        private List<GoodsListBean> giftGoodsList;
        private List<GoodsListBean> fruitGoodsList;

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public int getLastcount() {
            return lastcount;
        }

        public void setLastcount(int lastcount) {
            this.lastcount = lastcount;
        }

        public int getInvitecount() {
            return invitecount;
        }

        public void setInvitecount(int invitecount) {
            this.invitecount = invitecount;
        }

        public int getIncount() {
            return incount;
        }

        public void setIncount(int incount) {
            this.incount = incount;
        }

        public int getOutcount() {
            return outcount;
        }

        public void setOutcount(int outcount) {
            this.outcount = outcount;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public int getCanbuy() {
            return canbuy;
        }

        public void setCanbuy(int canbuy) {
            this.canbuy = canbuy;
        }

        /**
         * Returns the held list itself, not a copy; adding to it changes this bean's contents.
         */
        public List<ActivityListBean> getGiftlist() {
            return giftlist;
        }

        public void setGiftlist(List<ActivityListBean> giftlist) {
            this.giftlist = giftlist;
        }

        public List<GoodsListBean> getGiftGoodsList() {
            return giftGoodsList;
        }

        public void setGiftGoodsList(List<GoodsListBean> giftGoodsList) {
            this.giftGoodsList = giftGoodsList;
        }

        public List<ActivityListBean> getFruitlist() {
            return fruitlist;
        }

        public void setFruitlist(List<ActivityListBean> fruitlist) {
            this.fruitlist = fruitlist;
        }

        public List<GoodsListBean> getFruitGoodsList() {
            return fruitGoodsList;
        }

        public void setFruitGoodsList(List<GoodsListBean> fruitGoodsList) {
            this.fruitGoodsList = fruitGoodsList;
        }

        /**
         * Static nested type, so entries can be built without a HomeInfoBean instance.
         */
        public static class ActivityListBean {
            /**
             * Boxed Long may be null, while goodsId is kept as a String, so comparing the two
             * needs a conversion by the caller.
             */
            private Long dataid;
            private int goods_type;
            private String goodsId;
            private int one_id;
            private String active_name;
            private String city_name;
            /**
             * Times are plain strings that are never parsed or compared here; an empty or badly
             * formed value is stored as is.
             */
            private String start_time;
            private String end_time;
            private String addtime;

            public Long getDataid() {
                return dataid;
            }

            public void setDataid(Long dataid) {
                this.dataid = dataid;
            }

            public int getOne_id() {
                return one_id;
            }

            public void setOne_id(int one_id) {
                this.one_id = one_id;
            }

            /**
             * Returns null when unset; there is no empty-string fallback here.
             */
            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getActive_name() {
                return active_name;
            }

            public void setActive_name(String active_name) {
                this.active_name = active_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(int goods_type) {
                this.goods_type = goods_type;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }
        }
    }
}
