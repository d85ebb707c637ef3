/*
 * Pays an existing order by one of three methods, chosen on screen and stored in the shared type
 * field: 1 is Alipay, 2 is WeChat and 3 is account balance. Clicks on the option rows set type and
 * update the check icons through showType. The commit button calls addOrder, which sends a signed
 * request with the order id and pay type and, on success, parses the reply for the chosen method.
 * For Alipay it runs the SDK on a background thread and handles the result on the main thread
 * through handler. For WeChat it sends a PayReq, and for balance it opens PayResultActivity
 * directly. orderid and order_type come from the server reply before the payment step uses them.
 */
package com.obvara.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.obvara.R;
import com.obvara.activity.shoppingcar.PayResultActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.AliPayResult;
import com.obvara.bean.shoppingcar.AddOrderALiResult;
import com.obvara.bean.shoppingcar.AddOrderResult;
import com.obvara.bean.shoppingcar.AddOrderWxResult;
import com.obvara.bean.shoppingcar.WxPayBean;
import com.obvara.bean.shoppingcar.WxPayExtraBean;
import com.obvara.common.Interface;
import com.obvara.dialog.EnterThePaymentPasswordDialog;
import com.obvara.param.OrderParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//订单付款
public class OrderPayActivity extends BaseActivity {

