/*
 * Shows the result of a payment and lets the user open the order or return to the main screen.
 * getIntentData stores an order id, title text, body text and a flag from the launching Intent.
 * initViews uses those values to fill the views, or, when the flag is set, hands the order id to
 * OrderGrabbingMapActivity and finishes. Clicks arrive through onViewClicked from
 * PayResultActivity_ViewBinding. A waiting dialog, a five-second Timer and a Retrofit status
 * request form a polling loop. While the dialog is visible, each tick asks the server for the
 * order state, and a state of 2 dismisses the dialog.
 */
package com.obvara.activity.shoppingcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.activity.MainActivity;
import com.obvara.activity.mine.order.OrderDetailActivity;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.order.OrderStatusResult;
import com.obvara.common.Interface;
import com.obvara.dialog.ShopAcceptDialog;
import com.obvara.event.AcceptOrderEvent;
import com.obvara.fragment.MyPopUtil;
import com.obvara.param.OrderParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayResultActivity extends BaseActivity {
    /**
     * Comes from the "data" extra; a value of 0 means no order was passed, and both onViewClicked
     * and getOrderStatus treat 0 that way.
     */
    private long orderid;
    private String title, content;
    /**
     * timer and timerTask are created lazily by showTimer and set back to null by cancleTimer. A
     * cancelled Timer cannot schedule again, so the next showTimer has to build a fresh one.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * When true, this screen only forwards to OrderGrabbingMapActivity and finishes.
     */
    private boolean ishow = false;
    private ShopAcceptDialog shopAcceptDialog;

    /**
     * Package-private so that PayResultActivity_ViewBinding can assign them; they are null after
     * that binding's unbind.
     */
    ImageView ivBack;
    TextView tvOrder;
    TextView tvHome;
    TextView tvTitle;
    TextView tvContent;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_home:
                // CLEAR_TOP returns to an existing MainActivity in the task and finishes the
                // activities above it, this one included.
                startActivity(new Intent(mBaseActivity, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.tv_order:
                // For example, when the activity is started without a "data" extra, orderid is 0
                // and the order button falls back to the main screen.
                if (0 != orderid) {
                    // The detail screen reads the id under "dataid", which is not the same key as
                    // the "data" key read here.
                    startActivity(new Intent(mBaseActivity, OrderDetailActivity.class)
                            .putExtra("dataid", orderid));
                } else {
                    startActivity(new Intent(mBaseActivity, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first. MainActivity is then started, so back returns to it
        // with everything above it cleared.
        super.onBackPressed();
        startActivity(new Intent(mBaseActivity, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void getIntentData() {
        // Missing extras yield 0, null and false, which the later checks treat as absent.
        orderid = getIntent().getLongExtra("data", 0);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        ishow = getIntent().getBooleanExtra("ishow", false);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_pay_result;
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
    public void initViews(Bundle savedInstanceState) {
        // Paired with the unregister call in destroy.
        EventBus.getDefault().register(this);
        // An empty or null title or content keeps the text the layout already shows.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);
        // finish only schedules the close, so the method still goes on to request the coupon
        // popup.
        if (ishow) {
            OrderGrabbingMapActivity.startActivity(mBaseActivity, orderid);
            finish();
        }
        MyPopUtil.showCouponPop(mBaseActivity);
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addListeners() {

    }

    /**
     * 等待他人抢单弹窗
     */
    private void showAcceptDialog() {
        // One dialog instance is reused, and show is skipped while it is visible, so repeated
        // calls do not stack dialogs.
        if (null == shopAcceptDialog) {
            shopAcceptDialog = new ShopAcceptDialog(mBaseActivity);
        }
        if (!shopAcceptDialog.isShowing()) shopAcceptDialog.show();
    }

    /**
     * 关闭等待他人抢单弹窗
     */
    private void dismissAcceptDialog() {
        if (null != shopAcceptDialog && shopAcceptDialog.isShowing()) {
            shopAcceptDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 轮询获取订单信息
     */
    private void showTimer() {
        if (null == timer) {
            timer = new Timer();
        }
        if (null == timerTask) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread. Ticks while the dialog is hidden return
                    // early without stopping the timer, so polling goes on until cancleTimer runs.
                    if (null == shopAcceptDialog || !shopAcceptDialog.isShowing())
                        return;
                    //获取订单状态
                    getOrderStatus(CommonUtils.getUserToken(mBaseActivity), orderid);
                }
            };
        }
        // The first check runs at once and then every 5000 ms. A task that is already scheduled
        // cannot be scheduled again, so cancleTimer must run before showTimer is called a second
        // time.
        timer.schedule(timerTask, 0, 5000);
    }

    /**
     * 关闭轮询
     */
    private void cancleTimer() {
        // Both the timer and the task are cancelled and dropped, because neither can be scheduled
        // again after cancel.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AcceptOrderEvent event) {
    }

    /**
     * 查询订单状态，已被接单（状态为2）时关闭等待弹窗
     */
    private void getOrderStatus(String token, long orderid) {
        // A missing token or an order id of 0 skips the network request entirely.
        if (TextUtils.isEmpty(token) || 0 == orderid)
            return;
        Interface.GetOrderStatus anInterface = CommonUtils.getRetrofit().create(Interface.GetOrderStatus.class);
        OrderParam param = new OrderParam();
        param.setToken(token);
        param.setOrderid(orderid);
        // The sign is computed from the fields already set, so token and orderid must be assigned
        // before it.
        param.setSign(CommonUtils.getMapParams(param));
        Call<BaseResult> load = anInterface.get(CommonUtils.getPostMap(param));
        // Retrofit on Android delivers these callbacks on the main thread, which is why dismissing
        // the dialog here is done from the UI thread.
        load.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        // The response may arrive after the user has left, so the dialog is not
                        // touched on a finishing or destroyed activity.
                        if (null == mBaseActivity || mBaseActivity.isFinishing() || mBaseActivity.isDestroyed())
                            return;
                        OrderStatusResult result = null;
                        // Data that cannot be parsed leaves result null, so the dialog stays open
                        // and the next tick tries again.
                        try {
                            result = SingleGson.getGson().fromJson(data, OrderStatusResult.class);
                        } catch (Exception e) {
                        }
                        // For example, a parsed orderState of 1 keeps waiting, while 2 dismisses
                        // the dialog, after which every tick returns early.
                        if (null != result && 2 == result.getOrderState()) {
                            dismissAcceptDialog();
                        }
                    }

                    @Override
                    public void onError(String returnCode, String errorMsg) {
                        CommonUtils.showErrorToast(mBaseActivity, errorMsg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // On a network failure the error toast is shown with no message.
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }
}
