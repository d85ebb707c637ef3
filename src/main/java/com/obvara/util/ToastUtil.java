/*
 * Shows messages through one static Toast that is reused, changing its text before each show.
 */
package com.obvara.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类，复用同一个Toast
 */
public class ToastUtil {

    /**
     * Built on the first call with that call's context and length. Later calls keep that length,
     * so showLongToast after showShortToast still shows briefly.
     */
    private static Toast toast;

    public static void showShortToast(Context context, String msg) {

        if (toast == null) {
            toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
            toast.setText(msg);
        } else {
            toast.setText(msg);
        }
        toast.show();

    }

    public static void showLongToast(Context context, String msg) {

        if (toast == null) {
            toast = Toast.makeText(context, null, Toast.LENGTH_LONG);
            toast.setText(msg);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

}
