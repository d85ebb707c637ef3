/*
 * Binds each goods entry to a row that shows a selection mark, picture, name, price and count. It
 * also registers the check, delete and add controls, so their taps reach the hosting screen
 * through the adapter's child-click callback instead of being handled here.
 */
package com.obvara.adapter.mine.order;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.util.GlideUtil;
import com.obvara.util.PriceUtil;

import java.util.List;

public class AgainOrderAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    public AgainOrderAdapter(int layoutResId, List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        ImageView iv_check = helper.getView(R.id.iv_check);
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_number = helper.getView(R.id.tv_number);

        // Both branches set an image because rows are recycled, and a row would otherwise keep the
        // previous item's check state.
        if (item.isCheck()){
            iv_check.setImageResource(R.mipmap.icon_car_selector_check);
        }else{
            iv_check.setImageResource(R.mipmap.icon_car_select_normal);
        }

        // A null or empty picture URL skips the Glide load and shows the default image.
        if (!TextUtils.isEmpty(item.getPicurl())) {
            GlideUtil.loadImage(mContext,item.getPicurl(),iv_image);
        } else {
            iv_image.setImageResource(R.mipmap.icon_default_image);
        }


        tv_name.setText(item.getName()==null?"":item.getName());
        tv_price.setText("\uffe5"+ PriceUtil.formatPrice2Point(item.getPrice()));
        tv_number.setText(String.valueOf(item.getCount()));


        // These ids only become clickable targets here; the action for each one is decided by
        // whoever sets the adapter's item-child-click listener.
        helper.addOnClickListener(R.id.iv_check);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_add);

    }
}