    /**
     * The message code used by the Alipay worker thread to hand the SDK result back to handler.
     */
    private static final int ALI_PAY = 0x0101;
    /**
     * Starts as the intent's "orderid" extra. The Alipay and WeChat success branches in addOrder
     * overwrite it with the id from the server reply.
     */
    private long orderid;
    private String price;
    /**
     * Holds the selected method. It starts at 1, but initViews sets it to 2 before any click can
     * happen.
     */
    private int type = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. So
     * handleMessage runs where startActivity and finish may be called.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ALI_PAY:
                    // msg.obj is the Map returned by PayTask.payV2 in rechargeAliPay, hence the
                    // unchecked cast.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the exact status string "9000" takes the success branch. Any other
                    // value, including null, which TextUtils.equals handles, counts as failure.
                    boolean isPaySuccess = TextUtils.equals(resultStatus, "9000");
                    if (isPaySuccess) {
                        ToastUtil.showShortToast(mBaseActivity, "支付成功");
                        // order_type was set in addOrder before rechargeAliPay started. For
                        // example, an order_type of 1 sends ishow=true.
                        startActivity(new Intent(mBaseActivity, PayResultActivity.class).putExtra("data", orderid).putExtra("ishow", 1 == order_type));
                    } else {
                        ToastUtil.showShortToast(mBaseActivity, "支付失败");
                        // On failure the user is sent to OrderActivity with type 1 instead of
                        // staying on this screen.
                        Intent intent = new Intent();
                        intent.setClass(mBaseActivity, OrderActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                    // Runs after both branches, so this screen closes whatever the Alipay result.
                    finish();
                    break;
                default: {
                }
            }
        }
    };

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.iv_money)
    ImageView ivMoney;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Filled from the server reply in addOrder. It is read later by the Alipay result handler and
     * put into the WeChat request's extData.
     */
    private int order_type;

    @Override
    public int initLayout() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void getIntentData() {
        // price is used only for the two labels in initViews and is never sent with the payment
        // request.
        price = getIntent().getStringExtra("price");
        orderid = getIntent().getLongExtra("orderid", 0);
        // A missing extra defaults to 0, so the screen closes when no order id was passed.
        if (orderid == 0) {
            finish();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // WeChat is the default method. type and the icons are set together so the stored choice
        // matches what is shown.
        type = 2;
        showType(2);
        tvPrice.setText("待支付 ￥" + price);
        tvCommit.setText("立即支付 ￥" + price);
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnCreate() {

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
    public void destroy() {

    }

    /**
     * Butter Knife routes clicks from these five ids here. The three option rows only change the
     * selection, and tv_commit starts payment.
     */
    @OnClick({R.id.iv_back, R.id.ll_wx, R.id.ll_ali, R.id.ll_money, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wx:
                type = 2;
                showType(2);
                break;
            case R.id.ll_ali:
                type = 1;
                showType(1);
                break;
            case R.id.ll_money:
                type = 3;
                showType(3);
                break;
            case R.id.tv_commit:
                if (type == 2) {
                    addOrder(CommonUtils.getUserToken(mBaseActivity), type, "", null);
                } else if (type == 3) {
                    // Balance payment needs a password first. The dialog's callback passes the
                    // entered text, and the dialog itself, to addOrder so the reply can close it
                    // or clear it.
                    EnterThePaymentPasswordDialog enterThePaymentPasswordDialog = new EnterThePaymentPasswordDialog(mBaseActivity);
                    enterThePaymentPasswordDialog.setAddTextChangedListener(new EnterThePaymentPasswordDialog.AddTextChangedListener() {
                        @Override
                        public void addTextChangedListener(String result) {
                            addOrder(CommonUtils.getUserToken(mBaseActivity), type, result, enterThePaymentPasswordDialog);
                        }
                    });
                    enterThePaymentPasswordDialog.setStrTitle("输入支付密码，验证身份");
                    enterThePaymentPasswordDialog.show();
                } else if (1 == type) {
                    addOrder(CommonUtils.getUserToken(mBaseActivity), type, "", null);
                }
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name. Any value other than 2 or 3 falls into the
     * last branch and checks Alipay.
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

    // 按所选方式支付订单
    private void addOrder(String token, final int type, String result, EnterThePaymentPasswordDialog dialog) {
        // With no user token the method returns at once: no request is sent and no message is
        // shown.
        if (TextUtils.isEmpty(token))
            return;
        Interface.OrderPayOrder service = CommonUtils.getRetrofit().create(Interface.OrderPayOrder.class);
        OrderParam param = new OrderParam();
        param.setToken(token);
        param.setOrderid(orderid);
        // The pay type is sent as a string, for example "3" for balance.
        param.setPay_type(String.valueOf(type));
        // Only the balance path has a password. It is sent as MD5(MD5(password) + password), never
        // as plain text.
        if (!TextUtils.isEmpty(result))
            param.setPay_password(CommonUtils.MD5(CommonUtils.MD5(result, false) + result, false));
        // The sign is derived from param itself, so it is computed only after every other field
        // has been filled in.
        param.setSign(CommonUtils.getMapParams(param));
        // The loading dialog is hidden again in both onResponse and onFailure.
        showDialog(true);
        Call<BaseResult> call = service.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        // The reply may arrive after the user has left. In that case nothing in
                        // the success branch runs.
                        if (mBaseActivity == null || mBaseActivity.isFinishing())
                            return;
                        // dialog is non-null only on the balance path. It is dismissed only when
                        // the server accepts the payment.
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        if (1 == type) {
                            // 支付宝
                            AddOrderResult addOrderResult = null;
                            // A reply that fails to parse leaves the result null, so the branch
                            // ends silently without starting a payment.
                            try {
                                addOrderResult = SingleGson.getGson().fromJson(data, AddOrderResult.class);
                            } catch (Exception e) {
                            }
                            if (addOrderResult != null && addOrderResult.getData() != null) {
                                // The server's order id replaces the intent value, so the Alipay
                                // result handler opens PayResultActivity with this id.
                                orderid = addOrderResult.getData().getOrderid();
                                order_type = addOrderResult.getData().getOrder_type();
                                rechargeAliPay(addOrderResult.getData().getBody());
                            }
                        } else if (2 == type) {
                            // 微信
                            AddOrderWxResult addOrderWxResult = null;
                            try {
                                addOrderWxResult = SingleGson.getGson().fromJson(data, AddOrderWxResult.class);
                            } catch (Exception e) {
                            }
                            // Only the parsed object is checked here. rechargeWeChat itself skips
                            // a null payment bean.
                            if (addOrderWxResult != null) {
                                orderid = addOrderWxResult.getOrderid();
                                order_type = addOrderWxResult.getOrder_type();
                                rechargeWeChat(addOrderWxResult.getData());
                            }
                        } else {
                            // 余额
                            AddOrderALiResult addOrderALiResult = null;
                            try {
                                addOrderALiResult = SingleGson.getGson().fromJson(data, AddOrderALiResult.class);
                            } catch (Exception e) {
                            }
                            if (addOrderALiResult != null) {
                                // The balance branch leaves the orderid field as it is and passes
                                // the reply's own order id to PayResultActivity.
                                order_type = addOrderALiResult.getOrder_type();
                                startActivity(new Intent(mBaseActivity, PayResultActivity.class)
                                        .putExtra("data", addOrderALiResult.getOrderid())
                                        .putExtra("ishow", 1 == addOrderALiResult.getOrder_type()));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // On a rejected request the password dialog stays open with its input
                        // cleared, so the user can try again.
                        if (dialog != null) {
                            dialog.clearPassword();
                        }
                        CommonUtils.showErrorToast(mBaseActivity, errorMsg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // On a network failure the password dialog, if any, is left untouched. A null
                // message is passed to showErrorToast.
                showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void rechargeAliPay(final String result) {
        // An empty order string from the server means no payment is started and no message is
        // shown.
        if (TextUtils.isEmpty(result))
            return;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mBaseActivity);
                // payV2 blocks until the Alipay flow finishes, which is why it runs on its own
                // thread instead of the main thread.
                Map<String, String> map = alipay.payV2(result, true);
                Message msg = new Message();
                msg.what = ALI_PAY;
                msg.obj = map;
                // The map is posted to handler, which processes the result on the main thread.
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void rechargeWeChat(WxPayBean payBeen) {
        // A reply without payment data sends nothing to WeChat.
        if (payBeen != null) {
            // The API object is stored in a static field of FruitApplication, replacing any
            // earlier instance on each payment.
            FruitApplication.iwxapi = WXAPIFactory.createWXAPI(mBaseActivity, null);
            FruitApplication.iwxapi.registerApp("YOUR_WX_APP_ID");
            PayReq req = new PayReq();
            req.appId = payBeen.getAppid();
            req.partnerId = payBeen.getPartnerid();
            req.prepayId = payBeen.getPrepayid();
            // The package value is fixed, while every other signed field comes from the server's
            // reply.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = payBeen.getNoncestr();
            req.timeStamp = payBeen.getTimestamp();
            req.sign = payBeen.getSign();
            // extData is built at send time, so it carries the orderid and order_type just copied
            // from the server reply in addOrder.
            req.extData = SingleGson.getGson().toJson(new WxPayExtraBean(orderid, order_type));
            FruitApplication.iwxapi.sendReq(req);
        }

    }
}
