/*
 * Shows one complaint picture per row, loading each item's URL through GlideUtil into iv_image.
 */
package com.obvara.adapter.mine.order;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.order.ComplainBean;
import com.obvara.util.GlideUtil;

import java.util.List;

public class OrderDetailPhotoAdapter extends BaseQuickAdapter<ComplainBean, BaseViewHolder> {

    public OrderDetailPhotoAdapter(int layoutResId, List<ComplainBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplainBean item) {
        ImageView imgview = helper.getView(R.id.iv_image);
        // A null or empty URL sets the default image, which also replaces any picture a recycled
        // row was still showing.
        if (!TextUtils.isEmpty(item.getPicurl())) {
            GlideUtil.loadImage(mContext, item.getPicurl(), imgview);
        } else {
            imgview.setImageResource(R.mipmap.icon_default_image);
        }
    }
}
