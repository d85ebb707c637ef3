/*
 * Binds goods rows in the store page's right column and lets the caller jump the list to a group
 * by name. Each row shows a quantity stepper when the goods are already in the cart and a cart
 * icon otherwise, and plus, minus and icon clicks go to the child click listener. The parent name
 * sets the price unit and the sole and presale tags, and scrollToFruit matches on it too.
 */
package com.obvara.adapter.store;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.util.GlideUtil;
import com.obvara.util.PriceUtil;
import com.obvara.util.TextUtil;

import java.util.List;

public class NewStoreRightAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    public NewStoreRightAdapter(int layoutResId, List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        GlideUtil.loadImage(mContext, item.getPic_url(), (ImageView) helper.getView(R.id.ivGoodsImage));
        helper.setText(R.id.tvGoodsName, TextUtil.nullToStr(item.getName()));
        helper.setText(R.id.tvGoodsDesc1, TextUtil.nullToStr(item.getSaleTotal()));
        helper.setText(R.id.tvGoodsDesc2, TextUtil.nullToStr(item.getSubtitle()) );
        // With a cart count of 3 the stepper is shown holding 3 and the cart icon hidden; with 0
        // the icon is shown and the hidden stepper's value is reset to 1.
        if (item.getCartcount() > 0) {
            //购物车添加的
            helper.setGone(R.id.llShopPR, true);
            helper.setGone(R.id.tvPlus, true);
            helper.setGone(R.id.llShopPR, true);
            helper.setGone(R.id.ivShop, false);
            helper.setText(R.id.tvValue, String.valueOf(item.getCartcount()));
        } else {
            helper.setGone(R.id.llShopPR, false);
            helper.setGone(R.id.tvPlus, false);
            helper.setGone(R.id.llShopPR, false);
            helper.setGone(R.id.ivShop, true);
            helper.setText(R.id.tvValue, "1");
        }
        // A parent name containing 组合 switches both prices to per set (元/组); an empty parent name
        // always gives per portion (元/份).
        if (TextUtils.isEmpty(item.getParentName())) {
            helper.setText(R.id.tvGoodsPrice, "￥" + PriceUtil.formatPrice2Point(item.getPrice()) + "元/份");
            helper.setText(R.id.tvOriginalPrice, "￥" + PriceUtil.formatPrice2Point(item.getPrice_old()) + "元/份");
        } else {
            helper.setText(R.id.tvGoodsPrice, "￥" + PriceUtil.formatPrice2Point(item.getPrice()) + (item.getParentName().contains("组合") ? "元/组" : "元/份"));
            helper.setText(R.id.tvOriginalPrice, "￥" + PriceUtil.formatPrice2Point(item.getPrice_old()) + (item.getParentName().contains("组合") ? "元/组" : "元/份"));
        }
        // An old price of exactly 0 hides the original price.
        helper.setGone(R.id.tvOriginalPrice, item.getPrice_old() == 0 ? false : true);
        helper.addOnClickListener(R.id.tvPlus).addOnClickListener(R.id.tvReduce).addOnClickListener(R.id.ivShop);

        if(item.getBoom_state() == 1){
            helper.setGone(R.id.tvBoomState, true);
        }else{
            helper.setGone(R.id.tvBoomState, false);
        }

        // Tags are picked by substring, so a parent name holding both 独营 and 预售 shows both; with
        // no parent name both are hidden.
        if(!TextUtils.isEmpty(item.getParentName())){ //独营 预售标签
            helper.setGone(R.id.tvSoleState, item.getParentName().contains("独营") ? true : false);
            helper.setGone(R.id.tvPresaleState, item.getParentName().contains("预售") ? true : false);
        }else {
            helper.setGone(R.id.tvSoleState, false);
            helper.setGone(R.id.tvPresaleState, false);
        }

        // The origin tag shows only when isDirect is 1.
        helper.setGone(R.id.tvIsOrigin, item.getIsDirect() == 1 ? true : false); // 是否原产地
    }


    /**
     * 滚动到相应的水果位置
     *
     * @param fruit 水果名字
     */
    public void scrollToFruit(String fruit, LinearLayoutManager linearLayoutManager) {
        // No data or an empty name returns at once without scrolling.
        if (mData == null || mData.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(fruit)) {
            return;
        }
        // Finds the first row whose parent name equals fruit exactly and puts it at the top of the
        // list with offset 0; with no match or a null layout manager nothing moves.
        for (int i = 0, size = mData.size(); i < size; i++) {
            if (fruit.equals(mData.get(i).getParentName())) {
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                }
                break;
            }
        }
    }
}
