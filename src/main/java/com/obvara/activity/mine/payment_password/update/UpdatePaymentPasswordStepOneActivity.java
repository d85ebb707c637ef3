/*
 * Collects a six-digit payment PIN from an on-screen keypad and sends a salted double MD5 of it to
 * the server to check it before the second step. click routes each key press to setPassword or
 * deletePassword, which keep the password string and the six masked boxes in step. Filling the
 * sixth box fires a TextWatcher that calls checkPaymentPassword. On success the hash goes to
 * UpdatePaymentPasswordStepTwoActivity as the "code" extra. A receiver for the "ShutDown" action
 * is registered in initViews and unregistered in destroy; it closes this screen once the second
 * step finishes.
 */
package com.obvara.activity.mine.payment_password.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.param.CheckPaymentPasswordParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.ToastUtil;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class UpdatePaymentPasswordStepOneActivity extends BaseActivity {

    /**
     * The toolbar and the six boxes are assigned by
     * UpdatePaymentPasswordStepOneActivity_ViewBinding and set back to null by its unbind.
     */
    Toolbar toolbar;

    TextView tvPaymentPasswordTheFirst;
    TextView tvPaymentPasswordTheSecond;
    TextView tvPaymentPasswordTheThird;
    TextView tvPaymentPasswordTheFourth;
    TextView tvPaymentPasswordTheFifth;
    TextView tvPaymentPasswordTheSixth;

    /**
     * Holds the digits typed so far, 0 to 6 characters. Its length is the index of the next box to
     * fill, so it must change only through setPassword and deletePassword, or the dots and the
     * digits fall out of step.
     */
    private String password;

    /**
     * Finishes this screen when the second step broadcasts "ShutDown" after the new password is
     * saved, so the user does not land back on this step.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_update_payment_password_step_one;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Starts empty so that the first key press fills the first box.
        password = "";
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // requireNonNull throws here at once if setSupportActionBar left no action bar, instead of
        // failing on the next line.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Registered here and unregistered in destroy. The two calls must stay paired, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ShutDown");
        registerReceiver(receiver, filter);
    }

    @Override
    public void addListeners() {
        // Only the sixth box is watched. It gets its dot only when the sixth digit is entered, so
        // the check runs once per completed PIN; deleting the sixth digit sets it to empty, which
        // the length test ignores.
        tvPaymentPasswordTheSixth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    checkPaymentPassword();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void destroy() {
        unregisterReceiver(receiver);
    }

    @Override
    public void requestOnCreate() {

    }

    /**
     * Called by the binding's listeners for the eleven keypad keys. Each digit key passes its own
     * value, delete removes the last digit, and any other id does nothing.
     */
    void click(View view) {
        int id = view.getId();

        switch (id) {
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
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this step directly.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return android.R.color.white;
    }

    /**
     * 最多输入6位数字，按当前已输入的位数填充对应的输入框
     *
     * @param number 当前输入的数字
     */
    private void setPassword(int number) {
        // Example: with "12" typed, count is 2, so pressing 3 makes "123" and puts a dot in the
        // third box. At count 6 the press is ignored, so the PIN never grows past six digits.
        String code = String.valueOf(number);
        int count = password.length();

        if (count < 6) {
            password += code;
            switch (count) {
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

    /**
     * 删除最后一位数字，并清空对应的输入框
     */
    private void deletePassword() {
        // Example: with "12345", count is 5, so the fifth box is cleared and password becomes
        // "1234". Case 1 sets "" directly, which gives the same result as substring(0, 0).
        int count = password.length();

        if (count > 0) {
            switch (count) {
                case 1:
                    tvPaymentPasswordTheFirst.setText("");
                    password = "";
                    break;
                case 2:
                    tvPaymentPasswordTheSecond.setText("");
                    password = password.substring(0, count - 1);
                    break;
                case 3:
                    tvPaymentPasswordTheThird.setText("");
                    password = password.substring(0, count - 1);
                    break;
                case 4:
                    tvPaymentPasswordTheFourth.setText("");
                    password = password.substring(0, count - 1);
                    break;
                case 5:
                    tvPaymentPasswordTheFifth.setText("");
                    password = password.substring(0, count - 1);
                    break;
                case 6:
                    tvPaymentPasswordTheSixth.setText("");
                    password = password.substring(0, count - 1);
                    break;
            }
        }
    }

    /**
     * 验证原支付密码
     */
    private void checkPaymentPassword() {
        // 加载对话框显示标识
        showDialog(true);
        // The outer MD5 takes the inner digest text followed by the plain digits. The value is
        // final so the callback can pass it to the next step.
        final String finalCode = CommonUtils.MD5(CommonUtils.MD5(password, false) + password, false);
        Interface.CheckPaymentPassword checkUserPassword = CommonUtils.getRetrofit().create(Interface.CheckPaymentPassword.class);
        CheckPaymentPasswordParam param = new CheckPaymentPasswordParam();
        param.setPaypassword(finalCode);
        // The session token is read from shared preferences under the key "info".
        param.setToken(SharedPreferencesUtil.getStringData(mBaseActivity, "info"));
        Call<BaseResult> call = checkUserPassword.update(CommonUtils.getPostMap(param));
        call.enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // Only onSuccess moves on; an error result stays on this screen with the six
                // digits still entered.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {

                    @Override
                    public void onSuccess(String data) {
                        // 加载对话框显示标识
                        showDialog(false);
                        Intent intent = new Intent();
                        intent.setClass(mBaseActivity, UpdatePaymentPasswordStepTwoActivity.class);
                        // The hash, not the plain digits, is handed to step two, which sends it as
                        // the old password.
                        intent.putExtra("code", finalCode);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String code, String info) {
                        // 加载对话框显示标识
                        showDialog(false);

                        // Falls back to a fixed message when the server gives no info text.
                        if (CommonUtils.isEmpty(info)) {
                            ToastUtil.showShortToast(mBaseActivity, "支付密码校验失败");
                        } else {
                            ToastUtil.showShortToast(mBaseActivity, info);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // 加载对话框显示标识
                showDialog(false);

                // After a network or conversion failure the six digits stay entered. Deleting one
                // digit and typing it again fires the check again.
                ToastUtil.showShortToast(mBaseActivity, "支付密码校验失败");
            }
        });
    }
}
