/*
 * Home page payload: int state codes (activeType, eat_state, home_model, seckillState,
 * presaleState, welfareState), a single onePic string, presale info, and lists of seckill slots,
 * goods banners, recommendations and buttons. Each section has its own static nested type, and
 * several of them hold their own GoodsListBean lists, so goods items appear at more than one
 * depth. Only BannerBean has setters; every other type here is read-only.
 */
package com.obvara.bean.home;

import java.util.List;

public class NewHomeData {
    /**
     * The class attaches no meaning to these ints; it returns them as stored, and each reads 0
     * when unset.
     */
    private int activeType;
    private int eat_state;
    private String onePic;
    private int home_model;
    private int seckillState;
    /**
     * List fields stay null, not empty, when unset, so check each one before iterating.
     */
    private List<SeckillListBean> seckillList;
    private int presaleState;
    private PresaleInfoBean presaleInfo;
    private List<GoodsBannerListBean> goodsBannerList;
    private int welfareState;
    private List<RecommendListBean> recommendList;
    private List<BtnListBean> btnList;

    public int getActiveType() {
        return activeType;
    }

    public int getEat_state() {
        return eat_state;
    }

    public String getOnePic() {
        return onePic;
    }

    public int getHome_model() {
        return home_model;
    }

    public int getSeckillState() {
        return seckillState;
    }

    public List<SeckillListBean> getSeckillList() {
        return seckillList;
    }

    public int getPresaleState() {
        return presaleState;
    }

    public PresaleInfoBean getPresaleInfo() {
        return presaleInfo;
    }

    public List<GoodsBannerListBean> getGoodsBannerList() {
        return goodsBannerList;
    }

    public int getWelfareState() {
        return welfareState;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public List<BtnListBean> getBtnList() {
        return btnList;
    }

    /**
     * Banner entry that keeps picUrl and picurl as separate fields. Only picUrl has a setter, so a
     * banner filled by hand has picurl null, and code that reads picurl will not see the value
     * passed to setPicUrl.
     */
    public static class BannerBean {
        private String picUrl;
        private String picurl;
        /**
         * linkType and type_go are distinct ints, and only linkType can be set here.
         */
        private int linkType;
        private String content;
        private int type_go;
        private String linkurl;
        /**
         * goodsId is a primitive long, so it reads 0 when unset.
         */
        private long goodsId;
        /**
         * The only mutable state besides picUrl, linkType and content; it starts false.
         */
        private boolean check;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType_go() {
            return type_go;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * Read-only button entry with a name and a picUrl.
     */
    public static class BtnListBean {
        private String name;
        private String picUrl;

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    /**
     * Goods banner section with its own goods list. It uses the spellings link_type and pic_url,
     * unlike BannerBean's linkType and picUrl, so the two types are not interchangeable.
     */
    public static class GoodsBannerListBean {
        private String title;
        private int link_type;
        private String content;
        private String pic_url;
        private String tags;
        /**
         * endtime is a string, and nothing in this class parses it.
         */
        private String endtime;
        private List<GoodsListBean> goodsList;

        public String getTitle() {
            return title;
        }

        public int getLink_type() {
            return link_type;
        }

        public String getContent() {
            return content;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getTags() {
            return tags;
        }

        public String getEndtime() {
            return endtime;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }

    /**
     * Presale section: a single BannerBean plus the presale goods list.
     */
    public static class PresaleInfoBean {
        private BannerBean banner;
        private List<GoodsListBean> goodsList;

        public BannerBean getBanner() {
            return banner;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }

    /**
     * Recommendation block: content text, a linkType, a picUrl and its goods list.
     */
    public static class RecommendListBean {
        private String content;
        private int linkType;
        private String picUrl;
        private List<GoodsListBean> goodsList;

        public String getContent() {
            return content;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }

    /**
     * Seckill slot: a time string and the goods list for that slot.
     */
    public static class SeckillListBean {
        private String time;
        private List<GoodsListBean> goodsList;

        public String getTime() {
            return time;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }
}
