/*
 * A delegate kept in the widget package; the toast itself is built by the util class.
 */
package com.obvara.widget;

import android.content.Context;

/**
 * Same toast as {@link com.obvara.util.ToastUtil}.
 */
public class ToastUtil {
    public static void showShortToast(Context context, String msg) {
        com.obvara.util.ToastUtil.showShortToast(context, msg);
    }
}
