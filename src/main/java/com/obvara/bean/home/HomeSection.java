/*
 * Turns a NewHomeData response into the ordered, flat list of home-page rows and binds each row
 * into a list cell. parse appends rows in display order: the activity image, the seckill header
 * and timeline, the presale header, banner and goods strip, one header, banner and strip per
 * goods-banner entry, then the "为您优选" header followed by catalog images and goods cards. Each
 * subclass reports a view type through getItemType, which getLayoutMap maps to a layout, and a
 * width out of SPAN_COUNT columns through getSpan. apply then casts the row's stored value to the
 * type parse put there and fills the views.
 */
package com.obvara.bean.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.activity.home.seckill.SecKillAdapter;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.adapter.HomePreSaleAdapter;
import com.obvara.adapter.banner.BannerBeanBannerImageHolder;
import com.obvara.base.BaseActivity;
import com.obvara.base.SimpleBannerItemClickListener;
import com.obvara.base.SimpleJumpClickListener;
import com.obvara.interf.ShopCarCallBack;
import com.obvara.util.DateUtil;
import com.obvara.util.PriceUtil;
import com.obvara.util.SPUtils;
import com.obvara.util.TextUtil;
import com.obvara.widget.SpikeInTimeView;
import com.obvara.widget.zoom_landscape.ScaleLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Base of every home row; one untyped value per row, read back and cast by the subclass's apply.
 */
public abstract class HomeSection implements MultiItemEntity {
    /**
     * View-type ids returned by getItemType. Each must have a layout in getLayoutMap; CatalogImage
     * and PreferredGoodsCard both return PREFERRED_CARD_GOODS, so they share one layout.
     */
    public static final int ACTIVITY = 0;
    public static final int HEADER = 1;
    public static final int SPIKE_IN_TIME = 2;
    public static final int SINGLE_BANNER = 4;
    public static final int PRE_SALE_RV = 5;
    public static final int PREFERRED_CARD_GOODS = 6;
    /**
     * Full-width rows return 12 from getSpan and card rows return 12 / 2 = 6, so two cards fill
     * one row.
     */
    public static final int SPAN_COUNT = 12;


    /**
     * Shared parser for seckill slot times; a time string that does not match this pattern fails
     * to parse, and that slot is dropped in SpikeInTime.apply.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Number of columns, out of SPAN_COUNT, that this row occupies.
     */
    public abstract int getSpan();

    /**
     * Row payload: HomeActivityState for Activity, a String for Header, a SeckillListBean list for
     * SpikeInTime, a BannerBean for SingleBanner, a GoodsListBean list for HorizontalRV, a
     * RecommendListBean for CatalogImage, and a GoodsListBean for PreferredGoodsCard; storing any
     * other type makes the cast in apply throw.
     */
    private Object value;

    public HomeSection(Object value) {
        this.value = value;
    }

    /**
     * Builds a new map on every call, keyed by view type and holding layout resource ids; a view
     * type with no entry here has no layout.
     */
    public static SparseIntArray getLayoutMap() {
        SparseIntArray map = new SparseIntArray();
        map.put(HEADER, R.layout.layout_home_section_header);
        map.put(ACTIVITY, R.layout.item_home_page_share);
        map.put(SPIKE_IN_TIME, R.layout.item_home_spike_in_time);
        map.put(PREFERRED_CARD_GOODS, R.layout.item_home_goods_card);
        map.put(SINGLE_BANNER, R.layout.item_home_single_banner);
        map.put(PRE_SALE_RV, R.layout.item_home_horizontal_rv);
        return map;
    }

    /**
     * Fills the holder's views from item; subclasses read item.getValue() rather than their own
     * value, except CatalogImage, which uses the bean it cached at construction.
     */
    public abstract void apply(BaseViewHolder helper, HomeSection item);


