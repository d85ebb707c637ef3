/*
 * Binds one goods search result per row: picture, name, subtitle, formatted price, and single and
 * hot badges that depend on the goods type and on boom_state.
 */
package com.obvara.adapter.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.util.GlideUtil;
import com.obvara.util.PriceUtil;

import java.util.List;

public class SearchGoodsAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {
    public SearchGoodsAdapter(int layoutResId, @Nullable List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvInfo = helper.getView(R.id.tv_info);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvSingle = helper.getView(R.id.tv_single);
        TextView tvHot = helper.getView(R.id.tv_hot);

        // With no pic_url the image and any pending load are cleared, so a recycled row does not
        // show another item's picture.
        if (!TextUtils.isEmpty(item.getPic_url())) {
            GlideUtil.loadImage(mContext, item.getPic_url(), ivImage);
        } else {
            GlideApp.with(mContext).clear(ivImage);
        }

        // Null names and subtitles become empty strings, so text from a previous bind is cleared.
        tvName.setText(null == item.getName() ? "" : item.getName());
        tvInfo.setText(null == item.getSubtitle() ? "" : item.getSubtitle());
        // The currency sign is prepended to whatever PriceUtil.formatPrice2Point returns for the
        // price.
        tvPrice.setText("￥" + PriceUtil.formatPrice2Point(item.getPrice()));

        // Only type 2 shows the single badge; every other type sets it to GONE, which also clears
        // it on recycled rows.
        if (2 == item.getType()) {
            tvSingle.setVisibility(View.VISIBLE);
        } else {
            tvSingle.setVisibility(View.GONE);
        }

        // Only boom_state 1 shows the hot badge; any other value hides it.
        if (1 == item.getBoom_state()) {
            tvHot.setVisibility(View.VISIBLE);
        } else {
            tvHot.setVisibility(View.GONE);
        }

    }
}
