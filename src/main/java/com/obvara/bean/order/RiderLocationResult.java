/*
 * Read-only rider position as two double coordinates, plus an integer status whose values this
 * class does not define.
 */
package com.obvara.bean.order;

public class RiderLocationResult {
    private double latitude;
    private double longitude;
    private int status;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getStatus() {
        return status;
    }
}
