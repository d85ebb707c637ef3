/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, phone, payment-password
 * status and invite code. Each resume re-reads the payment-password flag and calls getUserInfo,
 * whose response goes to setUserInfo to fill the rows, so changes saved on the screens opened from
 * here show up on return. A new avatar comes back through onActivityResult, is uploaded with
 * CommonUtils.uploadFile, and its returned id is saved by update, which reloads the profile on
 * success. Changing the phone is gated: the payment password must be set, then verified by
 * checkPaymentPassword, before SetPhoneActivity opens.
 */
package com.obvara.activity.mine.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvara.R;
import com.obvara.activity.mine.payment_password.PaymentSettingsActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.UserInfoBean;
import com.obvara.bean.UserInfoDetailBean;
import com.obvara.common.Interface;
import com.obvara.dialog.EnterThePaymentPasswordDialog;
import com.obvara.dialog.PhotoDialog;
import com.obvara.dialog.WarnDialog;
import com.obvara.param.CheckPaymentPasswordParam;
import com.obvara.param.TokenParam;
import com.obvara.param.UpdateUserInfoParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInformationActivity extends BaseActivity {
    /**
     * These fields are filled, and click handling is wired, by
     * PersonalInformationActivity_ViewBinding. They are null before that binding runs and after it
     * is unbound.
     */
    Toolbar toolbar;
    ImageView ivHeadPortrait;
    TextView tvName;
    TextView tvGender;
    TextView tvPhone;
    TextView tvPayPasswordStatus;
    TextView tvInviteCode;

    /**
     * Single click handler for the five bound rows, chosen by view id; ids not listed fall through
     * and do nothing. The nickname and gender screens receive the text currently shown, so an
     * empty row sends an empty string rather than null.
     */
    void click(View e) {
        switch (e.getId()) {
            case R.id.ll_head_portrait:
                new PhotoDialog(mBaseActivity, 1, 1, false, false).show();
                break;
            case R.id.ll_name:
                Intent intent1 = new Intent();
                intent1.setClass(mBaseActivity, SetNicknameActivity.class);
                intent1.putExtra("name", tvName.getText().toString());
                startActivity(intent1);
                break;
            case R.id.ll_gender:
                Intent intent2 = new Intent();
                intent2.setClass(mBaseActivity, SetGenderActivity.class);
                intent2.putExtra("gender", tvGender.getText().toString());
                startActivity(intent2);
                break;
            case R.id.ll_phone:
                // The flag is checked for null first because comparing a null Integer with 1 would
                // unbox it and throw. Any value other than exactly 1, including null, counts as
                // not set.
                if (FruitApplication.getUserInfo().getPaypasswordstate(getApplicationContext()) == null || FruitApplication.getUserInfo().getPaypasswordstate(getApplicationContext()) != 1) {
                    WarnDialog dialog = new WarnDialog(mBaseActivity);
                    dialog.setStrWarnText("您还未设置支付密码，只有设置过支付密码才能修改手机号");
                    // Confirming the warning only opens payment settings; the phone screen is
                    // never opened from this branch.
                    dialog.setOnSureClickListener(new WarnDialog.OnSureClickListener() {
                        @Override
                        public void onSureClickListener() {
                            Intent intent = new Intent();
                            intent.setClass(mBaseActivity, PaymentSettingsActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                } else {
                    EnterThePaymentPasswordDialog dialog = new EnterThePaymentPasswordDialog(mBaseActivity);
                    // Every value the dialog passes to this listener is sent for verification. The
                    // dialog itself is handed along so checkPaymentPassword can close it or clear
                    // its entry.
                    dialog.setAddTextChangedListener(new EnterThePaymentPasswordDialog.AddTextChangedListener() {
                        @Override
                        public void addTextChangedListener(String value) {
                            checkPaymentPassword(value, dialog);
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.ll_pay_password:
                Intent intent3 = new Intent();
                intent3.setClass(mBaseActivity, PaymentSettingsActivity.class);
                startActivity(intent3);
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_personal_information;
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
    public void getIntentData() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if no action bar was installed; after that the second call can
        // use the action bar without another check.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The invite code is read once at creation from the stored user info. getUserInfo does not
        // refresh it, unlike the other rows.
        tvInviteCode.setText(FruitApplication.getUserInfo().getInviteCode(getApplicationContext()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume so the hint updates after returning from
        // PaymentSettingsActivity. The same null-before-unboxing rule as in click applies here.
        if (FruitApplication.getUserInfo().getPaypasswordstate(getApplicationContext()) != null && FruitApplication.getUserInfo().getPaypasswordstate(getApplicationContext()) == 1) {
            tvPayPasswordStatus.setHint("已设置");
        } else {
            tvPayPasswordStatus.setHint("未设置");
        }
        // Reloading on every resume is how changes saved by the nickname, gender, phone and
        // payment screens appear here.
        getUserInfo();
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the super call still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void destroy() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes upload the first returned media item and save its id. Only code 2
        // first shows the local file in the image view as a preview, and the two branches differ
        // in their failure toasts. Other request codes, and any result other than RESULT_OK, are
        // ignored.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (localMedias != null) {
                        if (localMedias.size() > 0) {
                            // The preview uses the local path before the upload. On success it is
                            // replaced by the circular image from the uploaded path.
                            GlideUtil.loadImageWithPlaceholder(mBaseActivity, localMedias.get(0).getPath(), R.mipmap.icon_default_head_portrait, ivHeadPortrait);
                            CommonUtils.uploadFile(mBaseActivity, localMedias.get(0).getPath(), new CommonUtils.UploadResultListener() {
                                @Override
                                public void onSuccess(Long icon, String realPath) {
                                    GlideUtil.loadCircleImageWithPlaceholder(mBaseActivity, realPath, R.mipmap.icon_default_head_portrait, ivHeadPortrait);
                                    // Appending an empty string turns the returned id into text,
                                    // e.g. 1057L becomes "1057".
                                    update(icon + "");
                                }

                                @Override
                                public void onError() {
                                    ToastUtil.showShortToast(mBaseActivity, "头像替换失败");
                                }
                            });
                        } else {
                            ToastUtil.showShortToast(mBaseActivity, "未获取到拍摄的图片");
                        }
                    } else {
                        ToastUtil.showShortToast(mBaseActivity, "未获取到拍摄的图片");
                    }
                }
                break;
            case 188:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (localMedias != null) {
                        if (localMedias.size() > 0) {
                            CommonUtils.uploadFile(mBaseActivity, localMedias.get(0).getPath(), new CommonUtils.UploadResultListener() {
                                @Override
                                public void onSuccess(Long icon, String realPath) {
                                    GlideUtil.loadCircleImageWithPlaceholder(mBaseActivity, realPath, R.mipmap.icon_default_head_portrait, ivHeadPortrait);
                                    update(icon + "");
                                }

                                @Override
                                public void onError() {
                                    ToastUtil.showShortToast(mBaseActivity, "头像替换失败");
                                }
                            });
                        } else {
                            ToastUtil.showShortToast(mBaseActivity, "未获取到选择的图片");
                        }
                    } else {
                        ToastUtil.showShortToast(mBaseActivity, "未获取到选择的图片");
                    }
                }
                break;
        }
    }

    /**
     * Saves a profile field with type 1 and the uploaded avatar id as content, using the token
     * stored under the key info. The progress dialog is shown before the request and hidden in
     * both callbacks.
     */
    private void update(String icon) {
        showDialog(true);
        Interface.UpdateUserInfo update = CommonUtils.getRetrofit().create(Interface.UpdateUserInfo.class);
        UpdateUserInfoParam param = new UpdateUserInfoParam();
        param.setType(1);
        param.setContent(icon);
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        Call<BaseResult> call = update.update(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        // A successful save re-fetches the profile so the rows show what the
                        // server now holds.
                        getUserInfo();
                    }

                    @Override
                    public void onError(String ret, String msg) {
                        if (CommonUtils.isEmpty(msg))
                            ToastUtil.showShortToast(mBaseActivity, "头像替换失败");
                        else
                            ToastUtil.showShortToast(mBaseActivity, msg);
                        // 202 has already cleared the token and opened login; a reload would open it again.
                        if (!"202".equals(ret)) {
                            getUserInfo();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(mBaseActivity, "头像替换失败");
            }
        });
    }

    /**
     * Fetches the current profile with the token from FruitApplication's user info and renders it.
     * Each unsuccessful outcome ends in setUserInfo(null), which resets the rows instead of
     * leaving stale values: a handler error, a network failure, or a body that parses to null.
     */
    private void getUserInfo() {
        showDialog(true);
        Interface.UserInfo userInfo = CommonUtils.getRetrofit().create(Interface.UserInfo.class);
        TokenParam param = new TokenParam();
        param.setToken(FruitApplication.getUserInfo().getToken(getApplicationContext()));
        Call<BaseResult> call = userInfo.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        // data is the JSON passed on by ResultHandler; a parse that yields null
                        // falls through to the reset branch.
                        UserInfoBean userInfoBean = SingleGson.getGson().fromJson(data, UserInfoBean.class);
                        if (userInfoBean != null) {
                            setUserInfo(userInfoBean.getUser());
                        } else {
                            setUserInfo(null);
                        }
                    }

                    @Override
                    public void onError(String ret, String msg) {
                        setUserInfo(null);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                setUserInfo(null);
            }
        });
    }

    /**
     * Renders one profile. Null resets the avatar to the default image and blanks the three text
     * rows. An empty nickname, sex or phone also shows as an empty string, so no row keeps a
     * previous value.
     */
    private void setUserInfo(UserInfoDetailBean userInfoDetailBean) {
        if (userInfoDetailBean == null) {
            ivHeadPortrait.setImageResource(R.mipmap.icon_default_head_portrait);
            tvName.setText("");
            tvGender.setText("");
            tvPhone.setText("");
            return;
        }
        GlideUtil.loadCircleImageWithPlaceholder(mBaseActivity, userInfoDetailBean.getAvatarUrl(),
                R.mipmap.icon_default_head_portrait, ivHeadPortrait);

        if (CommonUtils.isEmpty(userInfoDetailBean.getNickname())) {
            tvName.setText("");
        } else {
            tvName.setText(userInfoDetailBean.getNickname());
        }
        if (CommonUtils.isEmpty(userInfoDetailBean.getSex())) {
            tvGender.setText("");
        } else {
            tvGender.setText(userInfoDetailBean.getSex());
        }
        if (CommonUtils.isEmpty(userInfoDetailBean.getPhone())) {
            tvPhone.setText("");
        } else {
            tvPhone.setText(userInfoDetailBean.getPhone());
        }
    }

    /**
     * Verifies the typed payment password before the phone number can be changed. Only the hashed
     * value is put in the request.
     */
    private void checkPaymentPassword(String Password, EnterThePaymentPasswordDialog dialog) {
        showDialog(true);
        // For input p the request carries MD5(MD5(p) + p): the password's hash followed by the
        // password itself, hashed again. The server has to compare against the same two-step
        // value.
        String value = CommonUtils.MD5(CommonUtils.MD5(Password, false) + Password, false);
        Interface.CheckPaymentPassword update = CommonUtils.getRetrofit().create(Interface.CheckPaymentPassword.class);
        CheckPaymentPasswordParam param = new CheckPaymentPasswordParam();
        param.setPaypassword(value);
        // The token comes from the stored key info, as in update, not from FruitApplication's user
        // info as in getUserInfo.
        param.setToken(SharedPreferencesUtil.getStringData(mBaseActivity, "info"));
        Call<BaseResult> call = update.update(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        showDialog(false);
                        // On success the entry dialog is cancelled before SetPhoneActivity opens,
                        // so backing out of that screen returns here rather than to the dialog.
                        dialog.cancel();
                        Intent intent = new Intent();
                        intent.setClass(mBaseActivity, SetPhoneActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String ret, String msg) {
                        showDialog(false);
                        // Clearing the entry lets the user retype after a rejected password while
                        // the dialog stays open. On a network failure below, the entry is not
                        // cleared.
                        if (dialog != null)
                            dialog.clearPassword();
                        if (CommonUtils.isEmpty(msg))
                            ToastUtil.showShortToast(mBaseActivity, "支付密码校验失败");
                        else
                            ToastUtil.showShortToast(mBaseActivity, msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(mBaseActivity, "支付密码校验失败");
            }
        });
    }

}
