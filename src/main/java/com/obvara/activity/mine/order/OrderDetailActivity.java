/*
 * Shows one order's details: it reads an order id from the launching intent, fetches that order
 * from the server on every resume, and fills the page from the returned record. getData posts a
 * signed request; on success it stores the record in bean and calls showDetailInfo, which decides
 * every card's visibility, the status line, the delivery label, prices, invoice and message.
 * onViewClicked reacts to taps on those cards, and most of its branches read bean, so they do
 * nothing or show a toast until the first successful load. The goods list lives in data, a list
 * shared with the adapter and refilled in place on each load.
 */
package com.obvara.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.activity.shoppingcar.OrderGrabbingMapActivity;
import com.obvara.activity.store.ShopDetailActivity;
import com.obvara.adapter.mine.order.OrderDetailPhotoAdapter;
import com.obvara.adapter.mine.order.OrderGoodsListAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.order.OrderDetailResult;
import com.obvara.bean.order.OrderListBean;
import com.obvara.common.Interface;
import com.obvara.dialog.OrderOperationDialog;
import com.obvara.param.OrderParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.PriceUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 订单详情页
 */

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDeliverTime)
    TextView tvDeliverTime;
    @BindView(R.id.rl_call_shop)
    RelativeLayout rlCallShop;
    @BindView(R.id.cvDeliveryId)
    CardView cvDeliveryId;
    @BindView(R.id.tvDeliveryId)
    TextView tvDeliveryId;
    @BindView(R.id.cvNearbyShop)
    CardView cvNearbyShop;
    @BindView(R.id.cvShopinfo)
    CardView cvShopinfo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.cvPinWuYou)
    CardView cvPinWuYou;//品无忧布局
    @BindView(R.id.cvComment)
    CardView cvComment;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvReply)
    TextView tvReply;
    @BindView(R.id.cvComplain)
    CardView cvComplain;
    @BindView(R.id.tvComplain)
    TextView tvComplain;
    @BindView(R.id.rvComplain)
    RecyclerView rvComplain;
    @BindView(R.id.tvGoodsCount)
    TextView tvGoodsCount;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvDeliverPrice)
    TextView tvDeliverPrice;
    @BindView(R.id.tvPagePrice)
    TextView tvPagePrice;
    @BindView(R.id.tvServicePrice)
    TextView tvServicePrice;
    @BindView(R.id.tvCouponPrice)
    TextView tvCouponPrice;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.tvInvoiceCompany)
    TextView tvInvoiceCompany;
    @BindView(R.id.tvInvoice)
    TextView tvInvoice;
    @BindView(R.id.tvLeaveMessage)
    TextView tvLeaveMessage;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.cvInvolice)
    CardView cvInvolice;
    @BindView(R.id.tvSendType)
    TextView tvSendType;
    @BindView(R.id.cvSendType)
    CardView cvSendType;
    @BindView(R.id.tvRiderLocation)
    TextView tvRiderLocation;
    @BindView(R.id.cvRiderLocation)
    CardView cvRiderLocation;
    @BindView(R.id.ll_call_phone)
    LinearLayout llCallPhone;
    @BindView(R.id.rl_call_deliver)
    RelativeLayout rlCallDeliver;
    @BindView(R.id.cv_contact)
    CardView cv_contact;
    @BindView(R.id.tv_fruit_price)
    TextView tvFruitPrice;
    @BindView(R.id.tvInvoiceNumber)
    TextView tvInvoiceNumber;
    @BindView(R.id.cvDeliverTime)
    CardView cvDeliverTime;

    /**
     * Built once in initViews over the data list; showDetailInfo refreshes it through
     * notifyDataSetChanged rather than replacing it.
     */
    private OrderGoodsListAdapter adapter;
    /**
     * The same list instance the adapter holds, so it is cleared and refilled rather than
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<GoodsListBean> data = new ArrayList<>();
    /**
     * Last order record loaded by getData. It is only ever assigned a non-null value, so it stays
     * null until the first successful response and non-null after that.
     */
    private OrderListBean bean;

    /**
     * Order id from the intent extra "dataid"; sent to the server and passed on to the map page
     * for the nearby-shop card.
     */
    private long dataid;

    /**
     * One handler for all clickable cards; the ids in the annotation must match the cases below or
     * a tap is silently ignored.
     */
    @OnClick({R.id.iv_back,R.id.rl_call_shop,R.id.rl_call_deliver,R.id.cv_nearby_shop,R.id.tvCopyDeliveryId,R.id.cv_shop_info,
            R.id.cvPinWuYou,R.id.cv_contact,R.id.cv_rider_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCopyDeliveryId:
                CommonUtils.copyText(mBaseActivity,tvDeliveryId.getText().toString());
             break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.cv_rider_location:
                // The whole record is handed over as JSON under "data", so the target page
                // receives a snapshot taken at tap time and does not see later refreshes.
                if (bean != null)
                    startActivity(new Intent(mBaseActivity, RiderLocationActivity.class).putExtra("data", SingleGson.getGson().toJson(bean)));
                break;

            case R.id.cvPinWuYou:
                startActivity(new Intent(mBaseActivity,PinWuYouRulerActivity.class));
                break;

                case R.id.cv_contact:
                // The confirm listener dismisses the dialog before dialling; the title, content
                // and button text are set after show().
                OrderOperationDialog dialog3 = new OrderOperationDialog(mBaseActivity);
                dialog3.setOnSureClickListener(new OrderOperationDialog.
                        OnSureClickListener() {
                    @Override
                    public void onSureClickListener() {
                        dialog3.dismiss();
                        CommonUtils.callPhone(mBaseActivity,"0000-00000000");
                    }
                });
                dialog3.show();
                dialog3.setTvTitle("联系客服");
                dialog3.setTvContent("确定拨打客服电话?");
                dialog3.setTvOk("拨打");
                break;

            case R.id.cv_nearby_shop:
                // Uses dataid rather than bean, so this works even before the detail has loaded.
                OrderGrabbingMapActivity.startActivity(mBaseActivity,dataid);
                break;

            case R.id.rl_call_shop:
                // The return here has the same effect as break: no dialog is shown when nothing is
                // loaded yet or the shop has no phone.
                if (bean == null || TextUtils.isEmpty(bean.getShop_tel())) {
                    ToastUtil.showShortToast(mBaseActivity, "暂无联系方式");
                    return;
                }
                OrderOperationDialog dialog = new OrderOperationDialog(mBaseActivity);
                dialog.setOnSureClickListener(new OrderOperationDialog.
                        OnSureClickListener() {
                    @Override
                    public void onSureClickListener() {
                        dialog.dismiss();
                        // Reads bean when the user confirms, not when the dialog opens, so a
                        // refresh that lands in between dials the newer number; bean cannot have
                        // become null by then.
                        CommonUtils.call(mBaseActivity, bean.getShop_tel());
                    }
                });
                dialog.show();
                dialog.setTvTitle("联系商家");
                dialog.setTvContent("确定拨打商家电话?");
                dialog.setTvOk("拨打");
                break;
            case R.id.rl_call_deliver:
                // Same guard as the shop call, but on the rider phone; the row itself is only made
                // visible by showDetailInfo for rider_type 1.
                if (bean == null || TextUtils.isEmpty(bean.getRider_tel())) {
                    ToastUtil.showShortToast(mBaseActivity, "暂无联系方式");
                    return;
                }
                OrderOperationDialog dialog2 = new OrderOperationDialog(mBaseActivity);
                dialog2.setOnSureClickListener(new OrderOperationDialog.
                        OnSureClickListener() {
                    @Override
                    public void onSureClickListener() {
                        dialog2.dismiss();
                        CommonUtils.call(mBaseActivity, bean.getRider_tel());
                    }
                });
                dialog2.show();
                dialog2.setTvTitle("联系骑手");
                dialog2.setTvContent("确定拨打骑手电话?");
                dialog2.setTvOk("拨打");
                break;

            case R.id.cv_shop_info:
                // A shop_id of 0 is treated as no shop, so no detail page opens.
                if (bean != null&&bean.getShop_id()!=0) {
                    startActivity(new Intent(mBaseActivity, ShopDetailActivity.class).putExtra("dataid", bean.getShop_id()));
                }
                break;
            default:break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void requestOnCreate() {
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void getIntentData() {
        // Defaults to 0 when the extra is missing, and 0 is treated as no order.
        dataid = getIntent().getLongExtra("dataid", 0);
        if (0 == dataid) {
            // finish() only marks the activity to close; the method still returns normally.
            finish();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        adapter = new OrderGoodsListAdapter(R.layout.item_order_detail_goods, data);
        // Both scroll directions are disabled, so the goods list never scrolls by itself.
        recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerview.setAdapter(adapter);

        showTypeView();
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including a return from the rider-location or shop pages, so
        // the page reflects the latest state; the token is read fresh each time.
        getData(CommonUtils.getUserToken(mBaseActivity));
    }


    private void showTypeView() {

    }

    /**
     * Runs only after getData has stored a non-null bean. It first maps state and complaint_state
     * to a display type: complaint_state 1 gives 5 whatever the state; otherwise state 1→1, 2 and
     * 3→2, 4→3, 5→4, 6 and 7→6, and anything else, including 25, gives 0. For example state 3 with
     * complaint_state 0 gives type 2. Many later steps overwrite tvStatus and card visibility, so
     * the last matching write wins and the order of the blocks below decides what the user sees.
     */
    private void showDetailInfo() {
            int type;
            if (1 == bean.getComplaint_state()) {
                type = 5;
            } else {
                switch (bean.getState()) {
                    case 1:
                        type = 1;
                        break;
                    case 2:
                    case 3:
                        type = 2;
                        break;
                    case 4:
                        type = 3;
                        break;
                    case 5:
                        type = 4;
                        break;
                    case 6:
                    case 7:
                        type = 6;
                        break;
                    default:
                        type = 0;
                        break;
                }
            }
            // Both are reset first because the page is rebuilt on every resume; without this a
            // rider-call row or send-type card from an earlier load could linger.
            rlCallDeliver.setVisibility(View.GONE);
            cvSendType.setVisibility(View.GONE);
            int rider_type = bean.getRider_type();
        // The delivery label is shown for orders under any complaint or in states 3, 4, 5 or 25.
        // Only rider_type 1 also reveals the call-rider row.
        if (bean.getComplaint_state() != 0 || bean.getState() == 3 || bean.getState() == 4 || bean.getState() == 5 || bean.getState() == 25) {
            if (rider_type == 1) {
                cvSendType.setVisibility(View.VISIBLE);
                tvSendType.setText("美团配送");
                rlCallDeliver.setVisibility(View.VISIBLE);
            } else if (rider_type == 2) {
                cvSendType.setVisibility(View.VISIBLE);
                tvSendType.setText("商家配送");
            } else if (rider_type == 3) {
                cvSendType.setVisibility(View.VISIBLE);
                tvSendType.setText("自提订单");
            } else if (rider_type == 4) {
                cvSendType.setVisibility(View.VISIBLE);
                tvSendType.setText("快递配送");
            } else if (rider_type == 5) {
                cvSendType.setVisibility(View.VISIBLE);
                tvSendType.setText("饿了么配送");
            } else {
                cvSendType.setVisibility(View.GONE);
            }
        } else {
            cvSendType.setVisibility(View.GONE);
        }

        // For state 2 the label is still set for rider_type 1 and 5 so the status checks below can
        // read it, even though the card is hidden again further down for state 2.
        if (rider_type == 1 && bean.getState() == 2) {
            cvSendType.setVisibility(View.VISIBLE);
            tvSendType.setText("美团配送");
        }

            if (rider_type == 5 && bean.getState() == 2) {
                cvSendType.setVisibility(View.VISIBLE);
                tvSendType.setText("饿了么配送");
            }
            // The status starts from the store-state text and is then overridden by the label
            // text, the complaint type, rider_type and delivery rules in that order.
            tvStatus.setText(OrderUtil.getStoreState(bean.getState()));
            // These checks read the label's current text, which this method does not clear, so a
            // label set on an earlier load is still seen if no branch above rewrote it.
            if (tvSendType.getText().toString().equals("快递配送")) {
                tvStatus.setText("快递送货中");
            }
            if (tvSendType.getText().toString().equals("美团配送")) {
                tvStatus.setText(OrderUtil.getMTState(bean.getState()));
            }
            if (tvSendType.getText().toString().equals("饿了么配送")) {
                tvStatus.setText(OrderUtil.getMTState(bean.getState()));
            }
            if (tvSendType.getText().toString().equals("自提订单")) {
                tvStatus.setText("等待买家自提");
            }
            if (5 == type) {
                tvStatus.setText("投诉订单");
            }
            // For rider_type 1 and 5 in state 2 or 5 this re-applies the rider-state text after
            // the complaint override, so a complaint on such an order does not keep the complaint
            // text.
            if (rider_type == 1&&(bean.getState() == 2||bean.getState() == 5)) {
                tvStatus.setText(OrderUtil.getMTState(bean.getState()));
            }
            if (rider_type == 5&&(bean.getState() == 2||bean.getState() == 5)) {
                tvStatus.setText(OrderUtil.getMTState(bean.getState()));
            }

            // Self-pickup gets a fixed waiting text only in state 2; for other states it reverts
            // to the store-state text, undoing any earlier override.
            if(rider_type == 3){
                if(bean.getState() == 2){
                    tvStatus.setText("等待买家自提");
                }else{
                    tvStatus.setText(OrderUtil.getStoreState(bean.getState()));
                }
            }
                tvName.setText(bean.getName() == null ? "" : bean.getName());

                tvPhone.setText(bean.getPhone() == null ? "" : bean.getPhone());
                tvAddress.setText(bean.getAddress() == null ? "" : bean.getAddress());
                // An empty wanted time or the unfilled placeholder value both display as "无".
                tvDeliverTime.setText(TextUtils.isEmpty(bean.getWant_time()) ||
                        "请选择".equals(bean.getWant_time()) ? "无" : bean.getWant_time());
                // The nearby-shop card appears only for accept_type 1 orders still at type 1, that
                // is state 1 without complaint_state 1.
                if(bean.getAccept_type()==1&&type==1){
                    cvNearbyShop.setVisibility(View.VISIBLE);
                }else{
                    cvNearbyShop.setVisibility(View.GONE);
                }
                // For origin 2 or 3 orders that carry a tracking id, the id card is shown and the
                // status is forced to done or in transit, replacing everything set above. When
                // both ids are present the second id wins.
                if (isDeliveryOrder()) {
                    String id = null;
                    if (!TextUtils.isEmpty(bean.getDelivery_id())) {
                        id = bean.getDelivery_id();
                    }
                    if (!TextUtils.isEmpty(bean.getMt_peisong_id())) {
                        id = bean.getMt_peisong_id();
                    }
                    tvDeliveryId.setText(TextUtils.isEmpty(id) ? "暂无快递单号" : id);
                    cvDeliveryId.setVisibility(View.VISIBLE);
                    tvStatus.setText(bean.getState() == 4 ? "已完成" : "快递送货中");
                }

                // Complaint states 1, 3, 4 and 6 override the courier status just set; other
                // values leave it.
                if (isDeliveryOrder()) {
                    switch (bean.getComplaint_state()) {
                        case 1://投诉处理中
                            tvStatus.setText("投诉处理中");
                            break;
                        case 3://投诉平台处理中
                            tvStatus.setText("投诉平台处理中");
                            break;
                        case 4://平台已退款
                            tvStatus.setText("平台已退款" + "(" + bean.getReturn_point() + "豆" + ")");
                            break;
                        case 6://平台拒绝退款
                            tvStatus.setText("平台拒绝退款");
                            break;
                        default:
                            break;
                    }
                }
                // Per-type card layout. Type 1 leaves the rider card untouched here, but the
                // rider-location rule further down decides its final visibility for every type
                // anyway.
                if (0 == type) {
                    cvRiderLocation.setVisibility(View.GONE);
                    cvShopinfo.setVisibility(View.GONE);
                    cvComment.setVisibility(View.GONE);
                    cvComplain.setVisibility(View.GONE);
                } else if (1 == type) {
                    cvShopinfo.setVisibility(View.GONE);
                    cvComment.setVisibility(View.GONE);
                    cvComplain.setVisibility(View.GONE);
                } else if (2 == type) {
                    cvShopinfo.setVisibility(View.VISIBLE);
                    tvShopName.setText(bean.getShop_name() == null ? "" : bean.getShop_name());
                    cvComment.setVisibility(View.GONE);
                    cvComplain.setVisibility(View.GONE);
                } else if (3 == type) {
                    cvRiderLocation.setVisibility(View.GONE);
                    cvShopinfo.setVisibility(View.VISIBLE);
                    tvShopName.setText(bean.getShop_name() == null ? "" : bean.getShop_name());
                    cvComment.setVisibility(View.GONE);
                    cvComplain.setVisibility(View.GONE);
                    // For a finished order, complaint states 2, 3 and 6 replace the status with
                    // the refund outcome; 2 includes the refunded amount, e.g. 12.5 shows
                    // 已处理(商家已退款12.5元).
                    if (bean.getComplaint_state() == 2) {
                        tvStatus.setText("已处理" + "(" + "商家已退款" + bean.getRefund_money() + "元" + ")");
                    } else if (bean.getComplaint_state() == 3) {
                        tvStatus.setText("商家拒绝退款，平台处理中");
                    } else if (bean.getComplaint_state() == 6) {
                        tvStatus.setText("平台拒绝退款");
                    }
                } else if (4 == type) {
                    cvRiderLocation.setVisibility(View.GONE);
                    cvShopinfo.setVisibility(View.VISIBLE);
                    tvShopName.setText(bean.getShop_name() == null ? "" : bean.getShop_name());
                    cvComment.setVisibility(View.VISIBLE);
                    // The "我:" and "商家回复:" prefixes are added only when a value exists; null shows
                    // an empty line.
                    tvComment.setText(bean.getComment() == null ? "" : "我:" + bean.getComment());
                    tvReply.setText(bean.getCommentreplay() == null ? "" : "商家回复:" + bean.getCommentreplay());
                    cvComplain.setVisibility(View.GONE);
                } else if (5 == type) {
                    cvRiderLocation.setVisibility(View.GONE);
                    cvShopinfo.setVisibility(View.VISIBLE);
                    tvShopName.setText(bean.getShop_name() == null ? "" : bean.getShop_name());
                    cvComment.setVisibility(View.GONE);
                    cvComplain.setVisibility(View.VISIBLE);
                    tvComplain.setText(bean.getComplaint_content() == null ? "" : bean.getComplaint_content());
                    // Complaint photos use a four-column grid with scrolling disabled; the layout
                    // manager and adapter are created anew on each load.
                    if (bean.getComplaint_piclist() != null && bean.getComplaint_piclist().size() > 0) {
                        rvComplain.setVisibility(View.VISIBLE);
                        rvComplain.setLayoutManager(new GridLayoutManager(mBaseActivity, 4) {
                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }

                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        rvComplain.setAdapter(new OrderDetailPhotoAdapter(R.layout.item_order_detail_photo, bean.getComplaint_piclist()));
                    } else {
                        rvComplain.setVisibility(View.GONE);
                    }
                } else if (6 == type) {
                    cvRiderLocation.setVisibility(View.GONE);
                    cvShopinfo.setVisibility(View.GONE);
                    cvComment.setVisibility(View.GONE);
                    cvComplain.setVisibility(View.GONE);
                }
                // The phone row is only ever hidden here, never shown, so once hidden it stays
                // hidden for the life of this view.
                if (bean.getPhone_state() == 0) {
                    llCallPhone.setVisibility(View.GONE);
                }
                // Final decision on the rider-location card: visible only for rider_type 1 or 5 in
                // state 2, 3 or 25, overriding every per-type setting above.
                if ((bean.getState() == 2||bean.getState() == 3||bean.getState() == 25)&&(rider_type == 1||rider_type == 5)) {
                    cvRiderLocation.setVisibility(View.VISIBLE);
                    tvRiderLocation.setText("查看骑手位置");
                } else {
                    cvRiderLocation.setVisibility(View.GONE);
                }
                if (bean.getGoodsList() != null && !bean.getGoodsList().isEmpty()) {
                    // Only the first goods item's type is checked. Type 5 hides the phone row,
                    // shows the contact-service card and uses point for the deduction row; other
                    // types use point_money.
                    int GoodsType = bean.getGoodsList().get(0).getGoodsType();
                    if (GoodsType == 5) {
                        llCallPhone.setVisibility(View.GONE);
                        cv_contact.setVisibility(View.VISIBLE);
                        tvFruitPrice.setText("-￥" + PriceUtil.formatPrice2Point(bean.getPoint()));
                    } else {
                        tvFruitPrice.setText("-￥" + PriceUtil.formatPrice2Point(bean.getPoint_money()));
                    }
                }

                // Placed after the label rules so state 2 always ends with the card hidden, except
                // that rider_type 4 re-shows it just below.
                if (bean.getState() == 2) {
                    cvSendType.setVisibility(View.GONE);
                }
                if (rider_type == 4) {
                    cvSendType.setVisibility(View.VISIBLE);
                    tvSendType.setText("快递配送");
                }

                tvOrderNumber.setText(bean.getOrdernum() == null ? "" : bean.getOrdernum());
                // Refills the list shared with the adapter; a null goods list leaves it empty and
                // the count shows 0.
                data.clear();
                if (bean.getGoodsList() != null) {
                    data.addAll(bean.getGoodsList());
                }
                adapter.notifyDataSetChanged();

                tvTotalPrice.setText("￥" + PriceUtil.formatPrice2Point(bean.getPrice()));
                tvDeliverPrice.setText("￥" + PriceUtil.formatPrice2Point(bean.getSendprice()));
                tvPagePrice.setText("￥" + PriceUtil.formatPrice2Point(bean.getPackageprice()));
                tvServicePrice.setText("￥" + PriceUtil.formatPrice2Point(bean.getServerprice()));
                tvCouponPrice.setText("-￥" + PriceUtil.formatPrice2Point(bean.getCouponprice()));
                tvGoodsCount.setText(String.valueOf(data.size()));
                // Total = price + delivery + packaging + service − coupon − point_money, rounded
                // through BigDecimal before formatting. E.g. 20 + 5 + 1 + 0 − 3 − 2 = 21. It
                // always subtracts point_money, even when the deduction row shows point for goods
                // type 5.
                tvAllPrice.setText("￥" + PriceUtil.formatPrice2Point(CommonUtils.doubleToBigdecimal(
                        bean.getPrice() + bean.getSendprice() + bean.getPackageprice() + bean.getServerprice() - bean.getCouponprice() - bean.getPoint_money())));
                // The invoice card appears only when a company name is present, independent of
                // invoice_type.
                if (!TextUtils.isEmpty(bean.getInvoice_company())) {
                    cvInvolice.setVisibility(View.VISIBLE);
                } else {
                    cvInvolice.setVisibility(View.GONE);
                }

                tvInvoiceCompany.setText(bean.getInvoice_company()==null?"":bean.getInvoice_company());
                // Only type 2 shows the invoice number row; type 1 and any other value hide it.
                if (1 == bean.getInvoice_type()) {
                    tvInvoice.setText("发票(个人)");
                    tvInvoiceNumber.setVisibility(View.GONE);

                } else if (2 == bean.getInvoice_type()) {
                    tvInvoice.setText("发票(企业)");
                    tvInvoiceNumber.setVisibility(View.VISIBLE);
                    tvInvoiceNumber.setText(bean.getInvoice_number()==null?"":bean.getInvoice_number());
                } else {
                    tvInvoice.setText("发票");
                    tvInvoiceNumber.setVisibility(View.GONE);
                }

                tvLeaveMessage.setText(bean.getMessage() == null ? "" : bean.getMessage());
                // A message that wraps onto several lines is left-aligned; a single line is
                // right-aligned.
                if(tvLeaveMessage.getLineCount()>1){
                    tvLeaveMessage.setGravity(Gravity.LEFT);
                }else{
                    tvLeaveMessage.setGravity(Gravity.RIGHT);
                }
                tvCreateTime.setText(bean.getAddtime_str() != null ? bean.getAddtime_str() : "");
                // The card is shown only when is_insurance is exactly 1; tapping it opens the
                // rules page.
                cvPinWuYou.setVisibility(bean.getIs_insurance()==1?View.VISIBLE:View.GONE);

    }

    /**
     * An order counts as courier-delivered when origin is 2 or 3 and at least one of the two
     * tracking ids is non-empty; both conditions are needed.
     */
    private boolean isDeliveryOrder() {
        return (bean.getOrigin() == 2 || bean.getOrigin() == 3) && (!TextUtils.isEmpty(bean.getDelivery_id()) || !TextUtils.isEmpty(bean.getMt_peisong_id()));
    }

    private void getData(String token) {
        // Without a token no request is made and the page keeps whatever it last showed.
        if (TextUtils.isEmpty(token))
            return;
        Interface.OrderDetail detail = CommonUtils.getRetrofit().create(Interface.OrderDetail.class);
        OrderParam param = new OrderParam();
        param.setToken(token);
        param.setOrderid(dataid);
        // The sign is set after token and order id so it is computed from a param that already
        // holds both.
        param.setSign(CommonUtils.getMapParams(param));
        // The loading dialog is closed in both onResume and onFailure, so it does not stay up
        // after the call completes.
        showDialog(true);
        detail.get(CommonUtils.getPostMap(param)).enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        // The response can arrive after the user has left; rendering into a
                        // finishing activity is skipped.
                        if (null == mBaseActivity || mBaseActivity.isFinishing()) {
                            return;
                        }
                        OrderDetailResult result = null;
                        // A parse failure is swallowed and result stays null, so nothing is
                        // rendered and bean keeps its previous value.
                        try {
                            result = SingleGson.getGson().fromJson(data, OrderDetailResult.class);
                        } catch (Exception e) {

                        }
                        // bean is replaced only when the response has order info, which is what
                        // keeps it non-null once set.
                        if (null != result && null != result.getOrderInfo()) {
                            bean = result.getOrderInfo();
                            showDetailInfo();
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        CommonUtils.showErrorToast(mBaseActivity, message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                // Network failures show the generic error toast (null message) and leave the
                // current page content unchanged.
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

}
