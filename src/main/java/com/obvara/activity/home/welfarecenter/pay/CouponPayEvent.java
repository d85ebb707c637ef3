/*
 * Carries a payment outcome to CouponPayActivity, which closes only when isSuccess is true.
 */
package com.obvara.activity.home.welfarecenter.pay;

public class CouponPayEvent {

    private boolean isSuccess;

    public CouponPayEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
