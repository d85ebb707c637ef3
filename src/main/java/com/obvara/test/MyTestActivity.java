/*
 * Test screen that inflates activity_my_test through the base activity's hooks, builds a
 * placeholder view as tall as the status bar, and hands it to ImmersionBar as the view whose top
 * margin it adjusts. It declines the base class's status-bar colouring by returning false, and
 * returns 0 as the colour.
 */
package com.obvara.test;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.BarUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.obvara.R;
import com.obvara.base.BaseActivity;

public class MyTestActivity extends BaseActivity {
    @Override
    public int initLayout() {
        return R.layout.activity_my_test;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        FrameLayout mContentFrame = new FrameLayout(mBaseActivity);
        View mStatusBarView1 = new View(mBaseActivity);
        mContentFrame.addView(mStatusBarView1);
        //用addView 添加到你的布局中去后再用 ViewGroup.LayoutParams  重新设置身高
        ViewGroup.LayoutParams mParams1 = mStatusBarView1.getLayoutParams();
        // The height is read from the system at runtime, and assigning the params back afterwards
        // makes the view lay out again with that height.
        mParams1.height = BarUtils.getStatusBarHeight();
        mStatusBarView1.setLayoutParams(mParams1);

        // ImmersionBar is given the placeholder built above, not a view from the inflated layout,
        // as its title-bar margin target.
        ImmersionBar.with(this)
                .titleBarMarginTop(mStatusBarView1)
                .init();
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return false;
    }

    @Override
    public int setStatusBarColor() {
        return 0;
    }
}
