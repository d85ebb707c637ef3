/*
 * A TextView that shows left, right and top drawables from styled attributes, each with its own
 * size (20 dp by default), plus an optional strikethrough or underline. The sizes are applied as
 * bounds in onMeasure, and the drawables are attached in onDraw through setCompoundDrawables. The
 * setters replace a drawable and invalidate.
 */
package com.obvara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.obvara.R;

public class TextDrawable extends AppCompatTextView {
    private Context mContext;
    private Drawable drawableLeft, drawableRight, drawableTop;

    private int leftHeight, rightHeight, topHeight;
    private int leftWidth, rightWidth, topWidth;

    public TextDrawable(Context context) {
        this(context, null);
    }

    public TextDrawable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by raw index, so the styleable order must match: drawables at 0, 4
        // and 7, width/height pairs at 2/1, 6/5 and 9/8, and the decoration at 3.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);
        drawableLeft = ta.getDrawable(0);
        drawableRight = ta.getDrawable(4);
        drawableTop = ta.getDrawable(7);

        // Sizes are read only for drawables given in XML. A side without one keeps width and
        // height 0, and no setter changes that.
        if (drawableLeft != null) {
            leftWidth = ta.getDimensionPixelOffset(2, dp20(context));
            leftHeight = ta.getDimensionPixelOffset(1, dp20(context));
        }
        if (drawableRight != null) {
            rightWidth = ta.getDimensionPixelOffset(6, dp20(context));
            rightHeight = ta.getDimensionPixelOffset(5, dp20(context));
        }
        if (drawableTop != null) {
            topWidth = ta.getDimensionPixelOffset(9, dp20(context));
            topHeight = ta.getDimensionPixelOffset(8, dp20(context));
        }

        // 1 means strikethrough, 2 means underline, and any other value means no decoration.
        int textDecoration = ta.getInt(3, 0);
        if (textDecoration == 1) {//delete line
            // The decoration flag is added to the existing paint flags, keeping antialiasing.
            getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (textDecoration == 2) {//under line
            getPaint().setFlags(getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        ta.recycle();
    }

    private int dp20(Context context) {
        // Converts 20 dp to pixels with rounding; a density of 1.5 gives 30.5, truncated to 30.
        return (int) (context.getResources().getDisplayMetrics().density * 20 + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (drawableLeft != null) {
            // 必须设置图片大小，否则不显示
            drawableLeft.setBounds(0, 0, leftWidth, leftHeight);
        }
        if (drawableRight != null) {
            // 必须设置图片大小，否则不显示
            drawableRight.setBounds(0, 0, rightWidth, rightHeight);
        }
        if (drawableTop != null) {
            // 必须设置图片大小，否则不显示
            drawableTop.setBounds(0, 0, topWidth, topHeight);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Attaches the drawables with the bounds set in onMeasure; the bottom slot is always
        // empty.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, null);
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
        invalidate();
    }

    public void setDrawableLeft(int drawableResId) {
        this.drawableLeft = mContext.getResources().getDrawable(drawableResId);
        invalidate();
    }

    public void setDrawableRight(Drawable drawable) {
        this.drawableRight = drawable;
        invalidate();
    }

    public void setDrawableRight(int drawableResId) {
        this.drawableRight = mContext.getResources().getDrawable(drawableResId);
        invalidate();
    }

    /**
     * Replaces the top drawable, despite its general name.
     */
    public void setDrawable(Drawable drawableTop) {
        this.drawableTop = drawableTop;
        invalidate();
    }

    public void setDrawableTop(int drawableResId) {
        this.drawableTop = mContext.getResources().getDrawable(drawableResId);
        invalidate();
    }
}