    /**
     * The list order is the on-screen order. Preconditions: getGoodsBannerList() must be non-null
     * because its size is read directly, getPresaleInfo() must be non-null whenever presaleState
     * is 1, and every recommend bean's goods list must be non-null.
     */
    public static List<HomeSection> parse(NewHomeData data) {
        List<HomeSection> list = new ArrayList<>();
        //顶部活动图数据
        list.add(new Activity(new HomeActivityState(
                data.getActiveType(), data.getEat_state(), data.getOnePic())));

        // The seckill section appears only when seckillState is 1 and the list is non-empty; the
        // header text must stay equal to the string Header.apply checks, or the "more" link
        // disappears.
        if (data.getSeckillState() == 1 && data.getSeckillList() != null && data.getSeckillList().size() > 0) {
            //限时秒杀所有内容
            list.add(new Header("限时秒杀"));
            list.add(new SpikeInTime(data.getSeckillList()));
        }

        // One presale header is added if there is a banner, goods, or both; for example, a null
        // banner with 3 goods gives Header then HorizontalRV and no SingleBanner.
        if (data.getPresaleState() == 1) {
            NewHomeData.BannerBean banner = data.getPresaleInfo().getBanner();
            List<GoodsListBean> goodsList = data.getPresaleInfo().getGoodsList();
            if (banner != null
                    || (goodsList != null && goodsList.size() > 0)) {
                //预售专区标题
                list.add(new Header("预售专区"));
            }
            if (banner != null) {
                //添加预售专区Item
                list.add(new SingleBanner(banner));
            }
            if (goodsList != null && goodsList.size() > 0) {
                for (int i = 0; i < goodsList.size(); i++) {
                    // Every presale goods item gets the tag "预售", replacing any tag it already
                    // had.
                    goodsList.get(i).setTags("预售");
                }
                // goodsListType 2 becomes buy type 4 through getBuyType for the cart, and is
                // passed unchanged as the type for the detail page.
                list.add(new HorizontalRV(goodsList, data.getHome_model(), 2));
            }
        }

        List<NewHomeData.GoodsBannerListBean> goodsBannerList = data.getGoodsBannerList();
        // Each non-null entry yields a header and a banner, plus a goods strip when it has goods;
        // null entries add nothing.
        for (int i = 0; i < goodsBannerList.size(); i++) {
            NewHomeData.GoodsBannerListBean goodsBannerListBean = goodsBannerList.get(i);
            if (goodsBannerListBean == null) {
                continue;
            }
            List<GoodsListBean> goodsList = goodsBannerListBean.getGoodsList();
            list.add(new Header(TextUtil.nullToStr_(goodsBannerListBean.getTitle())));
            // Copies the entry's link type, content and picture into a BannerBean so that
            // SingleBanner renders it like the presale banner; the banner is added even when the
            // entry has no goods.
            NewHomeData.BannerBean bannerBean = new NewHomeData.BannerBean();
            bannerBean.setLinkType(goodsBannerListBean.getLink_type());
            bannerBean.setContent(goodsBannerListBean.getContent());
            bannerBean.setPicUrl(goodsBannerListBean.getPic_url());
            list.add(new SingleBanner(bannerBean));
            if (goodsList != null && goodsList.size() > 0) {
                for (int i1 = 0; i1 < goodsList.size(); i1++) {
                    // The entry's tags and end time overwrite each goods item's own values only
                    // when non-empty; otherwise the goods keep theirs.
                    if (!TextUtils.isEmpty(goodsBannerListBean.getTags())) {
                        goodsList.get(i1).setTags(goodsBannerListBean.getTags());
                    }
                    if (!TextUtils.isEmpty(goodsBannerListBean.getEndtime())) {
                        goodsList.get(i1).setEndtime(goodsBannerListBean.getEndtime());
                    }
                }
                // goodsListType 0 falls to getBuyType's default, so the cart uses buy type 1 and
                // the detail page gets type 0.
                list.add(new HorizontalRV(goodsList, data.getHome_model(), 0));
            }
        }
        // The preferred section needs welfareState 1 and a non-empty recommend list.
        if (data.getWelfareState() == 1) {

            if (data.getRecommendList() != null && data.getRecommendList().size() > 0) {
                list.add(new Header("为您优选"));
                List<NewHomeData.RecommendListBean> recommendListBeans = data.getRecommendList();
                for (NewHomeData.RecommendListBean bean : recommendListBeans) {
                    //栏目
                    list.add(new CatalogImage(bean));
                    List<GoodsListBean> goodsListBeanList = bean.getGoodsList();
                    for (GoodsListBean goodsBean : goodsListBeanList) {
                        list.add(new PreferredGoodsCard(goodsBean));
                    }
                }

            }
        }

        return list;
    }


