/*
 * Routes a banner tap using a type code, a URL and a numeric id, which the subclass supplies for
 * each position. Type 1 opens getLinkUrl in WebviewActivity. Types 2, 3 and 4 pass getGoodsId
 * straight to the shop, goods or activity screen as a long, so no string parsing can fail here.
 */
package com.obvara.base;

import android.content.Context;
import android.content.Intent;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.obvara.activity.WebviewActivity;
import com.obvara.activity.home.NewActivityDetailActivity;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.activity.store.ShopDetailActivity;

/**
 * banner 点击监听基类
 */

public abstract class TypeGoBannerItemClickListener implements OnItemClickListener {

    @Override
    public void onItemClick(int position) {
        Context context = getContext();
        // Only types 1 to 4 are handled; 6, 7 or any other value leave the tap with no effect.
        switch (getTypeGo(position)) {
            case 1://外部链接
                WebviewActivity.start(context, getLinkUrl(position));
                break;
            case 2://店铺
                context.startActivity(new Intent(context, ShopDetailActivity.class).putExtra("dataid", getGoodsId(position)));
                break;
            case 3://商品
                GoodsDetailActivity.startActivity(context, getGoodsId(position), 0L, 0);
                break;
            case 4://活动
                context.startActivity(new Intent(context, NewActivityDetailActivity.class).putExtra("dataid", getGoodsId(position)));
                break;
        }

    }


    public abstract int getTypeGo(int position);

    public abstract String getLinkUrl(int position);

    public abstract long getGoodsId(int position);

    public abstract Context getContext();

}
