// Stand-in for the Tencent map SDK's BitmapDescriptor (its map engine is native and can't load under Robolectric):
// an overlay image from a bitmap, a resource or an asset, loaded when drawn.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resId;
    private final String asset;

    BitmapDescriptor(Bitmap bitmap, int resId, String asset) {
        this.bitmap = bitmap;
        this.resId = resId;
        this.asset = asset;
    }

    public Bitmap getBitmap(Context context) {
        if (bitmap != null) return bitmap;
        if (asset == null) return BitmapFactory.decodeResource(context.getResources(), resId);
        try (InputStream in = context.getAssets().open(asset)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
