/*
 * Static helpers that start a Glide request through the generated GlideApp, tied to the given
 * context, and load a URL or resource id into an ImageView. Options include a placeholder that is
 * also the error image, circle or rounded cropping, bypassing the caches, and playing a GIF once.
 * Each call is independent and no state is kept between calls.
 */
package com.obvara.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.obvara.GlideApp;

/**
 * 通过 Glide 加载图片
 */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        GlideApp.with(context).load(resId).into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        // The same drawable is shown while loading and after a failure, so a failed load leaves
        // the placeholder in view.
        GlideApp.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).circleCrop().into(imageView);
    }

    public static void loadCircleImage(Context context, int resId, ImageView imageView) {
        GlideApp.with(context).load(resId).circleCrop().into(imageView);
    }

    public static void loadCircleImageWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        GlideApp.with(context).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(imageView);
    }

    /**
     * Rounded corners of the given radius in px.
     */
    public static void loadImageWithRounderC(Context context, String url, ImageView imageView, int radius) {
        GlideApp.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }

    /**
     * Always fetched again, for images whose content changes under the same URL.
     */
    public static void loadImageNoCache(Context context, String url, ImageView imageView) {
        // Both the disk cache and the memory cache are bypassed; turning off only one would still
        // let a stale copy be served from the other.
        GlideApp.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.skipMemoryCacheOf(true)).into(imageView);
    }

    /**
     * Plays the GIF once; the listener, if any, is told as usual.
     */
    public static void loadOneTimeGif(Context context, String url, ImageView imageView,
                                      @Nullable final RequestListener<GifDrawable> listener) {
        GlideApp.with(context).asGif().load(url).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning true tells Glide the failure is handled and stops it from setting an
                // error drawable; with no listener, false keeps Glide's default handling.
                return listener != null && listener.onLoadFailed(e, model, target, isFirstResource);
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Set before the drawable reaches the view, so the animation stops after one pass
                // instead of looping.
                resource.setLoopCount(1);
                // The listener's result is passed back: true means it has handled the resource
                // itself, and Glide then does not put it into imageView.
                return listener != null && listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
        }).into(imageView);
    }
}
