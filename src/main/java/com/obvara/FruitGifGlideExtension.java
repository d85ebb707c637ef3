/*
 * Holds one locked GIF decode option and a static helper that sets a drawable transition on a GIF
 * request builder and applies that option to it.
 */
package com.obvara;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide extension adding a GIF request option.
 */
public class FruitGifGlideExtension {
	/**
	 * Locked, so the single shared instance cannot be modified by any request that applies it.
	 */
	private static final RequestOptions DECODE_TYPE_GIF = GlideOptions
			.decodeTypeOf(GifDrawable.class).lock();

	private FruitGifGlideExtension() {

	}

	public static void asGIF(
			RequestBuilder<GifDrawable> requestBuilder) {
		requestBuilder.transition(new DrawableTransitionOptions())
				.apply(DECODE_TYPE_GIF);
	}
}
