/*
 * Binds one banner bean per row as a plain image, loading its pic_url with GlideUtil.
 */
package com.obvara.adapter.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.BannerListBean;
import com.obvara.util.GlideUtil;

import java.util.List;

public class HomeBannerAdapter extends BaseQuickAdapter<BannerListBean, BaseViewHolder> {
    public HomeBannerAdapter(int layoutResId, @Nullable List<BannerListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerListBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        // A null or empty pic_url shows the bundled default image instead of leaving the previous
        // row's picture.
        if (!TextUtils.isEmpty(item.getPic_url()))
            GlideUtil.loadImage(mContext, item.getPic_url(), ivImage);
        else
            GlideUtil.loadImage(mContext, R.mipmap.icon_default_image, ivImage);
    }
}
