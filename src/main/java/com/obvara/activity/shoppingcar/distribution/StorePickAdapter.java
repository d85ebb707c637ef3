/*
 * Binds one pickup store per row: logo, name, formatted distance, goods count, address and opening
 * hours. A distance above 1 is shown in km; otherwise it is multiplied by 1000 and shown in m,
 * both with at most one decimal. Any exception during binding is caught and printed, which can
 * leave the row partly filled.
 */
package com.obvara.activity.shoppingcar.distribution;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.shoppingcar.OrderShopListBean;
import com.obvara.util.GlideUtil;
import com.obvara.util.TextUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * <p>Description:门店自提适配器</p>
 *
 */

public class StorePickAdapter extends BaseQuickAdapter<OrderShopListBean, BaseViewHolder> {

    public StorePickAdapter(@LayoutRes int layoutResId, @Nullable List<OrderShopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderShopListBean item) {
        try {
            GlideUtil.loadImage(mContext, item.getLogourl(), (ImageView) helper.getView(R.id.ivPicture));
            double num = item.getDistance(); // 距离
            String distance = ""; // 距离文字
            // Examples: 2.345 gives "2.3km", 3.0 gives "3km", 0.5 gives "500m", and exactly 1
            // falls through to give "1000m".
            if (num > 1) {
                distance = new DecimalFormat("#.#").format(num) + "km";
            } else {
                distance = new DecimalFormat("#.#").format(num * 1000) + "m";
            }
            // The opening and closing times are concatenated as they are, so a null time shows as
            // the text "null".
            helper.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                    .setText(R.id.tvDistance, distance)
                    .setText(R.id.tvStoreCount, "在售商品: "+item.getGoodsCount()+"个")
                    .setText(R.id.tvAddress, TextUtil.nullToStr(item.getAddress()))
                    .setText(R.id.tvTime, "门店营业时间: "+item.getOpen_time()+"-"+item.getClose_time());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
