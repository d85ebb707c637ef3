/*
 * Binds the left category column of the store page: each row shows the category name, and the row
 * whose check flag is set is highlighted.
 */
package com.obvara.adapter.store;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.store.CatListBean;

import java.util.List;

public class StoreLeftAdapter extends BaseQuickAdapter<CatListBean, BaseViewHolder> {

    public StoreLeftAdapter(int layoutResId, List<CatListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatListBean item) {
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        View ivLine = helper.getView(R.id.iv_line);
        ImageView ivPoint = helper.getView(R.id.iv_point);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName() == null ? "" : item.getName());

        // The selected row gets a white background, a visible line, the selected point icon and
        // green text; others get grey, no line, the normal point icon and dark grey text. Each
        // branch sets every property, so a recycled row never keeps a previous highlight.
        if (item.isCheck()) {
            rlItem.setBackgroundColor(Color.parseColor("#ffffff"));
            ivLine.setVisibility(View.VISIBLE);
            ivPoint.setImageResource(R.mipmap.icon_stroe_point_select);
            tvName.setTextColor(Color.parseColor("#77c110"));
        } else {
            ivLine.setVisibility(View.GONE);
            rlItem.setBackgroundColor(Color.parseColor("#f5f5f5"));
            ivPoint.setImageResource(R.mipmap.icon_store_point_normal);
            tvName.setTextColor(Color.parseColor("#666666"));
        }
    }
}
