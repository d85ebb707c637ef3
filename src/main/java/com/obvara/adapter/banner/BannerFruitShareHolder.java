/*
 * Loads a fruit-share banner entry's pic_url into the inherited imageView through Glide, showing
 * the default image as the placeholder until the load completes.
 */
package com.obvara.adapter.banner;

import android.content.Context;

import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.activity.fruit_share.bannerList;
import com.obvara.base.BaseBannerImageHolder;

public class BannerFruitShareHolder extends BaseBannerImageHolder<bannerList> {
    @Override
    public void UpdateUI(Context context, int position, bannerList data) {
        GlideApp.with(context)
                .load(data.getPic_url())
                .placeholder(R.mipmap.icon_default_image)
                .into(imageView);
    }
}
