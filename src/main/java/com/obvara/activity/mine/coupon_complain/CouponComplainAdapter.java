/*
 * Binds each coupon row of a RecyclerView list to its views. convert reads two integers from the
 * item, state (0 to 2) and complaintState (0 to 3), and turns the pair into one of twelve layout
 * codes stored in the layoutState field. It then calls setLayoutState, which applies that code's
 * texts, colors, backgrounds and visibility to the row through the BaseViewHolder. State 0 rows
 * get a white card with red and dark text, while states 1 and 2 get a grey card with white text.
 * After styling, convert registers three child click ids and sets the rules text's expansion from
 * a flag on the item.
 */
package com.obvara.activity.mine.coupon_complain;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.util.PriceUtil;
import com.obvara.util.TextUtil;
import com.obvara.widget.MyCouponView;

import java.util.List;

/**
 * Every row uses the single layout resource passed to the constructor. The twelve constants below
 * only pick a styling branch inside that layout, and each constant's Javadoc names the state pair
 * it stands for. Only their distinctness matters, since they are compared in a switch and never
 * used in arithmetic.
 */
public class CouponComplainAdapter extends BaseQuickAdapter<CouponComplainBean.CouponlistBean, BaseViewHolder> {
    /**
     * complaintState = 0
     * state = 0
     */
    private static final int STATE_0_NO_COMPLAINT = 1;
    /**
     * complaintState = 1
     * state = 0
     */
    private static final int STATE_0_COMPLAINT_SUBMITTED = 2;
    /**
     * complaintState = 2
     * state = 0
     */
    private static final int STATE_0_COMPLAINT_CANCELLED = 3;
    /**
     * complaintState = 3
     * state = 0
     */
    private static final int STATE_0_MERCHANT_HANDLED = 4;

    /**
     * complaintState = 0
     * state = 1
     */
    private static final int STATE_1_NO_COMPLAINT = 5;
    /**
     * complaintState = 1
     * state = 1
     */
    private static final int STATE_1_COMPLAINT_SUBMITTED = 6;
    /**
     * complaintState = 2
     * state = 1
     */
    private static final int STATE_1_COMPLAINT_CANCELLED = 7;
    /**
     * complaintState = 3
     * state = 1
     */
    private static final int STATE_1_MERCHANT_HANDLED = 8;


    /**
     * complaintState = 0
     * state = 2
     */
    private static final int STATE_2_NO_COMPLAINT = 9;
    /**
     * complaintState = 1
     * state = 2
     */
    private static final int STATE_2_COMPLAINT_SUBMITTED = 16;
    /**
     * complaintState = 2
     * state = 2
     */
    private static final int STATE_2_COMPLAINT_CANCELLED = 17;
    /**
     * complaintState = 3
     * state = 2
     */
    private static final int STATE_2_MERCHANT_HANDLED = 18;

    /**
     * Colors are ARGB ints with a full-opacity 0xff alpha byte. The one named black is 0x333333, a
     * dark grey rather than pure black, and grey (0x666666) is both the card background and the
     * coupon paint for states 1 and 2.
     */
    private static final int red = 0xffec635d;
    private static final int grey = 0xff666666;
    private static final int white = 0xffffffff;
    private static final int black = 0xff333333;

    /**
     * Holds the code of the most recently bound row, starting at STATE_0_NO_COMPLAINT (1). Being
     * an instance field, it carries over between convert calls, so a pair that matches no case
     * keeps the previous row's code. For the very first row, that code is 1.
     */
    private int layoutState = STATE_0_NO_COMPLAINT;

    /**
     * Hands the layout id and the backing list to BaseQuickAdapter, which inflates layoutResId for
     * each row and calls convert to bind it.
     */
    public CouponComplainAdapter(int layoutResId, List<CouponComplainBean.CouponlistBean> data) {
        super(layoutResId, data);
    }

