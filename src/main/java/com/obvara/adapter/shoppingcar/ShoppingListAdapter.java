/*
 * Binds a list of shop entries as a check icon plus name, with the icon reflecting each item's
 * check flag; it registers no clicks.
 */
package com.obvara.adapter.shoppingcar;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.shoppingcar.OrderShopListBean;

import java.util.List;

public class ShoppingListAdapter extends BaseQuickAdapter<OrderShopListBean, BaseViewHolder> {

    public ShoppingListAdapter(int layoutResId, List<OrderShopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderShopListBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        // Both branches set the icon so a recycled row never keeps the previous item's check
        // state; a null name is shown as an empty string.
        if (item.isCheck()) {//选中
            ivImage.setImageResource(R.mipmap.icon_car_selector_check);
        } else {
            ivImage.setImageResource(R.mipmap.icon_car_select_normal);
        }
        tvName.setText(item.getName() == null ? "" : item.getName());
    }


}
