/*
 * A title bar that inflates custom_toolbar into itself and offers setters for the left image, the
 * centred title and the right-hand text view. Screens set it up in code through these setters and
 * never touch its children directly.
 */
package com.obvara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.R;

/**
 * 标题栏：左侧返回按钮（lt_main_title_left）、居中标题、右侧文字或图标（lt_main_title_right）
 */
public class CustomToolbar extends FrameLayout {

    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;

    public CustomToolbar(Context context) {
        // Delegates to the two-argument constructor, so views built in code and views inflated
        // from XML share one inflation path.
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These ids must exist in custom_toolbar; otherwise the fields stay null and every setter
        // throws.
        inflate(context, R.layout.custom_toolbar, this);
        ivLeft = findViewById(R.id.lt_main_title_left);
        tvTitle = findViewById(R.id.tv_main_title);
        tvRight = findViewById(R.id.lt_main_title_right);
    }

    public void setMainTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMainTitleLeftDrawable(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setLeftViewOnClickListener(View.OnClickListener listener) {
        ivLeft.setOnClickListener(listener);
    }

    public void setMainTitleRightText(String text) {
        tvRight.setText(text);
    }

    public void setMainTitleRightColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * Size in sp.
     */
    public void setMainTitleRightTextSize(int size) {
        tvRight.setTextSize(size);
    }

    /**
     * An icon to the right of the right-hand text (or alone when there is no text).
     */
    public void setMainTitleRightDrawable(int resId) {
        // Clears the left, top and bottom drawables, so this and setMainTitleRightForTopDrawable
        // each replace the other's icon rather than add to it.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /**
     * An icon above the right-hand text.
     */
    public void setMainTitleRightForTopDrawable(int resId) {
        // Clears any right-side icon set by setMainTitleRightDrawable; passing 0 removes the icon.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setRightViewOnClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
