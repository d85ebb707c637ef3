/*
 * Runs the first step of recovering the payment password: it shows the bound phone number masked,
 * asks the server to text a verification code, and passes the typed code on to
 * FindPaymentPasswordStepTwoActivity. A successful send starts a countdown on a Timer. The timer's
 * background ticks decrement countdownNumber and post messages to handler, which redraws the send
 * label on the main thread. The label's own text acts as the enabled flag that click checks. A
 * ShutDown broadcast, registered in initViews and released in destroy, lets step two close this
 * screen once the new password is saved.
 */
package com.obvara.activity.mine.payment_password.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.dialog.TipDialog;
import com.obvara.param.GetCodeParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.ToastUtil;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找回支付密码界面
 */

public class FindPaymentPasswordStepOneActivity extends BaseActivity {

    /**
     * These view fields are assigned by FindPaymentPasswordStepOneActivity_ViewBinding and set
     * back to null when it unbinds.
     */
    Toolbar toolbar;
    TextView tvPhone;
    EditText etCode;
    TextView tvSendCode;
    //倒计时
    private int countdownNumber;
    /**
     * Non-null only while a countdown runs. It is created in the send-code success callback, and
     * it is cancelled and cleared when the countdown ends or in destroy.
     */
    private Timer timer;


    /**
     * Handles clicks on send_code and validation, as wired by the view binding. Sending is refused
     * unless the label reads exactly 发送验证码, so a tap during the countdown, when the label reads
     * something like 42s后重新获取, does nothing.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                if (!"发送验证码".equals(tvSendCode.getText().toString())) {
                    return;
                }
                if (CommonUtils.isEmpty(tvPhone.getText().toString())) {
                    ToastUtil.showShortToast(mBaseActivity, "请先绑定手机号");
                    return;
                }
                getCode();
                break;

            case R.id.validation:
                if (CommonUtils.isEmpty(tvPhone.getText().toString())) {
                    ToastUtil.showShortToast(mBaseActivity, "请先绑定手机号");
                    return;
                }
                if (CommonUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showShortToast(mBaseActivity, "请输入验证码");
                    return;
                }
                // Here the code is only checked for being non-empty; step two sends it to the
                // server as vcode together with the new password. Cancelling the dialog 1000 ms
                // later also dismisses it, so this listener opens step two about a second after
                // the tap.
                TipDialog tipDialog = new TipDialog(mBaseActivity);
                tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        Intent intent = new Intent();
                        intent.setClass(mBaseActivity,FindPaymentPasswordStepTwoActivity.class);
                        intent.putExtra("code",etCode.getText().toString());
                        startActivity(intent);
                    }
                });
                tipDialog.show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        tipDialog.cancel();
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //设置标题
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Step two sends this action after saving the new password, and receiver then closes this
        // screen.
        intentFilter.addAction("ShutDown");
        registerReceiver(receiver, intentFilter);

        if (!CommonUtils.isEmpty(FruitApplication.getUserInfo().getPhone(getApplicationContext()))) {
            String phone = FruitApplication.getUserInfo().getPhone(getApplicationContext());
            // Keeps the first three characters and everything from index 7 on, and puts four
            // asterisks in place of indices 3 to 6; for example, 12345678901 is shown as
            // 123****8901. The substring calls need a number at least seven characters long.
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        }
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_find_payment_password_step_one;
    }

    @Override
    public int setStatusBarColor() {
        return android.R.color.white;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public void destroy() {
        // Stops the countdown and drops any tick message still queued, so handler cannot update
        // views after destruction. It also releases the receiver registered in initViews.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
    }

    //返回键的监听
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Cancels a running countdown before leaving so no more ticks are scheduled.
            if (timer != null) {
                timer.cancel();
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //系统返回键监听
    @Override
    public void onBackPressed() {
        if (timer != null) {
            timer.cancel();
        }
        finish();
    }

    /**
     * Finishes this screen when the ShutDown broadcast arrives, stopping the countdown first.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (timer != null) {
                timer.cancel();
            }
            finish();
        }
    };


    /**
     * 获取验证码
     */
    private void getCode() {
        // The loading dialog stays up until the request ends; onResponse and onFailure each hide
        // it before reporting.
        showDialog(true);
        Interface.GetCode iface = CommonUtils.getRetrofit().create(Interface.GetCode.class);
        GetCodeParam getCodeParam = new GetCodeParam();
        getCodeParam.setPhone(FruitApplication.getUserInfo().getPhone(getApplicationContext()));
        //验证码类型
        getCodeParam.setType(5);
        // The sign is derived from getCodeParam, so it is set only after the phone and type are
        // filled in.
        getCodeParam.setSign(CommonUtils.getMapParams(getCodeParam));
        Call<BaseResult> codeCall = iface.get(CommonUtils.getPostMap(getCodeParam));
        codeCall.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String desc) {
                        // Starts the countdown at 60. The first tick comes one second later, and
                        // ticks repeat every second until handler sees the counter fall below
                        // zero, about 61 seconds after the send succeeded.
                        tvSendCode.setText("60s后重新获取");
                        tvSendCode.setTextColor(Color.parseColor("#CCCCCC"));
                        countdownNumber = 60;
                        timer = new Timer();
                        CountdownTask task = new CountdownTask();
                        timer.schedule(task, 1000, 1000);
                        ToastUtil.showShortToast(mBaseActivity, "发送成功");
                    }

                    @Override
                    public void onError(String appCode, String msg) {
                        if (CommonUtils.isEmpty(msg)) {
                            ToastUtil.showShortToast(mBaseActivity, "验证码发送失败");
                        } else {
                            ToastUtil.showShortToast(mBaseActivity, msg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(mBaseActivity, "验证码发送失败");
            }
        });
    }


    //倒计时任务
    class CountdownTask extends TimerTask {

        @Override
        public void run() {

            // Runs on the Timer's background thread, so it only changes the counter and leaves the
            // label to handler on the main thread.
            countdownNumber--;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * 显示验证码倒计时
     */
    private Handler handler = new Handler() {

        // The handler is created while the activity is constructed on the main thread, so its
        // messages are handled there, where views may be touched.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tvSendCode.setText(countdownNumber + "s后重新获取");
                tvSendCode.setTextColor(Color.parseColor("#CCCCCC"));
                // Trace: the label shows 59s, 58s and so on down to 0s. The tick that makes the
                // counter -1 writes -1s and then at once restores 发送验证码 in green, which lets click
                // send again, and it stops and clears the timer.
                if (countdownNumber < 0) {
                    tvSendCode.setText("发送验证码");
                    tvSendCode.setTextColor(Color.parseColor("#77c110"));
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
            }
        }
    };


}
