/*
 * Draws a coupon edge: a thin colored band across the top and, at the left, a rounded tab hanging
 * from it with a white label. setType measures the label and must run before the first draw, since
 * the tab size comes from the widths it stores. setPaintColor only records a color that onDraw
 * applies on the next draw.
 */
package com.obvara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

public class MyCouponView extends View {
    private Paint mPaint, mTextPaint;
    private int mPaintColor = 0XFFEC635D;
    private String type = "优惠券长度";
    private float textSize = ConvertUtils.dp2px(14);
    private Rect textRect = new Rect();
    //薄层的高度
    private int dp3 = ConvertUtils.dp2px(3);
    private int textWidth, textHeight;

    public MyCouponView(Context context) {
        this(context, null);
    }

    public MyCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mPaintColor);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(textSize);

    }


    public MyCouponView setPaintColor(int mPaintColor) {
        this.mPaintColor = mPaintColor;
        return this;
    }

    public MyCouponView setType(String type) {
        // Width is the larger of the default label's first three characters and the new label,
        // giving short labels a minimum tab; height always comes from that three-character prefix.
        mTextPaint.getTextBounds("优惠券长度", 0, 3, textRect);
        textWidth = textRect.width();
        textHeight = textRect.height();

        this.type = type;
        mTextPaint.getTextBounds(type, 0, type.length(), textRect);

        //提取最长宽度
        if (textRect.width() > textWidth) {
            textWidth = textRect.width();
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setColor(mPaintColor);
        canvas.drawRect(0, 0, getWidth(), dp3, mPaint);

        // For textWidth 60 and textHeight 20 the tab spans x -66 to 84 and y -40 to 40 with radii
        // 60, so only its lower right part shows; textWidth / 5 * 3 is integer math, 36 here.
        canvas.drawRoundRect(-textWidth / 2 - textWidth / 5 * 3, (-textHeight) * 2, textWidth * 2 - textWidth / 5 * 3, textHeight * 2, textWidth, textHeight * 3, mPaint);

        // With the same numbers the label starts at x = 30 - 20 = 10, baseline y = 20.
        canvas.drawText(type, textWidth / 2 - textWidth / 3, textHeight, mTextPaint);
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
