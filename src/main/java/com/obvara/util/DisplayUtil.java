/*
 * Converts points to pixels and back through the application's display metrics, rounding each
 * result to the nearest int, and reads the screen width from a given context.
 */
package com.obvara.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.obvara.app.FruitApplication;

/**
 * pt（1/72 英寸）与 px 换算、屏幕宽度
 */
public class DisplayUtil {

    public static int pt2Px(float pt) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, pt, metrics()) + 0.5f);
    }

    public static int px2Pt(float px) {
        // A point is 1/72 inch, so 144 px at an xdpi of 288 gives 36 pt.
        return (int) (px * 72 / metrics().xdpi + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static DisplayMetrics metrics() {
        return FruitApplication.getInstance().getResources().getDisplayMetrics();
    }
}
