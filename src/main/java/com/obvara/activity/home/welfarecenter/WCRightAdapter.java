/*
 * Binds one coupon card in the right list: picture, name, price, remaining count, validity, type
 * label, distance, action button and a collapsible rules text. Type 1 is labelled as a discount
 * coupon, shows getPriceDis and shows the spending threshold line. Any other type shows getPrice.
 * Clicks on the rules toggle and the action button are only registered here. The activity's
 * child-click listener handles them and flips showRules.
 */
package com.obvara.activity.home.welfarecenter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.util.GlideUtil;
import com.obvara.util.PriceUtil;
import com.obvara.util.TextUtil;

import java.text.DecimalFormat;
import java.util.List;

public class WCRightAdapter extends BaseQuickAdapter<WCRightBean.CouponlistBean, BaseViewHolder> {

    public WCRightAdapter(int layoutResId, List<WCRightBean.CouponlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WCRightBean.CouponlistBean item) {
        if (!TextUtils.isEmpty(item.getPicurl())){
            GlideUtil.loadImage(mContext,item.getPicurl(),(ImageView) helper.getView(R.id.ivPicture));
        }
        String distanceDes = "";
        // Above 1.0 the value is printed as km with at most one decimal, so 3.04 becomes "3km". At
        // or below 1.0 it is multiplied by 1000 and printed in m, so 0.4567 becomes "456.7m".
        if (item.getDistance() > 1.0) {
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            String p = decimalFormat.format(item.getDistance());
            distanceDes = p + "km";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            String p = decimalFormat.format(item.getDistance() * 1000);
            distanceDes = p + "m";
        }

        //1是满减，其他是兑换
        helper.setText(2131231605, TextUtil.nullToStr(item.getName()))
                .setText(R.id.tvPrice, PriceUtil.formatPrice2Point(item.getType() == 1 ? item.getPriceDis() : item.getPrice()))
                .setText(R.id.tvCount, "仅剩: " + item.getLastcount() + " 张")
                .setText(R.id.tvUseful, "满" + PriceUtil.formatPrice2Point(item.getPriceNeed()) + "元可用")
                .setGone(R.id.tvUseful, item.getType() == 1)
                .setText(R.id.tvRulesDetail, TextUtil.nullToStr(item.getDes()))
                .setText(R.id.tvTermOfValidity, "有效期：" + item.getTime())
                .setText(R.id.tvCouponType, item.getType() == 1 ? "满减券" : "兑换券")
                .setText(R.id.tvDistance, distanceDes);

        // A price of exactly 0 gets the claim label. This matches the activity's check, which
        // claims free coupons directly instead of opening payment.
        if (item.getPrice() == 0) {
            helper.setText(R.id.tvShop, "立即领取");
        } else {
            helper.setText(R.id.tvShop, "立即购买");
        }

        helper.addOnClickListener(R.id.tvRules)
                .addOnClickListener(R.id.tvShop);

        // BaseViewHolder.setGone takes a visible flag, so true here shows the rules detail. The
        // same holds in the chain above, where the threshold line shows only for type 1.
        if (item.isShowRules()) {
            helper.setText(R.id.tvRules, "使用规则 ∨");
            helper.setGone(R.id.tvRulesDetail, true);
        } else {
            helper.setText(R.id.tvRules, "使用规则 ＞");
            helper.setGone(R.id.tvRulesDetail, false);
        }
    }
}
