/*
 * Binds order rows for goods priced in points (豆). Each row shows an image, a name, a "points x
 * count" line and a points figure in the total column. Cash prices are not used anywhere in this
 * adapter.
 */
package com.obvara.adapter.shoppingcar;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.util.GlideUtil;

import java.util.List;

public class EntityOrderAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    public EntityOrderAdapter(int layoutResId, List<GoodsListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, GoodsListBean select) {
        ImageView imageView = holder.getView(R.id.iv_image);
        TextView textViewName = holder.getView(R.id.tv_name);
        TextView textViewPrice = holder.getView(R.id.tv_price);
        TextView textViewAllPrice = holder.getView(R.id.tv_all_price);
        // The image is only requested when a URL is present.
        if (!TextUtils.isEmpty(select.getPic_url())) {
            GlideUtil.loadImage(mContext
                    , select.getPic_url(), imageView);
        }



        textViewName.setText(select.getName() == null ? "" : select.getName());

        // For example, point 50 and count 2 gives "50豆 x 2".
        textViewPrice.setText(select.getPoint() + "豆" + " x " + select.getCount());
        // The total column shows getPoint() alone, so with point 50 and count 2 it reads "50豆".
        textViewAllPrice.setText(select.getPoint() + "豆");

    }

}
