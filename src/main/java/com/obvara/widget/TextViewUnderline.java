/*
 * A TextView that draws a bar under its text, in underlineColor when checked and transparent
 * otherwise. The setters return this for chaining. They do not invalidate, so a change shows on
 * the next redraw.
 */
package com.obvara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewUnderline extends AppCompatTextView {
    private int underlineColor = 0;
    private boolean isChecked = false;
    private Paint mPaint =  new Paint();

    public TextViewUnderline(Context context) {
        this(context,null);
    }

    public TextViewUnderline(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TextViewUnderline(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextViewUnderline setUnderlineColor(int color){
        underlineColor = color;
        return this;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public TextViewUnderline setTextColors(int color){
        super.setTextColor(color);
        return this;
    }

    public TextViewUnderline setChecked(boolean isChecked){
        this.isChecked = isChecked;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isChecked){
            mPaint.setColor(underlineColor);
        }else{
            mPaint.setColor(Color.TRANSPARENT);
        }
        String s = getText().toString();
        // Measures the whole text as a single line, so the bar follows one centred line.
        float w = getPaint().measureText(s);
        // The bar is 5 px tall at the bottom edge and centred on the text. A 200 px wide view with
        // 120 px of text spans from 40 to 160.
        canvas.drawRect((getWidth() - w) / 2, getHeight() - 5, w + (getWidth() - w) / 2, getHeight(), mPaint);
    }


}
