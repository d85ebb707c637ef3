// Stand-in for the Tencent location SDK's TencentLocationRequest (its served class fails JVM bytecode verification,
// and the SDK loads native code and a dex, which can't run under Robolectric): how often and in what detail to locate.
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    public static final int REQUEST_LEVEL_GEO = 0;
    public static final int REQUEST_LEVEL_POI = 4;
    private int requestLevel = 1;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }

    public int getRequestLevel() {
        return requestLevel;
    }

    public long getInterval() {
        return 10000;
    }
}
