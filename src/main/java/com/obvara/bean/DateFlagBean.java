/*
 * Mutable pair of a date string and a checkIn flag, each with a getter and setter; the flag starts
 * false and the date starts null.
 */
package com.obvara.bean;

public class DateFlagBean {
    private String date;
    private boolean checkIn;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isCheckIn() {
        return checkIn;
    }

    public void setCheckIn(boolean checkIn) {
        this.checkIn = checkIn;
    }
}
