/*
 * Binds each saved delivery address to one list row: name, phone, and the region text joined to
 * the detail text, with any null part shown as empty. A default_state of 1 shows the check icon
 * and the default label, and any other value hides both. The delete and edit buttons are
 * registered as child clicks, so the hosting fragment's child-click listener receives them with
 * the row position.
 */
package com.obvara.activity.shoppingcar.distribution;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.home.AddressInfo;

import java.util.List;

/**
 * <p>Description:收获地址adapter类</p>
 *
 */

public class DistributionAdapter extends BaseQuickAdapter<AddressInfo, BaseViewHolder> {
    public DistributionAdapter(@LayoutRes int layoutResId, @Nullable List<AddressInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressInfo item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvAddress = helper.getView(R.id.tv_address);
        ImageView ivDefault = helper.getView(R.id.iv_default);
        TextView tvDefault = helper.getView(R.id.tv_default);
        tvName.setText(null == item.getName() ? "" : item.getName());
        tvPhone.setText(null == item.getPhone() ? "" : item.getPhone());
        // No separator is inserted, so an address "A" with detail "B" displays as "AB".
        tvAddress.setText((null == item.getAddress() ? "" : item.getAddress())+(null == item.getAddress_detail() ? "" : item.getAddress_detail()));
        if (1 == item.getDefault_state()){//是否为默认，1为默认
            ivDefault.setVisibility(View.VISIBLE);
            tvDefault.setVisibility(View.VISIBLE);
            ivDefault.setImageResource(R.mipmap.icon_car_selector_check);
        }else {
            // Rows are recycled, so both branches set visibility and icon explicitly; otherwise a
            // reused row from a default address would keep its check mark.
            ivDefault.setVisibility(View.INVISIBLE);
            tvDefault.setVisibility(View.INVISIBLE);
            ivDefault.setImageResource(R.mipmap.icon_car_select_normal);
        }
        helper.addOnClickListener(R.id.tv_delete)
        .addOnClickListener(R.id.tv_edit);
    }
}
