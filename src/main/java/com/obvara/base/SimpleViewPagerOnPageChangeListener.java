/*
 * Implements every ViewPager.OnPageChangeListener callback as an empty method, so a subclass
 * overrides only the ones it needs and the rest do nothing.
 */
package com.obvara.base;

import android.support.v4.view.ViewPager;

/**
 * 简单ViewPager滚动监听，子类需要用到哪个方法重写哪个方法
 */

public class SimpleViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public void onPageSelected(int position) {
        
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
