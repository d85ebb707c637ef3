/*
 * Binds each shop in a search result to a row. It loads the logo with rounded corners or clears
 * the image, builds a distance label in km or m, and fills the certification badge, insurance
 * icon, title, goods count, address and opening hours. BaseQuickAdapter calls convert for each row
 * it binds, passing a recycled holder, so every view is set again on each call.
 */
package com.obvara.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.bean.home.ShopListBean;
import com.obvara.util.GlideUtil;
import com.obvara.util.TextUtil;

import java.text.DecimalFormat;
import java.util.List;

public class SearchShopAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder> {
    public SearchShopAdapter(int layoutResId, List<ShopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean item) {
        if (!TextUtils.isEmpty(item.getLogo_url())) {
            GlideUtil.loadImageWithRounderC(mContext, item.getLogo_url(), (ImageView) helper.getView(R.id.ivPicture), 5);
        } else {
            // Cancels a load still pending from the row's last shop, which would land later.
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.ivPicture));
            ((ImageView) helper.getView(R.id.ivPicture)).setImageDrawable(null);
        }
        String strDistance = "";
        // Distances above 1 are shown in km with at most one decimal. Anything else is multiplied
        // by 1000 and shown in m, so 2.5 gives "2.5km", 0.25 gives "250m" and exactly 1 gives
        // "1000m".
        if (item.getDistance() > 1) {
            strDistance = new DecimalFormat("#.#").format(item.getDistance()) + "km";
        } else {
            strDistance = new DecimalFormat("#.#").format(item.getDistance() * 1000) + "m";
        }
        // The shop type text is looked up twice, and an empty result hides the certification
        // badge. The insurance icon shows only when insurance_state is 1.
        helper.setText(R.id.tvStoreCertification, ShopCarUtil.getShopType(item.getShoptype()))
                .setVisible(R.id.tvStoreCertification, !ShopCarUtil.getShopType(item.getShoptype()).isEmpty())
                .setVisible(R.id.iv_vip,item.getInsurance_state()==1)
                .setText(R.id.tvTitle, TextUtil.nullToStr(item.getShopname()) + " " + strDistance)
                .setText(R.id.tvCount, "在售商品: " + item.getShop_count() + "个")
                .setText(R.id.tvAddress, TextUtil.nullToStr(item.getShopAddress()))
                .setText(R.id.tvTime, "门店营业时间: " + TextUtil.nullToStr(item.getOpen_time()) + "-" + TextUtil.nullToStr(item.getClose_time()));

    }
}
