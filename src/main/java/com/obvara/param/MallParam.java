package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds the optional values of one request: token, shopid and shopids, city_name, coordinates,
 * dataid, catid, type, page, sort_type and sort. Every field is boxed or a String and set only
 * through its own setter, so whatever a caller leaves unset is null.
 */
public class MallParam extends BaseParam {
    private String token;
    /**
     * shopid and shopids are separate fields; setting one leaves the other untouched.
     */
    private String shopid;
    private String shopids;
    private String city_name;
    private Double longitude;
    private Double latitude;
    private Long dataid;
    private Integer type;
    private Long catid;
    private Integer page;
    private Integer sort_type;
    private Integer sort;

    public void setToken(String token) {
        this.token = token;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopids(String shopids) {
        this.shopids = shopids;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setDataid(Long dataid) {
        this.dataid = dataid;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setCatid(Long catid) {
        this.catid = catid;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setSort_type(Integer sort_type) {
        this.sort_type = sort_type;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
