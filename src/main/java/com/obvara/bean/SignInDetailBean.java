/*
 * Describes one day in the sign-in calendar by its day number and an int today_sign flag, both 1
 * in the sample.
 */
package com.obvara.bean;

/**
 * 签到
 */

public class SignInDetailBean {
    /**
     * day : 1
     * today_sign : 1
     */

    private int day;
    private int today_sign;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getToday_sign() {
        return today_sign;
    }

    public void setToday_sign(int today_sign) {
        this.today_sign = today_sign;
    }

}
