package com.obvara.param;

/**
 * Holds token, cityName, areaName and coordinates; latitude and longitude are Strings here, not
 * Doubles as in the other holders, so callers pass their text form.
 */
public class TryEatParam {
    private String token;
    private String cityName;
    private String latitude;
    private String longitude;
    private String areaName;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
