/*
 * Carries the points granted for a sign-in as a long.
 */
package com.obvara.bean;

public class SignInPointsBean {


    /**
     * point : 2
     */

    private long point;

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

}
