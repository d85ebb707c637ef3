package com.obvara;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide module to register
 */
@GlideModule
public class FruitGlideModule extends AppGlideModule {
}
