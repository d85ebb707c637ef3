/*
 * Carries the recharge options as a list of entries, each pairing a payment with an actualCount,
 * such as payment 105 with actualCount 110 in the sample. It also holds a double named set, which
 * is 10 in the sample.
 */
package com.obvara.bean;

import java.util.List;

public class RechargeListBean {

    /**
     * rechargeList : [{"dataid":28,"payment":105,"actualCount":110,"type":0},{"dataid":29,"payment":116,"actualCount":120,"type":0},{"dataid":30,"payment":128.7,"actualCount":140,"type":0}]
     * set : 10
     */

    private double set;
    /**
     * Each element is a RechargeListDetailBean; the list stays null until set.
     */
    private List<RechargeListDetailBean> rechargeList;

    public List<RechargeListDetailBean> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<RechargeListDetailBean> rechargeList) {
        this.rechargeList = rechargeList;
    }

    public double getSet() {
        return set;
    }

    public void setSet(double set) {
        this.set = set;
    }

}
