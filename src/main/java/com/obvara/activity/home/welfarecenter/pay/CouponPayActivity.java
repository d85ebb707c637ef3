/*
 * Shows the amount due for one coupon and lets the user pay by WeChat, Alipay or a third method,
 * held in type as 2, 1 or 3. Tapping commit calls addOrder, which posts a CouponParam to the
 * WelfareAddOrder endpoint. Depending on the method, the reply either starts an Alipay task on a
 * worker thread, sends a WeChat pay request, or opens MyWelfareActivity at once. The Alipay
 * outcome comes back through handler. Type 3 first asks for the payment password in a dialog, or
 * offers to set one. The page registers with EventBus while alive and closes when a successful
 * CouponPayEvent arrives.
 */
package com.obvara.activity.home.welfarecenter.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.obvara.R;
import com.obvara.activity.home.welfarecenter.mywelfare.MyWelfareActivity;
import com.obvara.activity.mine.payment_password.set.SetPaymentPasswordStepOneActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.AliPayResult;
import com.obvara.bean.shoppingcar.AddOrderALiResult;
import com.obvara.bean.shoppingcar.AddOrderResult;
import com.obvara.bean.shoppingcar.AddOrderWxResult;
import com.obvara.bean.shoppingcar.WxPayBean;
import com.obvara.common.Interface;
import com.obvara.dialog.CommonOperationDialog;
import com.obvara.dialog.EnterThePaymentPasswordDialog;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付
 **/

public class CouponPayActivity extends BaseActivity {

    TextView tvPrice;
    ImageView ivWx;
    ImageView ivMoney;
    ImageView ivAli;
    TextView tvCommit;

    /**
     * This is the method read when commit is tapped. initViews overwrites this starting value with
     * 2, so the page opens with WeChat selected.
     */
    private int type = 1;//1支付宝 2微信 3微财
    private double price;//价格
    private String couponid;//优惠券id
    /**
     * Message code that routes the Alipay result from the worker thread to the handler below.
     */
    private static final int ALI_PAY = 0x101;
    /**
     * Stamped on the WeChat order result before it is serialized into the pay request's extData.
     */
    public static final int ORDER_TYPE_COUPON = 2020;

