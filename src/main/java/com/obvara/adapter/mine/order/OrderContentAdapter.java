/*
 * Binds each order to one list row. The row gets a delivery label, a status text, the visible
 * action buttons and an optional payment countdown, all chosen from the order's rider type, state,
 * complaint state and eat_pay_state. It then fills a nested goods list, the item count and the
 * paid total. The decisions run in a fixed order and later writes win, so the status from
 * OrderUtil can be replaced in turn by label, rider-type and complaint checks. Countdown timers
 * sit on the view holder and are also recorded in countDownMap so that cancelAllTimers can stop
 * them.
 */
package com.obvara.adapter.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.activity.mine.order.OrderDetailActivity;
import com.obvara.activity.mine.order.OrderUtil;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.order.OrderListBean;
import com.obvara.util.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderContentAdapter extends BaseQuickAdapter<OrderListBean, OrderViewHolder> {
    /**
     * Used only to start OrderDetailActivity from the click handlers; the layout manager uses the
     * base class's mContext instead.
     */
    private Context context;
    /**
     * Timers started by showDown, keyed by the hash code of the time TextView. A rebound view
     * produces the same key, so put replaces the older entry rather than adding a second one.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public OrderContentAdapter(Context context, int layoutResId, List<OrderListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }
    /**
     * Cancels every timer still recorded, walking the SparseArray by index because its keys are
     * not contiguous. Entries stay in the map after they are cancelled.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int index = 0;
        int size = countDownMap.size();
        while (index < size) {
            int key = countDownMap.keyAt(index);
            // get the object by the key.
            CountDownTimer counter = countDownMap.get(key);
            if (counter != null) {
                counter.cancel();
            }
            index++;
        }

    }
    @Override
    protected void convert(final OrderViewHolder helper, final OrderListBean item) {
        LinearLayout layout = helper.getView(R.id.layout);
        TextView textViewNumber = helper.getView(R.id.tv_number);
        TextView textViewStatus = helper.getView(R.id.tv_status);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        TextView textViewInfo = helper.getView(R.id.tv_info);
        TextView textViewPrice = helper.getView(R.id.tv_price);
        TextView textViewTime = helper.getView(R.id.tv_time);
        LinearLayout linearLayout = helper.getView(R.id.ll_control);
        TextView textViewControl0 = helper.getView(R.id.tv_control0);
        TextView textViewControl1 = helper.getView(R.id.tv_control1);
        TextView textViewControl2 = helper.getView(R.id.tv_control2);
        TextView tvSendType = helper.getView(R.id.tvSendType);
        // Starts hidden so the row shows a label only when a branch below turns it back on.
        tvSendType.setVisibility(View.GONE);
        int riderType=item.getRider_type();
        // The label is only considered for orders under complaint or in state 3, 4, 5 or 25. For
        // example, rider type 4 in state 2 with no complaint is cleared here, and the rider-type-4
        // check further down shows it again.
        if(item.getComplaint_state()!=0 || (item.getState()==3||item.getState()==4||item.getState()==5||item.getState()==25)) {
            if (riderType == 1) {
                tvSendType.setVisibility(View.VISIBLE);
                setSpannableString(tvSendType, "配送方式: 美团配送");
            } else if (riderType == 2) {
                tvSendType.setVisibility(View.VISIBLE);
                setSpannableString(tvSendType, "配送方式: 商家配送");
            } else if (riderType == 3) {
                tvSendType.setVisibility(View.VISIBLE);
                setSpannableString(tvSendType, "配送方式: 自提订单");
            }else if (riderType == 4) {
                tvSendType.setVisibility(View.VISIBLE);
                setSpannableString(tvSendType, "配送方式: 快递配送");
            }else if (riderType == 5) {
                tvSendType.setVisibility(View.VISIBLE);
                setSpannableString(tvSendType, "配送方式: 饿了么配送");
            }else{
                // Rider types outside 1 to 5 get an empty, hidden label.
                tvSendType.setText("");
                tvSendType.setVisibility(View.GONE);
            }
        }else{
            tvSendType.setText("");
            tvSendType.setVisibility(View.GONE);
        }
        // Rider types 1 and 5 also get their label in state 2, which the test above excludes when
        // there is no complaint.
        if(riderType == 1&&(item.getState()==2||item.getState()==5)){
            tvSendType.setVisibility(View.VISIBLE);
            setSpannableString(tvSendType, "配送方式: 美团配送");
        }
        if(riderType == 5&&(item.getState()==2||item.getState()==5)){
            tvSendType.setVisibility(View.VISIBLE);
            setSpannableString(tvSendType, "配送方式: 饿了么配送");
        }

        // Base status only; each later check that matches overwrites it, so the last match wins.
        textViewStatus.setText(OrderUtil.getStoreState(item.getState()));//订单状态
        // Every path above sets or clears the label for this order, so these matches never see
        // another row's text.
        if(tvSendType.getText().toString().contains("快递配送")){
            // Express-delivery rows show a fixed finished text in state 4 and a fixed in-transit
            // text in any other state.
            textViewStatus.setText(item.getState()==4?"已完成":"快递送货中");
        }
        // Rider types 1 and 5 take their status from OrderUtil.getMTState instead of the store
        // mapping.
        if(tvSendType.getText().toString().contains("美团配送")){

            textViewStatus.setText(OrderUtil.getMTState(item.getState()));
        }
        if(tvSendType.getText().toString().contains("饿了么配送")){

            textViewStatus.setText(OrderUtil.getMTState(item.getState()));
        }
        if(tvSendType.getText().toString().contains("自提订单")){

            textViewStatus.setText("等待买家自提");
        }
        if(riderType == 1&&(item.getState()==2||item.getState()==5)){

            textViewStatus.setText(OrderUtil.getMTState(item.getState()));
        }
        if(riderType == 5&&(item.getState()==2||item.getState()==5)){

            textViewStatus.setText(OrderUtil.getMTState(item.getState()));
        }
        // This is the last status rule before the complaint branches, so it has the final say for
        // rider type 3. State 2 shows the pickup-waiting text, and other states go back to
        // getStoreState, replacing the pickup text set from the label.
        if(riderType ==3){
            textViewStatus.setText(item.getState()==2?"等待买家自提": OrderUtil.getStoreState(item.getState()));
        }
        textViewNumber.setText(item.getOrdernum() != null ? item.getOrdernum() : "");
        // Stops the countdown a recycled holder may still be running for its previous order.
        // Without this, that timer would keep writing into this row's time view.
        if(helper.getCountDownTimer()!=null){
            helper.getCountDownTimer().cancel();
        }
        // Hidden by default; only state 0 with a nonzero eat_pay_state shows it again.
        textViewTime.setVisibility(View.GONE);
        int complaint_state=item.getComplaint_state();
        // Complaint states 1, 2, 3, 4 and 6 are checked before the order state and set the status
        // text and buttons themselves. Complaint state 0, 5 or any other value falls through to
        // the order-state branches.
        if(complaint_state==1){
            textViewStatus.setText("投诉处理中");
            linearLayout.setVisibility(View.VISIBLE);
            textViewControl0.setVisibility(View.GONE);
            if(item.getEat_pay_state()==0){
                textViewControl1.setVisibility(View.VISIBLE);
                textViewControl1.setText("立即支付");
            }else{
                textViewControl1.setVisibility(View.GONE);
            }
            textViewControl2.setVisibility(View.VISIBLE);
            textViewControl2.setText("取消投诉");
        }else if(complaint_state==2){
            textViewStatus.setText("商家已退款");
            if(item.getEat_pay_state()==0){
                linearLayout.setVisibility(View.GONE);
                textViewControl2.setVisibility(View.VISIBLE);
                textViewControl2.setText("立即支付");
            }else{
                linearLayout.setVisibility(View.VISIBLE);
                textViewControl0.setVisibility(View.GONE);
                textViewControl1.setVisibility(View.GONE);
                textViewControl2.setVisibility(View.GONE);
            }
        }else if(complaint_state==3){
            textViewStatus.setText("投诉平台处理中");
            // In state 4, this complaint state replaces the generic text set just above with a
            // more specific one.
            if(item.getState()==4){
                textViewStatus.setText("商家拒绝退款，平台处理中");
            }
            linearLayout.setVisibility(View.VISIBLE);
            textViewControl0.setVisibility(View.GONE);
            if(item.getEat_pay_state()==0){
                textViewControl1.setVisibility(View.VISIBLE);
                textViewControl1.setText("立即支付");
            }else{
                textViewControl1.setVisibility(View.GONE);
            }
            textViewControl2.setVisibility(View.VISIBLE);
            textViewControl2.setText("取消投诉");
        }else if(complaint_state==4){
            textViewStatus.setText("平台已退款");
            if(item.getEat_pay_state()==0){
                linearLayout.setVisibility(View.GONE);
                textViewControl2.setVisibility(View.VISIBLE);
                textViewControl2.setText("立即支付");
            }else{
                linearLayout.setVisibility(View.VISIBLE);
                textViewControl0.setVisibility(View.GONE);
                textViewControl1.setVisibility(View.GONE);
                textViewControl2.setVisibility(View.GONE);
            }
        }else if(complaint_state==6){
            textViewStatus.setText("平台拒绝退款");
            linearLayout.setVisibility(View.VISIBLE);
            textViewControl0.setVisibility(View.GONE);
            textViewControl1.setVisibility(View.GONE);
            textViewControl2.setVisibility(View.GONE);
        } else if (item.getState() == 0) {       //初始状态
            linearLayout.setVisibility(View.VISIBLE);
            textViewTime.setVisibility(View.VISIBLE);
            textViewControl0.setVisibility(View.GONE);
            textViewControl1.setVisibility(View.VISIBLE);
            textViewControl2.setVisibility(View.VISIBLE);
            textViewControl1.setText("立即支付");
            textViewControl2.setText("取消订单");
            if(item.getEat_pay_state()==0) {//到店买单逻辑
                textViewTime.setVisibility(View.GONE);
            }else{
                textViewTime.setVisibility(View.VISIBLE);
                tvSendType.setVisibility(View.GONE);
                //设置超时
                showDown(helper, item.getDowntime(), textViewTime);
            }
        } else if (1 == item.getState()) {
            if(item.getEat_pay_state()==0) {//到店买单逻辑
                linearLayout.setVisibility(View.VISIBLE);
                textViewTime.setVisibility(View.GONE);
                textViewControl0.setVisibility(View.GONE);
                textViewControl1.setVisibility(View.VISIBLE);
                textViewControl2.setVisibility(View.VISIBLE);
                textViewControl1.setText("立即支付");
                textViewControl2.setText("取消订单");
            }else{
                linearLayout.setVisibility(View.VISIBLE);
                textViewTime.setVisibility(View.GONE);
                textViewControl0.setVisibility(View.GONE);
                textViewControl1.setVisibility(View.GONE);
                textViewControl2.setVisibility(View.VISIBLE);
                textViewControl2.setText("取消订单");
            }
        } else if (2 == item.getState()||25==item.getState()) {
            if(item.getEat_pay_state()==0) {//到店买单逻辑
                linearLayout.setVisibility(View.VISIBLE);
                textViewTime.setVisibility(View.GONE);
                textViewControl0.setVisibility(View.GONE);
                textViewControl1.setVisibility(View.GONE);
                textViewControl2.setVisibility(View.VISIBLE);
                textViewControl2.setText("立即支付");
            }else{
                linearLayout.setVisibility(View.VISIBLE);
                textViewTime.setVisibility(View.GONE);
                textViewControl0.setVisibility(View.GONE);
                textViewControl1.setVisibility(View.GONE);
                textViewControl2.setVisibility(View.VISIBLE);
                textViewControl2.setText("取消订单");
            }
        }else if (3 == item.getState()) {//配送中
            linearLayout.setVisibility(View.VISIBLE);
            textViewTime.setVisibility(View.GONE);
            textViewControl0.setVisibility(View.GONE);
            textViewControl1.setVisibility(item.getEat_pay_state()==0?View.VISIBLE:View.GONE);
            textViewControl1.setText("立即支付");
            textViewControl2.setVisibility(View.VISIBLE);
            textViewControl2.setText("确认收货");
        }else if (4 == item.getState()) {//已完成
            // The complaint button appears only with no complaint and c_state 1. It goes in
            // control0, beside pay and review, when eat_pay_state is 0, and otherwise in control1.
            if (complaint_state == 0) {
                if(item.getEat_pay_state()==0) {//到店买单逻辑
                    linearLayout.setVisibility(View.VISIBLE);
                    textViewTime.setVisibility(View.GONE);
                    textViewControl1.setVisibility(View.VISIBLE);
                    textViewControl2.setVisibility(View.VISIBLE);
                    textViewControl1.setText("立即支付");
                    textViewControl2.setText("立即评价");
                    if (1 == item.getC_state()) {
                        textViewControl0.setVisibility(View.VISIBLE);
                        textViewControl0.setText("投诉");
                    }else{
                        textViewControl0.setVisibility(View.GONE);
                    }
                }else{
                    linearLayout.setVisibility(View.VISIBLE);
                    textViewTime.setVisibility(View.GONE);
                    textViewControl0.setVisibility(View.GONE);
                    if (1 == item.getC_state()) {
                        textViewControl1.setVisibility(View.VISIBLE);
                        textViewControl1.setText("投诉");
                    }else{
                        textViewControl1.setVisibility(View.GONE);
                    }
                    textViewControl2.setVisibility(View.VISIBLE);
                    textViewControl2.setText("立即评价");
                }
            } else {
                if(item.getEat_pay_state()==0) {//到店买单逻辑
                    linearLayout.setVisibility(View.VISIBLE);
                    textViewTime.setVisibility(View.GONE);
                    textViewControl0.setVisibility(View.GONE);
                    textViewControl1.setVisibility(View.VISIBLE);
                    textViewControl2.setVisibility(View.VISIBLE);
                    textViewControl1.setText("立即支付");
                    textViewControl2.setText("立即评价");
                }else{
                    linearLayout.setVisibility(View.VISIBLE);
                    textViewTime.setVisibility(View.GONE);
                    textViewControl0.setVisibility(View.GONE);
                    textViewControl1.setVisibility(View.GONE);
                    textViewControl2.setVisibility(View.VISIBLE);
                    textViewControl2.setText("立即评价");
                }
            }
        } else if (5 == item.getState()) {
            if(item.getEat_pay_state()==0) {//到店买单逻辑
                linearLayout.setVisibility(View.VISIBLE);
                textViewTime.setVisibility(View.GONE);
                textViewControl0.setVisibility(View.GONE);
                textViewControl1.setVisibility(View.GONE);
                textViewControl2.setVisibility(View.VISIBLE);
                textViewControl2.setText("立即支付");
            }else{
                linearLayout.setVisibility(View.VISIBLE);
                textViewControl0.setVisibility(View.GONE);
                textViewControl1.setVisibility(View.GONE);
                textViewControl2.setVisibility(View.GONE);
                tvSendType.setVisibility(View.VISIBLE);
            }
        } else if (6 == item.getState()) {
            linearLayout.setVisibility(View.VISIBLE);
            textViewTime.setVisibility(View.GONE);
            textViewControl0.setVisibility(View.GONE);
            textViewControl1.setVisibility(View.GONE);
            textViewControl2.setVisibility(View.VISIBLE);
            textViewControl2.setText("重新下单");
        } else if (7 == item.getState()) {
            linearLayout.setVisibility(View.VISIBLE);
            textViewTime.setVisibility(View.GONE);
            textViewControl0.setVisibility(View.GONE);
            textViewControl1.setVisibility(View.GONE);
            textViewControl2.setVisibility(View.VISIBLE);
            textViewControl2.setText("重新下单");
        } else {
            // Any state not handled above hides the whole button row.
            linearLayout.setVisibility(View.GONE);
        }
        // Matches the button by its text, so it catches every branch that set the cancel label,
        // for example state 0, or state 1 or 2 with a nonzero eat_pay_state.
        if("取消订单".equals(textViewControl2.getText().toString())){
            if(riderType == 1||riderType == 5) {//美团、饿了么配送的订单隐藏该按钮
                textViewControl2.setVisibility(View.GONE);
            }
        }
        // In state 3 this also removes the confirm-receipt button for the same rider types.
        if(item.getState()==3){
            if(riderType == 1||riderType == 5) {//美团、饿了么配送的订单隐藏该按钮
                textViewControl2.setVisibility(View.GONE);
            }
        }
        // Rider type 4 shows its label whatever the state or complaint. The status was already
        // chosen, though, so in state 2 with no complaint the label appears but the status stays
        // getStoreState(2): the express check ran while the label was still empty.
        if(riderType == 4){//配送方式
            tvSendType.setVisibility(View.VISIBLE);
            setSpannableString(tvSendType, "配送方式: 快递配送");
        }
        // Placed last so that state 0 hides the label even for rider type 4.
        if(item.getState()==0)
            tvSendType.setVisibility(View.GONE);
        // Button taps go to the base adapter's child-click listener, which is set outside this
        // class.
        helper.addOnClickListener(R.id.tv_control0);
        helper.addOnClickListener(R.id.tv_control1);
        helper.addOnClickListener(R.id.tv_control2);

        // Copies into a fresh list so that a null goods list binds as empty and the count below
        // reads 0.
        List<GoodsListBean> list = new ArrayList<>();
        if (item.getGoodsList() != null) {
            list.addAll(item.getGoodsList());
        }
        //订单详情里面的商品列表
        OrderGoodsListAdapter adapter = new OrderGoodsListAdapter(R.layout.item_order_detail_goods, list);
        // Both directions are disabled so the nested goods list never takes scroll gestures from
        // the outer order list.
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

        // A goods line opens the same detail screen as the row and passes the order's dataid, not
        // an id for the goods item.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("dataid", item.getDataid()));
            }
        });
        recyclerView.setAdapter(adapter);

        // Counts goods entries, not units: two entries with counts 3 and 1 show 2.
        textViewInfo.setText("共" + list.size() + "件商品，合计：");
        textViewPrice.setText(PriceUtil.formatPrice2Point(item.getPayprice()));

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("dataid", item.getDataid()));
            }
        });
    }

    /**
     * Counts down downtime seconds, ticking each second, and stores the timer on the holder and in
     * countDownMap. A downtime of zero or less just shows 00:00:00 and starts nothing.
     */
    private void showDown(OrderViewHolder helper, long downtime, TextView textViewtime) {
        if(textViewtime==null||helper==null) return;
        if (downtime > 0) {
            helper.setCountDownTimer(new CountDownTimer(downtime*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long l = millisUntilFinished;
                    // Splits the remaining milliseconds. For 3725000: 0 days, 1 hour, 125000 left
                    // giving 2 minutes, then 5 seconds, shown as 01:02:05. Whole days are removed
                    // first and never printed, so the hours shown stay below 24, and values under
                    // 10 get a leading zero.
                    long day = l / (24 * 60 * 60 * 1000);
                    l = l - (day * 24 * 60 * 60 * 1000);
                    long h = (l / (60 * 60 * 1000));
                    l = l - h * (60 * 60 * 1000);
                    long min = ((l / (60 * 1000)));
                    l = l - min * (60 * 1000);
                    long s = (l / 1000);
                    textViewtime.setText((h > 9 ? h + "" : "0" + h) + ":" + (min > 9 ? min + "" : "0" + min) + ":" + (s > 9 ? s + "" : "0" + s));
                }

                @Override
                public void onFinish() {
                    textViewtime.setText("00:00:00");
                }
            }.start());
            // Recorded under the time view's hash code so that cancelAllTimers can reach this
            // timer later.
            countDownMap.put(textViewtime.hashCode(), helper.getCountDownTimer());
        }else{
            textViewtime.setText("00:00:00");
        }
    }
    /**
     * Colours from index 5 to the end with a fixed ARGB colour. In the labels used here, index 5
     * is the space after the colon, so the space and the delivery name are coloured and the prefix
     * is not. The string needs at least five characters or setSpan throws.
     */
    private void setSpannableString(TextView tv,String str){
        SpannableString spannableString=new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(0xFF77C110),5, str.length(),
               Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置颜色
        tv.setText(spannableString);
    }
}
