/*
 * Shows a list of items as single text lines that a ViewFlipper cycles through, using the in and
 * out animations set at construction. setTitles rebuilds all children and starts flipping. The
 * listener supplies each line's text and receives clicks, so it must be set before setTitles, or
 * the lines get no text and no click handler.
 */
package com.obvara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obvara.R;

import java.util.List;

public class NewsTextView extends ViewFlipper {

    private OnItemConvertAndClickListener listener;

    public NewsTextView(Context context) {
        this(context, null);
    }


    public NewsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setInAnimation(context, R.anim.anim_come_in);
        setOutAnimation(context, R.anim.anim_get_out);
    }


    public void setTitles(final List<?> titles) {
        removeAllViews();
        // Null or empty input leaves no children and stops any running flip.
        if (titles == null || titles.isEmpty()) {
            if (isFlipping()) {
                stopFlipping();
            }
            return;
        }
        int index = 0;
        for (final Object obj : titles) {
            TextView textView = new TextView(getContext());
            ViewGroup.LayoutParams lay = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The unit is typographic points, so the size is 11 pt.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 11);
            textView.setLayoutParams(lay);
            // Each handler captures its own index and looks the item up in the passed list at
            // click time, not at build time.
            final int position = index;
            if (listener != null) {
                textView.setText(listener.getTitle(obj));
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position, titles.get(position));
                    }
                });
            }
            addView(textView);
            index++;
        }
        startFlipping();
    }

    public void setOnItemConvertAndClickListener(OnItemConvertAndClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemConvertAndClickListener {
        String getTitle(Object object);

        void onItemClick(int position, Object object);
    }
}
