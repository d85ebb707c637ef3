/*
 * Turns a tap on a banner page into navigation. onItemClick asks the subclass for the tapped
 * position's link type, content string and Context, then opens a web page for type 1, or a shop
 * (2), goods (3), OptimizationActivityDetailActivity (7) or activity (4 and 6) detail screen.
 * Every type except 1 passes the content through Long.parseLong to get the id.
 */
package com.obvara.base;

import android.content.Context;
import android.content.Intent;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.obvara.activity.WebviewActivity;
import com.obvara.activity.home.NewActivityDetailActivity;
import com.obvara.activity.home.OptimizationActivityDetailActivity;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.activity.store.ShopDetailActivity;

/**
 * banner 点击监听基类
 */

public abstract class SimpleBannerItemClickListener implements OnItemClickListener {

    @Override
    public void onItemClick(int position) {
        Context context = getContext();
        // Types outside 1, 2, 3, 4, 6 and 7 match no case, so the tap does nothing.
        switch (getLinkType(position)) {
            case 1://外部链接
                WebviewActivity.start(context, getContent(position));
                break;
            case 2://店铺
                // If the content is null or not a plain decimal, such as "12a", Long.parseLong
                // throws NumberFormatException here.
                context.startActivity(new Intent(context, ShopDetailActivity.class).putExtra("dataid", Long.parseLong(getContent(position))));
                break;
            case 3://商品
                GoodsDetailActivity.startActivity(context, Long.parseLong(getContent(position)), 0L, 0);
                break;
            case 7:
                context.startActivity(new Intent(context, OptimizationActivityDetailActivity.class).putExtra("dataid", Long.parseLong(getContent(position))));
                break;
            case 4:
            case 6://活动
                context.startActivity(new Intent(context, NewActivityDetailActivity.class).putExtra("dataid", Long.parseLong(getContent(position))));
                break;
        }

    }

    public abstract int getLinkType(int position);

    public abstract String getContent(int position);

    public abstract Context getContext();

}
