/*
 * Binds the coupons a user can choose from. Each row shows price, name, description, validity and
 * rules, all colored by a per-type color from CouponUtil. The bean's check flag expands or
 * collapses the rules text, and taps on the rules and use views go to the adapter's item-child
 * click listener.
 */
package com.obvara.adapter.shoppingcar;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.activity.home.welfarecenter.util.CouponUtil;
import com.obvara.bean.home.CouponBean;
import com.obvara.util.PriceUtil;
import com.obvara.util.TextUtil;
import com.obvara.widget.MyCouponView;

import java.util.List;

public class SelectCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public SelectCouponAdapter(int layoutResId, List<CouponBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, CouponBean item) {
        // Each text goes through TextUtil.nullToStr before setText, so null coupon fields are not
        // passed to the views.
        holder.setText(R.id.tvPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                .setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))// 属性不能空
                .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()));

        MyCouponView mMyCouponView = holder.getView(R.id.myCouponView);

        // One color per coupon type is computed once and shared by the custom coupon view and
        // several text views.
        int couponColor = CouponUtil.getCouponColor(item.getType());

        // The label is the same for every coupon, and invalidate makes the view redraw with the
        // new paint color.
        mMyCouponView.setType("小程序App通用")

                .setPaintColor(couponColor).invalidate();

        holder.setTextColor(R.id.tvPrice, couponColor)
                .setTextColor(R.id.tvElement, couponColor)
                .setTextColor(R.id.tvTitle, 0xFF000000)
                .setTextColor(R.id.tvExplain, couponColor);

        // Registering these children routes their taps to the OnItemChildClickListener the owner
        // sets, which is where the check flag can be toggled.
        holder.addOnClickListener(R.id.tvRules)
                .addOnClickListener(R.id.tvUse);


        TextView tvRules = holder.getView(R.id.tvRules);

        // Here the check flag means the rules are expanded: unlimited lines with an up arrow, or
        // one line with a down arrow.
        if (item.isCheck()) {
            holder.setImageResource(R.id.ivRules, R.mipmap.icon_arrow_up); // 展开 向上箭头
            tvRules.setMaxLines(Integer.MAX_VALUE);
        } else {
            tvRules.setMaxLines(1);
            holder.setImageResource(R.id.ivRules, R.mipmap.icon_arrow_down);
        }


    }

}
