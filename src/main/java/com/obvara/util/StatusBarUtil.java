/*
 * Moves a header view below the status bar. Every view gets top padding equal to the bar height,
 * and all views except llUserHeadBg and llAddfriend also grow taller by that height.
 */
package com.obvara.util;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;
import com.obvara.R;

public class StatusBarUtil {

    public static void initStatusBar(View view) {

        view.setPadding(0, BarUtils.getStatusBarHeight(),0,0);

       if (view.getId()==R.id.llUserHeadBg||view.getId()==R.id.llAddfriend) {

            view.setPadding(0,BarUtils.getStatusBarHeight(),0,0);
        }else if (view.getId() == R.id.frameHomeHead) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Needs a fixed pixel height: a 56 px header under a 24 px bar becomes 80 px. Each
            // further call adds the bar height again.
            layoutParams.height = BarUtils.getStatusBarHeight() + layoutParams.height;

            view.setLayoutParams(layoutParams);

        } else {
            view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = BarUtils.getStatusBarHeight() + layoutParams.height;
            view.setLayoutParams(layoutParams);
        }



    }


}
