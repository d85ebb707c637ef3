/*
 * Handles the second cancellation step. It asks the server to text a code to the stored phone,
 * runs a 60-second resend countdown, then submits the entered code with token and phone to delete
 * the account. A java.util.Timer ticks on its own thread, decrementing countdownNumber and posting
 * to a main-thread Handler that updates the button. The button's text doubles as the state that
 * decides whether a new code may be requested. Leaving the screen cancels the timer, and destroy
 * also clears pending handler messages.
 */
package com.obvara.activity.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.R;
import com.obvara.activity.MainActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.param.BindPhoneParam;
import com.obvara.param.GetCodeParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * description: 注销账号
 */
public class CancellationCodeActivity extends BaseActivity {
    private String unionId;
    /**
     * Created only after a successful code request. The handler cancels and nulls it once the
     * count passes zero.
     */
    private Timer timer;
    /**
     * Holds the seconds left. It starts at 60, and reaching -1 ends the countdown.
     */
    private int countdownNumber;
    EditText etCode;
    TextView tvGetCode;
    TextView tvDes;

    void click(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // The label equals the idle text only when no countdown is running, so taps during
                // the countdown do nothing.
                if (!"获取验证码".equals(tvGetCode.getText().toString()))
                    return;
                getCode();
                break;
            case R.id.confirm:
                // Only emptiness is checked here; whether the code is right is left to the server.
                if (CommonUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showShortToast(mBaseActivity, "请输入验证码");
                    return;
                }
                cancellation();
                break;
        }
    }

    /**
     * Runs on the Timer's background thread, so it only decrements the counter and hands the view
     * update to handler with what set to 1.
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

    @Override
    public void addListeners() {

    }

    @Override
    public void getIntentData() {
        unionId = getIntent().getStringExtra("unionId");
    }

    @Override
    public void requestOnCreate() {
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // Trace of the ticks: the first arrives one second after scheduling with the count
                // at 59. The label then reads 59s down to 0s. At -1, the text set here is replaced
                // at once by the idle text below.
                tvGetCode.setText(countdownNumber + "s重新获取");
                tvGetCode.setBackgroundResource(R.drawable.btn_gray_bg);
                if (countdownNumber < 0) {
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setBackgroundResource(R.drawable.btn_bg);
                    // cancel stops further ticks, purge removes the cancelled task, and nulling
                    // lets destroy skip it.
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
            }
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_cancellation_phone;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("注销账号");
        String phone = FruitApplication.getUserInfo().getPhone(mBaseActivity);
        StringBuilder builder = new StringBuilder();
        builder.append("短信验证码将发送至绑定手机号");
        if (TextUtils.isEmpty(phone)) {
            // Eleven asterisks take the phone's place, so the masking offsets still fall inside
            // this run.
            builder.append("***********");
        } else {
            builder.append(phone);
        }
        // The prefix is 14 characters, so the masking replace of indices 17 to 20 covers the
        // phone's characters 3 to 6. For an 11-digit number, that leaves three digits before the
        // mask and four after.
        builder.append("请输入验证码以验证您的身份");
        // mask the middle four digits of the phone number
        builder.replace(17, 21, "****");
        tvDes.setText(builder.toString());
    }

    @Override
    public void destroy() {
        // A Timer's thread is not tied to the activity lifecycle, so it must be cancelled here to
        // stop ticks after teardown.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // A null token removes every pending message and callback, so a tick queued just before
        // teardown cannot reach the views.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The timer is cancelled before finishing so its thread stops ticking. The superclass
            // is still called afterwards for every item.
            if (null != timer) {
                timer.cancel();
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (null != timer) {
            timer.cancel();
        }
        // Replaces the default back handling with the timer cancel plus finish.
        finish();
    }

    //获取验证码
    private void getCode() {
        showDialog(true);
        Interface.GetCode get = CommonUtils.getRetrofit().create(Interface.GetCode.class);
        GetCodeParam param = new GetCodeParam();
        param.setPhone(FruitApplication.getUserInfo().getPhone(this));
        param.setType(6);
        // Computed from param after phone and type are set; any field set later would not be seen
        // by this call.
        param.setSign(CommonUtils.getMapParams(param));
        retrofit2.Call<BaseResult> call = get.get(CommonUtils.getPostMap(param));
        // On Android, Retrofit delivers these callbacks on the main thread by default, so they may
        // update views directly.
        call.enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                // body() is null when the HTTP status is unsuccessful; how that is reported is up
                // to ResultHandler.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        tvGetCode.setText("60s重新获取");
                        tvGetCode.setBackgroundResource(R.drawable.btn_gray_bg);
                        // The counter starts at 60 to match the label set above. The first tick
                        // fires after 1000 ms, then every 1000 ms.
                        countdownNumber = 60;
                        timer = new Timer();
                        CountdownTask countdownTask = new CountdownTask();
                        timer.schedule(countdownTask, 1000, 1000);
                        ToastUtil.showShortToast(CancellationCodeActivity.this, "发送成功");
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Falls back to a generic failure text when the server sends no message.
                        if (CommonUtils.isEmpty(message)) {
                            ToastUtil.showShortToast(mBaseActivity, "验证码发送失败");
                        } else {
                            ToastUtil.showShortToast(mBaseActivity, message);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(CancellationCodeActivity.this, "验证码发送失败");
            }
        });
    }

    //注销
    private void cancellation() {
        showDialog(true);
        Interface.DROP_ACCOUNT drop = CommonUtils.getRetrofit().create(Interface.DROP_ACCOUNT.class);
        BindPhoneParam param = new BindPhoneParam();
        param.setToken(FruitApplication.getUserInfo().getToken(mBaseActivity));
        param.setPhone(FruitApplication.getUserInfo().getPhone(mBaseActivity));
        param.setVcode(etCode.getText().toString());
        retrofit2.Call<BaseResult> call = drop.get(CommonUtils.getPostMap(param));
        call.enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        // Stops any countdown still running before moving on to MainActivity.
                        if (null != timer) {
                            timer.cancel();
                        }
                        ToastUtil.showShortToast(CancellationCodeActivity.this, "账号注销成功");
                        // The intent has no flags, so this activity stays in the back stack
                        // beneath MainActivity.
                        startActivity(new Intent(mBaseActivity, MainActivity.class));
                    }

                    @Override
                    public void onError(String code, String message) {
                        showDialog(false);
                        // Shows the server's code and message through the blankj toast helper
                        // instead of ToastUtil.
                        ToastUtils.showShort("账号注销失败  失败原因 code: " + code + "message: " + message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(CancellationCodeActivity.this, "绑定失败");
            }
        });
    }
}
