/*
 * Lets the user rebind their account to a new phone number: they enter the number, request a
 * verification code, then submit the number and code with the token stored under "info". A
 * successful code request starts a java.util.Timer that ticks once a second on its own thread.
 * Each tick decrements countdownNumber and posts message 1 to the handler, which updates the send
 * button on the main thread. The button's label doubles as state, because taps on it are ignored
 * unless it shows the initial prompt. Back, the home arrow, a successful update and destroy all
 * cancel the timer, and destroy also drops pending handler messages.
 */
package com.obvara.activity.mine.data;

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
import com.obvara.param.UpdatePhoneParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.ToastUtil;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class SetPhoneActivity extends BaseActivity {
  /**
   * Seconds left before a new code may be requested; the timer thread writes it and the handler
   * reads it.
   */
  private int countdownNumber;
  /**
   * Non-null only while a countdown is running; the handler nulls it when the count runs out.
   */
  private Timer timer;
  Toolbar toolbar;
  EditText etPhone;
  EditText etCode;
  TextView tvSendCode;

  void click(View v) {
    switch (v.getId()) {
      case R.id.send_code:
        // While counting down, the label reads something like the remaining seconds, so this check
        // blocks a second code request until the prompt text is restored.
        if (!"发送验证码".equals(tvSendCode.getText().toString())) {
          return;
        }
        if (CommonUtils.isEmpty(etPhone.getText().toString())) {
          ToastUtil.showShortToast(mBaseActivity, "请先输入新手机号");
        } else {
          getCode();
        }
        break;
      case R.id.finish:
        // The phone is checked before the code, so an empty phone is reported first and update
        // runs only when both are filled.
        if (CommonUtils.isEmpty(etPhone.getText().toString())) {
          ToastUtil.showShortToast(mBaseActivity, "请输入新手机号");
          return;
        }
        if (CommonUtils.isEmpty(etCode.getText().toString())) {
          ToastUtil.showShortToast(mBaseActivity, "请输入验证码");
          return;
        }
        update();
        break;
    }
  }

  @Override
  public void requestOnCreate() {

  }

  @Override
  public void getIntentData() {

  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    // requireNonNull throws if no action bar was installed; the toolbar set just above supplies
    // it.
    Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true); //设置返回键可用
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      if (timer != null) {
        timer.cancel();
      }
      finish();
    }
    // The superclass is still called after finish, and its return value is passed back.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    if (timer != null) {
      timer.cancel();
    }
    // super is not called here; the timer is stopped and the activity finished directly.
    finish();
  }

  @Override
  public int initLayout() {
    return R.layout.activity_set_phone;
  }

  @Override
  public void addListeners() {

  }

  @Override
  public boolean isNeedToChangeStatusBarColor() {
    return true;
  }

  @Override
  public int setStatusBarColor() {
    return android.R.color.white;
  }

  @Override
  public void destroy() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    // Drops tick messages already queued, so the handler doesn't touch views after destroy.
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Created with the no-argument constructor while the activity is being built, so it runs on the
   * main thread's looper, where view updates are allowed.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
        // Example: starting at 60, the first tick shows 59. On the 61st tick the count is -1, so
        // the label is reset to the prompt in the same call and the timer is stopped.
        tvSendCode.setText(countdownNumber + "s重新获取");
        if (countdownNumber < 0) {
          tvSendCode.setText("发送验证码");
          timer.cancel();
          timer.purge();
          // Nulling it makes the later timer checks in back, home, update and destroy skip an
          // already cancelled timer.
          timer = null;
        }
      }
    }
  };

  /**
   * Runs on the Timer's background thread, so it only changes the counter and hands the view
   * update to the handler.
   */
  class CountdownTask extends TimerTask {
    @Override
    public void run() {
      --countdownNumber;
      Message message = new Message();
      message.what = 1;
      handler.sendMessage(message);
    }
  }

  private void getCode() {
    showDialog(true);
    Interface.GetCode getCode = CommonUtils.getRetrofit().create(Interface.GetCode.class);
    GetCodeParam getCodeParam = new GetCodeParam();
    getCodeParam.setPhone(etPhone.getText().toString());
    getCodeParam.setType(4);
    // The sign is computed from the param object after the phone and type are set, so it covers
    // both of them.
    getCodeParam.setSign(CommonUtils.getMapParams(getCodeParam));
    getCode.get(CommonUtils.getPostMap(getCodeParam)).enqueue(new retrofit2.Callback<BaseResult>() {
      @Override
      public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        showDialog(false);
        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
          @Override
          public void onSuccess(String msg) {
            tvSendCode.setText("60s后重新获取");
            tvSendCode.setBackgroundResource(R.drawable.btn_gray_bg);
            // The countdown starts at 60 to match the label set just above.
            countdownNumber = 60;
            timer = new Timer();
            CountdownTask countdownTask = new CountdownTask();
            // The first tick comes after a one-second delay and then once per second, so the label
            // advances one second at a time.
            timer.schedule(countdownTask, 1000, 1000); //开启计时器
            ToastUtil.showShortToast(SetPhoneActivity.this, "发送成功");
          }

          @Override
          public void onError(String code, String msg) {
            if (CommonUtils.isEmpty(msg)) {
              ToastUtil.showShortToast(SetPhoneActivity.this, "验证码发送失败");
            } else {
              ToastUtil.showShortToast(SetPhoneActivity.this, msg);
            }
          }
        });
      }

      @Override
      public void onFailure(Call<BaseResult> call, Throwable t) {
        showDialog(false);
        ToastUtil.showShortToast(SetPhoneActivity.this, "验证码发送失败");
      }
    });
  }

  private void update() {
    showDialog(true);
    Interface.UpdatePhone updatePhone = CommonUtils.getRetrofit().create(Interface.UpdatePhone.class);
    UpdatePhoneParam updatePhoneParam = new UpdatePhoneParam();
    updatePhoneParam.setVcode(etCode.getText().toString());
    updatePhoneParam.setPhone(etPhone.getText().toString());
    updatePhoneParam.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
    updatePhone.update(CommonUtils.getPostMap(updatePhoneParam)).enqueue(new retrofit2.Callback<BaseResult>() {
      @Override
      public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        // Unlike the nickname save, the dialog is not closed before handling; each outcome closes
        // it itself.
        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
          @Override
          public void onSuccess(String msg) {
            // Stops any countdown still running before the screen closes.
            if (timer != null) {
              timer.cancel();
            }
            showDialog(false);
            finish();
          }

          @Override
          public void onError(String code, String msg) {
            showDialog(false);
            if (CommonUtils.isEmpty(msg)) {
              ToastUtil.showShortToast(mBaseActivity, "换绑失败");
            } else {
              ToastUtil.showShortToast(mBaseActivity, msg);
            }
          }
        });
      }

      @Override
      public void onFailure(Call<BaseResult> call, Throwable t) {
        showDialog(false);
        ToastUtil.showShortToast(mBaseActivity, "换绑失败");
      }
    });
  }
}
