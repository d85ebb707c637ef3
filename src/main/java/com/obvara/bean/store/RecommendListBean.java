/*
 * Mutable holder for one recommended item, stored field by field with no derived values. Boxed
 * Long and Integer fields read back as null when unset, while the four text getters for name,
 * picture URL, subtitle and des return an empty string instead of null.
 */
package com.obvara.bean.store;

public class RecommendListBean {

    /**
     * Boxed, so null is possible here; unboxing it into a long throws NullPointerException.
     */
    private Long dataid;
    private String name;
    private String pic_url;
    private Integer picid;
    private String subtitle;
    /**
     * Primitive prices default to 0.0, so an unset price cannot be told from a real zero.
     */
    private double price;
    private double price_old;
    private Integer type;
    private Integer boom_state;
    private String des;

    public Long getDataid() {
        return dataid;
    }

    public void setDataid(Long dataid) {
        this.dataid = dataid;
    }

    public String getName() {
        if(name==null){
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Example: with pic_url never set, getPic_url() returns "" and getPic_url().isEmpty() is true.
     */
    public String getPic_url() {
        if(pic_url==null){
            return "";
        }
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public Integer getPicid() {
        return picid;
    }

    public void setPicid(Integer picid) {
        this.picid = picid;
    }

    public String getSubtitle() {
        if(subtitle==null){
            return "";
        }
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice_old() {
        return price_old;
    }

    public void setPrice_old(double price_old) {
        this.price_old = price_old;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getBoom_state() {
        return boom_state;
    }

    public void setBoom_state(Integer boom_state) {
        this.boom_state = boom_state;
    }

    public String getDes() {
        if(des==null){
            return "";
        }
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
