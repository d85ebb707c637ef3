/*
 * Binds each cart goods row and its badges. A type badge marks flash-sale or presale goods, and a
 * goods_type badge marks self-operated goods. A boom badge and an origin tag are also shown, and
 * every badge is greyed when the item can't be checked. The badge steps run in a fixed order so
 * later steps override earlier ones on the same view. Taps on the item and on the delete view go
 * to the owner's item-child listener.
 */
package com.obvara.adapter.shoppingcar;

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

import java.util.List;

public class ShopCarFooterAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    public ShopCarFooterAdapter(int layoutResId, List<GoodsListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, GoodsListBean select) {
        ImageView imageView = holder.getView(R.id.iv_image);
        TextView textViewSingle = holder.getView(R.id.tv_single);
        // 爆款角标 1：是，0： 否
        TextView textViewIsBoom = holder.getView(R.id.tvIsBoom);
        TextView textViewName = holder.getView(R.id.tv_name);
        if (!TextUtils.isEmpty(select.getPic_url())) {
            GlideUtil.loadImage(mContext, select.getPic_url(), imageView);
        } else {
            GlideApp.with(mContext).clear(imageView);
        }

        // Type 3 gets the flash-sale badge and type 4 the presale badge. Any other type hides the
        // badge view.
        switch (select.getType()) {
            case 3:
                textViewSingle.setText("秒杀");
                textViewSingle.setBackgroundResource(R.drawable.corners_solide_ec635d);
                textViewSingle.setVisibility(View.VISIBLE);
                break;
            case 4:
                textViewSingle.setText("预售");
                textViewSingle.setBackgroundResource(R.drawable.corners_solide_ffd166);
                textViewSingle.setVisibility(View.VISIBLE);
                break;
            default:
                textViewSingle.setVisibility(View.GONE);
                break;
        }


        // This runs after the type switch, so an item with type 3 and goods_type 2 ends up showing
        // "独营".
        if (select.getGoods_type() == 2) {
            textViewSingle.setText("独营");
            textViewSingle.setBackgroundResource(R.drawable.corners_solide_4bc2ff);
            textViewSingle.setVisibility(View.VISIBLE);
        }


        // The boom badge is only set when boom_state is 1.
        if (select.getBoom_state() == 1) {
            textViewIsBoom.setText("爆款");
            textViewIsBoom.setBackgroundResource(R.drawable.corners_solide_77c110);
            textViewIsBoom.setVisibility(View.VISIBLE);
        } else {
            textViewIsBoom.setVisibility(View.GONE);
        }



        // setGone shows the view when its flag is true: the origin tag shows for any origin other
        // than 1 (local shop goods), as in ShoppingCarListAdapter.
        holder.setGone(R.id.tvIsOrigin, select.getOrigin()!= 1);


        // 不能选中的商品 置灰
        if (select.isCanCheck()) {
            // Checkable items get the normal dark name color.
            textViewName.setTextColor(0xFF333333);
        } else {
            // Greying runs after the badges are set, so it replaces their colored backgrounds on
            // items that can't be chosen.
            textViewName.setTextColor(0xFFa09da0);
            textViewSingle.setBackgroundResource(R.drawable.corners_solide_a09da0);
            textViewIsBoom.setBackgroundResource(R.drawable.corners_solide_a09da0);
            holder.setBackgroundRes(R.id.tvIsOrigin, R.drawable.corners_solide_a09da0);
        }


        // A null name is shown as empty.
        textViewName.setText(select.getName() == null ? "" : select.getName());

        // These registrations send item and delete taps to whatever OnItemChildClickListener the
        // owner sets.
        holder.addOnClickListener(R.id.llItem);// 跳转详情
        holder.addOnClickListener(R.id.tv_delete);// 删除


    }

}
