/*
 * Collects the home response data: several banner lists, news, activities, goods, an address and
 * one nested active-type record. When Gson maps this class, unannotated fields bind by their exact
 * names, so eat_state, coupont_count and home_model must keep those spellings to match their keys.
 * Only the nested OneActiveType renames keys with @SerializedName. Lists and objects missing from
 * the input stay null while the int fields read as 0, so callers should check for null before
 * iterating.
 */
package com.obvara.bean.home;

import com.google.gson.annotations.SerializedName;
import com.obvara.bean.BannerListBean;

import java.util.List;

//首页信息
public class HomeInfoResult {
    /**
     * activeBanner, bannerList and goodsBanner all hold BannerListBean but come from separate
     * keys, so each is filled independently.
     */
    private List<BannerListBean> activeBanner;
    private int eat_state;
    private int coupont_count; //红包个数
    private int home_model;
    private List<NewsListBean> newsList;
    private List<BannerListBean> bannerList;
    private List<ActivityBean> activeList;
    private List<GoodsListBean> goodsList;
    private AddressInfo addressInfo;
    /**
     * goodsBannerList holds HomeInfoListBean items, unlike goodsBanner, which holds
     * BannerListBean, so check which one a caller needs.
     */
    private List<HomeInfoListBean> goodsBannerList;
    /**
     * Binding follows the field name, so this value is keyed oneActiveType even though its
     * accessors are named getOneActivityType and setOneActivityType.
     */
    private OneActiveType oneActiveType;
    private List<BannerListBean> goodsBanner;

    public List<BannerListBean> getGoodsBanner() {
        return goodsBanner;
    }

    public void setGoodsBanner(List<BannerListBean> goodsBanner) {
        this.goodsBanner = goodsBanner;
    }

    public List<BannerListBean> getActiveBanner() {
        return activeBanner;
    }

    public void setActiveBanner(List<BannerListBean> activeBanner) {
        this.activeBanner = activeBanner;
    }

    public int getEat_state() {
        return eat_state;
    }

    public void setEat_state(int eat_state) {
        this.eat_state = eat_state;
    }

    public int getCoupont_count() {
        return coupont_count;
    }

    public void setCoupont_count(int coupont_count) {
        this.coupont_count = coupont_count;
    }

    public int getHome_model() {
        return home_model;
    }

    public void setHome_model(int home_model) {
        this.home_model = home_model;
    }

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<ActivityBean> getActiveList() {
        return activeList;
    }

    public void setActiveList(List<ActivityBean> activeList) {
        this.activeList = activeList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }


    public List<HomeInfoListBean> getGoodsBannerList() {
        return goodsBannerList;
    }

    public void setGoodsBannerList(List<HomeInfoListBean> goodsBannerList) {
        this.goodsBannerList = goodsBannerList;
    }

    public OneActiveType getOneActivityType() {
        return oneActiveType;
    }

    public void setOneActivityType(OneActiveType oneActiveType) {
        this.oneActiveType = oneActiveType;
    }

    public static class OneActiveType {
        @SerializedName("dataid")
        private int dataId;
        @SerializedName("city_name")
        private String cityName;
        @SerializedName("active_type")
        private int activeType;
        /**
         * addTime is kept as the raw string; nothing here parses it into a date or time.
         */
        @SerializedName("addtime")
        private String addTime;

        public int getDataId() {
            return dataId;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getActiveType() {
            return activeType;
        }

        public void setActiveType(int activeType) {
            this.activeType = activeType;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
