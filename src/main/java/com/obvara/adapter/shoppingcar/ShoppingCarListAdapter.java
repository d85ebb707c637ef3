/*
 * Binds each shopping-cart goods row: check icon, picture, one type tag, a best-seller tag, name,
 * price and count, then greys out rows that cannot be checked. Rows are recycled, so visibility is
 * set in both branches of each tag check, and the picture is cleared when there is no URL. The ids
 * registered at the end are reported to the adapter's child click listener, so the owning screen
 * handles checking, deleting, quantity changes and opening the item.
 */
package com.obvara.adapter.shoppingcar;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.util.GlideUtil;
import com.obvara.util.PriceUtil;

import java.util.List;

public class ShoppingCarListAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    public ShoppingCarListAdapter(int layoutResId, List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        ImageView ivCheck = helper.getView(R.id.iv_check);
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvSingle = helper.getView(R.id.tv_single);
        TextView tvIsBoom = helper.getView(R.id.tvIsBoom);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvNumber = helper.getView(R.id.tv_number);
        if (item.isCheck()) {//选中
            ivCheck.setImageResource(R.mipmap.icon_car_selector_check);
        } else {
            ivCheck.setImageResource(R.mipmap.icon_car_select_normal);
        }
        // Clearing the picture when the URL is empty stops a recycled row from still showing the
        // goods it held before.
        if (!TextUtils.isEmpty(item.getPic_url())) {
            GlideUtil.loadImage(mContext, item.getPic_url(), ivImage);
        } else {
            GlideApp.with(mContext).clear(ivImage);
        }

        // Types 3 and 4 each show a coloured label; any other type hides it, unless the goods_type
        // check below shows it again.
        switch (item.getType()){
            case 3: //秒杀
                tvSingle.setText("秒杀");
                tvSingle.setBackgroundResource(R.drawable.corners_solide_ec635d);
                tvSingle.setVisibility(View.VISIBLE);
                break;
            case 4: //预售
                tvSingle.setText("预售");
                tvSingle.setBackgroundResource(R.drawable.corners_solide_ffd166);
                tvSingle.setVisibility(View.VISIBLE);
                break;
            default:
                tvSingle.setVisibility(View.GONE);
                break;
        }
        // This runs after the type switch, so it overrides it: a type-3 item with goods_type 2
        // ends up labelled 独营 on the blue background, not 秒杀.
        if(item.getGoods_type() == 2){//是否是独营商品
            tvSingle.setText("独营");
            tvSingle.setBackgroundResource(R.drawable.corners_solide_4bc2ff);
            tvSingle.setVisibility(View.VISIBLE);
        }

        if(item.getBoom_state() == 1){ //爆款
            tvIsBoom.setText("爆款");
            tvIsBoom.setBackgroundResource(R.drawable.corners_solide_77c110);
            tvIsBoom.setVisibility(View.VISIBLE);
        } else {
            tvIsBoom.setVisibility(View.GONE);
        }
        // A row that cannot be checked always shows the unchecked icon, whatever isCheck set
        // above, and its name, count, price and tag backgrounds all turn grey.
        if (item.isCanCheck()) {
            tvName.setTextColor(Color.parseColor("#333333"));
            tvNumber.setTextColor(Color.parseColor("#333333"));
            tvPrice.setTextColor(Color.parseColor("#ec635d"));
        } else {
            ivCheck.setImageResource(R.mipmap.icon_car_select_normal);
            tvName.setTextColor(Color.parseColor("#A09DA0"));
            tvNumber.setTextColor(Color.parseColor("#A09DA0"));
            tvPrice.setTextColor(Color.parseColor("#A09DA0"));
            helper.setBackgroundRes(R.id.tvIsOrigin, R.drawable.corners_solide_a09da0);
            tvSingle.setBackgroundResource(R.drawable.corners_solide_a09da0);
            tvIsBoom.setBackgroundResource(R.drawable.corners_solide_a09da0);
        }
        // setGone shows the view when its flag is true, so the origin tag is visible for every
        // origin value except 1, and gone when it is 1.
        helper.setGone(R.id.tvIsOrigin, item.getOrigin() == 1 ? false:true); //是否原产地
        tvName.setText(item.getName() == null ? "" : item.getName());
        // PriceUtil does the number formatting; only the yuan sign is added here.
        tvPrice.setText("￥" + PriceUtil.formatPrice2Point(item.getPrice()));
        tvNumber.setText(String.valueOf(item.getCount()));
        // Each registered id is passed with the row position to the adapter's child click
        // listener.
        helper.addOnClickListener(R.id.iv_check);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.iv_add);
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.llItem);
    }


}
