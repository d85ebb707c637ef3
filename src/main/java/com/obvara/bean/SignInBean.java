/*
 * Holds the sign-in calendar for one month: a tip text, month and year labels, today's sign-in
 * flag, a week-of-month number and the list of days.
 */
package com.obvara.bean;

import java.util.List;

public class SignInBean {
    /**
     * sign_tip : 签到天数越多抽中滂沱消费券几率越大
     * month_day : 05月
     * year : 2018年
     * today_sign : 0
     * weekOfMonth : 1
     * dayList : []
     */

    private String sign_tip;
    /**
     * This is display text, not a number: the sample carries a unit suffix, as in 05月.
     */
    private String month_day;
    private String year;
    /**
     * An int flag, 0 in the sample here and 1 in SignInDetailBean's sample; an absent value stays
     * 0.
     */
    private int today_sign;
    private int weekOfMonth;
    /**
     * Holds one SignInDetailBean per day, each with its day number and its own today_sign flag.
     */
    private List<SignInDetailBean> dayList;

    public String getSign_tip() {
        return sign_tip;
    }

    public void setSign_tip(String sign_tip) {
        this.sign_tip = sign_tip;
    }

    public String getMonth_day() {
        return month_day;
    }

    public void setMonth_day(String month_day) {
        this.month_day = month_day;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getToday_sign() {
        return today_sign;
    }

    public void setToday_sign(int today_sign) {
        this.today_sign = today_sign;
    }

    public int getWeekOfMonth() {
        return weekOfMonth;
    }

    public void setWeekOfMonth(int weekOfMonth) {
        this.weekOfMonth = weekOfMonth;
    }

    public List<SignInDetailBean> getDayList() {
        return dayList;
    }

    public void setDayList(List<SignInDetailBean> dayList) {
        this.dayList = dayList;
    }

}
