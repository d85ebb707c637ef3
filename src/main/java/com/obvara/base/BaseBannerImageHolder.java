/*
 * Gives each banner page its own ImageView, scaled FIT_XY unless another ScaleType is passed.
 */
package com.obvara.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 轮播图的图片 Holder：创建一个按 scaleType 缩放的 ImageView，子类在 UpdateUI 中加载图片
 */
public abstract class BaseBannerImageHolder<T> implements Holder<T> {

    protected ImageView imageView;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    public BaseBannerImageHolder() {
    }

    public BaseBannerImageHolder(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public View createView(Context context) {
        // Makes a new view on every call. The field keeps only the latest one, which UpdateUI then
        // fills.
        imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        return imageView;
    }
}
