package com.obvara;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point of the generated API: {@code GlideApp.with(context)} gives the GlideRequests that
 * GeneratedAppGlideModuleImpl makes Glide build.
 */
public final class GlideApp {
	private GlideApp() {
	}

	@NonNull
	public static GlideRequests with(@NonNull Context context) {
		return (GlideRequests) Glide.with(context);
	}
}
