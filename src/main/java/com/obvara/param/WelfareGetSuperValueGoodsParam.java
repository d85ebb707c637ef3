package com.obvara.param;

/**
 * Holds a token, Double latitude and longitude, and a province String; all are set through setters
 * only, so any value the caller skips stays null.
 */
public class WelfareGetSuperValueGoodsParam {
    private String token;
    private Double latitude;
    private Double longitude;
    private String province;

    public void setToken(String token) {
        this.token = token;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