    /**
     * The library calls this for every bind, including rebinds of recycled holders. For that
     * reason, everything it sets must be set again on each call.
     */
    @Override
    protected void convert(BaseViewHolder holder, CouponComplainBean.CouponlistBean item) {
        // Maps the state pair to a layout code. For example, state 1 with complaintState 2 lands
        // in the middle block's case 2 and gives STATE_1_COMPLAINT_CANCELLED, which is 7. A state
        // other than 0, 1 or 2 matches no case and leaves layoutState unchanged.
        switch (item.getState()) {
            case 0:
                // complaintState 0 to 3 maps to codes 1 to 4 for state 0. Any other value matches
                // no inner case, so the field keeps its earlier value.
                switch (item.getComplaintState()) {
                    case 0:
                        layoutState = STATE_0_NO_COMPLAINT;
                        break;
                    case 1:
                        layoutState = STATE_0_COMPLAINT_SUBMITTED;
                        break;
                    case 2:
                        layoutState = STATE_0_COMPLAINT_CANCELLED;
                        break;
                    case 3:
                        layoutState = STATE_0_MERCHANT_HANDLED;
                        break;
                }
                break;
            // The same four complaint values map to codes 5 to 8 when state is 1.
            case 1:
                switch (item.getComplaintState()) {
                    case 0:
                        layoutState = STATE_1_NO_COMPLAINT;
                        break;
                    case 1:
                        layoutState = STATE_1_COMPLAINT_SUBMITTED;
                        break;
                    case 2:
                        layoutState = STATE_1_COMPLAINT_CANCELLED;
                        break;
                    case 3:
                        layoutState = STATE_1_MERCHANT_HANDLED;
                        break;
                }
                break;
            // For state 2 the codes are 9, 16, 17 and 18. They are not consecutive, but each is
            // still distinct from the other ten.
            case 2:
                switch (item.getComplaintState()) {
                    case 0:
                        layoutState = STATE_2_NO_COMPLAINT;
                        break;
                    case 1:
                        layoutState = STATE_2_COMPLAINT_SUBMITTED;
                        break;
                    case 2:
                        layoutState = STATE_2_COMPLAINT_CANCELLED;
                        break;
                    case 3:
                        layoutState = STATE_2_MERCHANT_HANDLED;
                        break;
                }
                break;
        }
        // Passes the field's current value. Inside setLayoutState the parameter of the same name
        // shadows the field, so that method reads only what it is given.
        setLayoutState(layoutState, holder, item);
        // Clicks on these three child views go to the adapter's item-child click listener rather
        // than being handled here. tvUse is registered under one id whether it reads "use now" or
        // "cancel complaint", so the listener sees the same id for both labels. The item's
        // complaintState is what separates them.
        holder.addOnClickListener(R.id.tvComplaint).addOnClickListener(R.id.tvRules).addOnClickListener(R.id.tvUse);
        // Fetched directly because setMaxLines is not among the holder's chained setters.
        TextView tvRules = holder.getView(R.id.tvRules);
        // The expanded or collapsed state comes from the item, not the view. A recycled holder
        // therefore shows the expansion of the row it is now bound to. When expanded, the arrow
        // points up and Integer.MAX_VALUE removes the line limit so the full rule text shows.
        if (item.isShowRuler()) {
            holder.setImageResource(R.id.ivRules, R.mipmap.icon_arrow_up);
            tvRules.setMaxLines(Integer.MAX_VALUE);
        } else {
            // Collapsed shows one line with a down arrow. Both branches set both the line limit
            // and the arrow, so nothing from a previously bound row survives.
            tvRules.setMaxLines(1);
            holder.setImageResource(R.id.ivRules, R.mipmap.icon_arrow_down);
        }
    }

