/*
 * Describes one balance record entry as display strings for its time and type label, plus a
 * numeric amount.
 */
package com.obvara.bean;

public class BalanceRecordDetailBean {
    /**
     * type : 1
     * count : 0.03
     * timestr : 2018-05-14 20:47:36
     * typestr : 支付宝账户充值
     */

    private String timestr;
    private String typestr;
    /**
     * This is a boxed Double, so it is null until set, and auto-unboxing it then throws
     * NullPointerException.
     */
    private Double count;

    public String getTimestr() {
        return timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

    public String getTypestr() {
        return typestr;
    }

    public void setTypestr(String typestr) {
        this.typestr = typestr;
    }

    public Double getCount() {
        return count;
    }

    public void setCount(Double count) {
        this.count = count;
    }

}
