// Stand-in for the Tencent map SDK's UiSettings (its map engine is native and can't load under Robolectric): the
// map's gesture and control switches.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    boolean rotateGestures = true, tiltGestures = true, scaleView = true;
    int compassExtraPadding;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setScaleViewEnabled(boolean enabled) {
        scaleView = enabled;
    }

    public void setCompassExtraPadding(int padding) {
        compassExtraPadding = padding;
    }
}
