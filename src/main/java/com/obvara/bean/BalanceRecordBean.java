/*
 * Carries one page of balance records in recordList and an int havemore, which the sample shows as
 * 1. The list stays null until set.
 */
package com.obvara.bean;

import java.util.List;

/**
 * 账户余额-收支记录
 */
public class BalanceRecordBean {
    /**
     * recordList : []
     * havemore : 1
     */

    private List<BalanceRecordDetailBean> recordList;
    private int havemore;

    public List<BalanceRecordDetailBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<BalanceRecordDetailBean> recordList) {
        this.recordList = recordList;
    }

    public int getHavemore() {
        return havemore;
    }

    public void setHavemore(int havemore) {
        this.havemore = havemore;
    }

}
