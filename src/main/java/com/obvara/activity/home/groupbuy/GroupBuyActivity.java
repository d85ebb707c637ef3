/*
 * Collects a group-buy request form (name, phone, city, detailed address and wanted goods),
 * validates it and posts it to the server with Retrofit. Taps reach onViewClicked, which switches
 * on the view id. It opens a city picker that is built on first use, opens the dialer with the
 * number shown in mTvCall, or runs check and then requestGroupBuy. A loading dialog covers the
 * request and is hidden in the success, error and failure callbacks.
 */
package com.obvara.activity.home.groupbuy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.param.GroupBuyParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.widget.citypicker.adapter.OnPickListener;
import com.obvara.widget.citypicker.model.City;
import com.obvara.widget.citypicker.pop.CityPickPop;

import retrofit2.Call;
import retrofit2.Response;

public class GroupBuyActivity extends BaseActivity {

    /**
     * These views are assigned by GroupBuyActivity_ViewBinding, so they are null before binding
     * and again after unbind.
     */
    TextView mTvCall;
    EditText mEtName;
    EditText mEtPhone;
    TextView mTvCity;
    EditText mEtDetailedAddress;
    EditText mEtContent;
    /**
     * Built on first use and then reused, so later openings show the same popup.
     */
    private CityPickPop mCityPickPop;

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_group_buy;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only sets the toolbar title, because the form views come from the binding.
        initCustomToolbar("申请团购");
    }

    @Override
    public void requestOnCreate() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCity:
                chooseCity();
                break;
            // The call icon and the number text both open the dialer.
            case R.id.ivCall:
            case R.id.tvCall:
                startCall();
                break;
            case R.id.btnRequest:
                // A failed check has already shown its own toast, so nothing else happens on this
                // tap.
                if (check()) {
                    requestGroupBuy();
                }
                break;
            default:
                break;
        }
    }

    private void chooseCity() {
        // The listener is attached once, together with the picker. A picked entry and a located
        // city both write a name into mTvCity, and cancel leaves the text unchanged.
        if (mCityPickPop == null) {
            mCityPickPop = new CityPickPop(this);
            mCityPickPop.setOnPickListener(new OnPickListener() {
                @Override
                public void onPick(int position, City city) {
                    mTvCity.setText(city.getName());
                }

                @Override
                public void onLocation(String city) {
                    mTvCity.setText(city);
                }

                @Override
                public void onCancel() {

                }
            });
        }

        mCityPickPop.showPopupWindow();
    }

    /**
     * 申请团购
     */
    private void requestGroupBuy() {
        Interface.HomeGroupBuy settleIn = CommonUtils.getRetrofit().create(Interface.HomeGroupBuy.class);
        GroupBuyParam groupBuyParam = new GroupBuyParam();
        groupBuyParam.setAddress(mEtDetailedAddress.getText().toString().trim());
        // The city comes from the picker's text view and is not trimmed, unlike the edit fields;
        // check has already rejected a blank value.
        groupBuyParam.setCity(mTvCity.getText().toString());
        groupBuyParam.setName(mEtName.getText().toString().trim());
        groupBuyParam.setPhone(mEtPhone.getText().toString().trim());
        groupBuyParam.setContent(mEtContent.getText().toString().trim());
        // The sign is derived from the param object as it stands here, so any new field that must
        // take part has to be set before this line.
        groupBuyParam.setSign(CommonUtils.getMapParams(groupBuyParam));

        showDialog(true);

        // The fields are sent as a POST map. enqueue runs the call in the background, and Retrofit
        // on Android delivers the callbacks on the main thread.
        Call<BaseResult> call = settleIn.get(CommonUtils.getPostMap(groupBuyParam));
        call.enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String msg) {
                        showDialog(false);
                        // Only this exact message counts as completion: it shows a toast and
                        // finishes. Any other success message just hides the dialog and leaves the
                        // form open.
                        if ("操作成功".equals(msg)) {
                            ToastUtils.showShort("申请成功");
                            finish();
                        }
                    }

                    @Override
                    public void onError(String error_code, String msg) {
                        showDialog(false);
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // A transport or parsing failure hides the dialog and shows an error toast without
                // a server message.
                showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * 验证数据
     */
    private boolean check() {
        // The checks run in form order and stop at the first blank field, so each tap shows at
        // most one toast. Whitespace-only input counts as blank because of the trim.
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            ToastUtils.showShort("请输入您的姓名");
            return false;
        }

        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            ToastUtils.showShort("请输入您的电话");
            return false;
        }

        if (TextUtils.isEmpty(mTvCity.getText().toString().trim())) {
            ToastUtils.showShort("请选择您所在的城市");
            return false;
        }

        if (TextUtils.isEmpty(mEtDetailedAddress.getText().toString().trim())) {
            ToastUtils.showShort("请输入详细地址");
            return false;
        }

        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            ToastUtils.showShort("请输入您具体要团购的商品及数量");
            return false;
        }

        return true;
    }

    /**
     * 开始呼叫
     */
    private void startCall() {
        // ACTION_DIAL only opens the dialer with the number filled in. It needs no call
        // permission, and the user still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTvCall.getText().toString()));
        startActivity(intent);
    }
}
