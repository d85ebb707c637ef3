/*
 * Collects a new six-digit payment password on an on-screen keypad and submits it together with
 * the verification code from step one. Digits build up in password while six TextViews each show a
 * dot for an entered digit. A watcher on the sixth slot sends the request as soon as that slot is
 * filled. The password is sent only as a double MD5 value, along with the stored token and the
 * code as vcode. On success it sets the local pay-password state to 1 and shows a confirmation for
 * about a second; dismissing it broadcasts ShutDown so step one closes, and then this screen
 * finishes.
 */
package com.obvara.activity.mine.payment_password.find;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.dialog.SettingSuccessDialog;
import com.obvara.param.SetPaymentPasswordParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.ToastUtil;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找回支付密码：设置新的支付密码
 */

public class FindPaymentPasswordStepTwoActivity extends BaseActivity {

    /**
     * These are six slots, first to sixth. Each one shows ● once the digit at that position is
     * entered, and delete clears it again.
     */
    Toolbar toolbar;
    TextView tvPaymentPasswordTheFirst;
    TextView tvPaymentPasswordTheSecond;
    TextView tvPaymentPasswordTheThird;
    TextView tvPaymentPasswordTheFourth;
    TextView tvPaymentPasswordTheFifth;
    TextView tvPaymentPasswordTheSixth;

    /**
     * 当前输入的支付密码
     */
    private String password;

    /**
     * 验证码
     */
    private String code;

    /**
     * Maps each keypad view to its digit or to deletion. Every digit key goes through setPassword,
     * which ignores input beyond six digits.
     */
    void click(View view) {

        switch (view.getId()) {
            case R.id.keyboard_one:
                setPassword(1);
                break;

            case R.id.keyboard_two:
                setPassword(2);
                break;

            case R.id.keyboard_three:
                setPassword(3);
                break;

            case R.id.keyboard_four:
                setPassword(4);
                break;

            case R.id.keyboard_five:
                setPassword(5);
                break;

            case R.id.keyboard_six:
                setPassword(6);
                break;

            case R.id.keyboard_seven:
                setPassword(7);
                break;

            case R.id.keyboard_eight:
                setPassword(8);
                break;

            case R.id.keyboard_nine:
                setPassword(9);
                break;

            case R.id.keyboard_zero:
                setPassword(0);
                break;

            case R.id.keyboard_delete:
                deletePassword();
                break;
        }
    }

    @Override
    public void getIntentData() {
        // Holds the code typed in step one, which is sent unchanged as vcode.
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Starts empty so the length checks in setPassword and deletePassword begin at zero.
        password = "";
        //设置标题
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void addListeners() {

        //第六次输入完后同步到服务器
        tvPaymentPasswordTheSixth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text in the sixth slot means all six digits are in. Clearing that
                // slot with delete gives empty text and sends nothing, while typing a sixth digit
                // again after a delete sends a new request.
                if (s.length() > 0) {
                    setPaymentPassword();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_find_payment_password_step_two;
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

    }


    //返回键的监听
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    //设置输入密码的位数
    private void setPassword(int passwordNumber) {
        // length is the count before appending, and it picks the slot that gets the dot: typing 7
        // when password is 123 makes it 1237 and fills the fourth slot. At six digits the key is
        // ignored.
        int length = password.length();
        if (length < 6) {
            password = password + String.valueOf(passwordNumber);
            switch (length) {
                case 0:
                    tvPaymentPasswordTheFirst.setText("●");
                    break;
                case 1:
                    tvPaymentPasswordTheSecond.setText("●");
                    break;
                case 2:
                    tvPaymentPasswordTheThird.setText("●");
                    break;
                case 3:
                    tvPaymentPasswordTheFourth.setText("●");
                    break;
                case 4:
                    tvPaymentPasswordTheFifth.setText("●");
                    break;
                case 5:
                    tvPaymentPasswordTheSixth.setText("●");
                    break;
            }
        }
    }


    //删除表面的位数
    private void deletePassword() {
        // Clears the slot of the last digit, found from the current length, and then drops that
        // digit: with 1237 the fourth slot is emptied and password becomes 123. A single digit
        // takes the else branch and clears the first slot; an empty password does nothing.
        int length = password.length();
        if (length > 0) {
            if (length > 1) {
                switch (length) {
                    case 2:
                        tvPaymentPasswordTheSecond.setText("");
                        break;
                    case 3:
                        tvPaymentPasswordTheThird.setText("");
                        break;
                    case 4:
                        tvPaymentPasswordTheFourth.setText("");
                        break;
                    case 5:
                        tvPaymentPasswordTheFifth.setText("");
                        break;
                    case 6:
                        tvPaymentPasswordTheSixth.setText("");
                        break;

                }
                password = password.substring(0,length -1);
            } else {
                tvPaymentPasswordTheFirst.setText("");
                password = "";
            }
        }
    }


    //设置支付密码
    private void setPaymentPassword() {
        showDialog(true);
        //进行md5加密
        String msg = CommonUtils.MD5(CommonUtils.MD5(password, false)+password, false);
        Interface.SetPaymentPassword iface = CommonUtils.getRetrofit().create(Interface.SetPaymentPassword.class);
        SetPaymentPasswordParam setPaymentPasswordParam = new SetPaymentPasswordParam();
        setPaymentPasswordParam.setPaypassword(msg);
        // The token is read from the shared preference stored under info.
        setPaymentPasswordParam.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        setPaymentPasswordParam.setVcode(code);
        Call<BaseResult> call = iface.get(CommonUtils.getPostMap(setPaymentPasswordParam));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The loading dialog stays up until ResultHandler reaches onSuccess or onError,
                // and each of those hides it.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String desc) {
                        showDialog(false);
                        // Records locally that a payment password now exists, using the value 1,
                        // before the confirmation is shown.
                        FruitApplication.getUserInfo().setPaypasswordstate(getApplicationContext(),1);
                        //找回支付密码成功
                        SettingSuccessDialog settingSuccessDialog = new SettingSuccessDialog(mBaseActivity);
                        // Dismissal happens when the delayed cancel fires about 1000 ms later. It
                        // broadcasts ShutDown, which makes step one finish, and then finishes this
                        // screen.
                        settingSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                //通知其它页面关闭
                                sendBroadcast(new Intent("ShutDown"));
                                finish();
                            }
                        });
                        settingSuccessDialog.show();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                settingSuccessDialog.cancel();
                            }
                        }, 1000);
                    }

            @Override
            public void onError(String appCode, String msg) {
                showDialog(false);
                if (CommonUtils.isEmpty(msg)) {
                    ToastUtil.showShortToast(mBaseActivity, "设置失败");
                } else {
                    ToastUtil.showShortToast(mBaseActivity, msg);
                }
            }
        });

    }

    // Retrofit calls this when the request fails without a usable response, so it hides the
    // loading dialog and shows a fixed failure text.
    @Override
    public void onFailure(Call<BaseResult> call, Throwable t) {
        showDialog(false);
        ToastUtil.showShortToast(mBaseActivity, "设置失败");
    }
});
    }
}
