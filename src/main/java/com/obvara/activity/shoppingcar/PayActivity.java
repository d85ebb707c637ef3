/*
 * Shows the payment screen for an order, lets the user pick WeChat, Alipay or account balance,
 * sends the order to the server and hands the answer to the chosen payment route. getIntentData
 * copies the intent extras into fields, and addOrder later reads them to build one of three
 * requests, chosen by orderType: try-eat, entity exchange or normal cart. A successful response
 * goes to rechargeAliPay, to rechargeWeChat, or straight to PayResultActivity for balance
 * payments. rechargeAliPay runs the Alipay SDK on a worker thread and posts its result to handler
 * on the UI thread. The response callbacks store orderid, order_type and orderNum, and handler
 * reads them when the Alipay result arrives.
 */
package com.obvara.activity.shoppingcar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.obvara.R;
import com.obvara.activity.mine.order.OrderActivity;
import com.obvara.activity.mine.payment_password.set.SetPaymentPasswordStepOneActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.AliPayResult;
import com.obvara.bean.TryEatPayOrderResult;
import com.obvara.bean.TryEatPayOrderWXResult;
import com.obvara.bean.home.HomeSection;
import com.obvara.bean.shoppingcar.AddOrderALiResult;
import com.obvara.bean.shoppingcar.AddOrderResult;
import com.obvara.bean.shoppingcar.AddOrderWxResult;
import com.obvara.bean.shoppingcar.WxPayBean;
import com.obvara.common.Constants;
import com.obvara.common.Interface;
import com.obvara.dialog.CommonOperationDialog;
import com.obvara.dialog.EnterThePaymentPasswordDialog;
import com.obvara.dialog.ShoppingCarPriceInfoDialog;
import com.obvara.event.TryEatPayResultEvent;
import com.obvara.param.EntityPayParam;
import com.obvara.param.ShoppingCarParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SPUtils;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Payment methods share one int code across the type field, showType, the click handler and the
 * pay_type sent to the server: 1 is Alipay, 2 is WeChat and 3 is balance.
 */
