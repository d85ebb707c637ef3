/*
 * Renders one complaint-order card: order number, delivery-mode label, complaint status, a nested
 * goods list and a total. The status decides whether a cancel-complaint control is shown, and that
 * control's tap goes to the host through the child-click callback. Tapping the card body or any
 * goods row opens the order detail screen with the order's dataid.
 */
package com.obvara.adapter.mine.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.activity.mine.order.OrderDetailActivity;
import com.obvara.bean.order.OrderListBean;
import com.obvara.util.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderComplainAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    public OrderComplainAdapter(int layoutResId, List<OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        TextView tv_number = helper.getView(R.id.tv_number);
        TextView tv_status = helper.getView(R.id.tv_status);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        TextView tv_info = helper.getView(R.id.tv_info);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_control2 = helper.getView(R.id.tv_control2);
        // Hidden by default on every bind so a recycled row does not keep a cancel button; only
        // the statuses below that allow cancelling show it again.
        tv_control2.setVisibility(View.GONE);
        LinearLayout llContent = helper.getView(R.id.llContent);
        TextView tvSendType = helper.getView(R.id.tvSendType);
        // Rider types 1 to 5 each get a labelled delivery mode; any other value hides the label.
        if (item.getRider_type() == 1) {
            tvSendType.setVisibility(View.VISIBLE);
            setSpannableString(tvSendType, "配送方式: 美团配送");
        } else if (item.getRider_type() == 2) {
            tvSendType.setVisibility(View.VISIBLE);
            setSpannableString(tvSendType, "配送方式: 商家配送");
        } else if (item.getRider_type() == 3) {
            tvSendType.setVisibility(View.VISIBLE);
            setSpannableString(tvSendType, "配送方式: 自提订单");
        } else if (item.getRider_type() == 4) {
            tvSendType.setVisibility(View.VISIBLE);
            setSpannableString(tvSendType, "配送方式: 快递配送");
        } else if (item.getRider_type() == 5) {
            tvSendType.setVisibility(View.VISIBLE);
            setSpannableString(tvSendType, "配送方式: 饿了么配送");
        } else {
            tvSendType.setVisibility(View.GONE);
        }
        if (item.getRider_type() == 1 && (item.getState() == 2 || item.getState() == 5)) {
            tvSendType.setVisibility(View.VISIBLE);
            setSpannableString(tvSendType, "配送方式: 美团配送");
        }
        if (item.getRider_type() == 5 && (item.getState() == 2 || item.getState() == 5)) {
            tvSendType.setVisibility(View.VISIBLE);
            setSpannableString(tvSendType, "配送方式: 饿了么配送");
        }

        tv_number.setText(item.getOrdernum()==null?"":item.getOrdernum());
        if (1 == item.getComplaint_state()){
            tv_status.setText("平台处理中");
            tv_control2.setVisibility(View.VISIBLE);
            tv_control2.setText("取消投诉");
        }else{
            tv_status.setText("已完成");
        }
        // This switch sets the final status text. Statuses 1 and 3 show the cancel-complaint
        // control; 2, 4 and 6 only show text; any other value reads as cancelled. For example,
        // status 3 shows the refusal-pending text together with the cancel button.
        switch (item.getComplaint_state()) {
            case 1:
                tv_status.setText("投诉处理中");
                tv_control2.setVisibility(View.VISIBLE);
                tv_control2.setText("取消投诉");
                break;
            case 2:
                tv_status.setText("商家已退款");
                break;
            case 3:
                tv_status.setText("商家拒绝退款，平台处理中");
                tv_control2.setVisibility(View.VISIBLE);
                tv_control2.setText("取消投诉");
                break;
            case 4:
                tv_status.setText("平台已退款");
                break;
            case 6:
                tv_status.setText("平台拒绝退款");
                break;
            default:
                tv_status.setText("已取消");
                break;
        }
        // Copying into a fresh list turns null goods into an empty list, so the count below
        // becomes 0 instead of throwing.
        List goodsList = new ArrayList<>();
        if (item.getGoodsList() != null) {
            goodsList.addAll(item.getGoodsList());
        }
        OrderGoodsListAdapter adapter = new OrderGoodsListAdapter(R.layout.item_order_detail_goods, goodsList);
        // Scrolling is disabled in both directions so the nested goods list never takes scroll
        // gestures from the outer list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // A goods-row tap opens the same detail screen as a tap on the card body.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("dataid", item.getDataid()));
            }
        });

        recyclerView.setAdapter(adapter);
        // The count is the number of goods entries, not the sum of their quantities: two entries
        // give "共2件商品，合计：".
        tv_info.setText("共" + goodsList.size() + "件商品，合计：");
        tv_price.setText(PriceUtil.formatPrice2Point(item.getPrice()));

        helper.addOnClickListener(R.id.tv_control2);

        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("dataid", item.getDataid()));
            }
        });


    }

    /**
     * Colours the text from index 5 to the end, leaving the first five characters in the default
     * colour. For the delivery labels, index 5 is the space after the colon, so only the mode name
     * is coloured. A string shorter than five characters would make setSpan throw; the alpha byte
     * of 0xff makes the colour fully opaque.
     */
    private void setSpannableString(TextView textView,String str){
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff77c110);
        spannableString.setSpan(colorSpan,5,str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
