// Stand-in for the Tencent map SDK's BitmapDescriptorFactory (its map engine is native and can't load under
// Robolectric): overlay images; a bitmap is copied, as the caller may reuse its own.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

import com.tencent.tencentmap.mapsdk.maps.TencentMapContext;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null, resId, null);
    }

    public static BitmapDescriptor fromAsset(String name) {
        return new BitmapDescriptor(null, 0, name);
    }

    public static BitmapDescriptor fromBitmap(TencentMapContext context, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(Bitmap.createBitmap(bitmap), 0, null);
    }
}
