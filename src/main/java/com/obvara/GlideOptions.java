/*
 * Narrows the builders inherited from RequestOptions so they return GlideOptions, which keeps the
 * type through chained calls.
 */
package com.obvara;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The generated {@link RequestOptions} subclass that GlideRequests keeps as its default options.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

	@CheckResult
	@NonNull
	public static GlideOptions decodeTypeOf(@NonNull Class<?> clazz) {
		// Starts from fresh default options and sets only the decode class. The cast relies on
		// decode returning an object of this runtime class.
		return (GlideOptions) new GlideOptions().decode(clazz);
	}

	@Override
	@CheckResult
	@NonNull
	public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
		return (GlideOptions) super.apply(options);
	}
}
