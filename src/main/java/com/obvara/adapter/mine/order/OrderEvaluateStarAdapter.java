/*
 * Draws one star image per CommonBean row, filled or normal according to the item's isCheck flag.
 */
package com.obvara.adapter.mine.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.CommonBean;

import java.util.List;

public class OrderEvaluateStarAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    public OrderEvaluateStarAdapter(int layoutResId, List<CommonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        ImageView image = helper.getView(R.id.iv_image);
        // Both branches set an image, so a recycled row never keeps its old star. The adapter
        // holds no selection of its own, and the state comes only from each item.
        if (item.isCheck()) {
            image.setImageResource(R.drawable.icon_star_check);
        } else {
            image.setImageResource(R.drawable.icon_star_normal);
        }
    }
}
