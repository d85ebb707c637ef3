/*
 * Lets the user see their account balance and top it up through Alipay or WeChat Pay. On create it
 * loads the preset recharge amounts and appends a custom-amount entry, and each resume reloads the
 * balance. The user picks a grid item and a payment radio button, and click() validates them
 * through check() before calling recharge(). recharge() asks the server for a payment order and
 * hands it to rechargeAliPay() or rechargeWeChat(). Alipay results come back from a worker thread
 * through MyHandler, WeChat results arrive as an EventBus event, and a successful payment of
 * either kind reloads the balance.
 */
package com.obvara.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.AliPayResult;
import com.obvara.bean.RechargeAlipayBean;
import com.obvara.bean.RechargeListBean;
import com.obvara.bean.RechargeListDetailBean;
import com.obvara.bean.RechargeWechatBean;
import com.obvara.bean.RechargeWechatDetailBean;
import com.obvara.bean.UserInfoBean;
import com.obvara.bean.shoppingcar.AddOrderWxResult;
import com.obvara.common.Interface;
import com.obvara.event.WXPayEntryEvent;
import com.obvara.fragment.MyPopUtil;
import com.obvara.param.RechargeParam;
import com.obvara.param.TokenParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.DisplayUtil;
import com.obvara.util.PriceUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：余额
 */

