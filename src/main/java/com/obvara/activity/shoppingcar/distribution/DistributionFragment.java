/*
 * Lists the user's saved delivery addresses inside the delivery-mode screen and hands the tapped
 * one back to the calling activity. Every onResume reloads the list from the server with the user
 * token, adding the coordinates read in getIntentData when either is non-zero, so returning from
 * the add or edit screen refreshes it. Tapping a row packs its fields into a result intent with
 * type SEND and finishes the host activity. The delete and edit buttons open a confirm dialog or
 * the address editor. Both the reload and the delete mutate the one data list the adapter was
 * built on, and deletion finds its row again by address id.
 */
package com.obvara.activity.shoppingcar.distribution;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.activity.mine.address.AddAddressActivity;
import com.obvara.base.BaseFragment;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.AddressInfo;
import com.obvara.bean.store.LocationAddressResult;
import com.obvara.common.Interface;
import com.obvara.dialog.CommonOperationDialog;
import com.obvara.param.ShoppingCarParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>Description:配送上门</p>
 */

public class DistributionFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.frameBg)
    FrameLayout frameBg;
    /**
     * The adapter holds this same list instance, so it is only changed in place with clear, addAll
     * and remove; assigning a new list would leave the adapter showing the old one.
     */
    private List<AddressInfo> data = new ArrayList<>();
    private DistributionAdapter adapter;
    private double longitude; // 经度
    private double latitude; // 纬度
    private String flag;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_distribution_to_door;
    }

    @Override
    public void requestOnViewCreated() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the token is empty, getAddressList returns without a request, so the list keeps
        // whatever it showed before.
        String token = CommonUtils.getUserToken(mBaseActivity);
        getAddressList(token);
    }

    @OnClick(R.id.add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // The editor is opened only when checkUserInfo passes; this path sends only a
                // title, while the edit path also sends addressid and the other fields.
                if (CommonUtils.checkUserInfo(mBaseActivity)) {
                    startActivity(new Intent(mBaseActivity, AddAddressActivity.class)
                            .putExtra("title", "新增收货地址"));
                }
                break;
        }
    }
    @Override
    public void getIntentData() {
        // Missing extras default to 0, which getAddressList treats as no location and leaves out
        // of the request.
        longitude = mBaseActivity.getIntent().getDoubleExtra("longitude",0);
        latitude = mBaseActivity.getIntent().getDoubleExtra("latitude",0);
    }

    @Override
    public void initViews(View view) {
        adapter = new DistributionAdapter(R.layout.item_distribution_to_door, data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position comes from the adapter, which shares this list, so it indexes the same
                // entry; a null entry is skipped.
                if (null == data.get(position)) {
                    return;
                }
                Intent intent2 = new Intent();
                intent2.putExtra("addressid", data.get(position).getDataid());
                intent2.putExtra("name", data.get(position).getName());
                intent2.putExtra("phone", data.get(position).getPhone());
                // The coordinates are appended to an empty string, so they travel as String extras
                // here, while the edit path passes them with the getter's own type.
                intent2.putExtra("longitude", data.get(position).getLongitude()+"");
                intent2.putExtra("latitude", data.get(position).getLatitude()+"");
                intent2.putExtra("province", null == data.get(position).getProvince() ? "" : data.get(position).getProvince());
                // The address is joined without a separator, the same text the row shows.
                intent2.putExtra("address", (null == data.get(position).getAddress() ? "" : data.get(position).getAddress())+(null == data.get(position).getAddress_detail() ? "" : data.get(position).getAddress_detail()));
                intent2.putExtra("send_peice", data.get(position).getSend_peice());
                // SEND in the type extra tells the caller that the result is a home-delivery
                // address.
                intent2.putExtra("type", DistributionModeActivity.SEND);
                // The result is set before finish so that it reaches the activity that started
                // DistributionModeActivity for a result.
                mBaseActivity.setResult(Activity.RESULT_OK, intent2);
                mBaseActivity.finish();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        CommonOperationDialog dialog = new CommonOperationDialog(mBaseActivity);
                        // String.valueOf gives the same text form that indexOfAddress compares
                        // against.
                        final String addressid = String.valueOf(data.get(position).getDataid());
                        dialog.setOnSureClickListener(new CommonOperationDialog.OnSureClickListener() {
                            @Override
                            public void onSureClickListener() {
                                String token = CommonUtils.getUserToken(mBaseActivity);
                                // The address id is captured when the dialog opens; its row is
                                // looked up again on confirm in case the list reloaded.
                                int index = indexOfAddress(addressid);
                                if (index < 0) {
                                    return;
                                }
                                deleteAddress(token, addressid, index);
                            }
                        });
                        dialog.show();
                        dialog.setStrWarnText("确定要删除此收货地址吗？");
                        break;
                    case R.id.tv_edit:
                        // Unlike the row click, these extras pass the getters' values as they are,
                        // so any of them may be null.
                        if (data.get(position) == null) {
                            return;
                        }
                        AddressInfo info = data.get(position);
                        Intent intent = new Intent(mBaseActivity, AddAddressActivity.class);
                        intent.putExtra("title", "编辑收货地址");
                        intent.putExtra("addressid", info.getDataid());
                        intent.putExtra("name", info.getName());
                        intent.putExtra("phone", info.getPhone());
                        intent.putExtra("address", info.getAddress());
                        intent.putExtra("province", info.getProvince());
                        intent.putExtra("addressdetail",info.getAddress_detail());
                        // The flag keeps its raw value; the row treats 1 as the default address.
                        intent.putExtra("defaultstate", info.getDefault_state());
                        intent.putExtra("sex", info.getSex());
                        intent.putExtra("longitude", info.getLongitude());
                        intent.putExtra("latitude",info.getLatitude());
                        startActivity(intent);
                        break;
                }
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void addListeners() {
    }

    /**
     * 获取收货列表
     *
     * @param token
     */
    private void getAddressList(String token) {
        // With no token, neither the request nor the loading dialog is started.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Interface.UserGetAddressList getAddressList = CommonUtils.getRetrofit().create(Interface.
                UserGetAddressList.class);
        ShoppingCarParam param = new ShoppingCarParam();
        param.setToken(token);
        // Coordinates are sent only when at least one of them is non-zero, because 0 is the
        // default for a missing extra; a position of exactly 0,0 is therefore also left out.
        if (longitude != 0.0 || latitude != 0.0) {
            param.setLongitude(longitude);
            param.setLatitude(latitude);
        }
        // The sign is computed from the param at this point, so it must come after every other
        // field is set; a field set later would not be reflected in it.
        param.setSign(CommonUtils.getMapParams(param));
        // The loading dialog is dismissed in both onResponse and onFailure.
        showDialog(true);
        getAddressList.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        // The callback arrives asynchronously, so the list and views are touched
                        // only while the host activity is alive and not finishing.
                        if (mBaseActivity != null && !mBaseActivity.isFinishing()) {
                            try {
                                LocationAddressResult infoResponse =
                                        SingleGson.getGson().fromJson(result, LocationAddressResult.class);
                                // A response without an address list still clears the old rows, so
                                // the empty-state frame appears.
                                data.clear();
                                if (null != infoResponse && null != infoResponse.getAddressList()) {
                                    data.addAll(infoResponse.getAddressList());
                                }
                                // The empty-state background is shown only when no addresses
                                // remain, and it is hidden otherwise.
                                frameBg.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(String returnCode, String errorMessage) {
                        CommonUtils.showErrorToast(mBaseActivity, errorMessage);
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
     * Linear search by the id's string form, skipping null entries; returns the first match, or -1
     * if the id is absent. Example: rows with ids 5 and 9 and the argument "9" give 1.
     */
    private int indexOfAddress(String addressid) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && addressid.equals(String.valueOf(data.get(i).getDataid()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 删除收货地址
     *
     * @param token
     * @param addressid
     */
    private void deleteAddress(String token, String addressid, final int position) {
        // Both a token and an id are required; otherwise no request is sent and no dialog is
        // shown.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(addressid)) {
            return;
        }
        Interface.UserDeleteAddress deleteAddress = CommonUtils.getRetrofit().create(Interface.UserDeleteAddress.class);
        ShoppingCarParam param = new ShoppingCarParam();
        param.setToken(token);
        param.setAddressid(addressid);
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        deleteAddress.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        if (mBaseActivity != null && !mBaseActivity.isFinishing()) {
                            // Removes the row found by address id, since the list may have
                            // reloaded meanwhile.
                            int index = indexOfAddress(addressid);
                            // If a reload already dropped the row, nothing is removed and only the
                            // empty-state view is updated.
                            if (index >= 0) {
                                data.remove(index);
                                // The index is the one just removed from data, so the adapter's
                                // row removal stays aligned with the list it shares.
                                adapter.notifyItemRemoved(index);
                            }
                            frameBg.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onError(String returnCode, String errorMessage) {
                        CommonUtils.showErrorToast(mBaseActivity, errorMessage);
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
}
