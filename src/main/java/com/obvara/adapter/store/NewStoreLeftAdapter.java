/*
 * Binds the left category column of the new store page: each row shows the category name and is
 * highlighted when its check flag is set.
 */
package com.obvara.adapter.store;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.store.NewStoreData;

import java.util.List;

public class NewStoreLeftAdapter extends BaseQuickAdapter<NewStoreData.CatListBean, BaseViewHolder> {

    public NewStoreLeftAdapter(int layoutResId, List<NewStoreData.CatListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewStoreData.CatListBean item) {
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        View ivLine = helper.getView(R.id.iv_line);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName() == null ? "" : item.getName());

        // The selected row gets a white background, a visible indicator line and green text; the
        // rest get grey, no line and dark grey text. Each branch sets all three, so a recycled row
        // never keeps an old highlight.
        if (item.isCheck()) {
            rlItem.setBackgroundColor(Color.parseColor("#ffffff"));
            ivLine.setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#77c110"));
        } else {
            ivLine.setVisibility(View.GONE);
            rlItem.setBackgroundColor(Color.parseColor("#f5f5f5"));
            tvName.setTextColor(Color.parseColor("#666666"));
        }
    }
}
