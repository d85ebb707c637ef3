/*
 * First-level category with a name and a list of second-level entries; only the check flag can be
 * changed here, through setCheck.
 */
package com.obvara.bean.store;

import java.util.List;

public class CatListBean {
    private String name;
    private List<SecondListBean> secondList;
    private boolean check;

    public String getName() {
        return name;
    }

    public List<SecondListBean> getSecondList() {
        return secondList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
