/*
 * Binds GoodsDetailActivity's view fields to the views found under a root view and sends clicks on
 * ten of them to its single onViewClicked method. Each click passes the clicked view itself, so
 * the handler receives the view whose id names the source. Every clickable view is also kept in a
 * field here, because unbind needs it to remove the listener. Views bound only for display get no
 * listener and are not kept here. unbind may run once; afterwards the activity's bound fields are
 * null.
 */
package com.obvara.activity.store;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obvara.R;
import com.obvara.widget.NoScrollWebView;
import com.obvara.widget.SlideHolderScrollView;

/**
 * Holds the activity until unbind, which nulls this reference before clearing anything else.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    /**
     * The ten click targets kept for unbind; ivShop, tvShare, tv_add_car and tv_buy have no
     * activity field, so they are held only here.
     */
    private View viewIvBack;
    private View viewIvMore;
    private View viewIvShopImage;
    private View viewTvShopName;
    private View viewTvCare;
    private View viewTvInShop;
    private View viewIvShop;
    private View viewTvShare;
    private View viewTvAddCar;
    private View viewTvBuy;

    /**
     * Searches the whole window through the decor view, so the activity's content must already be
     * set or the first required lookup throws.
     */
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom; the first missing id or wrong view class throws, leaving the
     * remaining fields unset and no later listeners attached.
     */
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only in the exception message, to name the member that
        // needed the view.
        target.mFrameHead = Utils.findRequiredViewAsType(source, R.id.frame_head, "field 'mFrameHead'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SlideHolderScrollView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        // A view that is both a field and a click target is found once, then cast, so the stored
        // field and the wired view are the same object.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Every listener forwards the clicked view, so all ten targets share onViewClicked and
        // differ only by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same found-then-cast pattern as iv_back: the view becomes ivMore and gets the shared
        // click handler.
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        viewIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvPage through tvCar are display-only: they are bound as fields but get no listener and
        // aren't kept for unbind.
        target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
        target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
        target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
        target.tvPresale = Utils.findRequiredViewAsType(source, R.id.tv_presale, "field 'tvPresale'", TextView.class);
        target.tvSeckill = Utils.findRequiredViewAsType(source, R.id.tv_seckill, "field 'tvSeckill'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvIsOrigin = Utils.findRequiredViewAsType(source, R.id.tvIsOrigin, "field 'tvIsOrigin'", TextView.class);
        target.tvStoreCertification = Utils.findRequiredViewAsType(source, R.id.tvStoreCertification, "field 'tvStoreCertification'", TextView.class);
        target.tvPreSaleCount = Utils.findRequiredViewAsType(source, R.id.tvPreSaleCount, "field 'tvPreSaleCount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
        // Clickable and also a field, so the activity can set its image while taps still reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_shop_image, "field 'ivShopImage' and method 'onViewClicked'");
        target.ivShopImage = Utils.castView(view, R.id.iv_shop_image, "field 'ivShopImage'", ImageView.class);
        viewIvShopImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only, so ivVip gets no listener even though the shop image and shop name next to
        // it are clickable.
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        // Clickable text that is also kept as a field, so its text can be set.
        view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName' and method 'onViewClicked'");
        target.tvShopName = Utils.castView(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        viewTvShopName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivCare is display-only while tvCare, bound next, is clickable, so only the text, not the
        // icon, reaches onViewClicked.
        target.ivCare = Utils.findRequiredViewAsType(source, R.id.ivCare, "field 'ivCare'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_care, "field 'tvCare' and method 'onViewClicked'");
        target.tvCare = Utils.castView(view, R.id.tv_care, "field 'tvCare'", TextView.class);
        viewTvCare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clickable and kept as tvInShop, following the same pattern as tv_care.
        view = Utils.findRequiredView(source, R.id.tv_in_shop, "field 'tvInShop' and method 'onViewClicked'");
        target.tvInShop = Utils.castView(view, R.id.tv_in_shop, "field 'tvInShop'", TextView.class);
        viewTvInShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From llShopInfo through tvSelfSharePrice every view is display-only, and each must exist
        // in the layout with the declared class.
        target.llShopInfo = Utils.findRequiredViewAsType(source, R.id.ll_shop_info, "field 'llShopInfo'", LinearLayout.class);
        target.llGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
        target.tvShopContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_content, "field 'tvShopContent'", TextView.class);
        // Bound as NoScrollWebView, so the view with this id must be that widget or castView
        // throws.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NoScrollWebView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mChooseGoodsRv = Utils.findRequiredViewAsType(source, R.id.chooseGoodsRv, "field 'mChooseGoodsRv'", RecyclerView.class);
        target.mllChooseGoods = Utils.findRequiredViewAsType(source, R.id.llChooseGoods, "field 'mllChooseGoods'", LinearLayout.class);
        target.rvSeckill = Utils.findRequiredViewAsType(source, R.id.rvSeckill, "field 'rvSeckill'", RecyclerView.class);
        target.frameSeckill = Utils.findRequiredViewAsType(source, R.id.frameSeckill, "field 'frameSeckill'", FrameLayout.class);
        // Bound as the support-library ConstraintLayout, so the layout must use that class for
        // this id.
        target.constrainLayoutSkill = Utils.findRequiredViewAsType(source, R.id.constrainLayoutSkill, "field 'constrainLayoutSkill'", ConstraintLayout.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
        target.frameTop = Utils.findRequiredViewAsType(source, R.id.frameTop, "field 'frameTop'", FrameLayout.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
        target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tvShopCount, "field 'tvShopCount'", TextView.class);
        target.tvNsN = Utils.findRequiredViewAsType(source, R.id.tvNsN, "field 'tvNsN'", TextView.class);
        target.llProvinceDes = Utils.findRequiredViewAsType(source, R.id.llProvinceDes, "field 'llProvinceDes'", LinearLayout.class);
        target.llSelfShare = Utils.findRequiredViewAsType(source, R.id.llSelfShare, "field 'llSelfShare'", LinearLayout.class);
        target.tvSelfSharePrice = Utils.findRequiredViewAsType(source, R.id.tvSelfSharePrice, "field 'tvSelfSharePrice'", TextView.class);
        // Bound only for its click, with no activity field, so the activity reaches this view
        // solely through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ivShop, "method 'onViewClicked'");
        viewIvShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only like ivShop; tvShare is kept here so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tvShare, "method 'onViewClicked'");
        viewTvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only; along with tv_buy it is among the last lookups, so a missing earlier id
        // leaves these two without listeners.
        view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'onViewClicked'");
        viewTvAddCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding step; once it returns, every listed field and all ten listeners are in
        // place.
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
        viewTvBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity's fields and detaches every listener set up by the constructor.
     */
    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second call throws, so the owner must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the other steps, so even a partly finished unbind makes the
        // next call throw instead of running again.
        this.target = null;

        // Activity code that runs after unbind sees null in every one of these fields, so it must
        // check before using them.
        target.mFrameHead = null;
        target.scrollView = null;
        target.banner = null;
        target.ivBack = null;
        target.ivMore = null;
        target.tvPage = null;
        target.tvTitle = null;
        target.tvLable = null;
        target.tvSingle = null;
        target.tvHot = null;
        target.tvPresale = null;
        target.tvSeckill = null;
        target.tvInfo = null;
        target.tvIsOrigin = null;
        target.tvStoreCertification = null;
        target.tvPreSaleCount = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.tvSales = null;
        target.tvAddress = null;
        target.tvMail = null;
        target.tvCar = null;
        target.ivShopImage = null;
        target.ivVip = null;
        target.tvShopName = null;
        target.ivCare = null;
        target.tvCare = null;
        target.tvInShop = null;
        target.llShopInfo = null;
        target.llGoodsDetail = null;
        target.tvShopContent = null;
        target.webview = null;
        target.mRecyclerView = null;
        target.mChooseGoodsRv = null;
        target.mllChooseGoods = null;
        target.rvSeckill = null;
        target.frameSeckill = null;
        target.constrainLayoutSkill = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.frameTop = null;
        target.tvSecond = null;
        target.tvShopCount = null;
        target.tvNsN = null;
        target.llProvinceDes = null;
        target.llSelfShare = null;
        target.tvSelfSharePrice = null;

        // Removing each listener lets the views stop referencing the activity; the saved views are
        // then dropped too.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
        viewIvShopImage.setOnClickListener(null);
        viewIvShopImage = null;
        viewTvShopName.setOnClickListener(null);
        viewTvShopName = null;
        viewTvCare.setOnClickListener(null);
        viewTvCare = null;
        viewTvInShop.setOnClickListener(null);
        viewTvInShop = null;
        viewIvShop.setOnClickListener(null);
        viewIvShop = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewTvAddCar.setOnClickListener(null);
        viewTvAddCar = null;
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
    }
}
