/*
 * Address record with a contact name, phone and sex, province, address and address_detail text, a
 * default_state int, coordinates and send_peice. Only addressid, province, address, longitude and
 * latitude have setters, so only those can change after the object is built.
 */
package com.obvara.bean.home;

public class AddressInfo {
    private long dataid;
    /**
     * A boxed Long, so it can be null; check getAddressid() before unboxing it into a long.
     */
    private Long addressid;
    private String name;
    private String phone;
    private String sex;
    private String province;
    private String address;
    private String address_detail;
    /**
     * An int rather than a boolean, returned as stored.
     */
    private int default_state;
    /**
     * Primitive doubles, so unset coordinates read 0.0.
     */
    private double longitude;
    private double latitude;
    private double send_peice;

    /**
     * Takes a primitive long and autoboxes it, so this setter can never put addressid back to
     * null.
     */
    public void setAddressid(long addressid) {
        this.addressid = addressid;
    }

    public long getDataid() {
        return dataid;
    }

    public Long getAddressid() {
        return addressid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public int getDefault_state() {
        return default_state;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getSend_peice() {
        return send_peice;
    }
}
