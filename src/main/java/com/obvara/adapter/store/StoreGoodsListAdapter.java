/*
 * Binds store goods cards with picture, title, subtitle, a single tag, a hot tag and price.
 */
package com.obvara.adapter.store;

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

public class StoreGoodsListAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    public StoreGoodsListAdapter(int layoutResId, List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvLable = helper.getView(R.id.tv_lable);
        TextView tvSingle = helper.getView(R.id.tv_single);
        TextView tvHot = helper.getView(R.id.tv_hot);
        TextView tvPrice = helper.getView(R.id.tv_price);
        // No image request is made for an empty URL.
        if (!TextUtils.isEmpty(item.getPic_url())) {
            GlideUtil.loadImage(mContext, item.getPic_url(), ivImage);
        }
        tvTitle.setText(item.getName() == null ? "" : item.getName());
        tvLable.setText(item.getSubtitle() != null ? item.getSubtitle() : "");
        // Only type 2 shows the single tag and only boom_state 1 shows the hot tag; any other
        // value hides them. A null title or subtitle is shown as empty text.
        if (2 == item.getType()) {
            tvSingle.setVisibility(View.VISIBLE);
        } else {
            tvSingle.setVisibility(View.GONE);
        }
        if (1 == item.getBoom_state()) {
            tvHot.setVisibility(View.VISIBLE);
        } else {
            tvHot.setVisibility(View.GONE);
        }
        // The price is shown as PriceUtil formats it, with no currency sign or unit added.
        tvPrice.setText(PriceUtil.formatPrice2Point(item.getPrice()));
    }
}
