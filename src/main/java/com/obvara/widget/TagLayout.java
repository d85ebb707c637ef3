/*
 * Lays out a single row of green, rounded, one-line tag labels within a width of 130 pt. Tags are
 * added while the running total of their measured text widths fits. The first tag that overflows
 * is narrowed to the remaining space, ellipsized, and added as the last one.
 */
package com.obvara.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.util.DisplayUtil;

import java.util.Arrays;
import java.util.List;

public class TagLayout extends LinearLayout {
    public TagLayout(Context context) {
        this(context,null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setTags(String[] tags){
        setTags(Arrays.asList(tags));
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        if(tags == null || tags.isEmpty()){
            return;
        }
        // Sums only text widths from addTag; padding and margins are not counted.
        int ofw = 0;
        for (String tag : tags) {
            TextView textView = new TextView(getContext());
            float width = addTag(textView, tag);
            ofw += (int) width;
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            if(ofw <= DisplayUtil.pt2Px(130)){
                addView(textView);
            }else{
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                // Example with a 300 px limit and widths 120, 150, 80: the total reaches 350, so
                // the third tag gets 300 - 270 = 30 px.
                layoutParams.width = DisplayUtil.pt2Px(130) - (ofw - (int) width);
                textView.setLayoutParams(layoutParams);
                addView(textView);
                break;
            }

        }
    }

    /**
     * Styles the label and gives it wrap-content params with a right margin. Returns the width of
     * the text alone, excluding padding.
     */
    public float addTag(TextView textView, String tag) {
        textView.setTextColor(0xff3fc133);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 9);
        textView.setText(tag);
        textView.setBackgroundResource(R.drawable.shape_rounder_44c358_5);
        int hPad = DisplayUtil.pt2Px(3);
        // Vertical padding converts pt to px, like the horizontal padding.
        int vPad = DisplayUtil.pt2Px(4);
        textView.setPadding(hPad, vPad, hPad, vPad);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DisplayUtil.pt2Px(6);
        textView.setLayoutParams(layoutParams);
        if(TextUtils.isEmpty(tag)){
            // An empty tag stays in the row, invisible but still taking up its padding and margin.
            textView.setVisibility(INVISIBLE);
        }
        return textView.getPaint().measureText(tag);
    }
}
