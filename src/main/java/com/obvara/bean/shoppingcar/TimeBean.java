/*
 * Pairs a time_str label with an isCheck flag. The flag starts false and is changed only through
 * setCheck.
 */
package com.obvara.bean.shoppingcar;

public class TimeBean {
    private String time_str;

    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }

    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
