/*
 * Binds GoodsListBean items into a row layout supplied by the caller, filling in the name,
 * formatted price, end time, image, comma-separated tags and a left tab label. Taps on the cart
 * icon and the card are registered as child clicks, so they reach whatever item-child click
 * listener the owner sets on the adapter. module_type is fixed at construction and adds title and
 * subtitle text only when it is 3.
 */
package com.obvara.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.util.PriceUtil;
import com.obvara.util.TextUtil;
import com.obvara.widget.TagLayout;

public class HomePreSaleAdapter extends BaseQuickAdapter<GoodsListBean,BaseViewHolder> {
    private int module_type;
    public HomePreSaleAdapter(int layoutResId,int module_type) {
        super(layoutResId);
        this.module_type = module_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {

        // The price goes through PriceUtil.formatPrice2Point and gains a per-portion suffix, and
        // the end time gets a label prefix.
        helper.setText(R.id.tvGoodsName,item.getName())
                .setText(R.id.tvPrice,"￥"+ PriceUtil.formatPrice2Point(item.getPrice())+"元/份")
                .setText(R.id.tvEndTime,"截止时间："+item.getEndtime())
                .addOnClickListener(R.id.ivShopCart)
                .addOnClickListener(R.id.cardView);
        // pic_url is used when present, and picurl is the fallback when pic_url is null or empty.
        GlideApp.with(mContext).load(TextUtils.isEmpty(item.getPic_url())?item.getPicurl():item.getPic_url())
                .placeholder(R.mipmap.icon_default_image).into((ImageView) helper.getView(R.id.ivGoodsImage));

        // Tags are set when present and cleared otherwise, so a recycled TagLayout does not keep
        // the previous item's tags.
        if (!TextUtils.isEmpty(item.getExtension_tag()))
            ((TagLayout)helper.getView(R.id.tagLayout)).setTags(item.getExtension_tag().split(","));
        else
            ((TagLayout)helper.getView(R.id.tagLayout)).setTags(new String[0]);

        // The left tab is hidden when tags is null or empty and otherwise shows that text.
        helper.setVisible(R.id.tvLeftTab,!TextUtils.isEmpty(item.getTags()))
                .setText(R.id.tvLeftTab,item.getTags());

        // For module types other than 3, the title and subtitle views are not touched here.
        switch (module_type) {
            case 3:
                helper.setText(R.id.tvTitle, TextUtil.nullToStr(item.getSubdes()))
                .setText(R.id.tvSubTitle,TextUtil.nullToStr(item.getSubdes_sub()));
                break;
        }
    }
}
