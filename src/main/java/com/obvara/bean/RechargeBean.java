/*
 * Wraps the recharge response as a list of RechargeDetailBean entries, which stays null until set.
 */
package com.obvara.bean;

import java.util.List;

/**
 * 账户余额-充值
 */
public class RechargeBean {
    private List<RechargeDetailBean> rechargeList;

    public List<RechargeDetailBean> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<RechargeDetailBean> rechargeList) {
        this.rechargeList = rechargeList;
    }

}
