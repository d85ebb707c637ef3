package com.obvara.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvara.R;

/**
 * 加载中对话框；重复 show 或未显示时 dismiss 都不做任何事
 */
public class LoadingDialog extends DialogFragment {

    private boolean shown;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    /**
     * Skipped once the host has saved its state or is gone, as happens when a request answers
     * after the page has closed.
     */
    public void show(FragmentManager manager) {
        if (shown || manager.isStateSaved() || manager.isDestroyed()) return;
        shown = true;
        show(manager, "LoadingDialog");
    }

    @Override
    public void dismiss() {
        if (!shown) return;
        shown = false;
        if (getFragmentManager() != null) dismissAllowingStateLoss();
    }
}
