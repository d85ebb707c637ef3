/*
 * Shows the cancellation agreement page. It only sets its layout, a titled toolbar and a white
 * status bar, and reads no intent data.
 */
package com.obvara.activity.mine.setting;

import android.os.Bundle;

import com.obvara.R;
import com.obvara.base.BaseActivity;

/**
 * description: 注销账号
 */
public class CancellationRulerActivity extends BaseActivity {

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_cancellation_ruler;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("用户注销协议");
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return android.R.color.white;
    }
}
