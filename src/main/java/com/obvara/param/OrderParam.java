package com.obvara.param;

import com.obvara.base.BaseParam;

/**
 * Holds token, orderid, goodsid, page, type, content, picids, score, pay_type, pay_password and
 * remindme. Setters are the only access and nothing reads the values back here; boxed and String
 * fields mean anything a caller leaves out stays null.
 */
public class OrderParam extends BaseParam {
    private String token;
    private Long orderid;
    private Integer page;
    /**
     * type and pay_type are Strings, not numbers, so callers pass their text form.
     */
    private String type;
    private String content;
    private String picids;
    private Integer score;
    private String pay_type;
    private String pay_password;
    private Integer remindme;
    private Long goodsid;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrderid(Long orderid) {
        this.orderid = orderid;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicids(String picids) {
        this.picids = picids;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public void setRemindme(Integer remindme) {
        this.remindme = remindme;
    }

    public void setGoodsid(Long goodsid) {
        this.goodsid = goodsid;
    }
}
