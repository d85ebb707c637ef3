/*
 * Collects a phone number and an SMS verification code for password recovery, then passes both to
 * ResetPasswordActivity. The get-code button sends a code request through Retrofit. On success, a
 * Timer ticks once per second on a background thread; each tick decrements countdownNumber and
 * posts message 1 to the main-thread handler, which rewrites the button label until the count
 * drops below zero and then tears the timer down. The timer field is shared by the handler, the
 * exit paths and destroy, so each exit cancels it first when it is set. A broadcast with the
 * action "close" also cancels the timer and closes the screen.
 */
package com.obvara.activity.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.param.GetCodeParam;
import com.obvara.util.CheckPhoneUtil;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    
    @BindView(R.id.phone)
    EditText etPhone;
    @BindView(R.id.code)
    EditText etCode;
    @BindView(R.id.get_code)
    TextView tvGetCode;
    
    /**
     * Set only while a countdown runs, because the handler nulls it once the count runs out. That
     * is why every cancel is null-checked.
     */
    private Timer timer;
    /**
     * Seconds left. CountdownTask writes it on the Timer thread, and the handler reads it on the
     * main thread.
     */
    private int countdownNumber;
    /**
     * Lets another component close this screen by broadcasting the "close" action. It is
     * registered in initViews and unregistered in destroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (timer != null)
                timer.cancel();
            finish();
        }
    };
    /**
     * Runs on the main thread, so the Timer thread can change the button text only by sending it
     * messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Example: the count starts at 60, so the first tick shows "59s…". The label
                    // reaches "0s…", and on the 61st tick the count is -1 and the block below
                    // replaces the label.
                    tvGetCode.setText(countdownNumber + "s后重新获取");
                    // Restoring the idle label also re-enables requests, because click compares
                    // the label text with it.
                    if (countdownNumber < 0) {
                        tvGetCode.setText("获取验证码");
                        tvGetCode.setBackgroundResource(R.drawable.btn_bg);
                        // Cancel and purge stop further ticks. Nulling the field lets later exit
                        // paths skip their cancel.
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                    break;
            }
        }
    };
    
    @Override
    public void destroy() {
        if (timer != null)
            timer.cancel();
        // Drops any tick message still queued, so the handler does not touch the views after
        // teardown.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the registration in initViews.
        unregisterReceiver(receiver);
    }
    
    @Override
    public void initViews(Bundle savedInstanceState) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The filter matches only the bare action "close", so any broadcast with that action
        // reaches the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("close");
        registerReceiver(receiver, filter);
    }
    
    @Override
    public int initLayout() {
        return R.layout.activity_forgot_password;
    }
    
    @Override
    public int setStatusBarColor() {
        return R.color.app_color;
    }
    
    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }
    
    @Override
    public void addListeners() {
    
    }
    
    @Override
    public void requestOnCreate() {
    
    }
    
    @Override
    public void getIntentData() {
    
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Stops the countdown before leaving, the same way onBackPressed does.
                if (timer != null)
                    timer.cancel();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @OnClick({R.id.get_code, R.id.reset})
    void click(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // The label doubles as state. While it shows a countdown, taps are ignored, so a
                // new code can be requested only after the handler restores the idle text.
                if (tvGetCode.getText().toString().equals("获取验证码")) {
                    if (CommonUtils.isEmpty(etPhone.getText().toString())) {
                        ToastUtil.showShortToast(this,"请输入手机号");
                        return;
                    }
                    if (CheckPhoneUtil.isPhoneNum(etPhone.getText().toString())) {
                        getCode();
                    } else {
                        ToastUtil.showShortToast(this,"请输入正确的手机号");
                    }
                }
                break;
            case R.id.reset:
                if (CommonUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showShortToast(this,"请输入手机号");
                    return;
                }
                // Requires at least 11 characters before the CheckPhoneUtil test. The get-code
                // path above skips this length check.
                if (etPhone.getText().toString().length() < 11) {
                    ToastUtil.showShortToast(this,"请输入正确的手机号");
                    return;
                }
                if (!CheckPhoneUtil.isPhoneNum(etPhone.getText().toString())) {
                    ToastUtil.showShortToast(this,"请输入正确的手机号");
                    return;
                }
                if (CommonUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showShortToast(this,"请输入验证码");
                    return;
                }
                // The code is not checked here. It travels with the phone number to
                // ResetPasswordActivity.
                Intent intent = new Intent();
                intent.setClass(this, ResetPasswordActivity.class);
                intent.putExtra("phone", etPhone.getText().toString());
                intent.putExtra("code", etCode.getText().toString());
                startActivity(intent);
                break;
        }
    }
    
    /**
     * Scheduled with a one-second delay and a one-second period, so ticks start one second after a
     * successful request.
     */
    class CountdownTask extends TimerTask {
        
        @Override
        public void run() {
            countdownNumber--;
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }
    
    private void getCode(){
        // Shows the progress dialog. Both callbacks hide it before anything else.
        showDialog(true);
        Interface.GetCode get = CommonUtils.getRetrofit().create(Interface.GetCode.class);
        GetCodeParam param = new GetCodeParam();
        param.setPhone(etPhone.getText().toString());
        param.setType(2);
        // The sign is computed after phone and type are set, so a field set later would not be
        // part of what getMapParams receives.
        param.setSign(CommonUtils.getMapParams(param));
        // The call runs asynchronously. Retrofit on Android delivers these callbacks on the main
        // thread, so they can touch the views.
        get.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                // ResultHandler inspects the body and picks either onSuccess or onError.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String json) {
                        // Shows the starting label right away, since the first handler update
                        // arrives one second later.
                        tvGetCode.setText("60s后重新获取");
                        tvGetCode.setBackgroundResource(R.drawable.btn_gray_bg);
                        countdownNumber = 60;
                        timer = new Timer();
                        ForgotPasswordActivity.CountdownTask task = new ForgotPasswordActivity.CountdownTask();
                        timer.schedule(task, 1000, 1000);
                        ToastUtil.showShortToast(ForgotPasswordActivity.this, "发送成功");
                    }
                    
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Falls back to a generic failure message when the server supplies none.
                        if (CommonUtils.isEmpty(errorMsg))
                            ToastUtil.showShortToast(mBaseActivity, "验证码发送失败");
                        else
                            ToastUtil.showShortToast(mBaseActivity, errorMsg);
                    }
                });
            }
            
            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(ForgotPasswordActivity.this, "验证码发送失败");
            }
        });
    }
    
    @Override
    public void onBackPressed() {
        if (timer != null)
            timer.cancel();
        finish();
    }
}
