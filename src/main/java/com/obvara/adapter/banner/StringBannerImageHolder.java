/*
 * Banner holder whose data is the image URL string itself, which Glide loads into the inherited
 * imageView behind the default placeholder.
 */
package com.obvara.adapter.banner;

import android.content.Context;
import android.widget.ImageView;

import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.base.BaseBannerImageHolder;

public class StringBannerImageHolder extends BaseBannerImageHolder<String> {

    public StringBannerImageHolder(){
    }

    /**
     * Hands the caller's scale type to the base holder; the no-argument constructor leaves the
     * base holder's default in place.
     */
    public StringBannerImageHolder(ImageView.ScaleType scaleType){
        super(scaleType);
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        GlideApp.with(context)
                .load(data)
                .placeholder(R.mipmap.icon_default_image)
                .into(imageView);
    }
}
