package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds the values of an address: token, addressid, name, phone, sex, address, addressdetail,
 * province, coordinates and defaultstate. Fields are written only through setters and never read
 * in this class; each is a boxed or String type, so anything not set stays null.
 */
public class AddressParam extends BaseParam {
    private String token;
    private Long addressid;
    private String name;
    private String phone;
    private String address;
    private String addressdetail;
    /**
     * defaultstate is an Integer, so leaving it unset gives null, which differs from setting 0.
     */
    private Integer defaultstate;
    private Double longitude;
    private Double latitude;
    private String sex;
    private String province;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAddressid(Long addressid) {
        this.addressid = addressid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressdetail(String addressdetail) {
        this.addressdetail = addressdetail;
    }

    public void setDefaultstate(Integer defaultstate) {
        this.defaultstate = defaultstate;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
