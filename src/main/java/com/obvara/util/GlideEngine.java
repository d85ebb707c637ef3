/*
 * Adapts PictureSelector's image-loading interface to GlideUtil.loadImage, so the picker's
 * thumbnails, folder covers and previews all load through the app's Glide setup. Each override
 * uses only the context, the url and the target ImageView, and ignores any other arguments.
 */
package com.obvara.util;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** The picture loader that PictureSelector (2.7) requires of its caller: Glide, as the rest of the app loads pictures. */
public class GlideEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        GlideUtil.loadImage(context, url, imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        GlideUtil.loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        GlideUtil.loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        GlideUtil.loadImage(context, url, imageView);
    }
}
