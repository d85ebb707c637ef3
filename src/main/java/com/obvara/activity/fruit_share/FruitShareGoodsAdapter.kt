/*
 * Binds each Promotion to an item_fruit_share_goods row, filling image, name, sold count, title
 * and prices, and registers child clicks on the shop icon and share area.
 */
package com.obvara.activity.fruit_share

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvara.R
import com.obvara.util.GlideUtil
import com.obvara.util.TextUtil

/**
 * Describe:果粉分销-推广商品
 */

class FruitShareGoodsAdapter(mList: MutableList<Promotion>) :
    BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.item_fruit_share_goods, mList) {
    /**
     * Runs for each bound row; taps on ivShop and llShare reach the adapter's item-child click
     * listener, not the row's item click.
     */
    override fun convert(holder: BaseViewHolder, item: Promotion) {
        GlideUtil.loadImage(mContext, item.goodsImg, holder.getView<ImageView>(R.id.ivGoodsImage))
        // Doubles are inserted as-is, so a price of 12.5 shows as ￥12.5元/份 and 10.0 as ￥10.0元/份.
        holder.setText(R.id.tvGoodsName, TextUtil.nullToStr(item.goodsName))
            .setText(R.id.tvGoodsDesc1, "已售${item.goodsSellCount}件")
            .setText(R.id.tvGoodsDesc2, TextUtil.nullToStr(item.goodsTitle))
            .setText(R.id.tvGoodsPrice, "￥${item.goodsPrice}元/份")
            .setText(R.id.tvSelfBuyPrice, "${item.buyAmount}元")
            .setText(R.id.tvSharePrice, "${item.shareAmount}元")
            .addOnClickListener(R.id.ivShop)
            .addOnClickListener(R.id.llShare)
    }
}
