/*
 * Mutable wrapper around a list of DateFlagBean entries; the setter stores the list reference as
 * given, without copying it.
 */
package com.obvara.bean;

import java.util.List;

public class DateBean {
    private List<DateFlagBean> list;

    public List<DateFlagBean> getList() {
        return list;
    }

    public void setList(List<DateFlagBean> list) {
        this.list = list;
    }
}
