/*
 * Runs the same navigation as the banner listener, but for a plain View click. onClick takes the
 * Context from the clicked view and asks the subclass for one link type and one content string,
 * with no position. Type 1 opens the content in WebviewActivity. Types 2, 3, 7, 4 and 6 parse the
 * content as a long id for the shop, goods, OptimizationActivityDetailActivity or activity screen.
 */
package com.obvara.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvara.activity.WebviewActivity;
import com.obvara.activity.home.NewActivityDetailActivity;
import com.obvara.activity.home.OptimizationActivityDetailActivity;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.activity.store.ShopDetailActivity;

/**
 * 跳转基类
 */

public abstract class SimpleJumpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Any other type leaves the switch without starting anything, and a non-numeric content
        // throws NumberFormatException in the parsing cases.
        switch (getLinkType()) {
            case 1://外部链接
                WebviewActivity.start(context, getContent());
                break;
            case 2://店铺
                context.startActivity(new Intent(context, ShopDetailActivity.class).putExtra("dataid", Long.parseLong(getContent())));
                break;
            case 3://商品
                GoodsDetailActivity.startActivity(context, Long.parseLong(getContent()), 0L, 0);
                break;
            case 7:
                context.startActivity(new Intent(context, OptimizationActivityDetailActivity.class).putExtra("dataid", Long.parseLong(getContent())));
                break;
            case 4:
            case 6://活动
                context.startActivity(new Intent(context, NewActivityDetailActivity.class).putExtra("dataid", Long.parseLong(getContent())));
                break;
        }
    }

    public abstract int getLinkType();

    public abstract String getContent();

}
