package com.obvara.widget.dateareapicker;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.obvara.R;

/**
 * One day cell of the range picker. States: 0 range start, 1 range end, 2 inside the range,
 * 3 a live day, 4 a day that is not live (greyed), 5 the only chosen day.
 */
public class DateItemView extends AppCompatTextView {

    public DateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setDay(String day) {
        setText(day);
    }

    public void setState(int state) {
        if (state == 0 || state == 1 || state == 5) {
            setBackgroundResource(R.drawable.corners_solide_77c110);
            setTextColor(Color.WHITE);
        } else if (state == 2) {
            setBackgroundColor(0xffe4f3cf);
            setTextColor(0xff77c110);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
            setTextColor(state == 3 ? 0xff333333 : 0xffcccccc);
        }
    }
}
