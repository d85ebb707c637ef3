/*
 * Lets a user who arrived with a WeChat UnionID bind a phone number: they request an SMS code,
 * type it, and confirm. Requesting a code starts a 60-second countdown in which a java.util.Timer
 * task decrements a shared counter and posts to a main-thread Handler that redraws the button
 * label. Confirming sends the UnionID, phone and code; on success the returned user is saved,
 * MainActivity is started, a GTRegisterEvent is posted, and this screen finishes. The button label
 * doubles as the countdown state, so clicks on it are ignored until it reads the original prompt
 * again.
 */
package com.obvara.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.activity.MainActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.UserBean;
import com.obvara.common.Interface;
import com.obvara.event.GTRegisterEvent;
import com.obvara.param.BindPhoneParam;
import com.obvara.param.GetCodeParam;
import com.obvara.util.CheckPhoneUtil;
import com.obvara.util.CommonUtils;
import com.obvara.util.PrivacyPolicyUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Desc   : 根据UnionID绑定手机号
 */
public class BindPhoneActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone)
    EditText etPhone;
    @BindView(R.id.code)
    EditText etCode;
    @BindView(R.id.get_code)
    TextView tvGetCode;
    @BindView(R.id.tvArgument)
    TextView tvArgument;

    /**
     * Drives the 60-second resend countdown; it is null when no countdown is running and is
     * cancelled on back, up navigation, successful binding and destroy.
     */
    private Timer timer;
    /**
     * Seconds left in the resend countdown; the Timer thread decrements it and the Handler reads
     * it on the main thread.
     */
    private int countdownNumber;
    /**
     * WeChat UnionID taken from the launching Intent; it is sent unchanged in the bind request and
     * may be null if the extra is absent.
     */
    private String unionId;

    @Override
    public int initLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void getIntentData() {
        unionId = getIntent().getStringExtra("unionId");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null only after setSupportActionBar, so this call depends
        // on the preceding line.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shows the notice that unregistered numbers are auto-registered on login, with the
        // privacy-policy text attached to tvArgument.
        PrivacyPolicyUtil.setPrivacyPolicy("温馨提示：未注册晨露鲜果的手机号，在登录时将自动注册，且代表您已同意",  mBaseActivity, tvArgument);
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void destroy() {
        // Stops the countdown so no more ticks are scheduled after the screen is gone.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        // Clears any tick messages already queued, so handleMessage cannot touch views after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public int setStatusBarColor() {
        return R.color.app_color;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @OnClick({R.id.get_code,R.id.confirm})
    void click(View v){
        // Both buttons share this handler; each branch validates the phone with CheckPhoneUtil and
        // returns early with a toast at the first failed check.
        switch (v.getId()){
            // While counting down the label reads like "42s重新获取", so the text check below rejects
            // repeat requests until the handler restores the prompt.
            case R.id.get_code://获取验证码
                //倒计时中不可重复获取
                if (!"获取验证码".equals(tvGetCode.getText().toString())){
                    return;
                }
                //判断手机号是否为空
                if (CommonUtils.isEmpty(etPhone.getText().toString())){
                    ToastUtil.showShortToast(mBaseActivity, "请输入手机号");
                    return;
                }else{//校验手机号的正确性
                    if (CheckPhoneUtil.isPhoneNum(etPhone.getText().toString())){
                        getCode();
                    }else{
                        ToastUtil.showShortToast(BindPhoneActivity.this,"请输入正确的手机号");
                    }
                }
                break;
            case R.id.confirm://绑定手机号
                //判断手机号是否为空
                if (CommonUtils.isEmpty(etPhone.getText().toString())){
                    ToastUtil.showShortToast(mBaseActivity, "请输入手机号");
                    return;
                }
                //校验手机号的正确性
                if (!CheckPhoneUtil.isPhoneNum(etPhone.getText().toString())){
                    ToastUtil.showShortToast(BindPhoneActivity.this,"请输入正确的手机号");
                    return;
                }
                //验证码
                if (CommonUtils.isEmpty(etCode.getText().toString())){
                    ToastUtil.showShortToast(mBaseActivity, "请输入验证码");
                    return;
                }
                // Reaching this point means the phone is non-empty and well formed and a code was
                // typed; whether a code was ever requested is not checked here.
                bindPhone();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow cancels any running countdown before finishing, the same as the back
            // key.
            if (timer != null){
                timer.cancel();
            }
            BindPhoneActivity.this.finish();
        }
        // The super call still runs after finish(), so the base class sees the item as well.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (timer != null){
            timer.cancel();
        }
        finish();
    }

    private void getCode(){
        showDialog(true);
        Interface.GetCode get = CommonUtils.getRetrofit().create(Interface.GetCode.class);
        GetCodeParam param = new GetCodeParam();
        param.setPhone(etPhone.getText().toString());
        param.setType(3);
        // The signature is computed from the parameter object after phone and type are set, so it
        // reflects the values actually sent.
        param.setSign(CommonUtils.getMapParams(param));
        get.get(CommonUtils.getPostMap(param))
                .enqueue(new Callback<BaseResult>() {
                    @Override
                    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                        showDialog(false);
                        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                            @Override
                            public void onSuccess(String data) {
                                // The label is switched at once so the button is blocked
                                // immediately, before the first timer tick arrives.
                                tvGetCode.setText("60s重新获取");
                                tvGetCode.setBackgroundResource(R.drawable.btn_gray_bg);
                                countdownNumber = 60;
                                timer = new Timer();
                                CountdownTask task = new CountdownTask();
                                // First tick after one second, then every second, each tick
                                // lowering countdownNumber by one.
                                timer.schedule(task, 1000, 1000);
                                ToastUtil.showShortToast(BindPhoneActivity.this, "发送成功");
                            }

                            @Override
                            public void onError(String code, String message) {
                                // Falls back to a generic failure text when the server gives no
                                // message.
                                if (CommonUtils.isEmpty(message)){
                                    ToastUtil.showShortToast(mBaseActivity, "验证码发送失败");
                                }else{
                                    ToastUtil.showShortToast(mBaseActivity, message);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<BaseResult> call, Throwable t) {
                        showDialog(false);
                        ToastUtil.showShortToast(BindPhoneActivity.this, "验证码发送失败");
                    }
                });
    }

    /**
     * Runs on the Timer's own background thread, so it only updates the counter and leaves view
     * changes to the Handler.
     */
    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            countdownNumber--;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Created on the main thread while the activity is built, so its messages are handled there
     * and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    tvGetCode.setText(countdownNumber + "s重新获取");
                    tvGetCode.setBackgroundResource(R.drawable.btn_gray_bg);
                    // Trace from 60: tick 1 shows "59s", tick 60 shows "0s", tick 61 makes the
                    // count -1, the negative label is overwritten with the original prompt and the
                    // timer is stopped, so the button is blocked for about 61 seconds.
                    if (countdownNumber < 0) {
                        tvGetCode.setText("获取验证码");
                        tvGetCode.setBackgroundResource(R.drawable.btn_bg);
                        timer.cancel();
                        // After purge the timer is dropped, so the next code request creates a
                        // fresh Timer.
                        timer.purge();
                        timer = null;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void bindPhone(){
        showDialog(true);
        Interface.BindPhone get = CommonUtils.getRetrofit().create(Interface.BindPhone.class);
        BindPhoneParam param = new BindPhoneParam();
        param.setWxuninid(unionId);
        param.setPhone(etPhone.getText().toString());
        param.setVcode(etCode.getText().toString());
        // Signed after UnionID, phone and code are set, for the same reason as in getCode.
        param.setSign(CommonUtils.getMapParams(param));
        get.get(CommonUtils.getPostMap(param))
                .enqueue(new Callback<BaseResult>() {
                    @Override
                    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                        // The loading dialog stays up until one of the listener branches below
                        // hides it.
                        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                            @Override
                            public void onSuccess(String data) {
                                //保存用户信息信息
                                if (timer != null) {
                                    timer.cancel();
                                }
                                // The success payload is JSON parsed into a UserBean; only its
                                // nested user object is saved.
                                UserBean userBean = SingleGson.getGson().fromJson(data,UserBean.class);
                                // If parsing gives null, nothing is saved and no navigation
                                // happens, yet the event, the success toast and finish still
                                // follow.
                                if(userBean != null){
                                    FruitApplication.getUserInfo().save(getApplicationContext(), userBean.getUser());
                                    //跳转首页
                                    Intent intent = new Intent();
                                    intent.setClass(mBaseActivity,MainActivity.class);
                                    // CLEAR_TOP brings an existing MainActivity to the front and
                                    // removes the activities above it, including this one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                                showDialog(false);
                                // Posted after the user info is saved, so subscribers can read the
                                // newly bound account.
                                EventBus.getDefault().post(new GTRegisterEvent());
                                ToastUtil.showShortToast(BindPhoneActivity.this, "绑定成功");
                                BindPhoneActivity.this.finish();
                            }

                            @Override
                            public void onError(String code, String message) {
                                showDialog(false);
                                // Empty server messages are replaced with a generic bind-failure
                                // text.
                                if (CommonUtils.isEmpty(message)){
                                    ToastUtil.showShortToast(BindPhoneActivity.this, "绑定失败");
                                }else{
                                    ToastUtil.showShortToast(BindPhoneActivity.this, message);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<BaseResult> call, Throwable t) {
                        showDialog(false);
                        ToastUtil.showShortToast(BindPhoneActivity.this, "绑定失败");
                    }
                });
    }

}
