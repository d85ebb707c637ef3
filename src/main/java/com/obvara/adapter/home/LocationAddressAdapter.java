/*
 * Binds one saved address per row: name, phone, the full address, and a default marker. The
 * delete, edit and set-default views are registered as child click targets, so the adapter's
 * child-click listener receives those taps.
 */
package com.obvara.adapter.home;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.home.AddressInfo;

import java.util.List;

public class LocationAddressAdapter extends BaseQuickAdapter<AddressInfo, BaseViewHolder> {
    public LocationAddressAdapter(int layoutResId, @Nullable List<AddressInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressInfo item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvAddress = helper.getView(R.id.tv_address);
        ImageView ivDefault = helper.getView(R.id.iv_default);
        TextView tvDefault = helper.getView(R.id.tv_default);

        tvName.setText(null==item.getName()?"":item.getName());
        tvPhone.setText(null==item.getPhone()?"":item.getPhone());
        // address and address_detail are joined with no separator, and a null part counts as
        // empty.
        tvAddress.setText((null==item.getAddress()?"":item.getAddress()) +
                (null==item.getAddress_detail()?"":item.getAddress_detail()));

        // Only default_state 1 marks the address as default; any other value counts as not
        // default.
        if (1 == item.getDefault_state()) {
            ivDefault.setVisibility(View.VISIBLE);
            tvDefault.setVisibility(View.VISIBLE);
            ivDefault.setImageResource(R.mipmap.icon_car_selector_check);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned; the
            // normal icon is still set even though it is hidden.
            ivDefault.setVisibility(View.INVISIBLE);
            tvDefault.setVisibility(View.INVISIBLE);
            ivDefault.setImageResource(R.mipmap.icon_car_select_normal);
        }

        // Re-registered on every bind, so recycled rows keep delivering these child clicks.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.ll_default);
    }
}
