/*
 * Second step of setting a payment password: an on-screen keypad fills a six-digit password, shown
 * as bullets in six boxes, and filling the sixth box submits it. Key taps reach click, which sends
 * digits to setPassword and the delete key to deletePassword; both keep the password string and
 * the filled boxes in step. The text watcher on the sixth box calls setPaymentPassword. That
 * method hashes the digits and sends them with a stored token and the code from the launching
 * intent, then reports the result. On success the user's payment password state is set to 1 and
 * the screen closes after a short success dialog.
 */
package com.obvara.activity.mine.payment_password.set;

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

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the typed digits in password, and its length always equals the number of boxes showing a
 * bullet, from 0 to 6.
 */
public class SetPaymentPasswordStepTwoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * One box per digit position, showing a bullet when that position is filled; only the sixth
     * box has a listener, and that listener triggers submission.
     */
    @BindView(R.id.confirm_payment_password_the_first)
    TextView tvPaymentPasswordTheFirst;
    @BindView(R.id.confirm_payment_password_the_second)
    TextView tvPaymentPasswordTheSecond;
    @BindView(R.id.confirm_payment_password_the_third)
    TextView tvPaymentPasswordTheThird;
    @BindView(R.id.confirm_payment_password_the_fourth)
    TextView tvPaymentPasswordTheFourth;
    @BindView(R.id.confirm_payment_password_the_fifth)
    TextView tvPaymentPasswordTheFifth;
    @BindView(R.id.confirm_payment_password_the_sixth)
    TextView tvPaymentPasswordTheSixth;

    @OnClick({R.id.keyboard_one, R.id.keyboard_two, R.id.keyboard_three, R.id.keyboard_four, R.id.keyboard_five,
            R.id.keyboard_six, R.id.keyboard_seven, R.id.keyboard_eight, R.id.keyboard_nine, R.id.keyboard_zero,
            R.id.keyboard_delete})
    void click(View view) {
        // Each digit key maps to its own value and the delete key removes the last digit; any
        // other id is ignored.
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
            default:
                break;
        }
    }

    /**
     * Digits typed so far. It is reset to empty in initViews and never grows past six characters,
     * because setPassword ignores input at length 6.
     */
    private String password;
    /**
     * Value of the intent extra "code", sent as vcode with the request; it is null if the extra is
     * absent.
     */
    private String code;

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

    @Override
    public void getIntentData() {
        code = getIntent().getStringExtra("code");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_set_payment_password_step_two;
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Starting empty keeps the length-based box indexing in setPassword and deletePassword
        // aligned with the blank boxes.
        password = "";
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // requireNonNull fails at once if no action bar was installed; the next line reuses the
        // same action bar.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void addListeners() {
        tvPaymentPasswordTheSixth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a non-empty change means the sixth digit was just entered. Clearing the box
                // on delete sets empty text and so does not submit, but entering a sixth digit
                // again after a delete submits again.
                if (s.length() > 0)
                    setPaymentPassword();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only closes this step and discards the typed digits.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * 设置支付密码
     * */
    private void setPassword(int number) {
        // length is the count before appending, so it is also the zero-based index of the box to
        // fill: with password "12", a tap on 7 gives "127" and a bullet in the third box. At
        // length 6, taps are ignored.
        int length = password.length();
        if (length < 6) {
            // The digit must be appended before the bullet is set, because the sixth bullet
            // triggers submission synchronously through the text watcher, and that call must see
            // all six digits.
            password += String.valueOf(number);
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
                default:
                    break;
            }
        }
    }

    /*
     * 删除支付密码
     * */
    private void deletePassword() {
        // Clears the box at the one-based position equal to length, then drops the last character:
        // "123" clears the third box and leaves "12". Empty input does nothing.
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
                    default:
                        break;
                }
                password = password.substring(0, length - 1);
            } else {
                // A single digit is cleared here rather than in the switch, which starts at case
                // 2.
                tvPaymentPasswordTheFirst.setText("");
                password = "";
            }
        }
    }

    /*
     * 确认支付密码
     * */
    private void setPaymentPassword() {
        // showDialog(false) is called in each of the three callbacks below.
        showDialog(true);
        // The request carries a double hash rather than the digits. The MD5 of the digits is
        // followed by the digits themselves, and that string is hashed again; for 123456 the outer
        // input is MD5("123456") then "123456".
        String localPassword = CommonUtils.MD5(CommonUtils.MD5(password, false) + password, false);
        Interface.SetPaymentPassword setPaymentPassword = CommonUtils.getRetrofit().create(Interface.SetPaymentPassword.class);
        SetPaymentPasswordParam setPaymentPasswordParam = new SetPaymentPasswordParam();
        setPaymentPasswordParam.setPaypassword(localPassword);
        // Token read from shared preferences under the key "info".
        setPaymentPasswordParam.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        setPaymentPasswordParam.setVcode(code);
        setPaymentPassword.get(CommonUtils.getPostMap(setPaymentPasswordParam)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The response body is passed as it is to ResultHandler, which chooses between
                // onSuccess and onError.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String sessionId) {
                        showDialog(false);
                        FruitApplication.getUserInfo().setPaypasswordstate(getApplicationContext(), 1);
                        SettingSuccessDialog settingSuccessDialog = new SettingSuccessDialog(mBaseActivity);
                        // Dismissal, whether by the timer below or by the user, broadcasts the
                        // action "ShutDown" and then closes this activity.
                        settingSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                sendBroadcast(new Intent("ShutDown"));
                                finish();
                            }
                        });
                        settingSuccessDialog.show();
                        // Cancels the dialog after 1000 ms. Cancelling a dialog dismisses it,
                        // which runs the listener above.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                settingSuccessDialog.cancel();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        showDialog(false);
                        // Falls back to a fixed failure message when the server gives no error
                        // text.
                        if (CommonUtils.isEmpty(error))
                            ToastUtil.showShortToast(mBaseActivity, "设置失败");
                        else
                            ToastUtil.showShortToast(mBaseActivity, error);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // Network or parse failure shows the same fixed message. The typed digits are
                // kept, so deleting and re-entering the last digit sends the request again.
                showDialog(false);
                ToastUtil.showShortToast(mBaseActivity, "设置失败");
            }
        });
    }

}
