// Stand-in for the Tencent map SDK's Circle (its map engine is native and can't load under Robolectric): a circle
// shown on its map until removed.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public class Circle {
    private final TencentMap map;
    public final CircleOptions options;

    public Circle(TencentMap map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.remove(this);
    }
}
