/*
 * Binds confirmed-order goods rows: image, name, unit price times count, and a line total in yuan.
 * Goods of type 5 switch both price texts to points. Because that switch runs after the cash texts
 * are set, those items never show a yuan figure.
 */
package com.obvara.adapter.shoppingcar;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;
import com.obvara.util.PriceUtil;

import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    public OrderGoodsAdapter(int layoutResId, List<GoodsListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, GoodsListBean select) {
        ImageView imageView = holder.getView(R.id.iv_image);
        TextView textViewName = holder.getView(R.id.tv_name);
        TextView textViewPrice = holder.getView(R.id.tv_price);
        TextView textViewAllPrice = holder.getView(R.id.tv_all_price);
        if (!TextUtils.isEmpty(select.getPic_url())) {
            GlideUtil.loadImage(mContext
                    , select.getPic_url(), imageView);
        }


        textViewName.setText(select.getName() == null ? "" : select.getName());

        // The unit price is formatted by PriceUtil.formatPrice2Point and then followed by the
        // count, for example "￥2.50 x 3".
        textViewPrice.setText("￥" + PriceUtil.formatPrice2Point(select.getPrice()) + " x " + select.getCount());

        // The line total is price times count passed through CommonUtils.doubleToBigdecimal, so
        // price 2.5 and count 3 gives 7.5 before conversion.
        textViewAllPrice.setText("￥" + CommonUtils.doubleToBigdecimal(select.getPrice() * select.getCount()));

        // This must come after the cash texts, because it overwrites both views for points goods.
        if (select.getGoodsType() == 5) {
            textViewPrice.setText(select.getPoint() + "豆" + " x " + select.getCount());
            textViewAllPrice.setText(select.getPoint() + "豆");
        }

    }

}
