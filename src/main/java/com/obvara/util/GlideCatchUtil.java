package com.obvara.util;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.obvara.app.FruitApplication;

/**
 * Glide 缓存清理
 */
public class GlideCatchUtil {

    private static final GlideCatchUtil INSTANCE = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Clears Glide's disk cache; Glide allows that only off the main thread, so from the main
     * thread it runs on a new thread.
     */
    public void clearCacheDiskSelf() {
        final Glide glide = Glide.get(FruitApplication.getInstance());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            }).start();
        } else {
            glide.clearDiskCache();
        }
    }
}
