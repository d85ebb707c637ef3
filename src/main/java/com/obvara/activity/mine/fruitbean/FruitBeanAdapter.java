/*
 * Renders FruitChildBean rows with one of two layouts chosen by item type: 0 for a coupon, 1 for
 * goods. convert dispatches on the holder's view type to a setter that fills texts, the
 * MyCouponView label and colours, and registers the child clicks that FruitBeanActivity handles.
 * Both setters expand or collapse the rules text from the row's showRuler flag.
 */
package com.obvara.activity.mine.fruitbean;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.util.GlideUtil;
import com.obvara.util.PriceUtil;
import com.obvara.util.TextUtil;
import com.obvara.widget.MyCouponView;

import java.util.List;

public class FruitBeanAdapter extends BaseMultiItemQuickAdapter<FruitBeanBean.FruitChildBean, BaseViewHolder> {
    public FruitBeanAdapter(List<FruitBeanBean.FruitChildBean> data) {
        super(data);
        // The type numbers must match the values loadData passes to setItemType. A type that is
        // not registered here has no layout.
        addItemType(0, R.layout.item_fruit_bean_coupon_layout);
        addItemType(1, R.layout.item_fruit_bean_entity_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, FruitBeanBean.FruitChildBean item) {
        try {
            // The holder's view type comes from the item's type, so each row gets the setter that
            // matches its layout.
            switch (holder.getItemViewType()) {
                case 0://优惠券
                    setCouponView(holder, item);
                    break;
                case 1://商品
                    setEntityView(holder, item);
                    break;
            }
        } catch (Exception e) {
            // An exception here is only logged, so a bad row can be left partly filled, for
            // example when a goods row has a null start or end time.
            e.printStackTrace();
        }
    }

    //兑换商品
    private void setEntityView(BaseViewHolder holder, FruitBeanBean.FruitChildBean item) {
        //标题图片
        GlideUtil.loadImage(mContext, item.getPicurl(), (ImageView) holder.getView(R.id.ivPicture));
        // The validity text keeps only the part of each time before its first space: "A B" and "C
        // D" show as "A ~ C".
        holder.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))//标题
                .setText(R.id.tvTermOfValidity, item.getStart_time().split(" ")[0] + " ~ " + item.getEnd_time().split(" ")[0])//有效期
                .setText(R.id.tvRules, TextUtil.nullToStr(item.getSubdes()));//说明

        //样式
        MyCouponView myCouponView = holder.getView(R.id.myCouponView);
        // The label is the point count followed by "豆", e.g. 120 shows "120豆".
        myCouponView.setType(item.getPoint() + "豆").setPaintColor(0xFF20CCEB).invalidate();

        //监听
        holder.addOnClickListener(R.id.tvComplaint)//投诉
                .addOnClickListener(R.id.tvRules)//规则
                .addOnClickListener(R.id.tvUse);//兑换
        // An expanded row shows all lines of tvRules with the down arrow, and a collapsed row
        // shows one line with the up arrow. Both branches are set on every bind because holders
        // are reused.
        TextView tvRules = holder.getView(R.id.tvRules);
        if (item.isShowRuler()) {
            holder.setImageResource(R.id.ivRules, R.mipmap.icon_arrow_down);
            tvRules.setMaxLines(Integer.MAX_VALUE);
        } else {
            tvRules.setMaxLines(1);
            holder.setImageResource(R.id.ivRules, R.mipmap.icon_arrow_up);
        }
    }

    //兑换优惠券
    private void setCouponView(BaseViewHolder holder, FruitBeanBean.FruitChildBean item) {
        // The price goes through PriceUtil.formatPrice2Point, and null strings are passed through
        // TextUtil.nullToStr before display.
        holder.setText(R.id.tvPrice, PriceUtil.formatPrice2Point(item.getPrice()))//优惠
                .setText(R.id.tvTitle, TextUtil.nullToStr(item.getTitle()))//标题
                .setText(R.id.tvExplain, TextUtil.nullToStr(item.getSub_title()))//条件
                .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getLimit_str()))//有效期
                .setText(R.id.tvRules, TextUtil.nullToStr(item.getSubdes()));//说明

        MyCouponView myCouponView = holder.getView(R.id.myCouponView);
        // The coupon layout sets its button background, label colour and text colours on each
        // bind, using one colour throughout.
        holder.setBackgroundRes(R.id.tvUse, R.drawable.corners_solide_77c110);
        myCouponView.setType(item.getPoint() + "豆").setPaintColor(0xFF77C110).invalidate();
        holder.setTextColor(R.id.tvPrice, 0xFF77C110)
                .setTextColor(R.id.tvElement, 0xFF77C110)
                .setTextColor(R.id.tvTitle, 0xFF77C110)
                .setTextColor(R.id.tvExplain, 0xFF77C110);

        //监听
        holder.addOnClickListener(R.id.tvComplaint)//投诉
                .addOnClickListener(R.id.tvRules)//规则
                .addOnClickListener(R.id.tvUse);//兑换
        TextView tvRules = holder.getView(R.id.tvRules);
        // Same expand and collapse rule as goods rows, driven by the flag that FruitBeanActivity
        // toggles on complaint or rules taps.
        if (item.isShowRuler()) {
            holder.setImageResource(R.id.ivRules, R.mipmap.icon_arrow_down);
            tvRules.setMaxLines(Integer.MAX_VALUE);
        } else {
            tvRules.setMaxLines(1);
            holder.setImageResource(R.id.ivRules, R.mipmap.icon_arrow_up);
        }
    }
}
