/*
 * Loads a home coupon's picture URL into the inherited banner imageView through Glide, with the
 * default image shown as the placeholder while loading.
 */
package com.obvara.adapter.banner;

import android.content.Context;

import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.base.BaseBannerImageHolder;
import com.obvara.param.HomeCouponBean;

public class BannerHomeCouponImageHolder extends BaseBannerImageHolder<HomeCouponBean> {
    @Override
    public void UpdateUI(Context context, int position, HomeCouponBean data) {
        GlideApp.with(context)
                .load(data.getPicUrl())
                .placeholder(R.mipmap.icon_default_image)
                .into(imageView);
    }
}
