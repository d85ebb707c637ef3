/*
 * Draws the banner page indicator: one dot per CommonBean, using the checked icon when isCheck is
 * true and the normal icon otherwise.
 */
package com.obvara.adapter.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.CommonBean;

import java.util.List;

public class BannerIndexAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
    public BannerIndexAdapter(int layoutResId, @Nullable List<CommonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        // Both branches set an image, so a recycled dot always shows its own item's state.
        if (item.isCheck()) {
            ivImage.setImageResource(R.mipmap.icon_home_banner_check);
        } else {
            ivImage.setImageResource(R.mipmap.icon_home_banner_normal);
        }
    }
}
