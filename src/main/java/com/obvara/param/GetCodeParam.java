package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds phone and an Integer type, both null until set; unlike the other setter classes in this
 * package it also offers getters.
 */
public class GetCodeParam extends BaseParam {
    private String phone;
    private Integer type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
