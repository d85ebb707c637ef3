package com.obvara.widget;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

import com.obvara.bean.home.GoodsListBean;

import java.util.List;

/**
 * Reports, while drawing, which goods item is at the top of the list, so the category list can
 * follow the scroll. Reports are only made while setCanCallBack(true) is in force.
 */
public class ShopItemDecoration extends RecyclerView.ItemDecoration {
    private final List<GoodsListBean> list;
    private ScrollListener listener;
    private boolean canCallBack;

    public ShopItemDecoration(List<GoodsListBean> list) {
        this.list = list;
    }

    public void setOnDrawListener(ScrollListener listener) {
        this.listener = listener;
    }

    public void setCanCallBack(boolean canCallBack) {
        this.canCallBack = canCallBack;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!canCallBack || listener == null || parent.getChildCount() == 0) return;
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position >= 0 && position < list.size()) listener.scrollIndexPosition(parent, position);
    }

    public interface ScrollListener {
        void scrollIndexPosition(RecyclerView parent, int position);
    }
}
