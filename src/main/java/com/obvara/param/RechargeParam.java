package com.obvara.param;

/**
 * Holds an Integer type, a Double money, a Long point and a token; each is set by its setter and
 * is null when not set.
 */
public class RechargeParam {
    private Integer type;
    private Double money;
    private Long point;
    private String token;

    public void setType(Integer type) {
        this.type = type;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
