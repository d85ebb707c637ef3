// Stand-in for the Tencent location SDK's TencentPoi (the SDK loads native code and a dex, which can't run under
// Robolectric): a named place near a fix.
package com.tencent.map.geolocation;

public class TencentPoi {
    private final String name, address;
    private final double latitude, longitude;

    TencentPoi(String name, String address, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
