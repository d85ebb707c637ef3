package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds name, phone, city, address and content as Strings for one submission, each written only
 * through its setter; there are no getters, and anything not set remains null.
 */
public class GroupBuyParam extends BaseParam {
    private String name;
    private String phone;
    private String city;
    private String address;
    private String content;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