    /**
     * Single click entry for all bound views, wired up by the view binding class. The three method
     * rows only change the selection. The commit button acts on whatever type is current when it
     * is tapped.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wx:
                type = 2;
                showType(type);
                break;
            case R.id.ll_money:
                type = 3;
                showType(type);
                break;
            case R.id.ll_ali:
                type = 1;
                showType(type);
                break;
            case R.id.tv_commit://立即支付
                if (type == 2) {
                    addOrder(CommonUtils.getUserToken(mBaseActivity),type,"",null);
                } else if (type == 3) {
                    // The password dialog appears only when user info exists and its password
                    // state is 1. Any other value, or no user info, leads to the offer to set a
                    // password, and no order is sent.
                    if (FruitApplication.getUserInfo() != null && 1 == FruitApplication.getUserInfo().getPaypasswordstate(mBaseActivity)) {
                        final EnterThePaymentPasswordDialog enterThePaymentPasswordDialog = new EnterThePaymentPasswordDialog(mBaseActivity);
                        enterThePaymentPasswordDialog.setAddTextChangedListener(new EnterThePaymentPasswordDialog.AddTextChangedListener() {
                            @Override
                            public void addTextChangedListener(String paystrpass) {
                                // Each completed password entry sends a new order request with the
                                // typed password. The dialog stays open until that request
                                // succeeds.
                                addOrder(CommonUtils.getUserToken(mBaseActivity), type, paystrpass, enterThePaymentPasswordDialog);
                            }
                        });
                        enterThePaymentPasswordDialog.setStrTitle("输入支付密码，验证身份");
                        enterThePaymentPasswordDialog.show();
                    } else {
                        //没有密码
                        CommonOperationDialog commonOperationDialog = new CommonOperationDialog(mBaseActivity);
                        commonOperationDialog.setOnSureClickListener(new CommonOperationDialog.OnSureClickListener() {
                            @Override
                            public void onSureClickListener() {
                                Intent intent = new Intent();
                                intent.setClass(mBaseActivity, SetPaymentPasswordStepOneActivity.class);
                                // Going to the setup screen does not resume this payment, so the
                                // user has to tap commit again after returning.
                                startActivity(intent);
                            }
                        });
                        commonOperationDialog.show();
                        commonOperationDialog.setStrWarnText("您还未设置支付密码,现在去设置吗");
                    }
                } else if (1==type){
                    addOrder(CommonUtils.getUserToken(mBaseActivity),type,"",null);
                }

                break;
        }
    }


    /**
     * Highlights exactly one of the three icons. Any type other than 2 or 3 falls through to the
     * Alipay row, so 1 and unexpected values look the same.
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
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_coupon_pay;
    }

    @Override
    public void getIntentData() {
        // Missing extras give a price of 0 and a null coupon id. The null id is not set on the
        // param, so its getter sends an empty string.
        price = getIntent().getDoubleExtra("price", 0);
        couponid = getIntent().getStringExtra("couponid");

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        type = 2;
        showType(type);
        // price is a double joined straight into the text, so 12.5 shows as ￥12.5 and 10 as ￥10.0,
        // with no rounding to two places.
        tvPrice.setText("待支付 ￥" + price);
        tvCommit.setText("立即支付 ￥" + price);
        // Registered here and unregistered in destroy, so the subscriber below only runs while the
        // page is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnCreate() {

    }

    /**
     * 关闭
     */
    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }


    private void addOrder(String token, final int type, String paystrpass, final EnterThePaymentPasswordDialog dialog) {
        // With no user token, nothing is sent and the user gets no feedback.
        if (TextUtils.isEmpty(token)) return;
        final Interface.WelfareAddOrder requestInterface = CommonUtils.getRetrofit().create(Interface.WelfareAddOrder.class);

        CouponParam couponParam = new CouponParam();
        couponParam.setToken(token);
        if (!TextUtils.isEmpty(couponid)){
            couponParam.setCouponId(couponid);
        }
        couponParam.setPay_type(String.valueOf(type));
        // Only the password path passes a non-empty string, so for WeChat and Alipay the password
        // field stays null.
        if (!TextUtils.isEmpty(paystrpass)) {
            couponParam.setPay_password(paystrpass);
        }
        couponParam.setSource("1");
        // The loading dialog shown here is hidden in both onResponse and onFailure, so it is
        // dismissed whatever the network outcome.
        showDialog(true);
        Call<BaseResult> call = requestInterface.get(CommonUtils.getPostMap(couponParam));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        // The reply may arrive after the user has left the page. Returning here
                        // avoids starting payments or screens from a finishing activity.
                        if (mBaseActivity == null || mBaseActivity.isFinishing())
                            return;
                        // Only type 3 passes a dialog. Closing it only on success keeps it open
                        // for another try after a server error.
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        AddOrderResult addOrderResult = null;
                        AddOrderWxResult addOrderWxResult = null;
                        AddOrderALiResult addOrderALiResult = null;
                        // The same success data is parsed into a different result class for each
                        // method. A parse failure is swallowed and ends the flow with no message.
                        if (1 == type) {
                            try {
                                addOrderResult = SingleGson.getGson().fromJson(data, AddOrderResult.class);
                            } catch (Exception exception) {
                                addOrderResult = null;
                            }
                            if (addOrderResult != null) {
                                if (addOrderResult.getData()!=null)
                                    rechargeAliPay(addOrderResult.getData().getBody());
                            }
                        } else if (2 == type) {
                            try {
                                addOrderWxResult = SingleGson.getGson().fromJson(data, AddOrderWxResult.class);
                            } catch (Exception exception) {
                                addOrderWxResult = null;
                            }
                            if (addOrderWxResult != null) {
                                // Set before serializing, so the order type travels with the
                                // WeChat request in extData.
                                addOrderWxResult.setOrder_type(ORDER_TYPE_COUPON);
                                rechargeWeChat(addOrderWxResult.getData(), addOrderWxResult);
                            }
                        } else {

                            try {
                                addOrderALiResult = SingleGson.getGson().fromJson(data, AddOrderALiResult.class);
                            } catch (Exception exception) {
                                addOrderALiResult = null;
                            }
                            if (addOrderALiResult != null) {
                                // For type 3 no external payment step follows, so the page goes
                                // straight to the welfare list and closes.
                                startActivity(new Intent(mBaseActivity, MyWelfareActivity.class));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String info) {
                        if (dialog != null) {
                            // Clearing the typed digits lets the user enter the password again in
                            // the same dialog.
                            dialog.clearPassword();
                        }
                        CommonUtils.showErrorToast(mBaseActivity, info);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                // A network failure leaves any password dialog open with its digits unchanged.
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * 支付宝充值
     */
    private void rechargeAliPay(final String data) {
        // An empty order body gives nothing to hand to Alipay, so the method does nothing.
        if (TextUtils.isEmpty(data)) return;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mBaseActivity);
                // payV2 blocks until the Alipay flow ends, which is why it runs on a separate
                // thread. Its result map is passed unchanged to the handler, which can safely
                // update the UI.
                Map<String, String> result = alipay.payV2(data, true);
                Message msg = new Message();
                msg.what = ALI_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 微信充值
     */
    private void rechargeWeChat(final WxPayBean result, AddOrderWxResult data) {
        if (result != null) {
            // A new API instance is created and registered on each payment and stored in the
            // application-wide field, replacing any earlier one.
            FruitApplication.iwxapi = WXAPIFactory.createWXAPI(mBaseActivity, null); //初始化微信api
            FruitApplication.iwxapi.registerApp("YOUR_WX_APP_ID"); //注册appid  appid可以在开发平台获取
            PayReq request = new PayReq();
            request.appId = result.getAppid();
            request.partnerId = result.getPartnerid();
            request.prepayId = result.getPrepayid();
            // Fixed package value for WeChat app payments. Every other field comes from the
            // server's prepay data.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = result.getNoncestr();
            request.timeStamp = result.getTimestamp();
            request.sign = result.getSign();
            request.extData = SingleGson.getGson().toJson(data); // optional
            FruitApplication.iwxapi.sendReq(request);//发送调起微信的请求
        }
    }

    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ALI_PAY:// 支付宝
                    AliPayResult result = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = result.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        ToastUtil.showShortToast(mBaseActivity, "支付成功");
                        startActivity(new Intent(mBaseActivity, MyWelfareActivity.class));
                    } else {
                        ToastUtil.showShortToast(mBaseActivity, "支付失败");
                    }
                    // The page closes on both success and failure, so a failed Alipay payment has
                    // to be started again from the previous screen.
                    finish();
                    break;
            }
        }
    };

    /**
     * 支付成功后关闭页面
     *
     * @param couponPayEvent 支付结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unreadEvent(CouponPayEvent couponPayEvent) {
        // A failed event leaves the page open so the user can pick another method or try again.
        if (couponPayEvent.isSuccess()) {
            finish();
        }
    }
}
