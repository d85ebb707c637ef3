/*
 * Lets a user set a new password for a phone number. The phone and code arrive as intent extras
 * from the starting activity, and this screen only collects and checks the new password. click
 * applies the same password rules as registration, and reset sends the phone, the code and a
 * double-hashed password through Retrofit. On success it broadcasts an intent with action "close"
 * and then finishes.
 */
package com.obvara.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.param.ResetPasswordParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.password)
    EditText etPassword;
    @BindView(R.id.confirm_password)
    EditText etConfirmPassword;
    /**
     * Filled only in getIntentData and sent unchanged; a missing extra leaves the field null.
     */
    private String phone;
    private String code;

    @Override
    public int initLayout() {
        return R.layout.activity_reset_password;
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
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void getIntentData() {
        // These keys must match the ones the starting activity puts in its intent.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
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
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void destroy() {

    }

    @OnClick(R.id.confirm)
    void click(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Checks stop at the first failure, each with its own toast: password not empty, 6
                // to 20 chars, no CJK ideograph, no space character, none of the listed
                // punctuation, then the confirmation present and equal.
                if (CommonUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showShortToast(this, "请输入新密码");
                    return;
                }

                // Inclusive bounds: "abc12" (5 chars) is rejected and "abc123" (6) passes; a
                // 21-char entry fails the next check.
                if (etPassword.getText().toString().length() < 6) {
                    ToastUtil.showShortToast(this, "密码最少6位");
                    return;
                }

                if (etPassword.getText().toString().length() > 20) {
                    ToastUtil.showShortToast(this, "密码最多20位");
                    return;
                }
                Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                Matcher m = p.matcher(etPassword.getText().toString());
                if (m.find()) {
                    ToastUtil.showShortToast(this, "密码不能包含中文");
                    return;
                }
                if (etPassword.getText().toString().contains(" ") || etPassword.getText().toString().contains(" ") || etPassword.getText().toString().contains("　")) {
                    ToastUtil.showShortToast(this, "密码不能包含空格");
                    return;
                }

                //建立正则表达式
                Pattern p2 = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                // '-', '_', letters and digits are outside this class, so "new_pass1" passes while
                // "new#pass1" is rejected.
                Matcher m2 = p2.matcher(etPassword.getText().toString());
                if (m2.find()) {
                    ToastUtil.showShortToast(this, "密码不能包含特殊字符");
                    return;
                }
                if (CommonUtils.isEmpty(etConfirmPassword.getText().toString())) {
                    ToastUtil.showShortToast(this, "请再次输入新密码");
                    return;
                }
                if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                    ToastUtil.showShortToast(this, "两次输入的密码不一致");
                    return;
                }
                reset();
                break;
        }
    }

    private void reset() {
        showDialog(true);
        // Hashed the same way as at registration, so the server receives the same form of the
        // password: the outer hash covers the inner hash joined with the raw text.
        String md5 = CommonUtils.MD5(CommonUtils.MD5(etPassword.getText().toString(), false) + etPassword.getText().toString(), false);
        Interface.Reset reset = CommonUtils.getRetrofit().create(Interface.Reset.class);
        ResetPasswordParam param = new ResetPasswordParam();
        // The phone and code come straight from the intent and are not checked again here.
        param.setPhone(phone);
        param.setVcode(code);
        param.setPassword(md5);
        // The signature is set after every other field, so getMapParams receives the complete
        // param.
        param.setSign(CommonUtils.getMapParams(param));
        reset.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        // The broadcast carries only the action "close", so whatever handles it
                        // listens for that action; this activity finishes on its own either way.
                        Intent intent = new Intent("close");
                        ResetPasswordActivity.this.sendBroadcast(intent);
                        ToastUtil.showShortToast(ResetPasswordActivity.this,"重置成功");
                        finish();
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Shows the server message when present, otherwise a generic reset-failed
                        // toast; the screen stays open for another try.
                        if(CommonUtils.isEmpty(message)){
                            ToastUtil.showShortToast(ResetPasswordActivity.this,"重置失败");
                        }else{
                            ToastUtil.showShortToast(ResetPasswordActivity.this,message);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                // Transport failure: the dialog is cleared and the entered passwords stay, so
                // confirm can be tapped again.
                ToastUtil.showShortToast(ResetPasswordActivity.this,"重置失败");
            }
        });
    }
}
