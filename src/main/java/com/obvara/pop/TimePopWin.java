/*
 * Three pickers open on a latest date: the constructor parses it, then interleaves updateRange and
 * setValue so that month and day land on that date. A change of year or month runs updateRange
 * again; Sure hands the padded values to the listener, if one is set, and then closes.
 */
package com.obvara.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;

import com.obvara.R;

import java.util.Calendar;

import razerdp.basepopup.BasePopupWindow;

/**
 * Year, month and day pickers at the bottom of the screen, from 1970 up to the latest date given as
 * yyyy-MM-dd, which is also where they start. Sure reports the date with two-digit month and day.
 */
public class TimePopWin extends BasePopupWindow {
    private final NumberPicker npYear, npMonth, npDay;
    private final int maxYear, maxMonth, maxDay;
    private OnMemoListener onMemoListener;

    public TimePopWin(Context context, int type, String maxDate) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        // maxDate needs three dash-separated integers; anything else throws here.
        String[] ymd = maxDate.split("-");
        maxYear = Integer.parseInt(ymd[0]);
        maxMonth = Integer.parseInt(ymd[1]);
        maxDay = Integer.parseInt(ymd[2]);
        npYear = findViewById(R.id.npYear);
        npMonth = findViewById(R.id.npMonth);
        npDay = findViewById(R.id.npDay);
        npYear.setMinValue(1970);
        npYear.setMaxValue(maxYear);
        npYear.setValue(maxYear);
        npMonth.setMinValue(1);
        npDay.setMinValue(1);
        // Raises the month limit to maxMonth first, since setValue keeps values within the current
        // range.
        updateRange();
        npMonth.setValue(maxMonth);
        // Runs again so the day limit reaches maxDay before the day is set.
        updateRange();
        npDay.setValue(maxDay);
        npYear.setOnValueChangedListener((picker, oldVal, newVal) -> updateRange());
        npMonth.setOnValueChangedListener((picker, oldVal, newVal) -> updateRange());
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvSure).setOnClickListener(v -> {
            if (onMemoListener != null) {
                onMemoListener.time(String.valueOf(npYear.getValue()), String.format("%02d", npMonth.getValue()),
                        String.format("%02d", npDay.getValue()));
            }
            dismiss();
        });
    }

    /**
     * Limits the months to the latest date's year and the days to the chosen month.
     */
    private void updateRange() {
        boolean lastYear = npYear.getValue() == maxYear;
        // A month above the new limit is lowered by the picker before it is read below.
        npMonth.setMaxValue(lastYear ? maxMonth : 12);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based; day 1 stops set from rolling over into the next month.
        calendar.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        // E.g. maxMonth 3, maxDay 15: month 3 of maxYear stops at 15, and month 2 elsewhere stops
        // at 28 or 29.
        npDay.setMaxValue(lastYear && npMonth.getValue() == maxMonth ? maxDay : calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_time_picker);
    }

    public void setOnMemoListener(OnMemoListener onMemoListener) {
        this.onMemoListener = onMemoListener;
    }

    public interface OnMemoListener {
        void time(String year, String month, String day);
    }
}
