/*
 * Shows one home banner bean's picture in the banner holder's inherited imageView through Glide,
 * with the default image as the placeholder while it loads.
 */
package com.obvara.adapter.banner;

import android.content.Context;
import android.text.TextUtils;

import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.base.BaseBannerImageHolder;
import com.obvara.bean.home.NewHomeData;

public class BannerBeanBannerImageHolder extends BaseBannerImageHolder<NewHomeData.BannerBean> {
    @Override
    public void UpdateUI(Context context, int position, NewHomeData.BannerBean data) {
        // The two getters differ only in letter case: getPicUrl is used when it is non-empty,
        // otherwise getPicurl is used, even if that one is empty too.
        GlideApp.with(context)
                .load(TextUtils.isEmpty(data.getPicUrl()) ? data.getPicurl() : data.getPicUrl())
                .placeholder(R.mipmap.icon_default_image)
                .into(imageView);
    }
}
