/*
 * A TextView for a sortable column header. It remembers its sort direction and the right-hand
 * drawable it shows, so a caller can flip the arrow and read the current state back later.
 */
package com.obvara.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可排序的表头文字：右侧显示排序箭头，并记住当前是否升序
 */
public class TableTitleTextView extends TextView {

    private boolean asc;
    private int rightImgId;

    public TableTitleTextView(Context context) {
        super(context);
    }

    public TableTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    /**
     * Shows the arrow image right of the text and remembers it for getRightImgId.
     */
    public void setRatioRightImg(int resId) {
        rightImgId = resId;
        // This replaces all four compound drawables, so any left, top or bottom drawable is
        // cleared.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public int getRightImgId() {
        return rightImgId;
    }
}
