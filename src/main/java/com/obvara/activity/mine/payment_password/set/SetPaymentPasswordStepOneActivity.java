/*
 * Reads the user's phone at start, shows it masked, and lets the user request a code and then move
 * on with whatever they typed. The timer field guards the send button: while a timer exists, taps
 * are ignored, and the timer clears itself after 60 seconds. The destroyed flag and destroy() keep
 * a late server reply from starting a timer on a closed page, and they release the receiver and
 * the timer.
 */
package com.obvara.activity.mine.payment_password.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.param.GetCodeParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of setting the payment password: an SMS code (type 5, as for recovering it) is sent
 * to the bound phone, then step two takes the code and the new password. Closes on "ShutDown".
 */
public class SetPaymentPasswordStepOneActivity extends BaseActivity {
    private TextView tvSendCode;
    private EditText etCode;
    private String phone;
    private CountDownTimer timer;
    /**
     * Set in destroy(), so a code reply that arrives later only shows its toast.
     */
    private boolean destroyed;

    /**
     * Registered in initViews and unregistered in destroy, one time each per page. Any "ShutDown"
     * broadcast closes this step.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_set_payment_password_step_one;
    }

    @Override
    public void getIntentData() {
        // Read before initViews, which masks it. It may be empty when no phone is bound, and the
        // send button checks for that.
        phone = FruitApplication.getUserInfo().getPhone(getApplicationContext());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        registerReceiver(receiver, new IntentFilter("ShutDown"));
        tvSendCode = findViewById(R.id.send_code);
        etCode = findViewById(R.id.code);
        // Hides digits four to seven, so "12345678901" becomes "123****8901". The length check
        // keeps substring(7) from throwing on short values.
        if (!CommonUtils.isEmpty(phone) && phone.length() > 7) {
            ((TextView) findViewById(R.id.phone)).setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    @Override
    public void addListeners() {
        tvSendCode.setOnClickListener(v -> {
            // A running countdown means a code was just sent, so repeat taps do nothing until
            // onFinish sets timer back to null.
            if (timer != null) return;
            if (CommonUtils.isEmpty(phone)) {
                ToastUtil.showShortToast(mBaseActivity, "请先绑定手机号");
                return;
            }
            getCode();
        });
        findViewById(R.id.validation).setOnClickListener(v -> {
            if (CommonUtils.isEmpty(etCode.getText().toString())) {
                ToastUtil.showShortToast(mBaseActivity, "请输入验证码");
                return;
            }
            // Only checks that the code is not empty; step two gets it as the "code" extra, and
            // this page stays open behind it.
            startActivity(new Intent(mBaseActivity, SetPaymentPasswordStepTwoActivity.class)
                    .putExtra("code", etCode.getText().toString()));
        });
    }

    private void getCode() {
        showDialog(true);
        GetCodeParam param = new GetCodeParam();
        param.setPhone(phone);
        // Phone and type are set before setSign, because the sign is built from the field map as
        // it stands at that moment.
        param.setType(5);
        param.setSign(CommonUtils.getMapParams(param));
        CommonUtils.getRetrofit().create(Interface.GetCode.class).get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // Hides the loading indicator before the result is handled, as onFailure also
                // does, so it never stays on screen.
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showShortToast(mBaseActivity, "发送成功");
                        if (destroyed) return;
                        // Runs 60000 ms in steps of 1000 ms. The label counts down from about 60s
                        // one step per second, because millisUntilFinished / 1000 drops the
                        // remainder, and onFinish restores the text.
                        timer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvSendCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                            }

                            @Override
                            public void onFinish() {
                                tvSendCode.setText("发送验证码");
                                timer = null;
                            }
                        }.start();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        ToastUtil.showShortToast(mBaseActivity, CommonUtils.isEmpty(msg) ? "验证码发送失败" : msg);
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

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home closes the page, but the item still goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void destroy() {
        destroyed = true;
        unregisterReceiver(receiver);
        // Cancelling stops further onTick calls that would write to the views of a page that is
        // gone.
        if (timer != null) timer.cancel();
    }
}
