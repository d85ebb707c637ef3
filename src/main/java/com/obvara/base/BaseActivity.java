/*
 * Gives every screen one creation sequence, an optional status bar color through ImmersionBar, a
 * shared loading indicator and a helper for the custom toolbar. Subclasses fill the abstract hooks
 * and override the empty ones, and destroy() is their cleanup hook, which runs after the loading
 * indicator is hidden.
 */
package com.obvara.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.obvara.R;
import com.obvara.pop.LoadingPop;
import com.obvara.widget.CustomToolbar;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：onCreate 中依次 initLayout → 绑定视图 → getIntentData → initViews → addListeners →
 * requestOnCreate，onDestroy 中调用 destroy
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Equal to this, so anonymous callbacks in subclasses can pass the activity directly.
     */
    protected BaseActivity mBaseActivity;
    private LoadingPop loadingPop;
    private boolean loadingShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseActivity = this;
        // initLayout runs before setContentView, so subclasses may request window features there.
        setContentView(initLayout());
        // Runs after setContentView and before initViews, so annotated fields are ready in
        // initViews.
        ButterKnife.bind(this);
        // Skipped when a subclass returns false or leaves the color resource id at 0.
        if (isNeedToChangeStatusBarColor() && setStatusBarColor() != 0) {
            // autoStatusBarDarkModeEnable picks dark icons on light colors such as white, and
            // fitsSystemWindows keeps the content below the status bar.
            ImmersionBar.with(this).statusBarColor(setStatusBarColor()).autoStatusBarDarkModeEnable(true)
                    .fitsSystemWindows(true).init();
        }
        getIntentData();
        initViews(savedInstanceState);
        addListeners();
        requestOnCreate();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the window goes, and the subclass cleans up before the
        // framework does.
        showDialog(false);
        destroy();
        super.onDestroy();
    }

    public abstract int initLayout();

    public abstract void getIntentData();

    public abstract void initViews(Bundle savedInstanceState);

    /**
     * 状态栏颜色资源ID，0 表示不设置
     */
    public int setStatusBarColor() {
        return 0;
    }

    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    public void addListeners() {
    }

    public void requestOnCreate() {
    }

    public void destroy() {
    }

    /**
     * Shows or hides the loading indicator; nothing is shown once the page is finishing.
     */
    public void showDialog(boolean show) {
        if (show) {
            // loadingShown turns a second show call into a no-op, and one false call then hides
            // the indicator.
            if (loadingShown || isFinishing()) return;
            if (loadingPop == null) loadingPop = new LoadingPop(this);
            loadingShown = true;
            loadingPop.showPopupWindow();
        } else if (loadingShown) {
            loadingShown = false;
            // loadingPop cannot be null here, because loadingShown only becomes true after it has
            // been created.
            loadingPop.dismiss();
        }
    }

    public void initCustomToolbar(String title) {
        initCustomToolbar(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default back action behaves like the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * Sets the title of the layout's CustomToolbar (id customtoolbar) and the back button's action.
     */
    public void initCustomToolbar(String title, View.OnClickListener backListener) {
        CustomToolbar toolbar = findViewById(R.id.customtoolbar);
        toolbar.setMainTitle(title);
        toolbar.setMainTitleLeftDrawable(R.mipmap.icon_back);
        toolbar.setLeftViewOnClickListener(backListener);
    }
}
