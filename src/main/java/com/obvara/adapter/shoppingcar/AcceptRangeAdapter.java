/*
 * Lists the delivery distances a user can pick from. Each row has a check icon driven by the
 * bean's check flag and a distance label. The owner of the list decides which bean is checked and
 * then rebinds the rows.
 */
package com.obvara.adapter.shoppingcar;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.shoppingcar.AcceptDistanceListBean;
import com.obvara.util.CommonUtils;

import java.util.List;

public class AcceptRangeAdapter extends BaseQuickAdapter<AcceptDistanceListBean, BaseViewHolder> {

    public AcceptRangeAdapter(int layoutResId, List<AcceptDistanceListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, AcceptDistanceListBean select) {
        ImageView imageView = holder.getView(R.id.iv_image);
        TextView textView = holder.getView(R.id.tv_name);
        // Both branches set an icon, so a recycled row always matches its own item's check state.
        if (select.isCheck()) {
            imageView.setImageResource(R.mipmap.icon_car_selector_check);
        }else {
            imageView.setImageResource(R.mipmap.icon_car_select_normal);

        }
        // The distance is formatted by CommonUtils.formatFloatNumber and then "km" is added, so
        // the unit is always kilometres.
        textView.setText(CommonUtils.formatFloatNumber(select.getDistance()) + "km");
    }
}
