/*
 * Draws a vertical A to Z letter index and reports which letter a finger presses or drags over.
 * The letters live in mIndexItems. onSizeChanged sets the width used to center each letter and the
 * row height used both to place baselines in onDraw and to turn a touch y into a row in
 * onTouchEvent. The selected row is kept in mCurrentIndex, which is set by touches or by
 * setCurrentIndex, and onDraw paints that row green inside a circle.
 */
package com.obvara.widget.citypicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类描述：右侧字母导航栏自定义View
 */
public class SideIndexBar extends View {
    /**右侧显示的字段*/
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Copy of the default letters; row i is drawn and hit-tested using mItemHeight times i.
     */
    private List<String> mIndexItems;
    /**绘制字体的大小*/
    private int mTextSize = ConvertUtils.sp2px(13);// 13sp
    /**字体的颜色*/
    private int mTextColor = Color.BLACK;
    private Paint mPaint;
    private Paint mCirclePaint;
    /**
     * Set only through setOnIndexChangedListener; while it is null, touches never change the
     * selection.
     */
    private OnIndexTouchedChangedListener mOnIndexChangedListener;
    /**宽度*/
    private int mWidth;/**每一块格子的高度*/
    /**
     * Zero until onSizeChanged runs, so rows have no height before the first layout.
     */
    private float mItemHeight;/**当前选中字母*/
    /**
     * A value of -1 means no letter is highlighted.
     */
    private int mCurrentIndex = -1;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化相关参数
     */
    private void init(Context context) {
        mIndexItems = new ArrayList<>();
        mIndexItems.addAll(Arrays.asList(DEFAULT_INDEX_ITEMS));

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(0xffd5d9d8);
        mCirclePaint.setStrokeWidth(2);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < mIndexItems.size(); i++) {
            String text = mIndexItems.get(i);
            if(i == mCurrentIndex){
                mPaint.setColor(0xff77c110);
            } else {
                mPaint.setColor(Color.BLACK);
            }
            mPaint.getFontMetrics();
            float textWidth = mPaint.measureText(text);
            // Centers the letter horizontally within the view width.
            float textX = (mWidth - textWidth) / 2;
            // The baseline of row i sits at the bottom of its cell, so the first letter's baseline
            // is at mItemHeight.
            canvas.drawText(text, textX, mItemHeight * (i + 1), mPaint);
            if(i == mCurrentIndex){
                // The circle's radius is half a row and its center is a quarter row above the
                // baseline, so it rings the glyph.
                canvas.drawCircle(mWidth/2,mItemHeight * (i + 1) - mItemHeight / 4,mItemHeight / 2,mCirclePaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //宽度
        mWidth = getWidth();

        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        //每个item的高度
        mItemHeight = fontMetrics.bottom - fontMetrics.top + 6;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called on every touch event, including moves and ups.
        performClick();

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            final float y = event.getY();
            final int size = mIndexItems.size();
            // Truncation maps y to a row: with 40 px rows, y 95 gives row 2, letter C.
            // Out-of-range rows are clamped to the first or last letter.
            int index = (int) (y / mItemHeight);
            if (index < 0) {
                index = 0;
            } else if (index >= size) {
                index = size - 1;
            }

            if (mOnIndexChangedListener != null) {
                // Fires only when the row differs from the current one, so dragging within one
                // letter notifies once.
                if(index >= 0 && index < size && index != mCurrentIndex){
                    mCurrentIndex = index;
                    mOnIndexChangedListener.onIndexChanged(mIndexItems.get(index), index);
                    invalidate();
                }
            }
        }
        // Returning true keeps this view receiving the rest of the gesture, including the MOVE
        // events.
        return true;
    }

    public void setCurrentIndex(String c){
        // A string not in the list gives -1 and clears the highlight; the listener is not called.
        mCurrentIndex = mIndexItems.indexOf(c);
        invalidate();
    }

    /**
     * Returns this so calls can be chained.
     */
    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        mOnIndexChangedListener = listener;
        return this;
    }

    /**
     * * 类描述：TouchBar接口，选中某一字母的时候给予反馈
     */
    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }
}
