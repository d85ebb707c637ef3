/*
 * Signs a user in by phone and password, or starts WeChat authorisation, and links to the
 * forgot-password and registration screens. Input is validated in click, or on the Enter key in
 * the password field. login then hashes the password, signs the request and posts it through
 * Retrofit. On success, the user record goes to FruitApplication, and the token, account and
 * password go to SharedPreferences, which initViews reads back to prefill the form. The activity
 * stays registered with EventBus from initViews until onDestroy, so a LoginSuccessEvent posted
 * elsewhere also closes it.
 */
package com.obvara.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.obvara.R;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.UserBean;
import com.obvara.common.Interface;
import com.obvara.event.GTRegisterEvent;
import com.obvara.event.LoginSuccessEvent;
import com.obvara.param.LoginParam;
import com.obvara.util.CheckPhoneUtil;
import com.obvara.util.CommonUtils;
import com.obvara.util.PrivacyPolicyUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.SoftKeyboardUtils;
import com.obvara.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.account)
    EditText etAccount;
    @BindView(R.id.password)
    EditText etPassword;
    @BindView(R.id.tvExplain)
    TextView tvExplain;

    @OnClick({R.id.back, R.id.login,
            R.id.forgot_password, R.id.register_now, R.id.we_chat})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Hides the keyboard before finishing, so it does not linger over the previous
                // screen.
                SoftKeyboardUtils.hideSoftKeyboard(this);
                finish();
                break;
            case R.id.login:
                if (CommonUtils.isEmpty(etAccount.getText().toString())) {
                    ToastUtil.showShortToast(this,"请输入账号");
                    return;
                }
                // Requires at least 11 characters, then the CheckPhoneUtil format test, before the
                // password is checked.
                if (etAccount.getText().toString().length() < 11) {
                    ToastUtil.showShortToast(this,"请输入正确的手机号");
                    return;
                }
                if (!CheckPhoneUtil.isPhoneNum(etAccount.getText().toString())) {
                    ToastUtil.showShortToast(this,"请输入正确的手机号");
                    return;
                }
                if (CommonUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showShortToast(this,"请输入密码");
                    return;
                }
                login();
                break;

            case R.id.forgot_password:
                Intent intent = new Intent();
                intent.setClass(this, ForgotPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.register_now:
                intent = new Intent();
                intent.setClass(this, RegisteredAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.we_chat:
                // The API object is stored in FruitApplication's static field and is recreated on
                // every tap.
                FruitApplication.iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                FruitApplication.iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                // Only builds the request when the WeChat client is installed; otherwise the user
                // gets a toast.
                if (FruitApplication.iwxapi.isWXAppInstalled()) {
                    // Asks WeChat for the snsapi_userinfo scope. WeChat returns the state value
                    // "fruit" with its authorisation response.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "fruit";
                    FruitApplication.iwxapi.sendReq(req);
                } else {
                    ToastUtil.showShortToast(LoginActivity.this, "您还未安装微信客户端");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.login_bar_bg)
                .statusBarDarkFont(false)
                .init();

        // ADJUST_PAN pans the window to keep the focused field above the keyboard, instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void destroy() {

    }

    /**
     * Delivered on the main thread. A LoginSuccessEvent posted from elsewhere closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unreadEvent(LoginSuccessEvent messageEvent){
        finish();
    }
    
    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Prefills the fields from the "name" and "password" keys that a successful login saves.
        if (!CommonUtils.isEmpty(SharedPreferencesUtil.getStringData(getApplicationContext(), "name")))
            etAccount.setText(SharedPreferencesUtil.getStringData(getApplicationContext(), "name"));
        if (!CommonUtils.isEmpty(SharedPreferencesUtil.getStringData(getApplicationContext(), "password")))
            etPassword.setText(SharedPreferencesUtil.getStringData(getApplicationContext(), "password"));
        PrivacyPolicyUtil.setPrivacyPolicy("点击“立即注册/登录”即表示您同意", mBaseActivity, tvExplain);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }
    
    @Override
    public int setStatusBarColor() {
        return R.color.login_bar_bg;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }
    
    @Override
    public void addListeners() {
        // Enter in the account field moves focus to the password field and selects its text, so
        // typing replaces it. Returning true consumes the key.
        etAccount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    etPassword.requestFocus();
                    etPassword.selectAll();
                    return true;
                }
                return false;
            }
        });


        etPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter in the password field checks only that both fields are non-empty, without
                // the length and CheckPhoneUtil tests the login button applies.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (CommonUtils.isEmpty(etAccount.getText().toString()))
                        ToastUtil.showShortToast(LoginActivity.this, "请输入账号");
                    else if (CommonUtils.isEmpty(etPassword.getText().toString()))
                        ToastUtil.showShortToast(LoginActivity.this, "请输入密码");
                    else
                        login();
                    return true;
                }
                return false;
            }
        });
    }
    
    @Override
    public void requestOnCreate() {
        
    }
    
    @Override
    public void getIntentData() {
        
    }

    private void login(){
        showDialog(true);
        // For a password p, s is MD5(MD5(p) + p): the inner hash is concatenated with the plain
        // text and hashed again, with the same false flag passed to both calls.
        String s = CommonUtils.MD5(CommonUtils.MD5(etPassword.getText().toString(), false) + etPassword.getText().toString(), false);
        Interface.Login login = CommonUtils.getRetrofit().create(Interface.Login.class);
        LoginParam param = new LoginParam();
        param.setPhone(etAccount.getText().toString());
        param.setPassword(s);
        // The sign is computed last, after phone and hashed password are set on the param.
        param.setSign(CommonUtils.getMapParams(param));
        login.login(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // Unlike getCode, the dialog stays up until ResultHandler has chosen a branch, and
                // each branch hides it.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String json) {
                        // Parsing happens before the dialog is hidden. If the parse gives null,
                        // nothing is stored, but the login still counts as successful.
                        UserBean bean = SingleGson.getGson().fromJson(json,UserBean.class);
                        if (bean != null) {
                            FruitApplication.getUserInfo().save(getApplicationContext(), bean.getUser());
                            // The token goes under "info", or an empty string when the response
                            // has no user.
                            SharedPreferencesUtil.saveData(getApplicationContext(), "info", bean.getUser()!=null ? bean.getUser().getToken() : "");
                            SharedPreferencesUtil.saveData(getApplicationContext(), "name", etAccount.getText().toString());
                            // These two keys are what initViews reads back to prefill the form.
                            SharedPreferencesUtil.saveData(getApplicationContext(), "password", etPassword.getText().toString());
                        }
                        showDialog(false);
                        ToastUtil.showShortToast(LoginActivity.this, "登录成功");
                        // Posted for any subscriber before this screen closes.
                        EventBus.getDefault().post(new GTRegisterEvent());
                        finish();
                    }
    
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        showDialog(false);
                        if (CommonUtils.isEmpty(errorMsg))
                            ToastUtil.showShortToast(LoginActivity.this, "登录失败");
                        else
                            ToastUtil.showShortToast(LoginActivity.this, errorMsg);
                    }
                });
            }
            
            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(LoginActivity.this, "登录失败");
            }
        });
    }
}
