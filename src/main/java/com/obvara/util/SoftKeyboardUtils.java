/*
 * Shows or hides the soft keyboard through InputMethodManager. The window token comes from the
 * focused view, a given view list, a single view or a raw token.
 */
package com.obvara.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * 键盘工具类
 */
public class SoftKeyboardUtils {
	/**
	 * 隐藏软键盘
	 * 
	 * @param activity 上下文
	 */
	public static void hideSoftKeyboard(Activity activity) {
		// Does nothing when no view in the activity has focus.
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param inputs 对象
	 */
	public static void hideSoftKeyboard(Context context, List<View> inputs) {
		// A null list is ignored, but every element of the list must be non-null.
		if (inputs == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		for (View view : inputs) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param view the view
	 */
	public static void hideSoftKeyboard(View view) {
		if (null == view) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Flag 0 also hides a keyboard shown with SHOW_FORCED, which the HIDE_NOT_ALWAYS calls
			// in this class leave open.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 强制弹出系统键盘
	 * 
	 * @param context 上下文
	 * @param view 弹出的宿主view
	 */
	public static boolean showSystemKeyBord(Context context, View view) {
		InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Returns the result of showSoftInput. With SHOW_FORCED, the keyboard stays up through the
		// HIDE_NOT_ALWAYS hides.
		return mgr.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	public static void hideKeyboard(Context context, IBinder token)
	{
		if (token != null)
		{
			InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// A null token is skipped. Hiding is only tried while the manager reports an active
			// input view.
			if (manager.isActive())
				manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

    /**
     * 弹出软键盘
     *
     * @param activity
     */
    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            //没有获得焦点的View时，创建一个临时View
            view = new View(activity);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
