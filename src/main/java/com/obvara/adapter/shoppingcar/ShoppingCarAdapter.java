/*
 * Binds each shop in the shopping cart as one row. The row shows a clickable shop name, an
 * insurance icon and a nested list of that shop's goods shown by a new ShoppingCarListAdapter.
 * Taps on a goods item open its detail page right here. Every other child tap is passed up with
 * both the shop position and the goods position to the registered
 * OnItemRecyclerviewChildClickListener. The parent list and mShopListBeans are the same reference
 * given to the constructor.
 */
package com.obvara.adapter.shoppingcar;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.activity.store.ShopDetailActivity;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.home.ShopListBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder> {

    /**
     * There is one listener, set through setOnItemRecyclerviewChildClickListener. While it is
     * null, non-item child taps are ignored.
     */
    private OnItemRecyclerviewChildClickListener onItemRecyclerviewChildClickListener;

    private List<ShopListBean> mShopListBeans;

    public ShoppingCarAdapter(int layoutResId, List<ShopListBean> data) {
        super(layoutResId, data);
        // Keeps the same list object the base adapter uses, not a copy.
        mShopListBeans = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopListBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        TextView tvName = helper.getView(R.id.tv_name);
        // The shop name gets a click listener that opens ShopDetailActivity with the shopid, but
        // only when shopid is not 0.
        if (0 == item.getShopid()) { // 无店铺时隐藏店名
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(item.getShopname() == null ? "" : item.getShopname());
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ShopDetailActivity.class);
                    intent.putExtra("dataid", item.getShopid());
                    mContext.startActivity(intent);
                }
            });
        }

        // The insurance icon is visible only when insurance_state is 1.
        helper.setGone(R.id.ivInsurance, item.getInsurance_state() == 1);

        final ShoppingCarListAdapter goodsCategoryAdapter;

        // A new list is filled from the shop's goods on every bind. The child adapter and the
        // click handler both index into it, so later edits to item.getGoodsList() show only after
        // the row is rebound.
        final List<GoodsListBean> data = new ArrayList<>();
        // The goods area is visible only when the shop has at least one goods item.
        if (item.getGoodsList() != null && !item.getGoodsList().isEmpty()) {
            helper.setGone(R.id.ll_root, true);
            data.addAll(item.getGoodsList());
        } else {
            helper.setGone(R.id.ll_root, false);
        }
        // A new child adapter is built each time the row is bound, replacing the one from an
        // earlier bind.
        goodsCategoryAdapter = new ShoppingCarListAdapter(R.layout.item_shopping_car_list, data);

        goodsCategoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View childView, int position) {
                if (childView.getId() == R.id.llItem) {// 进入商品详情
                    // Maps goods type to the detail screen's state: type 3 gives 1, type 4 gives
                    // 2, and anything else gives 0.
                    int goodsState = 0;
                    if (data.get(position).getType() == 4) {
                        goodsState = 2;
                    } else if (data.get(position).getType() == 3) {
                        goodsState = 1;
                    }
                    // Uses dataid, falling back to goodsid when dataid is 0. For example, dataid 0
                    // and goodsid 17 opens goods 17.
                    GoodsDetailActivity.startActivity(mContext, data.get(position).getDataid() == 0 ? data.get(position).getGoodsid()
                            : data.get(position).getDataid(), 0L, goodsState);
                } else  {
                    // Taps on other children, such as delete, are forwarded. getAdapterPosition is
                    // read at tap time, so it gives the shop's current row, and position is the
                    // index in this shop's goods.
                    if (onItemRecyclerviewChildClickListener != null) {
                        onItemRecyclerviewChildClickListener.onChildClick(childView, helper.getAdapterPosition(), position);
                    }
                }
            }
        });
        // A new vertical LinearLayoutManager is set on every bind, along with the new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(goodsCategoryAdapter);
    }

    /**
     * Callback for child taps inside a shop's goods list other than the item view, giving the shop
     * row and the goods index inside that shop.
     */
    public interface OnItemRecyclerviewChildClickListener {
        void onChildClick(View childView, int parentPosition, int childPosition);
    }

    /**
     * Replaces any earlier listener, and passing null turns forwarding off.
     */
    public void setOnItemRecyclerviewChildClickListener(OnItemRecyclerviewChildClickListener listener) {
        this.onItemRecyclerviewChildClickListener = listener;
    }

}
