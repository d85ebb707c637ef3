package com.obvara.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 承载多个碎片的页面基类：碎片按 tag 放入 setContainerId 指定的容器，切换时隐藏当前碎片
 */
public abstract class BaseContainer extends BaseActivity {

    protected Fragment mCurrentFragment;
    protected int mContainerId;

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContainerId = setContainerId();
    }

    protected abstract int setContainerId();

    /**
     * Adds the fragment for a tag that showFm has not seen yet; the subclass hides mCurrentFragment,
     * adds the new one to mContainerId and commits.
     */
    protected abstract void addFragment(String tag, FragmentTransaction ft);

    protected void setFm(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().add(mContainerId, fragment, tag).commit();
        mCurrentFragment = fragment;
    }

    protected void showFm(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null && fragment == mCurrentFragment) return;
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment == null) {
            addFragment(tag, ft);
        } else {
            ft.hide(mCurrentFragment).show(fragment).commit();
            mCurrentFragment = fragment;
        }
    }
}