public class PayActivity extends BaseActivity {
    ImageView ivWx;
    ImageView ivMoney;
    ImageView ivAli;
    FrameLayout bgHeader;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_price_info)
    TextView tvPriceInfo;
    /**
     * Set only by the try-eat Alipay response; handler posts a TryEatPayResultEvent only while
     * this is non-null.
     */
    private String orderNum;
    public static final int ORDER_TYPE_NORMAL = 0;              //普通下单
    public static final int ORDER_TYPE_TRY_EAT = 1;             //试吃下单
    public static final int ORDER_TYPE_ENTITY = 2;              //实体物品兑换
    private int orderType;  //下单类型
    /**
     * Used only for display in the two price labels; it is never sent with an order.
     */
    private String price;
    private String addressid;
    private String goodsjson;
    /**
     * Holds -1 when the extra is absent, and then the cart request gets no buy type.
     */
    private int goodsType;
    /**
     * Read only by the entity-exchange request, and 0 when the extra is missing.
     */
    private long goodsId;
    private String send_time;
    private String couponid;
    private String sendprice;
    private String accept_distance;
    private String shopid;
    private String tips;
    private String invoice_type;
    private String invoice_company;
    private String invoice_number;
    /**
     * A non-zero count means points were used, and then both the count and point_money go into the
     * cart request.
     */
    private int point_count;
    private double point_money;
    private String superValuejson;
    /**
     * Left out of the cart request while it is 0, the default when the extra is missing.
     */
    private int rider_type;

    /**
     * Starts at 1, but initViews sets it to 2 before the screen is used, so WeChat is preselected.
     */
    private int type = 1;

    /**
     * Message code that ties the Alipay worker thread in rechargeAliPay to the handler below.
     */
    private static final int ALI_PAY = 0x101;
    /**
     * Created during field initialization with the no-argument Handler constructor, so it is bound
     * to the looper of the thread that builds the activity. The Alipay result is therefore handled
     * on that thread, where the UI calls are made.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ALI_PAY:
                    // msg.obj is the map returned by PayTask.payV2 in rechargeAliPay, so this
                    // unchecked cast matches what is sent.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, a try-eat order with a known orderNum only posts the event
                        // and returns, so this activity neither sets a result nor finishes here.
                        ToastUtil.showShortToast(mBaseActivity, "支付成功");
                        if (orderType == ORDER_TYPE_TRY_EAT && orderNum != null) {//试吃支付成功回调
                            EventBus.getDefault().post(new TryEatPayResultEvent(orderNum, true));
                            return;
                        }
                        // Other orders open the result screen with the orderid stored by addOrder,
                        // and ishow is true only when the stored order_type is 1.
                        startActivity(new Intent(mBaseActivity, PayResultActivity.class)
                                .putExtra("data", orderid)
                                .putExtra("ishow", 1 == order_type));
                    } else {
                        ToastUtil.showShortToast(mBaseActivity, "支付失败");
                        // A failed try-eat payment also returns right after posting the event and
                        // leaves the activity open.
                        if (orderType == ORDER_TYPE_TRY_EAT && orderNum != null) {//试吃支付失败回调
                            EventBus.getDefault().post(new TryEatPayResultEvent(orderNum, false));
                            return;
                        }
                        // A failed normal or entity payment sends the user to OrderActivity with
                        // type 1 instead of the result screen.
                        Intent intent = new Intent();
                        intent.setClass(mBaseActivity, OrderActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                    // A try-eat order reaches this point only when orderNum was null; it then
                    // finishes without setting result 259.
                    if (orderType != ORDER_TYPE_TRY_EAT) {//不是试吃则继续处理以下操作,
                        setResult(259);
                    }
                    finish();
                    break;
            }
        }
    };

    /**
     * Filled from the add-order response before a payment SDK is started, and read by handler when
     * building the PayResultActivity intent.
     */
    private long orderid;
    private int order_type;


    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void getIntentData() {
        // A missing extra means a normal cart order.
        orderType = getIntent().getIntExtra("orderType", ORDER_TYPE_NORMAL);
        price = getIntent().getStringExtra("price");
        addressid = getIntent().getStringExtra("addressid");
        // Every order type except try-eat needs an address. Without one the activity finishes at
        // once, and the return skips reading the remaining extras.
        if (TextUtils.isEmpty(addressid) && orderType != ORDER_TYPE_TRY_EAT) {
            finish();
            return;
        }
        goodsjson = getIntent().getStringExtra("goodsjson");
        // Only normal cart orders require goodsjson, because try-eat and entity orders are sent
        // without it.
        if (TextUtils.isEmpty(goodsjson)
                && (orderType != ORDER_TYPE_TRY_EAT && orderType != ORDER_TYPE_ENTITY)) {
            finish();
            return;
        }

        goodsType = getIntent().getIntExtra("goodsType", -1);
        goodsId = getIntent().getLongExtra("goods_id", 0);
        send_time = getIntent().getStringExtra("send_time");
        couponid = getIntent().getStringExtra("couponid");
        sendprice = getIntent().getStringExtra("sendprice");
        accept_distance = getIntent().getStringExtra("accept_distance");
        shopid = getIntent().getStringExtra("shopid");
        tips = getIntent().getStringExtra("tips");
        invoice_type = getIntent().getStringExtra("invoice_type");
        invoice_company = getIntent().getStringExtra("invoice_company");
        invoice_number = getIntent().getStringExtra("invoice_number");
        point_count = getIntent().getIntExtra("point_count", 0);
        point_money = getIntent().getDoubleExtra("point_money", 0.00);
        superValuejson = getIntent().getStringExtra("superValuejson");
        rider_type = getIntent().getIntExtra("rider_type", 0);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Preselects WeChat both for the icons and for the value submitted.
        type = 2;
        showType(type);
        //待支付￥   立即支付￥
        tvPrice.setText("待支付 ￥" + price);
        tvCommit.setText("立即支付 ￥" + price);
        // Try-eat orders hide the balance row and its divider, so only Alipay and WeChat can be
        // chosen. They also switch to an orange theme. INVISIBLE keeps the price-info row's space
        // in the layout, unlike GONE.
        if (orderType == ORDER_TYPE_TRY_EAT) {
            llMoney.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            ivBack.setImageResource(R.drawable.icon_back_orange);
            bgHeader.setBackgroundResource(R.drawable.bg_confirm_order_orange);
            tvCommit.setBackgroundResource(R.drawable.shape_solid_rounder20_ffba1a);
            tvPriceInfo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_pay;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    /**
     * Marks exactly one of the three icons as checked: 2 selects WeChat, 3 selects balance, and
     * any other value, including 1, selects Alipay.
     */
    private void showType(int type) {
        if (type == 2) {
            ivWx.setImageResource(R.mipmap.icon_car_selector_check);
            ivAli.setImageResource(R.mipmap.icon_car_select_normal);
            ivMoney.setImageResource(R.mipmap.icon_car_select_normal);
        } else if (type == 3) {
            ivWx.setImageResource(R.mipmap.icon_car_select_normal);
            ivAli.setImageResource(R.mipmap.icon_car_select_normal);
            ivMoney.setImageResource(R.mipmap.icon_car_selector_check);
        } else {
            ivWx.setImageResource(R.mipmap.icon_car_select_normal);
            ivAli.setImageResource(R.mipmap.icon_car_selector_check);
            ivMoney.setImageResource(R.mipmap.icon_car_select_normal);
        }
    }

    @Override
    public void destroy() {
    }


    /**
     * Option rows only change type and redraw the icons, so a payment starts only when the commit
     * button is pressed.
     */
    @OnClick({R.id.iv_back, R.id.ll_wx, R.id.ll_ali, R.id.ll_money, R.id.tv_commit, R.id.tv_price_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_price_info:
                ShoppingCarPriceInfoDialog shoppingCarPriceInfoDialog = new ShoppingCarPriceInfoDialog(mBaseActivity);
                // The dialog shows the minimum order amount taken from
                // ConfirmOrderActivity.MIN_ORDER_MONEY.
                shoppingCarPriceInfoDialog.setTvContent("最低起送价" + ConfirmOrderActivity.MIN_ORDER_MONEY + "元");
                shoppingCarPriceInfoDialog.show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wx:
                type = 2;
                showType(type);
                break;
            case R.id.ll_ali:
                type = 1;
                showType(type);
                break;
            case R.id.ll_money:
                type = 3;
                showType(type);
                break;
            case R.id.tv_commit:
                // WeChat and Alipay submit at once, with an empty password and no dialog to close
                // later.
                if (type == 2) {
                    addOrder(CommonUtils.getUserToken(mBaseActivity), type, "", null);
                    return;
                } else if (type == 3) {
                    // Balance payment needs loaded user info and a payment-password state of 1.
                    // Otherwise the user is offered a shortcut to the screen that sets the
                    // password.
                    if (FruitApplication.getUserInfo() == null || 1 != FruitApplication.getUserInfo()
                            .getPaypasswordstate(mBaseActivity)) {
                        CommonOperationDialog commonOperationDialog =
                                new CommonOperationDialog(mBaseActivity);
                        commonOperationDialog.setOnSureClickListener(
                                new CommonOperationDialog.OnSureClickListener() {
                                    @Override
                                    public void onSureClickListener() {
                                        Intent intent = new Intent();
                                        intent.setClass(mBaseActivity,
                                                SetPaymentPasswordStepOneActivity.class);
                                        startActivity(intent);
                                    }
                                });
                        commonOperationDialog.show();
                        commonOperationDialog.setStrWarnText("您还未设置支付密码,现在去设置吗");
                    } else {
                        // Each time the dialog reports a password, addOrder runs with it. The
                        // dialog is passed along so that the cart response can cancel it on
                        // success or clear its input on error.
                        final EnterThePaymentPasswordDialog enterThePaymentPasswordDialog =
                                new EnterThePaymentPasswordDialog(mBaseActivity);
                        enterThePaymentPasswordDialog.setAddTextChangedListener(
                                new EnterThePaymentPasswordDialog.AddTextChangedListener() {
                                    @Override
                                    public void addTextChangedListener(String password) {
                                        addOrder(CommonUtils.getUserToken(mBaseActivity), type, password,
                                                enterThePaymentPasswordDialog);
                                    }
                                });
                        // 输入支付密码
                        enterThePaymentPasswordDialog.setStrTitle("输入支付密码，验证身份");
                        enterThePaymentPasswordDialog.show();
                    }
                } else if (type == 1) {
                    addOrder(CommonUtils.getUserToken(mBaseActivity), type, "", null);
                }
                break;
        }
    }

    /**
     * Sends the order request for the current orderType and handles its asynchronous answer. An
     * empty token returns at once with no request and no feedback. The type argument picks the
     * parsing and payment route in every branch.
     */
    private void addOrder(String token, final int type, final String interpass, final EnterThePaymentPasswordDialog dialog) {
        if(TextUtils.isEmpty(token))
            return;
        // Resets the saved COUPON_ID to 0 before any request is sent.
        SPUtils.saveLong("COUPON_ID", 0);
        if (orderType == ORDER_TYPE_TRY_EAT) {//试吃
            showDialog(true);
            Interface.TryEatPayOrder tryEatPayOrder = CommonUtils.getRetrofit().create(Interface.TryEatPayOrder.class);
            // The try-eat request takes the token from the user info, not the token argument, and
            // carries only the city and the pay type, with no password.
            tryEatPayOrder.get(Constants.getCity(), type, FruitApplication.getUserInfo().getToken(mBaseActivity)).enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    showDialog(false);
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(String data) {
                            // Only types 1 and 2 are handled here, because initViews hides the
                            // balance row for try-eat orders. The Alipay route stores orderNum
                            // first so that handler can report the outcome by order number.
                            if (type == 1) {//支付宝
                                TryEatPayOrderResult tryEatPayOrderResult = SingleGson.getGson().fromJson(data, TryEatPayOrderResult.class);
                                orderNum = tryEatPayOrderResult.getPay_info().getOrder_num();
                                rechargeAliPay(tryEatPayOrderResult.getPay_info().getPay_model().getBody());
                            } else if (type == 2) {//微信
                                TryEatPayOrderWXResult tryEatPayOrderWXResult = SingleGson.getGson().fromJson(data, TryEatPayOrderWXResult.class);
                                rechargeWeChat(tryEatPayOrderWXResult.getPay_info().getPay_model(), null, tryEatPayOrderWXResult);
                            }
                        }

                        @Override
                        public void onError(String code, String msg) {
                            CommonUtils.showErrorToast(mBaseActivity, msg);
                        }
                    });
                }

                @Override
                public void onFailure(Call<BaseResult> call, Throwable t) {
                    showDialog(false);
                }
            });
        } else if (orderType == ORDER_TYPE_ENTITY) {//兑换回调
            Interface.ExchangeAddOrder exchangeAddOrder = CommonUtils.getRetrofit().create(Interface.ExchangeAddOrder.class);
            // Optional fields are set only when non-empty, so blank extras are left out of the
            // request, not sent as empty values.
            EntityPayParam param = new EntityPayParam();
            param.setToken(FruitApplication.getUserInfo().getToken(mBaseActivity));
            param.setAddressid(addressid);
            param.setGoodsId(goodsId);
            if (!TextUtils.isEmpty(sendprice))
                param.setSendprice(sendprice);
            if (!TextUtils.isEmpty(tips))
                param.setTips(tips);
            param.setPay_type(String.valueOf(type));
            if (!TextUtils.isEmpty(superValuejson))
                param.setSuperValuejson(superValuejson);
            param.setSource("1");
            if (!TextUtils.isEmpty(interpass))
                param.setPay_password(interpass);
            exchangeAddOrder.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    showDialog(false);
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(String data) {
                            // A JSON parse error is caught and leaves the result null, and then
                            // nothing happens. The Alipay route also needs getData() to be
                            // non-null.
                            if (1 == type) {//支付宝
                                AddOrderResult addOrderResult = null;
                                try {
                                    addOrderResult = SingleGson.getGson().fromJson(data, AddOrderResult.class);
                                } catch (Exception e) {

                                }
                                if (addOrderResult != null && addOrderResult.getData() != null) {
                                    orderid = addOrderResult.getOrderid();
                                    order_type = addOrderResult.getOrder_type();
                                    rechargeAliPay(addOrderResult.getData().getBody());

                                }
                            } else if (2 == type) {//微信支付
                                AddOrderWxResult addOrderResult = null;
                                try {
                                    addOrderResult = SingleGson.getGson().fromJson(data, AddOrderWxResult.class);
                                } catch (Exception e) {

                                }
                                if (addOrderResult != null) {
                                    orderid = addOrderResult.getOrderid();
                                    order_type = addOrderResult.getOrder_type();
                                    rechargeWeChat(addOrderResult.getData(), addOrderResult, null);

                                }
                            } else {//余额支付
                                AddOrderALiResult addOrderALiResult = null;

                                try {
                                    addOrderALiResult = SingleGson.getGson().fromJson(data, AddOrderALiResult.class);
                                } catch (Exception e) {

                                }
                                // Balance payment for an exchange opens the result screen with
                                // getOrderid and, unlike the cart branch, leaves this activity
                                // open.
                                if (addOrderALiResult != null) {
                                    order_type = addOrderALiResult.getOrder_type();
                                    startActivity(new Intent(mBaseActivity, PayResultActivity.class)
                                            .putExtra("data", addOrderALiResult.getOrderid())
                                            .putExtra("ishow", 1 == order_type));

                                }
                            }
                        }

                        @Override
                        public void onError(String code, String msg) {
                            CommonUtils.showErrorToast(mBaseActivity, msg);
                        }
                    });
                }

                @Override
                public void onFailure(Call<BaseResult> call, Throwable t) {
                    showDialog(false);
                }
            });
        } else {
            Interface.CartAddOrder cartAddOrder = CommonUtils.getRetrofit().create(Interface.CartAddOrder.class);
            // Normal cart order: required fields are always set, and optional ones only when
            // present.
            ShoppingCarParam param = new ShoppingCarParam();
            param.setToken(token);
            param.setAddressid(addressid);
            param.setGoodsjson(goodsjson);
            if (rider_type != 0)
                param.setRider_type(rider_type);
            if (!TextUtils.isEmpty(send_time))
                param.setSend_time(send_time);
            if (!TextUtils.isEmpty(couponid))
                param.setCouponid(couponid);
            if (!TextUtils.isEmpty(sendprice))
                param.setSendprice(sendprice);
            if (!TextUtils.isEmpty(accept_distance))
                param.setAccept_distance(accept_distance);
            // Always marks the order as not a try-eat order.
            param.setTry_eat(0);
            if (!TextUtils.isEmpty(shopid))
                param.setShopid(shopid);
            if (!TextUtils.isEmpty(tips))
                param.setTips(tips);
            if (!TextUtils.isEmpty(invoice_type))
                param.setInvoice_type(invoice_type);
            if (!TextUtils.isEmpty(invoice_company))
                param.setInvoice_company(invoice_company);
            if (!TextUtils.isEmpty(invoice_number))
                param.setInvoice_number(invoice_number);
            param.setPay_type(String.valueOf(type));
            if (!TextUtils.isEmpty(interpass))
                param.setPay_password(interpass);
            param.setSource("1");
            if (!TextUtils.isEmpty(superValuejson))
                param.setSuperValuejson(superValuejson);
            if (point_count != 0) {//使用了积分抵扣
                param.setPoint_count(point_count);
                param.setPoint_money(point_money);
            }
            // setSign runs after the other fields are filled and before setType. Moving a setter
            // across this line changes what getMapParams sees when the sign is built.
            param.setSign(CommonUtils.getMapParams(param));
            if (goodsType != -1)
                param.setType(HomeSection.getBuyType(goodsType));
            // The loading dialog is shown just before the request, and both callbacks hide it
            // again.
            showDialog(true);
            cartAddOrder.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    showDialog(false);
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(String data) {
                            // The response arrives asynchronously, so nothing is done if the
                            // activity has gone away or is finishing by then.
                            if (mBaseActivity == null || mBaseActivity.isFinishing())
                                return;
                            // Closes the password dialog only on success. On error it stays open
                            // with its input cleared, so the user can retry.
                            if (dialog != null)
                                dialog.cancel();
                            if (1 == type) {//支付宝
                                AddOrderResult addOrderResult = null;
                                try {
                                    addOrderResult = SingleGson.getGson().fromJson(data, AddOrderResult.class);
                                } catch (Exception e) {

                                }
                                if (addOrderResult != null && addOrderResult.getData() != null) {
                                    orderid = addOrderResult.getOrderid();
                                    order_type = addOrderResult.getOrder_type();
                                    rechargeAliPay(addOrderResult.getData().getBody());

                                }
                            } else if (2 == type) {//微信支付
                                AddOrderWxResult addOrderResult = null;
                                try {
                                    addOrderResult = SingleGson.getGson().fromJson(data, AddOrderWxResult.class);
                                } catch (Exception e) {

                                }
                                if (addOrderResult != null) {
                                    orderid = addOrderResult.getOrderid();
                                    order_type = addOrderResult.getOrder_type();
                                    rechargeWeChat(addOrderResult.getData(), addOrderResult, null);

                                }
                            } else {//余额支付
                                AddOrderALiResult addOrderALiResult = null;

                                try {
                                    addOrderALiResult = SingleGson.getGson().fromJson(data, AddOrderALiResult.class);
                                } catch (Exception e) {

                                }
                                if (addOrderALiResult != null) {
                                    // The cart balance response takes the id from getOrderids,
                                    // unlike the exchange branch, which uses getOrderid.
                                    orderid = addOrderALiResult.getOrderids();
                                    order_type = addOrderALiResult.getOrder_type();
                                    startActivity(new Intent(mBaseActivity, PayResultActivity.class)
                                            .putExtra("data", addOrderALiResult.getOrderids())
                                            .putExtra("ishow", 1 == order_type));
                                    // In this branch orderType is neither try-eat nor entity, so
                                    // result 259 is always set before finishing.
                                    if (orderType != ORDER_TYPE_TRY_EAT)
                                        setResult(259);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onError(String code, String msg) {
                            // Clears the entered password so that the same dialog can take a new
                            // attempt after the server rejects the order.
                            if (dialog != null)
                                dialog.clearPassword();
                            CommonUtils.showErrorToast(mBaseActivity, msg);
                        }
                    });
                }

                @Override
                public void onFailure(Call<BaseResult> call, Throwable t) {
                    showDialog(false);
                    // Passes a null message to the error toast on a network failure, unlike the
                    // server-error path, which shows msg.
                    CommonUtils.showErrorToast(mBaseActivity, null);
                }
            });
        }
    }

    /**
     * An empty order string does nothing. payV2 blocks until the Alipay flow ends, so it runs on a
     * new thread, and its result map goes back to handler under ALI_PAY.
     */
    private void rechargeAliPay(final String sign) {
        if (TextUtils.isEmpty(sign)) return;

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(mBaseActivity);
                // The true flag asks the Alipay SDK to show its own loading UI while the payment
                // runs.
                Map<String, String> pay = payTask.payV2(sign, true);
                Message msg = new Message();
                msg.what = ALI_PAY;
                msg.obj = pay;
                handler.sendMessage(msg);
            }
        });
        t.start();
    }

    /**
     * 微信支付
     */
    private void rechargeWeChat(WxPayBean bean, AddOrderWxResult addOrderWxResult, TryEatPayOrderWXResult tryEatPayOrderWXResult) {
        // A null bean does nothing, so the activity stays open and no result is set.
        if (bean != null) {
            // The WeChat API object is kept in the static FruitApplication.iwxapi, so it can be
            // reached outside this activity after it finishes.
            FruitApplication.iwxapi = WXAPIFactory.createWXAPI(mBaseActivity, null);
            FruitApplication.iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = bean.getAppid();
            request.partnerId = bean.getPartnerid();
            request.prepayId = bean.getPrepayid();
            // The WeChat SDK expects this fixed package value for app payments. The other request
            // fields come unchanged from the server's prepay data.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getNoncestr();
            request.timeStamp = bean.getTimestamp();
            request.sign = bean.getSign();
            // extData carries the order response as JSON. The normal-order result takes precedence
            // over the try-eat result when both are given.
            if (addOrderWxResult != null) {
                request.extData = SingleGson.getGson().toJson(addOrderWxResult);
            } else if (tryEatPayOrderWXResult != null) {
                request.extData = SingleGson.getGson().toJson(tryEatPayOrderWXResult);
            }
            // The activity finishes right after sending the request and does not wait for the
            // WeChat result. Every order type except try-eat first sets result 259.
            FruitApplication.iwxapi.sendReq(request);
            if (orderType != ORDER_TYPE_TRY_EAT)
                setResult(259);
            finish();

        }
    }

}
