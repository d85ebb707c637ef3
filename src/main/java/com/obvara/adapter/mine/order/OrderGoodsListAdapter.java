/*
 * Binds each goods line of an order: picture, name, unit price times count, and a line total. A
 * nested list shows the item's sub-goods. isGroup decides which description view shows, and goods
 * of type 5 replace both price texts with a point amount.
 */
package com.obvara.adapter.mine.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;
import com.obvara.util.PriceUtil;
import com.obvara.util.TextUtil;

import java.util.List;

public class OrderGoodsListAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    public OrderGoodsListAdapter(int layoutResId, List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        TextView textView = helper.getView(R.id.tv_title);
        ImageView imgview = helper.getView(R.id.iv_image);
        TextView tvInfo = helper.getView(R.id.tv_info);
        TextView tvPrice = helper.getView(R.id.tv_price);
        RecyclerView rvGroup = helper.getView(R.id.rvGroup);
        // A new child adapter is built on every bind from this item's sub-goods list.
        OrderGoodsChildListAdapter childListAdapter = new OrderGoodsChildListAdapter(R.layout.item_order_detail_child_goods, item.getSubGoodsList());
        rvGroup.setAdapter(childListAdapter);
        rvGroup.setLayoutManager(new LinearLayoutManager(mContext));
        // isGroup is true only when the sub-goods list is null or empty, and setGone's flag means
        // visible. With sub-goods, llGroup and tvDes show; without them, only tvZhengTitle shows.
        // Both text views get the same desc.
        helper.setGone(R.id.llGroup, !isGroup(item)).setGone(R.id.tvZhengTitle, isGroup(item))
                .setText(R.id.tvZhengTitle, TextUtil.nullToStr(item.getDesc()))
                .setGone(R.id.tvDes, !isGroup(item))
                .setText(R.id.tvDes, TextUtil.nullToStr(item.getDesc()));
        if (!TextUtils.isEmpty(item.getPicurl())) {
            GlideUtil.loadImage(mContext, item.getPicurl(), imgview);
        } else {
            imgview.setImageResource(R.mipmap.icon_default_image);
        }
        textView.setText(item.getName() == null ? "" : item.getName());
        tvInfo.setText("￥" + PriceUtil.formatPrice2Point(item.getPrice()) + " x " + item.getCount());
        // The total is multiplied before conversion, so a price of 12.5 with count 3 passes 37.5
        // to doubleToBigdecimal.
        tvPrice.setText("￥" + CommonUtils.doubleToBigdecimal(item.getPrice() * item.getCount()));
        if (item.getGoodsType() == 5) {
            // Overwrites both texts set above: point 200 with count 2 shows "200豆 x 2" and "200豆",
            // with the price text not multiplied by count.
            tvInfo.setText(item.getPoint() + "豆 x " + item.getCount());
            tvPrice.setText(item.getPoint() + "豆");
        }
    }

    private boolean isGroup(GoodsListBean item) {
        return item.getSubGoodsList() == null || item.getSubGoodsList().isEmpty();
    }

}