    /**
     * Maps a strip's goodsListType to the buy type passed to ShopCarUtil.addCart: 1 gives 3, 2
     * gives 4, and any other value, including 0, gives 1.
     */
    public static int getBuyType(int state) {
        int buyType;
        switch (state) {
            case 1:
                buyType = 3;
                break;
            case 2:
                buyType = 4;
                break;
            default:
                buyType = 1;
        }
        return buyType;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Full-width top row showing up to two images, chosen by the HomeActivityState stored in
     * value.
     */
    static class Activity extends HomeSection {

        public Activity(Object value) {
            super(value);
        }

        @Override
        public int getItemType() {
            return ACTIVITY;
        }

        @Override
        public int getSpan() {
            return SPAN_COUNT;
        }

        @Override
        public void apply(BaseViewHolder helper, HomeSection item) {
            HomeActivityState homeActivityState = (HomeActivityState) item.getValue();
            Context context = helper.itemView.getContext();
            // setGone(id, true) shows a view and false hides it, so type 1 shows only ivTryEat,
            // type 2 only photo, type 3 both, and any other type neither.
            if (homeActivityState.getActivityType() == 1) {
                helper.setGone(R.id.ivTryEat, true).setGone(R.id.photo, false);
            } else if (homeActivityState.getActivityType() == 2) {
                helper.setGone(R.id.ivTryEat, false).setGone(R.id.photo, true);
            } else if (homeActivityState.getActivityType() == 3) {
                helper.setGone(R.id.ivTryEat, true).setGone(R.id.photo, true);
            } else {
                helper.setGone(R.id.ivTryEat, false).setGone(R.id.photo, false);
            }

            // Visibility is read back from the views just set, so image loading and click
            // registration follow the branch above; clicks reach the adapter's child-click
            // listener.
            if (helper.getView(R.id.ivTryEat).getVisibility() == View.VISIBLE) {
                GlideApp
                        .with(context)
                        .asGIF()
                        .load(homeActivityState.getBgUrl())
                        .into((ImageView) helper.getView(R.id.ivTryEat));
                helper.addOnClickListener(R.id.ivTryEat);

            }
            if (helper.getView(R.id.photo).getVisibility() == View.VISIBLE) {
                int eatState = homeActivityState.getEatState();
                // eatState 1 selects the payment drawable and every other value the share
                // drawable; both are loaded as GIFs.
                int i = eatState == 1 ? R.drawable.icon_home_page_payment : R.drawable.icon_home_page_share;
                GlideApp
                        .with(context)
                        .asGIF()
                        .load(i)
                        .into((ImageView) helper.getView(R.id.photo));
                helper.addOnClickListener(R.id.photo);
            }

        }
    }


    /**
     * Full-width title row; value is the title String.
     */
    static class Header extends HomeSection {

        public Header(Object value) {
            super(value);
        }

        @Override
        public int getItemType() {
            return HEADER;
        }

        @Override
        public int getSpan() {
            return SPAN_COUNT;
        }

        @Override
        public void apply(BaseViewHolder helper, HomeSection item) {

            helper.setText(R.id.tvHeaderTitle, (String) item.getValue());
            // Only the "限时秒杀" header registers and shows the "more" link; for other titles
            // setVisible(false) makes it invisible, so it still takes up its space.
            if ("限时秒杀".equals(item.getValue())) {
                helper.addOnClickListener(R.id.tvMoreSecKill);
            }

            helper.setVisible(R.id.tvMoreSecKill, "限时秒杀".equals(item.getValue()));
        }

    }

    /**
     * 限时秒杀时间线
     */
    static class SpikeInTime extends HomeSection {
        /**
         * Backing list for the seckill goods adapter; it is cleared and refilled in place when a
         * time slot is picked, so the adapter must keep this same instance.
         */
        private List<GoodsListBean> mGoodsList = new ArrayList<>();
        /**
         * Replaced with a new adapter on every apply.
         */
        private SecKillAdapter adapter;

        public SpikeInTime(Object value) {
            super(value);
        }

        @Override
        public int getItemType() {
            return SPIKE_IN_TIME;
        }

        @Override
        public int getSpan() {
            return SPAN_COUNT;
        }

        @Override
        public void apply(BaseViewHolder helper, HomeSection item) {
            // The sort reorders the list stored in the row itself, earliest parsed time first.
            final List<NewHomeData.SeckillListBean> list = (List<NewHomeData.SeckillListBean>) item.getValue();

            Collections.sort(list, new Comparator<NewHomeData.SeckillListBean>() {
                @Override
                public int compare(NewHomeData.SeckillListBean time, NewHomeData.SeckillListBean time2) {
                    return Long.compare(DateUtil.getTimeToSimple(time.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            DateUtil.getTimeToSimple(time2.getTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            });

            adapter = new SecKillAdapter(R.layout.item_home_line_goods, mGoodsList);
            List<com.obvara.bean.home.SpikeInTime> times = new LinkedList<>();
            final List<NewHomeData.SeckillListBean> slots = new ArrayList<>();
            // Only the first slot that parses gets state true; every later slot gets false.
            boolean state = true;
            for (NewHomeData.SeckillListBean time : list) {
                Date date = null;
                try {
                    date = format.parse(time.getTime());
                } catch (ParseException e) {

                }
                // Slots with unparseable times are dropped; slots keeps the ones in times, in the
                // same positions.
                if (date == null) continue;
                slots.add(time);
                int count = 0;
                // count is -2 for a slot that starts after the current time and 0 otherwise; the
                // goods click handler below ignores goods whose count is -2.
                if (new Date().before(date)) {
                    count = -2;//活动未开启
                }

                times.add(new com.obvara.bean.home.SpikeInTime(time.getTime(), state, count));
                state = false;
            }
            SpikeInTimeView view = helper.getView(R.id.spikeInTimeView);
            // Clears the timeline before it is filled again, because the holder's view can be
            // reused for another bind.
            view.clear();
            // position indexes slots, which holds exactly the parsed slots in the same order as
            // times, so slots.get(position) matches the selected time; each goods bean's count is
            // overwritten before the list is swapped in.
            view.setOnTimeSelectChangeListener(new SpikeInTimeView.OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChange(int position, com.obvara.bean.home.SpikeInTime time) {
                    mGoodsList.clear();
                    for (GoodsListBean goodsListBean : slots.get(position).getGoodsList()) {
                        goodsListBean.setCount(time.getState());
                    }
                    mGoodsList.addAll(slots.get(position).getGoodsList());
                    adapter.notifyDataSetChanged();
                }
            });
            view.setTime(times);
            // The timeline background comes from the stored "SECKILLBG" preference.
            view.setTimeLineBg(SPUtils.get("SECKILLBG"));
            RecyclerView rvLineGoods = helper.getView(R.id.rvLineGoods);
            // Vertical scrolling is turned off so the inner list does not scroll on its own inside
            // the home list.
            rvLineGoods.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsListBean bean = (GoodsListBean) adapter.getItem(position);
                    if (bean == null) {
                        return;
                    }
                    if (bean.getCount() == -2) {
                        //活动未开启
                        return;
                    }
                    // Opens the goods detail with the goods id, 0L and type 1.
                    GoodsDetailActivity.startActivity(view.getContext(), bean.getGoodsid(), 0L, 1);
                }
            });
            rvLineGoods.setAdapter(adapter);
        }
    }

    /**
     * Full-width row showing one BannerBean as a banner page.
     */
    static class SingleBanner extends HomeSection {

        public SingleBanner(Object value) {
            super(value);
        }

        @Override
        public int getItemType() {
            return SINGLE_BANNER;
        }

        @Override
        public int getSpan() {
            return SPAN_COUNT;
        }

        @Override
        public void apply(BaseViewHolder viewHolder, HomeSection item) {
            final NewHomeData.BannerBean bean = (NewHomeData.BannerBean) item.getValue();

            // The banner takes a list of pages, so the bean is wrapped in a one-element list; the
            // click listener looks up content and link type by position in this same list.
            List<NewHomeData.BannerBean> beans = new ArrayList<>();
            beans.add(bean);
            ConvenientBanner banner = viewHolder.getView(R.id.banner);
            banner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new BannerBeanBannerImageHolder();
                        }
                    }, beans);
            banner.setOnItemClickListener(new SimpleBannerItemClickListener() {
                @Override
                public String getContent(int position) {
                    return beans.get(position).getContent();
                }

                @Override
                public int getLinkType(int position) {
                    return beans.get(position).getLinkType();
                }

                @Override
                public Context getContext() {
                    return viewHolder.itemView.getContext();
                }
            });
            // The list built above always has size 1, so auto-turning is not started here.
            if (beans.size() > 1) {
                banner.startTurning(2000L);
            }
            banner.setCanLoop(false);
        }

    }

    /**
     * Half-width image tile for a recommend column. It uses the same layout as PreferredGoodsCard
     * and shows ivBg while hiding the card content.
     */
    static class CatalogImage extends HomeSection {
        /**
         * The same object as value, cast once in the constructor; apply and the click listener
         * read this field.
         */
        NewHomeData.RecommendListBean bean;

        public CatalogImage(Object value) {
            super(value);
            bean = (NewHomeData.RecommendListBean) value;
        }

        /**
         * Created once per row; at click time it reads the content and link type from bean.
         */
        private SimpleJumpClickListener mSimpleJumpClickListener = new SimpleJumpClickListener() {
            @Override
            public String getContent() {
                return bean.getContent();
            }

            @Override
            public int getLinkType() {
                return bean.getLinkType();
            }
        };

        @Override
        public int getItemType() {
            return PREFERRED_CARD_GOODS;
        }

        @Override
        public int getSpan() {
            return SPAN_COUNT / 2;
        }

        @Override
        public void apply(BaseViewHolder helper, HomeSection item) {
            Context context = helper.itemView.getContext();
            ImageView ivImage = helper.getView(R.id.ivBg);
            RelativeLayout relative = helper.getView(R.id.relative);
            // The reverse of PreferredGoodsCard, which hides ivBg and shows relative; each bind
            // sets both views because the layout is shared.
            ivImage.setVisibility(View.VISIBLE);
            relative.setVisibility(View.GONE);
            GlideApp.with(context)
                    .load(bean.getPicUrl())
                    .placeholder(R.mipmap.icon_default_image)
                    .into((ImageView) ivImage);
            relative.setOnClickListener(mSimpleJumpClickListener);
            ivImage.setOnClickListener(mSimpleJumpClickListener);
        }

    }

    /**
     * 优选栏目商品列表
     */
    static class PreferredGoodsCard extends HomeSection {
        public PreferredGoodsCard(Object value) {
            super(value);
        }

        @Override
        public int getItemType() {
            return PREFERRED_CARD_GOODS;
        }

        @Override
        public int getSpan() {
            return SPAN_COUNT / 2;
        }

        @Override
        public void apply(BaseViewHolder helper, HomeSection item) {
            // value must be a GoodsListBean; the image loads from pic_url, with the default image
            // as placeholder.
            GoodsListBean bean = (GoodsListBean) item.getValue();
            Context context = helper.itemView.getContext();
            ImageView ivImage = helper.getView(R.id.ivGoodsImage);

            GlideApp.with(context)
                    .load(bean.getPic_url())
                    .placeholder(R.mipmap.icon_default_image)
                    .into(ivImage);

            helper.setText(R.id.tvGoodsName, bean.getName());

            // Both prices are formatted with PriceUtil.formatPrice2Point and shown as
            // "￥<price>/份". The original price shows only when price_old is non-zero, and taps on
            // the cart and the image go to the outer adapter's child-click listener.
            helper.setText(R.id.tvGoodsPrice, "￥" + PriceUtil.formatPrice2Point(bean.getPrice()) + "/份")
                    .setText(R.id.tvOriginalPrice, "￥" + PriceUtil.formatPrice2Point(bean.getPrice_old()) + "/份")
                    .setGone(R.id.ivBg, false)
                    .setGone(R.id.relative, true)
                    .setGone(R.id.tvOriginalPrice, bean.getPrice_old() != 0)
                    .addOnClickListener(R.id.ivShopCart)
                    .addOnClickListener(R.id.ivGoodsImage);

        }

    }

    /**
     * Full-width strip holding a goods list; module_type selects the card layout and layout
     * manager, and goodsListType selects the cart buy type and the detail page type.
     */
    static class HorizontalRV extends HomeSection {
        private int goodsListType;
        private int module_type;

        public HorizontalRV(Object value, int module_type, int goodsListType) {
            super(value);
            this.module_type = module_type;
            this.goodsListType = goodsListType;
        }

        @Override
        public int getItemType() {
            return PRE_SALE_RV;
        }

        @Override
        public int getSpan() {
            return SPAN_COUNT;
        }

        @Override
        public void apply(BaseViewHolder helper, HomeSection item) {
            final List<GoodsListBean> list = (List<GoodsListBean>) item.getValue();
            RecyclerView rvH = helper.getView(R.id.recyclerView);
            // card_1 is the default, so a module_type outside 1 to 4 keeps card_1 and this method
            // sets no layout manager for it.
            int i = R.layout.item_home_pre_sale_goods_card_1;
            // 1 is a horizontal list, 2 a two-column grid, 3 a vertical list, and 4 a
            // ScaleLayoutManager built with 2 and 0; every case turns off vertical scrolling.
            switch (module_type) {
                case 1:
                    rvH.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    i = R.layout.item_home_pre_sale_goods_card_1;
                    break;
                case 2:
                    i = R.layout.item_home_pre_sale_goods_card_2;
                    rvH.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    break;
                case 3:
                    i = R.layout.item_home_pre_sale_goods_card_3;
                    rvH.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    break;
                case 4:
                    i = R.layout.item_home_pre_sale_goods_card_4;
                    rvH.setLayoutManager(new ScaleLayoutManager(helper.itemView.getContext(), 2, 0) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    break;
            }
            // A new adapter is built on each bind and also gets module_type.
            HomePreSaleAdapter adapter = new HomePreSaleAdapter(i, module_type);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsListBean goodsBean = (GoodsListBean) adapter.getItem(position);
                    if (goodsBean == null) {
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.ivShopCart:
                            // The cart uses goodsid, or dataid when goodsid is 0, and the buy type
                            // from getBuyType; for example, a presale strip sends 4. The view's
                            // context is cast to BaseActivity, so the list must be hosted in one.
                            ShopCarUtil.addCart((BaseActivity) view.getContext(), goodsBean.getGoodsid() == 0 ? goodsBean.getDataid() : goodsBean.getGoodsid(), HomeSection.getBuyType(goodsListType), new ShopCarCallBack() {
                                @Override
                                public void success(String message) {
                                    ToastUtils.showShort("添加成功");
                                }
                            });
                            break;
                        case R.id.cardView:
                            // The same id fallback applies, but the detail page gets goodsListType
                            // unmapped, for example 2 for presale.
                            GoodsDetailActivity.startActivity(view.getContext(), goodsBean.getGoodsid() == 0 ? goodsBean.getDataid() : goodsBean.getGoodsid(), 0L, goodsListType);
                            break;

                    }
                }
            });
            rvH.setAdapter(adapter);
            // The data is set after the adapter is attached to the list.
            adapter.setNewData(list);
        }

    }

}
