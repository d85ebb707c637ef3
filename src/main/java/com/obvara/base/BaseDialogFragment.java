/*
 * Splits a dialog fragment into three hooks: the layout, the view setup and the window setup.
 */
package com.obvara.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 对话框碎片基类：加载 getLayout 后调用 initView，显示时用 initWindow 设置窗口
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container, because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(getLayout(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog window exists. getDialog() is null when the
        // fragment is shown without a dialog, and initWindow is skipped then.
        if (getDialog() != null) initWindow(getDialog().getWindow());
    }

    public abstract int getLayout();

    public abstract void initView(View view);

    public abstract void initWindow(Window window);
}
