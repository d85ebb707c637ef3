/*
 * Binds each item of an exchange-purchase list into a row. It loads the item's picture through
 * GlideUtil, shows its name and formatted price, and shows a check mark only when the item's
 * checked flag is set.
 */
package com.obvara.activity.mine.order.exchange_purchase;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.util.GlideUtil;
import com.obvara.util.PriceUtil;
import com.obvara.util.TextUtil;

import java.util.List;

public class ExchangePurchaseAdapter extends BaseQuickAdapter<ExchangePurchaseBean.CouponListBean,
        BaseViewHolder> {

    public ExchangePurchaseAdapter(int layoutResId, List<ExchangePurchaseBean.CouponListBean> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangePurchaseBean.CouponListBean item) {
        GlideUtil.loadImage(mContext, item.getPicurl(),
                (ImageView) helper.getView(R.id.ivPicture));
        helper.setText(R.id.tvName, TextUtil.nullToStr(item.getName()));
        helper.setText(R.id.tvPrice, PriceUtil.formatPrice2Point(item.getPrice()));
        // Visibility is set in both branches because rows are recycled, so a row reused from a
        // checked item would otherwise keep its mark.
        if (item.isChecked()) {
            helper.setVisible(R.id.ivChecked, true);
        } else {
            helper.setVisible(R.id.ivChecked, false);
        }
    }
}
