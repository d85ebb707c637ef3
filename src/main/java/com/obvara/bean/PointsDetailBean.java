/*
 * Describes one point record entry with display strings for its time and type label, plus an
 * integer count.
 */
package com.obvara.bean;

/**
 * 积分详情
 */

public class PointsDetailBean {
    /**
     * type : 1
     * count : 10
     * timestr : 2018-05-14 20:47:36
     * typestr : 充值
     */

    private String timestr;
    private String typestr;
    /**
     * This is a boxed Integer, unlike the Double amount in the balance record, so it is null until
     * set.
     */
    private Integer count;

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

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

}
