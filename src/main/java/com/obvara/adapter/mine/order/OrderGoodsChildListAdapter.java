/*
 * Lists the sub-goods of one goods line, each row showing a picture loaded through GlideUtil and a
 * name passed through TextUtil.nullToStr. OrderGoodsListAdapter builds a new instance on each bind
 * from that line's sub-goods.
 */
package com.obvara.adapter.mine.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.util.GlideUtil;
import com.obvara.util.TextUtil;

import java.util.List;

public class OrderGoodsChildListAdapter extends BaseQuickAdapter<GoodsListBean.SubGoodsList, BaseViewHolder> {

    public OrderGoodsChildListAdapter(int layoutResId, List<GoodsListBean.SubGoodsList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.SubGoodsList item) {
        GlideUtil.loadImage(mContext, item.getPicurl(), (ImageView) helper.getView(R.id.ivPicture));
        helper.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()));
    }
}
