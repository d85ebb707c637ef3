/*
 * Request values for a coupon search: city name, coordinates and keyword. The class has setters
 * only, and each boxed field stays null when unset.
 */
package com.obvara.activity.home.welfarecenter.pop.search;

public class SearchCouponParam {
    private String cityName;
    private Double latitude;
    private Double longitude;
    private String keyword;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
