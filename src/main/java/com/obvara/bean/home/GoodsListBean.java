/*
 * Holds one goods item for lists and the cart: ids, names, picture, description and price fields,
 * counts, int codes, combo sub-items, parent position data and UI selection flags. A copy
 * constructor duplicates every field. equals and hashCode look only at dataid, goodsid, type and
 * subIds, so beans that differ in count, price or check flags still compare equal and share a
 * hash.
 */
package com.obvara.bean.home;

import java.util.List;

public class GoodsListBean {
    /**
     * dataid and goodsid are separate ids and both take part in equals, so the same goodsid with a
     * different dataid is a different item.
     */
    private long dataid;
    private long goodsid;
    private String name;
    private String pic_url;
    /**
     * picurl and pic_url are independent fields with separate getters; only pic_url has a setter.
     */
    private String picurl;
    private String subtitle;
    private String des;
    private String desc;
    private String subdes;
    private String subdes_sub;
    private String tags;
    private String extension_tag;
    private String shopname;
    private double price;
    /**
     * price_old and oldprice are independent; nothing here fills one from the other.
     */
    private double price_old;
    private double oldprice;
    private int point;
    private int count;
    private int cartcount;
    private int total_count;
    private int lastcount;
    private int remindme;
    private int invalid;
    private int type;
    /**
     * goodsType and goods_type are separate ints, and neither is used in equals; only type is.
     */
    private int goodsType;
    private int goods_type;
    private int origin;
    /**
     * Compared with Objects.equals, so two null values match and null never matches a non-null
     * string.
     */
    private String subIds;
    /**
     * The copy constructor shares this list reference rather than copying the list, so a change to
     * its contents shows in both beans.
     */
    private List<SubGoodsList> subGoodsList;
    private int boom_state;
    private int isDirect;
    private int isPresale;
    /**
     * setSecKillStartTime has no matching getter here; the copy constructor still carries
     * secKillStartTime across.
     */
    private String endtime;
    private String saleTotal;
    private String secKillStartTime;
    private String parentName;
    private int parentPosition;
    /**
     * Both flags default to false and are left out of equals and hashCode, so toggling them never
     * moves a bean within a HashSet or HashMap.
     */
    private boolean check;
    private boolean canCheck;

    public GoodsListBean() {
    }

    /**
     * Copies o field by field. Strings are immutable, but subGoodsList ends up as the same list
     * object, so the copy is shallow. A null o throws NullPointerException at the first read. Any
     * new field must be added here too, or copies will drop it.
     */
    public GoodsListBean(GoodsListBean o) {
        dataid = o.dataid;
        goodsid = o.goodsid;
        name = o.name;
        pic_url = o.pic_url;
        picurl = o.picurl;
        subtitle = o.subtitle;
        des = o.des;
        desc = o.desc;
        subdes = o.subdes;
        subdes_sub = o.subdes_sub;
        tags = o.tags;
        extension_tag = o.extension_tag;
        shopname = o.shopname;
        price = o.price;
        price_old = o.price_old;
        oldprice = o.oldprice;
        point = o.point;
        count = o.count;
        cartcount = o.cartcount;
        total_count = o.total_count;
        lastcount = o.lastcount;
        remindme = o.remindme;
        invalid = o.invalid;
        type = o.type;
        goodsType = o.goodsType;
        goods_type = o.goods_type;
        origin = o.origin;
        subIds = o.subIds;
        subGoodsList = o.subGoodsList;
        boom_state = o.boom_state;
        isDirect = o.isDirect;
        isPresale = o.isPresale;
        endtime = o.endtime;
        saleTotal = o.saleTotal;
        secKillStartTime = o.secKillStartTime;
        parentName = o.parentName;
        parentPosition = o.parentPosition;
        check = o.check;
        canCheck = o.canCheck;
    }

    public long getDataid() {
        return dataid;
    }

    public void setDataid(long dataid) {
        this.dataid = dataid;
    }

    public long getGoodsid() {
        return goodsid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDes() {
        return des;
    }

    public String getDesc() {
        return desc;
    }

    public String getSubdes() {
        return subdes;
    }

    public String getSubdes_sub() {
        return subdes_sub;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getExtension_tag() {
        return extension_tag;
    }

    public String getShopname() {
        return shopname;
    }

    public double getPrice() {
        return price;
    }

    public double getPrice_old() {
        return price_old;
    }

    public double getOldprice() {
        return oldprice;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCartcount() {
        return cartcount;
    }

    public void setCartcount(int cartcount) {
        this.cartcount = cartcount;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getLastcount() {
        return lastcount;
    }

    public int getRemindme() {
        return remindme;
    }

    public void setRemindme(int remindme) {
        this.remindme = remindme;
    }

    public int getInvalid() {
        return invalid;
    }

    public int getType() {
        return type;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public int getOrigin() {
        return origin;
    }

    public String getSubIds() {
        return subIds;
    }

    public List<SubGoodsList> getSubGoodsList() {
        return subGoodsList;
    }

    public int getBoom_state() {
        return boom_state;
    }

    public int getIsDirect() {
        return isDirect;
    }

    public int getIsPresale() {
        return isPresale;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSaleTotal() {
        return saleTotal;
    }

    public void setSecKillStartTime(String secKillStartTime) {
        this.secKillStartTime = secKillStartTime;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    /**
     * Static nested type for a combo sub-item with a name and picurl, both read-only.
     */
    public static class SubGoodsList {
        private String name;
        private String picurl;

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }
    }

    /** The same cart line: goods, buy type and chosen combo items (the cart keeps its checks across reloads by this). */
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false, and an instance of a
        // subclass can equal a plain GoodsListBean.
        if (!(o instanceof GoodsListBean)) return false;
        GoodsListBean b = (GoodsListBean) o;
        // Example: two beans with dataid 5, goodsid 9, type 1 and subIds "3,4" are equal even when
        // one has count 2 and the other count 7; change one subIds to "4,3" and they differ, since
        // the string is compared as is.
        return dataid == b.dataid && goodsid == b.goodsid && type == b.type && java.util.Objects.equals(subIds, b.subIds);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields that equals compares, so equal beans land in the same
        // bucket. Calling setDataid on a bean already held in a HashSet or used as a HashMap key
        // changes its hash, and it can no longer be found there.
        return java.util.Objects.hash(dataid, goodsid, type, subIds);
    }
}
