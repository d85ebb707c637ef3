/*
 * Creates or edits a delivery address. Intent extras prefill the form, clicks toggle gender and
 * the default flag, and a map screen supplies the picked location through onActivityResult. Saving
 * copies the form into fields and validates them in a fixed order. It then sends an edit request
 * when addressid is non-zero, or an add request otherwise, through Retrofit with a signed
 * AddressParam. On success a dialog closes itself after two seconds and returns name, phone and
 * the combined address to the caller. The fields carry state between initViews, the click handler,
 * the map result and the request builders, so values read at save time replace whatever was passed
 * in.
 */
package com.obvara.activity.mine.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.activity.TencentMapActivity;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.dialog.SettingSuccessDialog;
import com.obvara.param.AddressParam;
import com.obvara.util.CheckPhoneUtil;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Extends BaseActivity, whose overridden hooks below supply the layout, read the extras and set up
 * the views; the empty hooks do nothing here.
 */
public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_boy)
    ImageView ivBoy;
    @BindView(R.id.ll_boy)
    LinearLayout llBoy;
    @BindView(R.id.iv_girl)
    ImageView ivGirl;
    @BindView(R.id.ll_girl)
    LinearLayout llGirl;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Zero means a new address. Any other value makes initViews prefill the form and makes saving
     * call editAddress.
     */
    private long addressid;//地址id
    private String title;
    private String name;//收件人
    private String phone;//手机号
    private String address;//收货地址
    /**
     * After initViews runs this always holds "男" or "女", and the click handler keeps it that way.
     */
    private String sex;//性别：男，女
    private String addressdetail;//详细地址
    /**
     * 1 marks the default address. initViews forces any other incoming value to 0, so the toggle
     * only moves between 0 and 1.
     */
    private int defaultstate;//是否默认
    /**
     * These are boxed, but getIntentData always fills them from primitive extras, so they hold 0
     * when the caller sends none.
     */
    private Double longitude;//经度
    private Double latitude;//纬度
    private String province;//省市区

    @Override
    public int initLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    public void getIntentData() {
        title = getIntent().getStringExtra("title");
        // A missing extra gives 0, which selects new-address mode.
        addressid = getIntent().getLongExtra("addressid", 0);
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        province = getIntent().getStringExtra("province");
        addressdetail = getIntent().getStringExtra("addressdetail");
        defaultstate = getIntent().getIntExtra("defaultstate", 0);
        sex = getIntent().getStringExtra("sex");
        longitude = getIntent().getDoubleExtra("longitude", 0d);
        latitude = getIntent().getDoubleExtra("latitude", 0d);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(title == null ? "" : title);
        // The form is prefilled only when editing. Any sex other than exactly "女", including null,
        // is treated as "男", so one of the two radio images always ends up checked.
        if (addressid != 0) {    //编辑地址
            etName.setText(name == null ? "" : name);
            if (TextUtils.equals(sex, "女")) {
                sex = "女";
                ivBoy.setImageResource(R.mipmap.icon_car_select_normal);
                ivGirl.setImageResource(R.mipmap.icon_car_selector_check);
            } else {
                sex = "男";
                ivGirl.setImageResource(R.mipmap.icon_car_select_normal);
                ivBoy.setImageResource(R.mipmap.icon_car_selector_check);
            }
            etPhone.setText(phone == null ? "" : phone);
            tvAddress.setText(address == null ? "" : address);
            etDetailAddress.setText(addressdetail == null ? "" : addressdetail);
            if (1 == defaultstate) {
                ivDefault.setImageResource(R.mipmap.icon_address_check);
            } else {
                defaultstate = 0;
                ivDefault.setImageResource(R.mipmap.icon_address_normal);
            }
        } else {    //新地址
            // A new address starts as male and not default, which matches the images set next to
            // these assignments.
            sex = "男";
            ivGirl.setImageResource(R.mipmap.icon_car_select_normal);
            ivBoy.setImageResource(R.mipmap.icon_car_selector_check);
            defaultstate = 0;
            ivDefault.setImageResource(R.mipmap.icon_address_normal);
        }
    }

    @Override
    public void addListeners() {
    }

    @Override
    public void requestOnCreate() {
    }

    @Override
    public void destroy() {
    }

    @OnClick({R.id.iv_back, R.id.ll_boy, R.id.ll_girl, R.id.iv_default, R.id.tv_save, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_boy:
                // sex only ever holds "男" or "女" in this class, so this test passes and the male
                // image is selected on every click; re-selecting changes nothing visible.
                if (!TextUtils.equals(sex, "先生")) {
                    sex = "男";
                    ivGirl.setImageResource(R.mipmap.icon_car_select_normal);
                    ivBoy.setImageResource(R.mipmap.icon_car_selector_check);
                }
                break;
            case R.id.ll_girl:
                if (!TextUtils.equals(sex, "女士")) {
                    sex = "女";
                    ivBoy.setImageResource(R.mipmap.icon_car_select_normal);
                    ivGirl.setImageResource(R.mipmap.icon_car_selector_check);
                }
                break;
            case R.id.iv_default:
                // Flips between 1 and 0 and swaps the checkbox image to match.
                if (1 == defaultstate) {
                    defaultstate = 0;
                    ivDefault.setImageResource(R.mipmap.icon_address_normal);
                } else {
                    ivDefault.setImageResource(R.mipmap.icon_address_check);
                    defaultstate = 1;
                }
                break;
            case R.id.tv_save:
                // The screen text is copied back into the fields before validation, so both the
                // request and the success dialog use what is on screen rather than the original
                // extras.
                name = etName.getText().toString();
                phone = etPhone.getText().toString();
                address = tvAddress.getText().toString();
                addressdetail = etDetailAddress.getText().toString();
                // Checking stops at the first failure, with a toast. The order is name, sex, phone
                // present, phone at least 11 characters, CheckPhoneUtil format, address, then
                // detail. For example, "1380013800" has 10 characters and is rejected before
                // CheckPhoneUtil runs.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast(mBaseActivity, "请填写收货人姓名");
                    return;
                } else if (TextUtils.isEmpty(sex)) {
                    ToastUtil.showShortToast(mBaseActivity, "请选择性别");
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast(mBaseActivity, "请填写收货人电话");
                    return;
                } else if (phone.length() < 11) {
                    ToastUtil.showShortToast(mBaseActivity, "请输入正确的手机号码");
                    return;
                } else if (!CheckPhoneUtil.isPhoneNum(phone)) {
                    ToastUtil.showShortToast(mBaseActivity, "请输入正确的手机号码");
                    return;
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtil.showShortToast(mBaseActivity, "请选择收货地址");
                    return;
                } else if (TextUtils.isEmpty(addressdetail)) {
                    ToastUtil.showShortToast(mBaseActivity, "请填写详细收货地址");
                    return;
                } else if (addressid != 0) {    //编辑地址
                    editAddress(CommonUtils.getUserToken(mBaseActivity));
                } else {    //新建地址
                    addAddress(CommonUtils.getUserToken(mBaseActivity));
                }
                break;
            case R.id.tv_address:
                // Opens the map picker. The chosen location comes back through onActivityResult.
                TencentMapActivity.start(this, "新增收货地址");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with the map picker's REQUEST_CODE is read. It overwrites the
        // coordinates, address name, detail and province, and refreshes the two text views so the
        // next save reads the new values.
        if (RESULT_OK == resultCode) {
            if (requestCode == TencentMapActivity.REQUEST_CODE) {
                // If the extras are absent, the defaults given here are stored instead of 0, so
                // the request builders will send them.
                longitude = data.getDoubleExtra("longitude", 120d);
                latitude = data.getDoubleExtra("latitude", 30d);
                address = data.getStringExtra("name");
                addressdetail = data.getStringExtra("address");
                province = data.getStringExtra("province");
                tvAddress.setText(address);
                etDetailAddress.setText(addressdetail);
            }
        }
    }

    /**
     * 编辑地址
     */
    private void editAddress(String token) {
        // Without a token no request is made and the user sees nothing.
        if (TextUtils.isEmpty(token)) return;
        Retrofit retrofit = CommonUtils.getRetrofit();
        Interface.UserEditAddress request = retrofit.create(Interface.UserEditAddress.class);
        AddressParam param = new AddressParam();
        param.setToken(token);
        // This repeats the caller's condition, so nothing is sent when addressid is 0.
        if (addressid != 0) {
            param.setAddressid(addressid);
            // Name, phone, address, detail and sex are already non-empty after validation. Of
            // these guards, only the one for province can actually skip a value.
            if (!TextUtils.isEmpty(name)) {
                param.setName(name);
            }
            if (!TextUtils.isEmpty(phone)) {
                param.setPhone(phone);
            }
            if (!TextUtils.isEmpty(address)) {
                param.setAddress(address);
            }
            if (!TextUtils.isEmpty(addressdetail)) {
                param.setAddressdetail(addressdetail);
            }
            // Always sent, even as 0, unlike the optional fields around it.
            param.setDefaultstate(defaultstate);
            // This unboxes the Double. A coordinate of exactly 0, the value when nothing was
            // picked, is left out.
            if (0 != longitude) {
                param.setLongitude(longitude);
            }
            if (0 != latitude) {
                param.setLatitude(latitude);
            }
            if (!TextUtils.isEmpty(sex)) {
                param.setSex(sex);
            }
            if (!TextUtils.isEmpty(province)) {
                param.setProvince(province);
            }
            // The sign is derived from param, so it must follow every other setter for it to
            // reflect the final values.
            java.util.Map<String, String> sign = CommonUtils.getMapParams(param);
            param.setSign(sign);
            // Shows the loading dialog. Both callbacks hide it first, whatever the outcome.
            showDialog(true);
            request.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    showDialog(false);
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(String msg) {
                            // The response can arrive after the screen has closed. Returning early
                            // avoids showing a dialog on a finishing activity.
                            if (mBaseActivity == null || mBaseActivity.isFinishing())
                                return;
                            // The fields are read at response time. Address and detail are joined
                            // with no separator, so "Park Rd" + "No. 3" gives "Park RdNo. 3".
                            showDialog(name, phone, address + addressdetail);
                        }

                        @Override
                        public void onError(String code, String msg) {
                            CommonUtils.showErrorToast(mBaseActivity, msg);
                        }
                    });
                }

                @Override
                public void onFailure(Call<BaseResult> call, Throwable t) {
                    showDialog(false);
                    // On transport failure, null is passed instead of anything taken from t.
                    CommonUtils.showErrorToast(mBaseActivity, null);
                }
            });
        }
    }

    /**
     * 新建地址
     */
    private void addAddress(String token) {
        // Same flow as editAddress, but without addressid and through UserAddAddress.
        if (TextUtils.isEmpty(token)) return;
        Retrofit retrofit = CommonUtils.getRetrofit();
        Interface.UserAddAddress request = retrofit.create(Interface.UserAddAddress.class);
        AddressParam param = new AddressParam();
        param.setToken(token);
        if (!TextUtils.isEmpty(name)) {
            param.setName(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            param.setPhone(phone);
        }
        if (!TextUtils.isEmpty(address)) {
            param.setAddress(address);
        }
        if (!TextUtils.isEmpty(addressdetail)) {
            param.setAddressdetail(addressdetail);
        }
        param.setDefaultstate(defaultstate);
        // A zero coordinate means no location was picked, so it is omitted.
        if (0 != longitude) {
            param.setLongitude(longitude);
        }
        if (0 != latitude) {
            param.setLatitude(latitude);
        }
        if (!TextUtils.isEmpty(sex)) {
            param.setSex(sex);
        }
        if (!TextUtils.isEmpty(province)) {
            param.setProvince(province);
        }
        // As in editAddress, the sign must be computed after all other fields are set.
        java.util.Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        showDialog(true);
        request.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String msg) {
                        // Guards against a response that arrives after the activity is finishing.
                        if (mBaseActivity == null || mBaseActivity.isFinishing())
                            return;
                        showDialog(name, phone, address + addressdetail);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * Shows the success dialog; when it is dismissed the address is returned to the caller.
     */
    private void showDialog(final String name, final String phone, final String address) {
        final SettingSuccessDialog dialog = new SettingSuccessDialog(mBaseActivity);
        // A cancel, such as a back press, finishes the activity directly. Only the dismiss
        // listener sets the result extras.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                intent.putExtra("address", address);
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, intent);
                finish();
            }
        });
        dialog.show();
        // Closes the dialog automatically after 2000 ms, which fires the dismiss listener and
        // returns the result. This Handler uses the calling thread's looper, the UI thread here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 2000);
    }

    /**
     * White status bar. The flag returned below asks for the status bar colour to be changed.
     */
    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }
}
