/*
 * Feedback screen: the user types feedback text, plus an optional name and phone that are
 * pre-filled from the stored user info, and submits it to the server. FeedbackActivity_ViewBinding
 * wires in the views and sends both the back and commit taps to click. A commit with empty content
 * only shows a toast. Otherwise feedback builds the request, shows the loading dialog and enqueues
 * it. The callbacks hide the dialog, then either finish the screen on success or show a toast and
 * stay so the user can retry.
 */
package com.obvara.activity.mine.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.param.FeedbackParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * Assigned by FeedbackActivity_ViewBinding before use and set back to null when it unbinds.
     */
    EditText etContent;
    TextView tvTip;
    EditText etName;
    EditText etPhone;


    @Override
    public int setStatusBarColor() {
        return android.R.color.white;
    }

    @Override
    public void getIntentData() {

    }

    /**
     * Called for both the back and commit buttons; the view id picks the action.
     */
    void click(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.commit:
                // Only the content is required; name and phone may stay empty.
                if (CommonUtils.isEmpty(etContent.getText().toString())){
                    ToastUtil.showShortToast(mBaseActivity,"请输入反馈意见");
                }else {
                    feedback();
                }
                break;
        }
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Pre-fills name and phone only when user info exists and each value is non-empty, so
        // empty stored values never overwrite the fields.
        if (null != FruitApplication.getUserInfo()) {
            if (!CommonUtils.isEmpty(FruitApplication.getUserInfo().getNickname(getApplicationContext()))) {
                etName.setText(FruitApplication.getUserInfo().getNickname(getApplicationContext()));
            }
            if (!CommonUtils.isEmpty(FruitApplication.getUserInfo().getPhone(getApplicationContext()))) {
                etPhone.setText(FruitApplication.getUserInfo().getPhone(getApplicationContext()));
            }
        }
    }

    @Override
    public void addListeners() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the length after each edit, e.g. typing "abc" gives "3/200".
                tvTip.setText(charSequence.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void destroy() {

    }

    /**
     * 提交反馈
     */
    private void feedback() {
        // The dialog opened here is closed on every callback path below.
        showDialog(true);
        Interface.Feedback service = CommonUtils.getRetrofit().create(Interface.Feedback.class);
        FeedbackParam param = new FeedbackParam();
        param.setContent(etContent.getText().toString());
        // Name and phone are copied only when non-empty, so blank fields are left unset on the
        // request.
        if (!CommonUtils.isEmpty(etName.getText().toString())) {
            param.setName(etName.getText().toString());
        }
        if (!CommonUtils.isEmpty(etPhone.getText().toString())) {
            param.setPhone(etPhone.getText().toString());
        }
        // The token is read from the "info" preference, which the settings logout overwrites with
        // an empty string.
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(),"info"));
        Call<BaseResult> call = service.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                // The body is handed to ResultHandler as is, and ResultHandler chooses between
                // onSuccess and onError.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        showDialog(false);
                        ToastUtil.showShortToast(mBaseActivity,"意见反馈提交成功");
                        // Only success closes the screen; the error and failure paths keep the
                        // typed text for another try.
                        finish();
                    }

                    @Override
                    public void onError(String error, String message) {
                        showDialog(false);
                        ToastUtil.showShortToast(mBaseActivity,message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(mBaseActivity,"提交失败");
            }
        });
    }


}
