/*
 * Binds recommended goods cards: picture, name, current and original price per portion, a
 * best-seller tag, and a cart button whose click goes to the adapter's child click listener. The
 * original price is formatted, parsed back to a number, printed and compared with zero to decide
 * if it shows.
 */
package com.obvara.adapter.store;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.store.RecommendListBean;
import com.obvara.util.GlideUtil;
import com.obvara.util.PriceUtil;
import com.obvara.util.TextUtil;

import java.util.List;

public class GoodsDetailAdapter extends BaseQuickAdapter<RecommendListBean, BaseViewHolder> {

    public GoodsDetailAdapter(int layoutResId, List<RecommendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendListBean item) {
        ImageView goodsImage = helper.getView(R.id.ivGoodsImage);
        GlideUtil.loadImage(mContext, item.getPic_url(), goodsImage);

        // Parsing the formatted string gives the number that is both printed and checked against
        // zero below; a formatted value that is not a number would throw here.
        double oldPriceStr = Double.parseDouble(PriceUtil.formatPrice2Point(item.getPrice_old()));
        helper.setText(R.id.tvGoodsName, TextUtil.nullToStr(item.getName()))
                .setText(R.id.tvGoodsPrice, "￥" + PriceUtil.formatPrice2Point(item.getPrice()) + "元/份")
                .setText(R.id.tvOriginalPrice, "￥" + oldPriceStr + "元/份")
                .setText(R.id.tvType, "爆款")
                .addOnClickListener(R.id.ivShopCart);
        // setVisible hides with INVISIBLE, so the best-seller tag still takes up its space in the
        // layout.
        if(item.getBoom_state() == 1){
            helper.setVisible(R.id.tvType, true);
        }else{
            helper.setVisible(R.id.tvType, false);
        }
        // An original price that parses to 0 is treated as absent and hidden.
        if(oldPriceStr != 0){
            helper.setVisible(R.id.tvOriginalPrice, true);
        }else{
            helper.setVisible(R.id.tvOriginalPrice, false);
        }
    }

}
