/*
 * Holds a Long dataid, an Integer page and Double latitude and longitude, written only through
 * setters with no getters; boxed types leave any field not set as null.
 */
package com.obvara.param;

import com.obvara.base.BaseParam;

public class ActivityParam extends BaseParam {
    private Long dataid;
    private Integer page;
    private Double latitude;
    private Double longitude;

    public void setDataid(Long dataid) {
        this.dataid = dataid;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
