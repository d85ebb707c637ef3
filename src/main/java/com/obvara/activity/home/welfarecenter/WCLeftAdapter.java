/*
 * Binds each category row of the left list and picks its look from the item's check flag. A
 * checked row gets a white background, a visible indicator line and green text. Any other row gets
 * a grey background, a hidden line and grey text. The activity sets the flags and calls
 * notifyDataSetChanged, so the adapter keeps no selection state of its own.
 */
package com.obvara.activity.home.welfarecenter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;

import java.util.List;

public class WCLeftAdapter extends BaseQuickAdapter<WCLeftBean.ClistBean, BaseViewHolder> {


    public WCLeftAdapter(int layoutResId, List<WCLeftBean.ClistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WCLeftBean.ClistBean item) {
        LinearLayout itemLayout = helper.getView(R.id.ll_item);
        View ivLine = helper.getView(R.id.iv_line);
        TextView tvName = helper.getView(R.id.tv_name);

        tvName.setText(item.getName() == null ? "" : item.getName());
        if (item.isCheck()) {
            itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            ivLine.setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#77c110"));
        } else {
            ivLine.setVisibility(View.GONE);
            itemLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
            tvName.setTextColor(Color.parseColor("#666666"));
        }
    }
}
