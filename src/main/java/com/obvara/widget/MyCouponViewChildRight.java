/*
 * Draws a ringed circle whose diameter equals the view's height, touching the left edge: a darker
 * circle of radius half the height overlaid by a lighter one 1 px smaller, leaving a 1 px outline.
 */
package com.obvara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MyCouponViewChildRight extends View {
    private Paint mSemicirclePaint;
    private int mSemicircleColor = 0XFFF3F3F6;//默认灰色

    public MyCouponViewChildRight(Context context) {
        this(context, null);
    }

    public MyCouponViewChildRight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCouponViewChildRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mSemicirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSemicirclePaint.setColor(mSemicircleColor);

    }

    public MyCouponViewChildRight setSemicircleColor(int mSemicircleColor) {
        this.mSemicircleColor = mSemicircleColor;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mSemicirclePaint.setColor(0XFFDBDBDE);
        // Centered at (h/2, h/2), a 40 px tall view's circle spans x 0 to 40, so a view narrower
        // than it is tall clips the right side, mirroring the left piece.
        canvas.drawCircle(getHeight()/2, getHeight()/2, getHeight()/2, mSemicirclePaint);

        mSemicirclePaint.setColor(0XFFF3F3F6);
        canvas.drawCircle(getHeight()/2, getHeight()/2, getHeight()/2-1, mSemicirclePaint);

    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Under AT_MOST in either dimension the view takes the full offered size; otherwise
        // super's measurement stands.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, heightSize);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, heightSize);
        }
    }
}
