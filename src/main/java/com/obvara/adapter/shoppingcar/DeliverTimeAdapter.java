/*
 * Lists the delivery time slots to choose from. Each row shows a check icon from the bean's check
 * flag and the slot's time string. The selection itself is changed elsewhere and only read here.
 */
package com.obvara.adapter.shoppingcar;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.shoppingcar.TimeBean;

import java.util.List;

// 送达时间列表
public class DeliverTimeAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {

    public DeliverTimeAdapter(int layoutResId, List<TimeBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, TimeBean select) {
        ImageView imageView = holder.getView(R.id.iv_image);
        TextView textView = holder.getView(R.id.tv_name);
        // Either icon is always set, so reused rows don't keep a previous slot's check state.
        if (select.isCheck()) {
            imageView.setImageResource(R.mipmap.icon_car_selector_check);
        }else {
            imageView.setImageResource(R.mipmap.icon_car_select_normal);

        }
        // A null time string is shown as empty.
        textView.setText(select.getTime_str() == null ? "" : select.getTime_str());
    }
}