    /**
     * Applies the full visual set for one layout code. Each branch sets texts on nine views, eight
     * text colors, four backgrounds, the card color and the visibility of six views. Covering
     * every property is what keeps recycled holders from showing another row's styling.
     * setGone(id, true) makes a view visible and setGone(id, false) sets it to GONE, removing it
     * from layout.
     */
    private void setLayoutState(int layoutState, BaseViewHolder holder, CouponComplainBean.CouponlistBean item) {
        // getView is generic, so the result is taken as MyCouponView with no explicit cast.
        MyCouponView myCouponView = holder.getView(R.id.myCouponView);
        // Sets a red baseline on the coupon view before the switch. A code that reaches the
        // default branch ends up red, and every real branch overwrites this with its own paint.
        myCouponView.setPaintColor(red).setType("共享券").invalidate();
        // Each bean string goes through TextUtil.nullToStr before display, and the price is shown
        // through PriceUtil.formatPrice2Point. The validity text is colored 0xff999999 in every
        // branch.
        switch (layoutState) {
            // Active coupon with no complaint. The card is white with red and dark text. The
            // status line "等待买家使用" (waiting for buyer to use) and the "立即使用" (use now) button are
            // shown. Both stamp views, tvState and tvBtnBg, are gone, and the complaint frame is
            // shown labelled "投诉" (complain).
            case STATE_0_NO_COMPLAINT:
                holder.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                        .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                        .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()))
                        .setText(R.id.tvUse, "立即使用")
                        .setText(R.id.tvComplaint, "投诉")
                        .setText(R.id.tvWaitUse, "等待买家使用")
                        .setText(R.id.tvTotalPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvElement, "元")
                        .setTextColor(R.id.tvTotalPrice, red)
                        .setTextColor(R.id.tvElement, red)
                        .setTextColor(R.id.tvTitle, black)
                        .setTextColor(R.id.tvExplain, red)
                        .setTextColor(R.id.tvTermOfValidity, 0xff999999)
                        .setTextColor(R.id.tvWaitUse, red)
                        .setTextColor(R.id.tvComplaint, red)
                        .setBackgroundRes(R.id.tvState, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvBtnBg, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvUse, R.drawable.corners_solide_ec635d)
                        .setBackgroundRes(R.id.tvComplaint, R.drawable.corners_stroke_ec635d)
                        .setBackgroundColor(R.id.constraint, white)
                        .setGone(R.id.tvWaitUse, true)
                        .setGone(R.id.tvUse, true)
                        .setGone(R.id.tvState, false)
                        .setGone(R.id.tvBtnBg, false)
                        .setGone(R.id.frameComplaint, true);
                // Repeats the red paint so the branch stands alone. Every state-0 branch leaves
                // the coupon view red.
                myCouponView.setPaintColor(red).setType("共享券").invalidate();
                break;
            // A complaint is pending. tvUse is relabelled "取消投诉" (cancel complaint) and keeps its
            // red background, and the status reads "处理中" (processing). frameComplaint is gone, so
            // the cancel button is the only action shown.
            case STATE_0_COMPLAINT_SUBMITTED:
                holder.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                        .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                        .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()))
                        .setText(R.id.tvUse, "取消投诉")
                        .setText(R.id.tvComplaint, "投诉")
                        .setText(R.id.tvWaitUse, "处理中")
                        .setText(R.id.tvTotalPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvElement, "元")
                        .setTextColor(R.id.tvTotalPrice, red)
                        .setTextColor(R.id.tvElement, red)
                        .setTextColor(R.id.tvTitle, black)
                        .setTextColor(R.id.tvExplain, red)
                        .setTextColor(R.id.tvTermOfValidity, 0xff999999)
                        .setTextColor(R.id.tvWaitUse, red)
                        .setTextColor(R.id.tvComplaint, red)
                        .setBackgroundRes(R.id.tvState, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvBtnBg, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvUse, R.drawable.corners_solide_ec635d)
                        .setBackgroundRes(R.id.tvComplaint, R.drawable.corners_stroke_ec635d)
                        .setBackgroundColor(R.id.constraint, white)
                        .setGone(R.id.tvWaitUse, true)
                        .setGone(R.id.tvUse, true)
                        .setGone(R.id.tvState, false)
                        .setGone(R.id.tvBtnBg, false)
                        .setGone(R.id.frameComplaint, false);
                myCouponView.setPaintColor(red).setType("共享券").invalidate();
                break;
            // The complaint was cancelled. The status reads "用户已取消" (user has cancelled), tvUse is
            // gone, and the complaint frame is shown again with its "投诉" label.
            case STATE_0_COMPLAINT_CANCELLED:
                holder.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                        .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                        .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()))
                        .setText(R.id.tvUse, "立即使用")
                        .setText(R.id.tvComplaint, "投诉")
                        .setText(R.id.tvWaitUse, "用户已取消")
                        .setText(R.id.tvTotalPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvElement, "元")
                        .setTextColor(R.id.tvTotalPrice, red)
                        .setTextColor(R.id.tvElement, red)
                        .setTextColor(R.id.tvTitle, black)
                        .setTextColor(R.id.tvExplain, red)
                        .setTextColor(R.id.tvTermOfValidity, 0xff999999)
                        .setTextColor(R.id.tvWaitUse, red)
                        .setTextColor(R.id.tvComplaint, red)
                        .setBackgroundRes(R.id.tvState, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvBtnBg, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvUse, R.drawable.corners_solide_ec635d)
                        .setBackgroundRes(R.id.tvComplaint, R.drawable.corners_stroke_ec635d)
                        .setBackgroundColor(R.id.constraint, white)
                        .setGone(R.id.tvWaitUse, true)
                        .setGone(R.id.tvUse, false)
                        .setGone(R.id.tvState, false)
                        .setGone(R.id.tvBtnBg, false)
                        .setGone(R.id.frameComplaint, true);
                myCouponView.setPaintColor(red).setType("共享券").invalidate();
                break;
            // The merchant has handled the complaint. The complaint button reads "追加投诉" (add
            // complaint), the status reads "商家已处理" (merchant has handled), and tvUse is gone while
            // the frame stays visible.
            case STATE_0_MERCHANT_HANDLED:
                holder.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                        .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                        .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()))
                        .setText(R.id.tvUse, "立即使用")
                        .setText(R.id.tvComplaint, "追加投诉")
                        .setText(R.id.tvWaitUse, "商家已处理")
                        .setText(R.id.tvTotalPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvElement, "元")
                        .setTextColor(R.id.tvTotalPrice, red)
                        .setTextColor(R.id.tvElement, red)
                        .setTextColor(R.id.tvTitle, black)
                        .setTextColor(R.id.tvExplain, red)
                        .setTextColor(R.id.tvTermOfValidity, 0xff999999)
                        .setTextColor(R.id.tvWaitUse, red)
                        .setTextColor(R.id.tvComplaint, red)
                        .setBackgroundRes(R.id.tvState, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvBtnBg, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvUse, R.drawable.corners_solide_ec635d)
                        .setBackgroundRes(R.id.tvComplaint, R.drawable.corners_stroke_ec635d)
                        .setBackgroundColor(R.id.constraint, white)
                        .setGone(R.id.tvWaitUse, true)
                        .setGone(R.id.tvUse, false)
                        .setGone(R.id.tvState, false)
                        .setGone(R.id.tvBtnBg, false)
                        .setGone(R.id.frameComplaint, true);
                myCouponView.setPaintColor(red).setType("共享券").invalidate();
                break;


            // State 1 with no complaint. The card is grey with white text, and tvState is shown
            // with the used-coupon image as the only indicator. The status line, use button,
            // tvBtnBg and complaint frame are all gone. tvComplaint still gets the white-stroke
            // background even though its frame is hidden.
            case STATE_1_NO_COMPLAINT:
                holder.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                        .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                        .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()))
                        .setText(R.id.tvUse, "立即使用")
                        .setText(R.id.tvComplaint, "投诉")
                        .setText(R.id.tvWaitUse, "等待买家使用")
                        .setText(R.id.tvTotalPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvElement, "元")
                        .setTextColor(R.id.tvTotalPrice, white)
                        .setTextColor(R.id.tvElement, white)
                        .setTextColor(R.id.tvTitle, white)
                        .setTextColor(R.id.tvExplain, white)
                        .setTextColor(R.id.tvTermOfValidity, 0xff999999)
                        .setTextColor(R.id.tvWaitUse, white)
                        .setTextColor(R.id.tvComplaint, white)
                        .setBackgroundRes(R.id.tvState, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvBtnBg, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvUse, R.drawable.corners_solide_ec635d)
                        .setBackgroundRes(R.id.tvComplaint, R.drawable.corners_stroke_ffffff)
                        .setBackgroundColor(R.id.constraint, grey)
                        .setGone(R.id.tvWaitUse, false)
                        .setGone(R.id.tvUse, false)
                        .setGone(R.id.tvState, true)
                        .setGone(R.id.tvBtnBg, false)
                        .setGone(R.id.frameComplaint, false);
                // Grey paint matches the grey card background that every state-1 and state-2
                // branch sets.
                myCouponView.setPaintColor(grey).setType("共享券").invalidate();
                break;
            // A pending complaint on a state-1 coupon. Here tvBtnBg, rather than tvState, shows
            // the used image. tvUse reads "取消投诉" on the corners_solide_898989 background instead
            // of the red one, and the status "处理中" is shown. The complaint frame stays gone.
            case STATE_1_COMPLAINT_SUBMITTED:
                holder.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                        .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                        .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()))
                        .setText(R.id.tvUse, "取消投诉")
                        .setText(R.id.tvComplaint, "投诉")
                        .setText(R.id.tvWaitUse, "处理中")
                        .setText(R.id.tvTotalPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvElement, "元")
                        .setTextColor(R.id.tvTotalPrice, white)
                        .setTextColor(R.id.tvElement, white)
                        .setTextColor(R.id.tvTitle, white)
                        .setTextColor(R.id.tvExplain, white)
                        .setTextColor(R.id.tvTermOfValidity, 0xff999999)
                        .setTextColor(R.id.tvWaitUse, white)
                        .setTextColor(R.id.tvComplaint, white)
                        .setBackgroundRes(R.id.tvState, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvBtnBg, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvUse, R.drawable.corners_solide_898989)
                        .setBackgroundRes(R.id.tvComplaint, R.drawable.corners_stroke_ec635d)
                        .setBackgroundColor(R.id.constraint, grey)
                        .setGone(R.id.tvWaitUse, true)
                        .setGone(R.id.tvUse, true)
                        .setGone(R.id.tvState, false)
                        .setGone(R.id.tvBtnBg, true)
                        .setGone(R.id.frameComplaint, false);
                myCouponView.setPaintColor(grey).setType("共享券").invalidate();
                break;
            // The complaint was cancelled on a state-1 coupon. The used stamp on tvState and the
            // status "用户已取消" are shown. There is no button and no complaint frame.
            case STATE_1_COMPLAINT_CANCELLED:
                holder.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                        .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                        .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()))
                        .setText(R.id.tvUse, "立即使用")
                        .setText(R.id.tvComplaint, "投诉")
                        .setText(R.id.tvWaitUse, "用户已取消")
                        .setText(R.id.tvTotalPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvElement, "元")
                        .setTextColor(R.id.tvTotalPrice, white)
                        .setTextColor(R.id.tvElement, white)
                        .setTextColor(R.id.tvTitle, white)
                        .setTextColor(R.id.tvExplain, white)
                        .setTextColor(R.id.tvTermOfValidity, 0xff999999)
                        .setTextColor(R.id.tvWaitUse, white)
                        .setTextColor(R.id.tvComplaint, white)
                        .setBackgroundRes(R.id.tvState, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvBtnBg, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvUse, R.drawable.corners_solide_ec635d)
                        .setBackgroundRes(R.id.tvComplaint, R.drawable.corners_stroke_ec635d)
                        .setBackgroundColor(R.id.constraint, grey)
                        .setGone(R.id.tvWaitUse, true)
                        .setGone(R.id.tvUse, false)
                        .setGone(R.id.tvState, true)
                        .setGone(R.id.tvBtnBg, false)
                        .setGone(R.id.frameComplaint, false);
                myCouponView.setPaintColor(grey).setType("共享券").invalidate();
                break;
            // The same as the cancelled case except for the texts. The status reads "商家已处理", and
            // tvComplaint is set to "追加投诉" with a white-stroke background, although its frame
            // stays gone.
            case STATE_1_MERCHANT_HANDLED:
                holder.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                        .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                        .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()))
                        .setText(R.id.tvUse, "立即使用")
                        .setText(R.id.tvComplaint, "追加投诉")
                        .setText(R.id.tvWaitUse, "商家已处理")
                        .setText(R.id.tvTotalPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvElement, "元")
                        .setTextColor(R.id.tvTotalPrice, white)
                        .setTextColor(R.id.tvElement, white)
                        .setTextColor(R.id.tvTitle, white)
                        .setTextColor(R.id.tvExplain, white)
                        .setTextColor(R.id.tvTermOfValidity, 0xff999999)
                        .setTextColor(R.id.tvWaitUse, white)
                        .setTextColor(R.id.tvComplaint, white)
                        .setBackgroundRes(R.id.tvState, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvBtnBg, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvUse, R.drawable.corners_solide_ec635d)
                        .setBackgroundRes(R.id.tvComplaint, R.drawable.corners_stroke_ffffff)
                        .setBackgroundColor(R.id.constraint, grey)
                        .setGone(R.id.tvWaitUse, true)
                        .setGone(R.id.tvUse, false)
                        .setGone(R.id.tvState, true)
                        .setGone(R.id.tvBtnBg, false)
                        .setGone(R.id.frameComplaint, false);
                myCouponView.setPaintColor(grey).setType("共享券").invalidate();
                break;


            // State 2 with no complaint. It matches the state-1 no-complaint layout except that
            // tvState shows icon_coupon_expired instead of the used image. Only that stamp is
            // visible.
            case STATE_2_NO_COMPLAINT:
                holder.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                        .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                        .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()))
                        .setText(R.id.tvUse, "立即使用")
                        .setText(R.id.tvComplaint, "投诉")
                        .setText(R.id.tvWaitUse, "等待买家使用")
                        .setText(R.id.tvTotalPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvElement, "元")
                        .setTextColor(R.id.tvTotalPrice, white)
                        .setTextColor(R.id.tvElement, white)
                        .setTextColor(R.id.tvTitle, white)
                        .setTextColor(R.id.tvExplain, white)
                        .setTextColor(R.id.tvTermOfValidity, 0xff999999)
                        .setTextColor(R.id.tvWaitUse, white)
                        .setTextColor(R.id.tvComplaint, white)
                        .setBackgroundRes(R.id.tvState, R.mipmap.icon_coupon_expired)
                        .setBackgroundRes(R.id.tvBtnBg, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvUse, R.drawable.corners_solide_ec635d)
                        .setBackgroundRes(R.id.tvComplaint, R.drawable.corners_stroke_ffffff)
                        .setBackgroundColor(R.id.constraint, grey)
                        .setGone(R.id.tvWaitUse, false)
                        .setGone(R.id.tvUse, false)
                        .setGone(R.id.tvState, true)
                        .setGone(R.id.tvBtnBg, false)
                        .setGone(R.id.frameComplaint, false);
                myCouponView.setPaintColor(grey).setType("共享券").invalidate();
                break;
            // A pending complaint on a state-2 coupon. tvBtnBg shows the expired image next to the
            // grey "取消投诉" button, and the status "处理中" is shown. tvState receives the used image
            // but is gone, so that image is not seen.
            case STATE_2_COMPLAINT_SUBMITTED:
                holder.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                        .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                        .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()))
                        .setText(R.id.tvUse, "取消投诉")
                        .setText(R.id.tvComplaint, "投诉")
                        .setText(R.id.tvWaitUse, "处理中")
                        .setText(R.id.tvTotalPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvElement, "元")
                        .setTextColor(R.id.tvTotalPrice, white)
                        .setTextColor(R.id.tvElement, white)
                        .setTextColor(R.id.tvTitle, white)
                        .setTextColor(R.id.tvExplain, white)
                        .setTextColor(R.id.tvTermOfValidity, 0xff999999)
                        .setTextColor(R.id.tvWaitUse, white)
                        .setTextColor(R.id.tvComplaint, white)
                        .setBackgroundRes(R.id.tvState, R.mipmap.icon_coupon_used)
                        .setBackgroundRes(R.id.tvBtnBg, R.mipmap.icon_coupon_expired)
                        .setBackgroundRes(R.id.tvUse, R.drawable.corners_solide_898989)
                        .setBackgroundRes(R.id.tvComplaint, R.drawable.corners_stroke_ec635d)
                        .setBackgroundColor(R.id.constraint, grey)
                        .setGone(R.id.tvWaitUse, true)
                        .setGone(R.id.tvUse, true)
                        .setGone(R.id.tvState, false)
                        .setGone(R.id.tvBtnBg, true)
                        .setGone(R.id.frameComplaint, false);
                myCouponView.setPaintColor(grey).setType("共享券").invalidate();
                break;
            // The complaint was cancelled on a state-2 coupon. tvState shows the expired image
            // alongside the status "用户已取消". tvBtnBg also gets the expired image but is gone, and
            // there is no button or frame.
            case STATE_2_COMPLAINT_CANCELLED:
                holder.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                        .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                        .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()))
                        .setText(R.id.tvUse, "立即使用")
                        .setText(R.id.tvComplaint, "投诉")
                        .setText(R.id.tvWaitUse, "用户已取消")
                        .setText(R.id.tvTotalPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvElement, "元")
                        .setTextColor(R.id.tvTotalPrice, white)
                        .setTextColor(R.id.tvElement, white)
                        .setTextColor(R.id.tvTitle, white)
                        .setTextColor(R.id.tvExplain, white)
                        .setTextColor(R.id.tvTermOfValidity, 0xff999999)
                        .setTextColor(R.id.tvWaitUse, white)
                        .setTextColor(R.id.tvComplaint, white)
                        .setBackgroundRes(R.id.tvState, R.mipmap.icon_coupon_expired)
                        .setBackgroundRes(R.id.tvBtnBg, R.mipmap.icon_coupon_expired)
                        .setBackgroundRes(R.id.tvUse, R.drawable.corners_solide_ec635d)
                        .setBackgroundRes(R.id.tvComplaint, R.drawable.corners_stroke_ec635d)
                        .setBackgroundColor(R.id.constraint, grey)
                        .setGone(R.id.tvWaitUse, true)
                        .setGone(R.id.tvUse, false)
                        .setGone(R.id.tvState, true)
                        .setGone(R.id.tvBtnBg, false)
                        .setGone(R.id.frameComplaint, false);
                myCouponView.setPaintColor(grey).setType("共享券").invalidate();
                break;
            // The merchant has handled a state-2 coupon's complaint. The expired stamp and the
            // status "商家已处理" are shown. tvComplaint gets "追加投诉" and the white-stroke background
            // while its frame stays gone.
            case STATE_2_MERCHANT_HANDLED:
                holder.setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                        .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                        .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()))
                        .setText(R.id.tvUse, "立即使用")
                        .setText(R.id.tvComplaint, "追加投诉")
                        .setText(R.id.tvWaitUse, "商家已处理")
                        .setText(R.id.tvTotalPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvElement, "元")
                        .setTextColor(R.id.tvTotalPrice, white)
                        .setTextColor(R.id.tvElement, white)
                        .setTextColor(R.id.tvTitle, white)
                        .setTextColor(R.id.tvExplain, white)
                        .setTextColor(R.id.tvTermOfValidity, 0xff999999)
                        .setTextColor(R.id.tvWaitUse, white)
                        .setTextColor(R.id.tvComplaint, white)
                        .setBackgroundRes(R.id.tvState, R.mipmap.icon_coupon_expired)
                        .setBackgroundRes(R.id.tvBtnBg, R.mipmap.icon_coupon_expired)
                        .setBackgroundRes(R.id.tvUse, R.drawable.corners_solide_ec635d)
                        .setBackgroundRes(R.id.tvComplaint, R.drawable.corners_stroke_ffffff)
                        .setBackgroundColor(R.id.constraint, grey)
                        .setGone(R.id.tvWaitUse, true)
                        .setGone(R.id.tvUse, false)
                        .setGone(R.id.tvState, true)
                        .setGone(R.id.tvBtnBg, false)
                        .setGone(R.id.frameComplaint, false);
                myCouponView.setPaintColor(grey).setType("共享券").invalidate();
                break;
            // convert only ever passes values the field received from the twelve constants or its
            // initial value. This branch is reached only when some other caller passes a different
            // code, and it then leaves the views as they were apart from the baseline red coupon
            // paint.
            default:
                break;
        }
    }

}
