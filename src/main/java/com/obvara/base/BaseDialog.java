/*
 * Subclasses supply the layout, the view lookup and the window setup as three hooks, and
 * setWindowParams is the helper for the last of them.
 */
package com.obvara.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框基类：构造时加载 getLayoutId，随后 findViews、setWindowParam，所以构造后即可操作控件
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(getLayoutId());
        // These hooks run inside the super constructor, before the subclass's field initializers
        // and constructor body have run, so they may rely only on the layout and mContext.
        findViews();
        setWindowParam();
    }

    protected abstract int getLayoutId();

    protected abstract void findViews();

    protected abstract void setWindowParam();

    /**
     * Sizes and places the window, e.g. full width at the bottom of the screen.
     */
    protected void setWindowParams(int width, int height, int gravity, int x) {
        Window window = getWindow();
        // Clearing the decor padding lets a MATCH_PARENT width reach the edges of the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        lp.x = x;
        window.setAttributes(lp);
    }
}
