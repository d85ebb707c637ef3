// Stand-in for the Tencent map SDK's TencentMapContext (its map engine is native and can't load under Robolectric):
// the map a marker image is made for.
package com.tencent.tencentmap.mapsdk.maps;

public interface TencentMapContext {
}
