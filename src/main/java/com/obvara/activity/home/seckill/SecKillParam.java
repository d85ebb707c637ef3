/*
 * Request values of city name and coordinates. The class has setters only, and its boxed fields
 * stay null until set.
 */
package com.obvara.activity.home.seckill;

public class SecKillParam {
    private String city_name;
    private Double latitude;
    private Double longitude;

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
