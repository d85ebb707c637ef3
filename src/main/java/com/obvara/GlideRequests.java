/*
 * Glide request manager whose builders are GlideRequest instances, so callers can chain the
 * generated request type. The as() method is the one place builders are made, and the inherited
 * as-, load- and download methods get their builders through it; that is what makes the builder
 * downcasts here hold. asGIF adds a GIF builder configured by FruitGifGlideExtension, and
 * setRequestOptions keeps the stored default options typed as GlideOptions.
 */
package com.obvara;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * The Glide generated {@link RequestManager} extension for custom
 * options.
 */
public class GlideRequests extends RequestManager {
	/**
	 * Constructor to match FruitGlideModule config
	 */
	public GlideRequests(Glide glide, Lifecycle lifecycle,
			RequestManagerTreeNode treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	@NonNull
	@Override
	public <ResourceType> GlideRequest<ResourceType> as(
			@NonNull Class<ResourceType> resourceClass) {
		// Passing this manager and its context ties each request to this manager; returning a
		// GlideRequest here is what lets the overrides below downcast without failing.
		return new GlideRequest<>(glide, this, resourceClass, context);
	}

	@NonNull
	@CheckResult
	public GlideRequest<GifDrawable> asGIF() {
		// The extension ignores the chained return values, so the builder it is handed must be
		// configured in place; the same object is then returned.
		final GlideRequest<GifDrawable> requestBuilder = as(GifDrawable.class);
        FruitGifGlideExtension.asGIF(requestBuilder);
		return requestBuilder;
	}

	@SuppressLint("CheckResult")
	@NonNull
	@Override
	public GlideRequests applyDefaultRequestOptions(
			@NonNull RequestOptions requestOptions) {
		// The base method returns this manager, so the cast to GlideRequests cannot fail.
		return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
	}

	@NonNull
	@Override
	public GlideRequests setDefaultRequestOptions(
			@NonNull RequestOptions requestOptions) {
		// The base class stores these options through setRequestOptions, so they reach the
		// wrapping override at the end of this class.
		return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
	}

	/* CUSTOM EXTENSIONS TO ADAPT METHOD FOR GlideRequest */

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Bitmap> asBitmap() {
		// Each builder cast from here on holds because the base method builds its result through
		// the overridden as().
		return (GlideRequest<Bitmap>) super.asBitmap();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<GifDrawable> asGif() {
		return (GlideRequest<GifDrawable>) super.asGif();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> asDrawable() {
		return (GlideRequest<Drawable>) super.asDrawable();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
		return (GlideRequest<Drawable>) super.load(bitmap);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
		return (GlideRequest<Drawable>) super.load(drawable);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable String string) {
		// Each load overload starts from asDrawable(), so each yields a Drawable request whatever
		// the model type is.
		return (GlideRequest<Drawable>) super.load(string);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Uri uri) {
		return (GlideRequest<Drawable>) super.load(uri);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable File file) {
		return (GlideRequest<Drawable>) super.load(file);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(
			@RawRes @DrawableRes @Nullable Integer resourceId) {
		// The id may name a raw or a drawable resource, as the two annotations allow.
		return (GlideRequest<Drawable>) super.load(resourceId);
	}

	@Deprecated
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable URL url) {
		return (GlideRequest<Drawable>) super.load(url);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable byte[] model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Object model) {
		// Catch-all for models without a typed overload; overloads are picked at compile time, so
		// a String held in an Object variable lands here.
		return (GlideRequest<Drawable>) super.load(model);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> downloadOnly() {
		// Gives a File request for fetching the source data; download(model) below does the same
		// with the model already set.
		return (GlideRequest<File>) super.downloadOnly();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> download(@Nullable Object model) {
		return (GlideRequest<File>) super.download(model);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> asFile() {
		return (GlideRequest<File>) super.asFile();
	}

	/* Plain RequestOptions are wrapped in GlideOptions before being set */

	@Override
	protected void setRequestOptions(@NonNull RequestOptions toSet) {
		// Options that already are GlideOptions are stored as they are.
		if (toSet instanceof GlideOptions) {
			super.setRequestOptions(toSet);
		} else {
			// apply copies the given settings into a new GlideOptions, so the caller's object is
			// left unmodified.
			super.setRequestOptions(new GlideOptions().apply(toSet));
		}
	}
}
