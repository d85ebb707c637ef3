/*
 * Request values: city name, cid, coordinates, shopid and page. The class has setters only. Every
 * field is boxed, so one left unset stays null; note that page is a Long here.
 */
package com.obvara.activity.home.welfarecenter;

public class WCParam {
    private String cityName;
    private Long cid;
    private Double latitude;
    private Double longitude;
    private Long shopid;
    private Long page;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setShopid(Long shopid) {
        this.shopid = shopid;
    }

    public void setPage(Long page) {
        this.page = page;
    }
}
