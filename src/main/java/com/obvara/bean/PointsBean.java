/*
 * Holds the points summary: the current point total, the level, a level icon address, and one page
 * of point records with an int havemore flag. point and level are boxed Integers, so they are null
 * until set, while havemore defaults to 0.
 */
package com.obvara.bean;

import java.util.List;

public class PointsBean {
    /**
     * point : 10
     * level : 10
     * recordList : []
     * level_point_icon : (图片地址)
     * havemore : 1
     */

    private Integer point;
    private Integer level;
    private String level_point_icon;
    /**
     * Each entry is a PointsDetailBean; the sample shows an empty list.
     */
    private List<PointsDetailBean> recordList;
    private int havemore;

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getLevel_point_icon() {
        return level_point_icon;
    }

    public void setLevel_point_icon(String level_point_icon) {
        this.level_point_icon = level_point_icon;
    }

    public List<PointsDetailBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<PointsDetailBean> recordList) {
        this.recordList = recordList;
    }

    public int getHavemore() {
        return havemore;
    }

    public void setHavemore(int havemore) {
        this.havemore = havemore;
    }

}
