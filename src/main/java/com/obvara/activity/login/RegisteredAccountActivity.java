/*
 * Collects a phone number, SMS code, optional invite code and a password for a new account, checks
 * them locally, and posts them through Retrofit to a register endpoint, opening LoginActivity on
 * success. A code request goes through getCode, and its success starts a one-second Timer. Each
 * CountdownTask tick decrements the shared countdownNumber off the main thread and messages
 * handler, which rewrites the get-code label. Once the count drops below zero, handler restores
 * the idle label and discards the timer. The idle label text is also the flag that lets click
 * request another code, so the label and the timer have to change together.
 */
package com.obvara.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.param.GetCodeParam;
import com.obvara.param.RegisterParam;
import com.obvara.util.CheckPhoneUtil;
import com.obvara.util.CommonUtils;
import com.obvara.util.PrivacyPolicyUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SoftKeyboardUtils;
import com.obvara.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisteredAccountActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone)
    EditText etPhone;
    @BindView(R.id.code)
    EditText etCode;
    @BindView(R.id.get_code)
    TextView tvGetCode;
    @BindView(R.id.invite_code)
    EditText etInviteCode;
    @BindView(R.id.password)
    EditText etPassword;
    @BindView(R.id.confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tvArgument)
    TextView tvArgument;
    /**
     * Non-null only while a countdown runs. It is created in getCode's success callback and nulled
     * by handler when the count ends or by destroy; back, up and register success cancel it but
     * leave the reference set.
     */
    private Timer timer;
    /**
     * Seconds left in the countdown, starting at 60. It is written on the Timer thread in
     * CountdownTask and read on the main thread in handler.
     */
    private int countdownNumber;

    @Override
    public int initLayout() {
        return R.layout.activity_registered_account;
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
    public void initViews(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("");
        // Enabling up navigation here makes the toolbar's home button reach onOptionsItemSelected
        // as android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // PrivacyPolicyUtil is handed the notice prefix, this activity and tvArgument; the label's
        // final content comes from that utility.
        PrivacyPolicyUtil.setPrivacyPolicy("温馨提示：注册代表您已同意",mBaseActivity, tvArgument);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Stops the ticks so no further countdown messages are posted for a finishing
                // screen.
                if (timer != null) {
                    timer.cancel();
                }
                SoftKeyboardUtils.hideSoftKeyboard(this);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void destroy() {
        // Cancelling the timer and removing every queued message (a null token matches all of
        // them) keeps any late countdown update from reaching tvGetCode after teardown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    //计时器task
    class CountdownTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only changes the counter and hands the label
            // update to handler as a what=1 message instead of touching the view.
            countdownNumber--;
            //发送消息到Handler
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    //接收计时器task传递过来的Message
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every tick shows the count, including 0; only the tick that reaches -1 resets.
            // Starting from 60, the ticks give 59 down to 0 and then -1, so the reset lands on the
            // 61st tick, about 61 seconds after the send succeeded.
            if (msg.what == 1) {
                tvGetCode.setText(countdownNumber + "s后重新获取");
                // Restoring the idle label and background re-enables get-code in click. The timer
                // is cancelled, purged and nulled so the next successful getCode builds a fresh
                // one.
                if (countdownNumber < 0) {
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setBackgroundResource(R.drawable.btn_bg);
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
            }
        }
    };

    /**
     * Both buttons reach this method through the binding's debounced listeners.
     */
    @OnClick({R.id.get_code, R.id.register})
    void click(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // Only the idle label allows a request. During a countdown the label holds the
                // remaining seconds, so a tap falls through to break and no second code is
                // requested.
                if (tvGetCode.getText().toString().equals("获取验证码")) {
                    if (CommonUtils.isEmpty(etPhone.getText().toString())) {
                        ToastUtil.showShortToast(this, "请输入手机号");
                        return;
                    }
                    // The length must be exactly 11 before CheckPhoneUtil is consulted; a 10-digit
                    // entry stops here with the invalid-number toast.
                    if (etPhone.getText().toString().length() != 11) {
                        ToastUtil.showShortToast(this, "请输入正确的手机号");
                        return;
                    } else if (!CheckPhoneUtil.isPhoneNum(etPhone.getText().toString())) {
                        ToastUtil.showShortToast(this, "请输入正确的手机号");
                    }else{
                        getCode();
                    }
                }
                break;
            case R.id.register:
                // Checks run in order and stop at the first failure, each with its own toast:
                // phone present, 11 characters, phone format, code present, then the password
                // rules and the confirmation.
                if (CommonUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showShortToast(this, "请输入手机号");
                    return;
                }
                if (etPhone.getText().toString().length() != 11) {
                    ToastUtil.showShortToast(this, "请输入正确的手机号");
                    return;
                }
                if (!CheckPhoneUtil.isPhoneNum(etPhone.getText().toString())) {
                    ToastUtil.showShortToast(this, "请输入正确的手机号");
                    return;
                }
                if (CommonUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showShortToast(this, "请输入验证码");
                    return;
                }
                if (CommonUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showShortToast(this, "请输入手机号");
                    return;
                }
                if (!CheckPhoneUtil.isPhoneNum(etPhone.getText().toString())) {
                    ToastUtil.showShortToast(this, "请输入正确的手机号");
                    return;
                }
                if (CommonUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showShortToast(this, "请输入密码");
                    return;
                }

                // Length bounds are inclusive 6 to 20, counted in UTF-16 chars: "abc12" (5) is
                // rejected and "abc123" (6) passes.
                if (etPassword.getText().toString().length() < 6) {
                    ToastUtil.showShortToast(this, "密码最少6位");
                    return;
                }

                if (etPassword.getText().toString().length() > 20) {
                    ToastUtil.showShortToast(this, "密码最多20位");
                    return;
                }
                // Any single character in the CJK ideograph range U+4E00 to U+9FA5, anywhere in
                // the password, rejects it.
                Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                Matcher m = p.matcher(etPassword.getText().toString());
                if (m.find()) {
                    ToastUtil.showShortToast(this, "密码不能包含中文");
                    return;
                }
                // Each listed space character, including the full-width ideographic one, rejects
                // the password wherever it appears.
                if (etPassword.getText().toString().contains(" ") || etPassword.getText().toString().contains(" ") || etPassword.getText().toString().contains("　")) {
                    ToastUtil.showShortToast(this, "密码不能包含空格");
                    return;
                }

                //建立正则表达式
                Pattern p2 = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                // Only the ASCII and full-width punctuation in this class is rejected; letters,
                // digits, '-' and '_' are outside it, so "abc_123" passes while "abc@123" fails.
                Matcher m2 = p2.matcher(etPassword.getText().toString());
                if (m2.find()) {
                    ToastUtil.showShortToast(this, "密码不能包含特殊字符");
                    return;
                }
                if (CommonUtils.isEmpty(etConfirmPassword.getText().toString())) {
                    ToastUtil.showShortToast(this, "请再次确认密码");
                    return;
                }
                // The comparison is exact and case-sensitive.
                if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                    ToastUtil.showShortToast(this, "两次输入的密码不一致");
                    return;
                }
                // Reached only after every check above has passed.
                register();
                break;
        }
    }

    /**
     * Shows the progress dialog, builds a code request for the entered phone with type fixed to 1,
     * signs it and enqueues it. Retrofit on Android delivers the callbacks on the main thread, so
     * they can update views.
     */
    private void getCode() {
        showDialog(true);
        Interface.GetCode getCode = CommonUtils.getRetrofit().create(Interface.GetCode.class);
        GetCodeParam getCodeParam = new GetCodeParam();
        getCodeParam.setPhone(etPhone.getText().toString());
        getCodeParam.setType(1);
        // The signature is set after phone and type, so getMapParams receives the completed param.
        getCodeParam.setSign(CommonUtils.getMapParams(getCodeParam));
        getCode.get(CommonUtils.getPostMap(getCodeParam)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The dialog is dismissed in both callbacks, so every outcome clears it.
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        // The countdown begins only after the server accepts the request, and the
                        // non-idle label is what blocks further requests in click.
                        tvGetCode.setText("60s后重新获取");
                        tvGetCode.setBackgroundResource(R.drawable.btn_gray_bg);
                        countdownNumber = 60;
                        timer = new Timer();
                        //第一个参数是设置TimeTask对象，第二个参数是开始（毫秒），第三个参数是执行一次（毫秒）
                        CountdownTask countdownTask = new CountdownTask();
                        // The label already reads 60s, so the first tick writes 59 a second later.
                        timer.schedule(countdownTask, 1000, 1000);
                        ToastUtil.showShortToast(RegisteredAccountActivity.this, "发送成功");
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Shows the server message when there is one, otherwise a generic failure
                        // toast. The label stays idle, so the user can retry at once.
                        if (CommonUtils.isEmpty(message)) {
                            ToastUtil.showShortToast(RegisteredAccountActivity.this, "验证码发送失败");
                        } else {
                            ToastUtil.showShortToast(RegisteredAccountActivity.this, message);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                // Transport failure: the label is left idle, so get-code stays available.
                ToastUtil.showShortToast(RegisteredAccountActivity.this, "验证码发送失败");
            }
        });
    }

    /**
     * Sends the phone, the code, the hashed password and, if entered, the invite code, with the
     * same dialog handling as getCode.
     */
    private void register() {
        showDialog(true);
        // The password is never sent as typed. CommonUtils.MD5 is applied twice, and the outer
        // input is the inner hash joined with the raw password.
        String md5 = CommonUtils.MD5(CommonUtils.MD5(etPassword.getText().toString(), false) + etPassword.getText().toString(), false);
        Interface.Register register = CommonUtils.getRetrofit().create(Interface.Register.class);
        RegisterParam param = new RegisterParam();
        param.setPhone(etPhone.getText().toString());
        param.setVcode(etCode.getText().toString());
        param.setPassword(md5);
        // An invite code is set only when one was entered; otherwise that param field stays unset.
        if(!TextUtils.isEmpty(etInviteCode.getText().toString())){
            param.setInvite_code(etInviteCode.getText().toString());
        }
        // Signed last, after every field, so getMapParams sees the finished param.
        param.setSign(CommonUtils.getMapParams(param));
        register.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        // A countdown may still be running, so it is cancelled before
                        // LoginActivity opens and this activity finishes.
                        if (timer != null) {
                            timer.cancel();
                        }
                        ToastUtil.showShortToast(RegisteredAccountActivity.this, "注册成功");
                        startActivity(new Intent(mBaseActivity, LoginActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(String code, String message) {
                        if (CommonUtils.isEmpty(message)) {
                            ToastUtil.showShortToast(RegisteredAccountActivity.this, "注册失败");
                        } else {
                            ToastUtil.showShortToast(RegisteredAccountActivity.this, message);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(RegisteredAccountActivity.this, "注册失败");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called; the activity stops the timer and finishes itself, without the
        // keyboard hiding done for the up button.
        if (timer != null) {
            timer.cancel();
        }
        finish();
    }
}
