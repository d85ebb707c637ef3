/*
 * Binds a recommended goods row: picture, name, subtitle, formatted price, and two badges that
 * depend on the goods type and on boom_state.
 */
package com.obvara.adapter.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.util.GlideUtil;
import com.obvara.util.PriceUtil;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {
    public HomeRecommendAdapter(int layoutResId, @Nullable List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvLable = helper.getView(R.id.tv_lable);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvSingle = helper.getView(R.id.tv_single);
        TextView tvHot = helper.getView(R.id.tv_hot);

        // A null or empty pic_url shows the default image, so a recycled row does not keep another
        // item's picture.
        if (!TextUtils.isEmpty(item.getPic_url()))
            GlideUtil.loadImage(mContext, item.getPic_url(), ivImage);
        else
            GlideUtil.loadImage(mContext, R.mipmap.icon_default_image, ivImage);

        // Null names and subtitles become empty strings, which clears any text left from a
        // previous bind.
        tvTitle.setText(null == item.getName() ? "" : item.getName());
        tvLable.setText( null == item.getSubtitle() ? "" : item.getSubtitle());
        // The text from PriceUtil.formatPrice2Point follows the fixed currency sign.
        tvPrice.setText("￥" + PriceUtil.formatPrice2Point(item.getPrice()));
        // Only type 2 shows the single badge and only boom_state 1 shows the hot badge; any other
        // value sets the badge to GONE.
        tvSingle.setVisibility(2 == item.getType() ? View.VISIBLE : View.GONE);
        tvHot.setVisibility(1 == item.getBoom_state() ? View.VISIBLE : View.GONE);
    }
}
