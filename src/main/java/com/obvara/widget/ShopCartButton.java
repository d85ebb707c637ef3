/*
 * Builds four text views in code (reminder, minus, count and plus) and maps one int state to which
 * of them are visible. Clicks become calls on OnCountChangeListener; the caller changes the cart
 * and then calls setState with the new count.
 */
package com.obvara.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.obvara.R;

/**
 * Cart control of a seckill row. State -2 (not on sale yet) shows the reminder button, -1 (over or
 * sold out) shows nothing, 0 shows the add button, and a positive state is the cart count between
 * a minus and a plus button. The plus is dimmed once the count reaches the max.
 */
public class ShopCartButton extends LinearLayout {
    private final TextView tvRemind, tvReduce, tvCount, tvAdd;
    private OnCountChangeListener listener;
    private int count, max = Integer.MAX_VALUE;

    public ShopCartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Children are added in this order, so the row reads reminder, minus, count, plus from
        // left to right.
        tvRemind = addText(R.drawable.corners_solide_77c110, Color.WHITE);
        tvRemind.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(4), ConvertUtils.dp2px(10), ConvertUtils.dp2px(4));
        tvReduce = addText(R.drawable.btn_gray_f5f5f5_bg, 0xff333333);
        tvReduce.setText("-");
        tvCount = addText(0, 0xff333333);
        tvAdd = addText(R.drawable.corners_solide_77c110, Color.WHITE);
        tvAdd.setText("+");
        tvRemind.setOnClickListener(v -> {
            // The flag is true only while the reminder text is exactly 开抢提醒; any other text passes
            // false.
            if (listener != null) listener.tip("开抢提醒".equals(tvRemind.getText().toString()));
        });
        tvReduce.setOnClickListener(v -> {
            if (listener != null) listener.onEditReduce();
        });
        tvAdd.setOnClickListener(v -> {
            if (listener == null) return;
            // A count of 0 means nothing is in the cart yet, so the first press is reported as
            // onAdd and later presses as onEditAdd.
            if (count == 0) listener.onAdd();
            else listener.onEditAdd();
        });
        setState(0);
    }

    private TextView addText(int background, int textColor) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setMinWidth(ConvertUtils.dp2px(24));
        tv.setMinHeight(ConvertUtils.dp2px(24));
        tv.setTextColor(textColor);
        // A background of 0 means none, which is what the count label uses.
        if (background != 0) tv.setBackgroundResource(background);
        addView(tv);
        return tv;
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    public void setRemind(String remind) {
        tvRemind.setText(remind);
    }

    public void setMax(int max) {
        this.max = max;
        // Updates the dimming at once, so a new max applies to the current count without another
        // setState; e.g. count 5 with max 5 gives alpha 0.4.
        tvAdd.setAlpha(count >= max ? 0.4f : 1f);
    }

    public void setState(int state) {
        count = state;
        tvRemind.setVisibility(state == -2 ? VISIBLE : GONE);
        tvReduce.setVisibility(state > 0 ? VISIBLE : GONE);
        tvCount.setVisibility(state > 0 ? VISIBLE : GONE);
        tvAdd.setVisibility(state >= 0 ? VISIBLE : GONE);
        tvCount.setText(String.valueOf(state));
        // A count at or above max, e.g. 3 with max 3, dims the plus button; the default
        // Integer.MAX_VALUE keeps it at full opacity.
        tvAdd.setAlpha(state >= max ? 0.4f : 1f);
    }

    public interface OnCountChangeListener {
        void onAdd();

        void onEditAdd();

        void onEditReduce();

        void tip(boolean productSales);
    }
}
