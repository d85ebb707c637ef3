/*
 * Binds each goods item to a row that shows its picture, name and price, with a buy button in each
 * row.
 */
package com.obvara.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.util.PriceUtil;

import java.util.List;

public class TryEatAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    public TryEatAdapter(int layoutResId, List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {

        // The placeholder stays until the picture arrives, and it replaces the image a recycled
        // row still holds.
        GlideApp.with(mContext)
                .load(item.getPic_url())
                .placeholder(R.mipmap.icon_default_image)
                .into((ImageView) helper.getView(R.id.ivGoodsImage));

        // PriceUtil.formatPrice2Point formats the price after a currency sign. Registering btnBuy
        // sends its taps to the adapter's item child click listener instead of the row click.
        helper.setText(R.id.tvGoodsName, item.getName())
                .setText(R.id.tvGoodsPrice, "￥" + PriceUtil.formatPrice2Point(item.getPrice()))
                .addOnClickListener(R.id.btnBuy);

    }
}
