// Stand-in for the Tencent location SDK's TencentLocation (the SDK loads native code and a dex, which can't run under
// Robolectric): a fix with its province, city and nearby places; a fix from a setting has no accuracy or bearing.
package com.tencent.map.geolocation;

import java.util.ArrayList;
import java.util.List;

public class TencentLocation {
    public static final int ERROR_OK = 0;
    public static final int ERROR_NETWORK = 1;
    String province = "", city = "";
    final List<TencentPoi> pois = new ArrayList<>();

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public List<TencentPoi> getPoiList() {
        return pois;
    }

    public float getAccuracy() {
        return 0;
    }

    public float getBearing() {
        return 0;
    }
}
