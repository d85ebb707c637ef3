package com.obvara.widget.dateareapicker;

import java.util.Calendar;

/**
 * One day cell of the calendar; stamp is the day's start in milliseconds.
 */
public class DateBean {
    private int day;
    private long stamp;
    private boolean alive;

    public int getDay() {
        return day;
    }

    public long getStamp() {
        return stamp;
    }

    public boolean isAlive() {
        return alive;
    }

    public boolean isLatterThanToday() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return stamp >= tomorrow.getTimeInMillis();
    }

    // A null date is neither earlier nor later: CalendarAdapter passes the unset second date.
    public boolean latterThan(DateBean other) {
        return other != null && stamp > other.stamp;
    }

    public boolean beforeThan(DateBean other) {
        return other != null && stamp < other.stamp;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DateBean && ((DateBean) o).stamp == stamp;
    }

    @Override
    public int hashCode() {
        return (int) (stamp ^ (stamp >>> 32));
    }
}