public class BalanceActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView tvSend;
    RadioGroup radioGroup;
    Button btnRecharge;
    EditText etNumber;
    ImageView ivClear;
    TextView tvBalance;
    LinearLayout llCustom;
    /**
     * Null until a payment radio button is checked; 1 means Alipay and 2 means WeChat, and
     * recharge() treats any value other than 1 as WeChat.
     */
    private Integer payType;


    /**
     * Preset amounts from the server followed by one entry whose money value is the literal
     * "自定义金额"; the adapter renders this same list.
     */
    private List<RechargeListDetailBean> mList ;
    private BaseQuickAdapter<RechargeListDetailBean, BaseViewHolder> adapter;
    /**
     * Index into mList of the tapped item, null until the first tap; check() requires it to be
     * non-null before mList is read with it.
     */
    private Integer selectedPosition;
    /**
     * Amount typed into the custom field, reparsed on every text change; clearing the field does
     * not reset it, so it only counts while the custom entry is selected.
     */
    private long fruitBean;
    /**
     * Last recharge list response; its getSet() value is the multiplier that turns a custom amount
     * into bonus points, and while it is null the bonus shown and sent is 0.
     */
    private RechargeListBean bean;

    /**
     * Serialized into the WeChat PayReq extData so that the payment response carries the
     * balance-recharge order type.
     */
    public static final int ORDER_TYPE_BALANCE = 2010;

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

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
        return R.layout.activity_balance;
    }

    @Override
    public void addListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_alipay:
                        payType = 1;
                        break;
                    case R.id.rb_wechat:
                        payType = 2;
                        break;
                }
            }
        });
    }

    @Override
    public void requestOnCreate() {
        getRechargeList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the shown balance is refreshed each time the screen returns
        // to the foreground.
        getUserInfo();
    }

    void click(View view) {
        switch (view.getId()) {
            // btnRecharge has no body or break, so it falls through and runs the same recharge
            // branch as charge.
            case R.id.btnRecharge://充值提交

            case R.id.charge:
                if (check()) {
                    // For the custom entry the amount comes from the text field and the points
                    // from fruitBean times bean.getSet(), truncated through int. For example, if
                    // getSet() gave 0.5, entering 300 sends amount "300" with 150 points, while
                    // 250 is rejected because it is not a multiple of 100.
                    if ("自定义金额".equals(mList.get(selectedPosition).getMoney())) {
                        if (fruitBean % 100 != 0) {
                            ToastUtils.showShort("输入金额必须为100的倍数");
                            return;
                        }
                        recharge(etNumber.getText().toString().trim(), bean != null ? (long) (int) (fruitBean * bean.getSet()) : 0L);
                        return;
                    }
                    // Preset entries send their server-provided money string and point count
                    // unchanged.
                    recharge(mList.get(selectedPosition).getMoney(), mList.get(selectedPosition).getPoint());
                }
                break;
            case R.id.ivClear:
                etNumber.setText("");
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.tvDetail:
                Intent i = new Intent();
                i.setClass(mBaseActivity, BalanceDetailActivity.class);
                startActivity(i);
                break;


        }
    }

    /**
     * Shows the first failing rule as a toast and returns false. The rules are checked in this
     * order: an amount item is selected, a payment method is chosen, the custom entry has text,
     * and any non-empty text parses to at least 1.
     */
    private boolean check() {
        if (selectedPosition == null) {
            ToastUtil.showShortToast(mBaseActivity, "请选择充值金额");
            return false;
        }
        if (payType == null) {
            ToastUtil.showShortToast(mBaseActivity, "请选择充值方式");
            return false;
        }
        String strMoney=etNumber.getText().toString().trim();
        if ("自定义金额".equals(mList.get(selectedPosition).getMoney())&&strMoney.length()==0) {
            ToastUtil.showShortToast(mBaseActivity, "请输入充值金额");
            return false;
        }
        // Decimal text is accepted here, for example "0.5" fails and "1" passes; the
        // multiple-of-100 rule is applied later in click().
        if(strMoney.length()!=0 && Double.parseDouble(strMoney)<1){
            ToastUtil.showShortToast(mBaseActivity, "输入金额不能小于1");
            return false;
        }
        return true;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("余额");
        //recyclerView
        mList = new ArrayList<>();
        // The custom entry shows only its label with the points line hidden, while presets show
        // their money parsed and formatted by PriceUtil plus "元", along with their bonus points.
        // Selected items get green text and the selected background; others are grey.
        adapter = new BaseQuickAdapter<RechargeListDetailBean, BaseViewHolder>(R.layout.item_balance, mList) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeListDetailBean item) {
                if("自定义金额".equals(item.getMoney())){
                    helper.setText(R.id.money, "自定义金额");
                    helper.setGone(R.id.points,false);
                }else {
                    helper.setGone(R.id.points,true);
                    helper.setText(R.id.money, PriceUtil.formatPrice2Point(Double.parseDouble(item.getMoney()))+ "元");
                }
                helper.setText(R.id.points, "充值可获赠" + item.getPoint() + "水果豆");
                if (item.isSelected()) {
                    helper.setTextColor(R.id.money, 0xFF77C110);
                    helper.setBackgroundRes(R.id.money, R.drawable.recharge_amount_selected_bg);
                } else {
                    helper.setTextColor(R.id.money, 0xFFCCCCCC);
                    helper.setBackgroundRes(R.id.money, R.drawable.recharge_amount_normal_bg);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every other selection so exactly one item is highlighted, then redraws
                // the whole grid.
                int size = mList.size();
                for (int i = 0; i < size; i++) {
                    mList.get(i).setSelected(i == position);
                }
                adapter.notifyDataSetChanged();
                // Only the custom entry shows the input row and moves the arrow under its column;
                // choosing a preset hides the row but keeps any text already typed into it.
                if ("自定义金额".equals(mList.get(position).getMoney())) {
                    llCustom.setVisibility(View.VISIBLE);
                    moveTriangle(position);
                } else {
                    llCustom.setVisibility(View.GONE);
                }
                selectedPosition = position;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mBaseActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field greys the button and hides the bonus line and clear icon;
                // fruitBean keeps its last value.
                if (s.length() == 0) {
                    tvSend.setVisibility(View.INVISIBLE);
                    btnRecharge.setBackgroundColor(0xFF999999);
                    ivClear.setVisibility(View.GONE);
                } else {
                    // The bonus shown here uses the same fruitBean times getSet() truncation as
                    // the value click() later sends, so the preview matches the request.
                    fruitBean = Long.parseLong(s.toString().trim());
                    if(bean!=null){
                        tvSend.setText("充值可获赠"+(int)(fruitBean*bean.getSet())+"水果豆");
                    }else {
                        tvSend.setText("充值可获赠0水果豆");
                    }
                    btnRecharge.setBackgroundColor(0xFF77C110);
                    tvSend.setVisibility(View.VISIBLE);
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnRecharge = findViewById(R.id.btnRecharge);
        mIvArrow = findViewById(R.id.mIvArrow);

        tvSend.setVisibility(View.INVISIBLE);
        llCustom.setVisibility(View.GONE);//隐藏自定义金额
        // Created here without a looper argument, so it handles messages on the thread that runs
        // initViews.
        myHandler = new MyHandler(this);

        // Paired with the unregister call in destroy(); unreadEvent needs this registration to
        // receive WeChat payment results.
        EventBus.getDefault().register(this);
    }

    //triangle indicator
    ImageView mIvArrow;

    //三角形游标移动
    private void moveTriangle(int position) {
        //1/4 当列数是3列时
        int scaleForThree = 4;
        //1/4 当列数不是是3列时
        int scale = 4;
        // Columns repeat every three items, so p is 1, 2 or 0 for the first, second and third
        // column. The arrow sits at a quarter, half or three quarters of the screen width, minus
        // the 5pt margin and half the 16pt arrow width. For example, on a 1080px screen position 4
        // gives p 2, so 1080 / 4 * 2 = 540 before the offsets.
        int p = (position + 1) % 3;
        int screenWidthPx = ScreenUtils.getScreenWidth();
        int dividerMarginPx = DisplayUtil.pt2Px(5);
        int arrowWidth = DisplayUtil.pt2Px(16);
        if (p == 0) {
            mIvArrow.setTranslationX(screenWidthPx / scaleForThree * 3 - dividerMarginPx - arrowWidth / 2);
        } else if (p == 2) {
            mIvArrow.setTranslationX(screenWidthPx / scaleForThree * 2 - dividerMarginPx - arrowWidth / 2);
        } else {
            mIvArrow.setTranslationX(screenWidthPx / scale * 1 - dividerMarginPx - arrowWidth / 2);

        }
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the progress dialog for the request and hides it on both a response and a network
     * failure; server errors leave the displayed balance unchanged.
     */
    private void getUserInfo() {
        showDialog(true);
        Interface.UserInfo intrface = CommonUtils.getRetrofit().create(Interface.UserInfo.class);
        TokenParam tokenParam = new TokenParam();
        tokenParam.setToken(FruitApplication.getUserInfo().getToken(mBaseActivity));
        Call<BaseResult> userInfo = intrface.get(CommonUtils.getPostMap(tokenParam));
        userInfo.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        UserInfoBean bean = SingleGson.getGson().fromJson(data, UserInfoBean.class);
                        // The label is blanked before the null checks, so a response without a
                        // balance shows nothing instead of a stale value.
                        tvBalance.setText("");
                        if(bean==null || bean.getUser()==null || bean.getUser().getBalance()==null){
                            return;
                        }
                        // Rounds half up to two decimals through the double's decimal string, so
                        // 12.345 becomes "12.35" and 8 becomes "8.00".
                        String price =BigDecimal.valueOf(bean.getUser().getBalance().doubleValue()).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString();
                        tvBalance.setText(price);
                    }

                    @Override
                    public void onError(String data, String message) {
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
            }
        });
    }

    //获取充值列表
    private void getRechargeList() {
        showDialog(true);
        Interface.GetChargeList intrface = CommonUtils.getRetrofit().create(Interface.GetChargeList.class);
        Call<BaseResult> listCall = intrface.get();
        listCall.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        showDialog(false);
                        bean = SingleGson.getGson().fromJson(data, RechargeListBean.class);
                        if (bean == null) {
                            return;
                        }
                        // Both branches rebuild mList from scratch and end with the custom entry,
                        // so after a successful load it is always last and the list is never
                        // empty.
                        if (bean.getRechargeList()!=null && bean.getRechargeList().size()>0) {
                            mList.clear();
                            mList.addAll(bean.getRechargeList());
                            mList.add(new RechargeListDetailBean("自定义金额",0L,false));
                        }else{
                            mList.clear();
                            mList.add(new RechargeListDetailBean("自定义金额",0L,false));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String data, String message) {
                        showDialog(false);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
            }
        });
    }

    //充值
    public void recharge(String amount, Long score) {
        // Sends the pay type, amount, points and stored token to the server and routes the
        // returned order by payType; failed calls and unusable Alipay orders show a "充值失败" toast.
        showDialog(true);
        Interface.Recharge intrface = CommonUtils.getRetrofit().create(Interface.Recharge.class);
        RechargeParam tokenParam = new RechargeParam();
        tokenParam.setType(payType);
        // amount must be a numeric string: either a preset's money value or the trimmed custom
        // text.
        tokenParam.setMoney(Double.parseDouble(amount));
        tokenParam.setPoint(score);
        // The token here comes from the SharedPreferences key "info", not from FruitApplication as
        // in getUserInfo.
        tokenParam.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        Call<BaseResult> listCall = intrface.get(CommonUtils.getPostMap(tokenParam));
        listCall.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {

                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        showDialog(false);
                        // For Alipay the response must carry a non-empty order string in
                        // data.body; a missing value at any level shows the failure toast.
                        if (payType == 1) {
                            RechargeAlipayBean bean = SingleGson.getGson().fromJson(data, RechargeAlipayBean.class);
                            if (bean != null) {
                                if (bean.getData() != null) {
                                    if (!CommonUtils.isEmpty(bean.getData().getBody())) {
                                        BalanceActivity.this.rechargeAliPay(bean.getData().getBody());
                                    } else {
                                        ToastUtil.showShortToast(mBaseActivity, "充值失败");
                                    }
                                } else {
                                    ToastUtil.showShortToast(mBaseActivity, "充值失败");
                                }

                            } else {
                                ToastUtil.showShortToast(mBaseActivity, "充值失败");
                            }
                        } else {
                            RechargeWechatBean bean = SingleGson.getGson().fromJson(data, RechargeWechatBean.class);
                            if (bean != null) {
                                rechargeWeChat(bean.getData());
                            } else {
                                ToastUtil.showShortToast(mBaseActivity, "充值失败");
                            }
                        }
                    }

                    @Override
                    public void onError(String data, String message) {
                        showDialog(false);
                        ToastUtil.showShortToast(mBaseActivity, "充值失败");
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(mBaseActivity, "充值失败");
            }
        });
    }

    private static final int ALI_PAY = 99;

    private MyHandler myHandler;

    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread and passes the
     * result map back as msg.obj for MyHandler to read.
     */
    private void rechargeAliPay(final String orderString) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mBaseActivity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderString, true);
                Message msg = new Message();
                msg.what = ALI_PAY;
                msg.obj = result;
                myHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void rechargeWeChat(RechargeWechatDetailBean data) {
        if(data == null){
            return;
        }
        // Replaces the shared FruitApplication.iwxapi instance on each payment and registers it
        // with APP_ID before sending.
        FruitApplication.iwxapi = WXAPIFactory.createWXAPI(mBaseActivity, null);
        FruitApplication.iwxapi.registerApp(APP_ID);
        PayReq request = new PayReq();
        // Every field except packageValue comes from the server's prepay response; packageValue is
        // the fixed value that WeChat's app payment expects.
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();

        AddOrderWxResult order = new AddOrderWxResult();
        order.setOrder_type(ORDER_TYPE_BALANCE);

        // extData is carried through to the payment response, so ORDER_TYPE_BALANCE identifies
        // this payment as a balance recharge when the result arrives.
        request.extData = SingleGson.getGson().toJson(order);
        FruitApplication.iwxapi.sendReq(request);
    }

    /**
     * Receives the Alipay result map on the handler's thread and reloads the balance on success;
     * it reaches the activity through a weak reference and does nothing once that reference is
     * cleared.
     */
    private class MyHandler extends Handler {

        private final WeakReference<BalanceActivity> mActivty;

        public MyHandler(BalanceActivity activity) {
            mActivty = new WeakReference<BalanceActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BalanceActivity activity = mActivty.get();
            if (activity != null) {
                // The only message this class sends to the handler is rechargeAliPay's result map,
                // which is why the unchecked cast holds.
                @SuppressWarnings("unchecked")
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    getUserInfo();
                }
            }
        }
    }

    /**
     * Runs on the main thread for each WXPayEntryEvent; only a successful payment reloads the
     * balance and shows the coupon popup, and a failed one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unreadEvent(WXPayEntryEvent event) {
        if(event.isSuccess()){
            getUserInfo();
            MyPopUtil.showCouponPop(mBaseActivity);
            return;
        }
    }

}
