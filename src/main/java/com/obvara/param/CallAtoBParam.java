package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Carries two phone numbers, phone_a and phone_b, set through setters and left null when not set.
 */
public class CallAtoBParam extends BaseParam {
    private String phone_a;
    private String phone_b;

    public void setPhone_a(String phone_a) {
        this.phone_a = phone_a;
    }

    public void setPhone_b(String phone_b) {
        this.phone_b = phone_b;
    }
}
