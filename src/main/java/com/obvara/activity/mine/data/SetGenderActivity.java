/*
 * Lets the user pick one of two genders and save it to the profile. The value shown on the profile
 * screen arrives as the gender extra and preselects a tick. Tapping an option sets sex and moves
 * the tick. Finish sends sex with update type 3 and closes the screen once the server accepts it.
 */
package com.obvara.activity.mine.data;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.param.UpdateUserInfoParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetGenderActivity extends BaseActivity {
    TextView tvMale;
    TextView tvFemale;
    /**
     * gender is the value passed in. sex is the current choice and stays null until one of the two
     * options is picked or matched.
     */
    private String gender;
    String sex;

    void click(View e) {
        switch (e.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.finish:
                // Saving is blocked while nothing is chosen, e.g. when the incoming gender matched
                // neither option.
                if (CommonUtils.isEmpty(sex)) {
                    ToastUtil.showShortToast(mBaseActivity, "请选择性别");
                } else {
                    update();
                }
                break;
            case R.id.male: {
                sex = "男";
                // Only one option carries the tick at a time: each branch sets it on one view and
                // clears it on the other.
                tvMale.setCompoundDrawables(null, null, CommonUtils.getDrawable(mBaseActivity, R.mipmap.icon_tick), null);
                tvFemale.setCompoundDrawables(null, null, null, null);
            }
            break;
            case R.id.female: {
                sex = "女";
                tvMale.setCompoundDrawables(null, null, null, null);
                tvFemale.setCompoundDrawables(null, null, CommonUtils.getDrawable(mBaseActivity, R.mipmap.icon_tick), null);
            }
            break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_set_gender;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void getIntentData() {
        // A missing extra leaves gender null, which initViews treats like an empty value.
        gender = getIntent().getStringExtra("gender");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Relies on getIntentData having already read gender. Any value other than the two exact
        // option strings shows no tick and leaves sex unset.
        if (!CommonUtils.isEmpty(gender)) {
            if ("男".equals(gender)) {
                sex = "男";
                tvMale.setCompoundDrawables(null, null, CommonUtils.getDrawable(mBaseActivity, R.mipmap.icon_tick), null);
                tvFemale.setCompoundDrawables(null, null, null, null);
            } else if ("女".equals(gender)) {
                sex = "女";
                tvMale.setCompoundDrawables(null, null, null, null);
                tvFemale.setCompoundDrawables(null, null, CommonUtils.getDrawable(mBaseActivity, R.mipmap.icon_tick), null);
            } else {
                tvMale.setCompoundDrawables(null, null, null, null);
                tvFemale.setCompoundDrawables(null, null, null, null);
            }
        } else {
            tvMale.setCompoundDrawables(null, null, null, null);
            tvFemale.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Sends the chosen sex as a profile update of type 3, with the token stored under info. This
     * is the same request that update in PersonalInformationActivity sends with type 1. The
     * progress dialog is hidden in both callbacks.
     */
    private void update() {
        showDialog(true);
        Interface.UpdateUserInfo update = CommonUtils.getRetrofit().create(Interface.UpdateUserInfo.class);
        UpdateUserInfoParam param = new UpdateUserInfoParam();
        param.setType(3);
        param.setContent(sex);
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        Call<BaseResult> call = update.update(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        // Closing returns to PersonalInformationActivity, whose onResume reloads
                        // the profile and shows the new value.
                        finish();
                    }

                    @Override
                    public void onError(String ret, String msg) {
                        // A server error keeps the screen open and shows the server's message, or
                        // a default text when the message is empty.
                        ToastUtil.showShortToast(mBaseActivity, CommonUtils.isEmpty(msg) ? "性别保存失败" : msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(mBaseActivity, "昵称保存失败");
            }
        });
    }


}
