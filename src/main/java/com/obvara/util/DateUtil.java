package com.obvara.util;

import com.obvara.bean.DateBean;
import com.obvara.bean.DateFlagBean;
import com.obvara.bean.SignInDetailBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * The sign-in grid of a month, a week per row starting on Sunday: empty cells before the 1st,
     * then one cell per day, checked in when the day is in signedDays.
     */
    public static DateBean getData(String year, String month, List<SignInDetailBean> signedDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
        List<DateFlagBean> list = new ArrayList<>();
        for (int i = 1; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            DateFlagBean empty = new DateFlagBean();
            empty.setDate("");
            list.add(empty);
        }
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            DateFlagBean bean = new DateFlagBean();
            bean.setDate(String.valueOf(day));
            if (signedDays != null) {
                for (SignInDetailBean signed : signedDays) {
                    if (signed != null && signed.getDay() == day) bean.setCheckIn(true);
                }
            }
            list.add(bean);
        }
        DateBean dateBean = new DateBean();
        dateBean.setList(list);
        return dateBean;
    }

    /**
     * Milliseconds of the time text in the given pattern, 0 when it cannot be read.
     */
    public static long getTimeToSimple(String time, String pattern) {
        if (time == null) return 0;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The date the given number of days before today, as yyyy-MM-dd.
     */
    public static String getBeforeDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }
}
