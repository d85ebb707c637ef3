/*
 * Mutable holder for one entry: an id, a picture URL, a name and a selection flag, each stored and
 * returned unchanged.
 */
package com.obvara.bean.store;

public class ComListBean  {

    private long dataid;
    private String picurl;
    private String name;
    private boolean  isChecked;//是否选中


    /**
     * Named as the boolean property checked; false until setChecked is called.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public long getDataid() {
        return dataid;
    }

    public void setDataid(long dataid) {
        this.dataid = dataid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
