/*
 * Binds NewHomeData.BtnListBean items into a row layout supplied by the caller. Each row shows the
 * item's name, passed through TextUtil.nullToStr, and a picture loaded from getPicUrl through
 * GlideUtil.
 */
package com.obvara.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.home.NewHomeData;
import com.obvara.util.GlideUtil;
import com.obvara.util.TextUtil;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<NewHomeData.BtnListBean, BaseViewHolder> {

    public TagAdapter(int layoutResId, List<NewHomeData.BtnListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeData.BtnListBean item) {
        helper.setText(R.id.tvTag, TextUtil.nullToStr(item.getName()));
        GlideUtil.loadImage(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.ivTag));
    }
}
