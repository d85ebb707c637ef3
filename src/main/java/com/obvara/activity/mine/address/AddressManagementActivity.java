/*
 * Shows the signed-in user's saved delivery addresses in a RecyclerView and lets the user add,
 * edit or delete them. The list is fetched from the server on every resume. When the screen is
 * opened with flag "1", tapping a row hands that address back to the caller through setResult and
 * closes the screen. Adding and editing are passed to AddAddressActivity, and their changes appear
 * because onResume fetches the list again. Deleting goes through a confirm dialog and a server
 * call. The shared data list backs the adapter, so each change to it is followed by a notify call
 * and an update of the empty-state frame frameBg.
 */
package com.obvara.activity.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.adapter.home.LocationAddressAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.AddressInfo;
import com.obvara.bean.store.LocationAddressResult;
import com.obvara.common.Interface;
import com.obvara.dialog.CommonOperationDialog;
import com.obvara.param.AddressParam;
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

public class AddressManagementActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.frameBg)
    FrameLayout frameBg;

    /**
     * The adapter holds this same list. It is only changed in place (clear, addAll, remove) and
     * never reassigned, so the adapter never ends up looking at a stale list.
     */
    private List<AddressInfo> data = new ArrayList<>();
    private LocationAddressAdapter adapter;
    /**
     * Only "1" turns row taps into pick-and-return mode. Any other value, including null, makes a
     * plain row tap do nothing.
     */
    private String flag;
    /**
     * Both coordinates default to 0 when the launching Intent lacks them, and getAddressList
     * treats 0 as "not given".
     */
    private double longitude, latitude;

    @Override
    public void getIntentData() {
        flag = getIntent().getStringExtra("flag");
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_address_management;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        adapter = new LocationAddressAdapter(R.layout.item_location_address, data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Coordinates are returned as strings ("" + double, so 113.5 becomes "113.5"). The
                // caller must read them with getStringExtra, while the edit path below sends them
                // as doubles.
                if (data.get(position) != null && "1".equals(flag)) {
                    Intent intent = new Intent();
                    intent.putExtra("addressid", data.get(position).getDataid());
                    intent.putExtra("name", data.get(position).getName());
                    intent.putExtra("phone", data.get(position).getPhone());
                    intent.putExtra("longitude", "" + data.get(position).getLongitude());
                    intent.putExtra("latitude", "" + data.get(position).getLatitude());
                    intent.putExtra("province", data.get(position).getProvince());
                    // A null part becomes an empty string. Address "Main St" with detail "No. 5"
                    // gives "Main StNo. 5". Both null gives "" rather than "nullnull".
                    intent.putExtra("address", (data.get(position).getAddress() == null ? "" : data.get(position).getAddress()) +
                            (data.get(position).getAddress_detail() != null ? data.get(position).getAddress_detail() : ""));
                    intent.putExtra("send_peice", data.get(position).getSend_peice());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        if (data.get(position) != null) {
                            AddressInfo addressInfo = data.get(position);
                            // Opens the editor filled in with this row, including its address id.
                            // The result is not awaited, and the list refreshes through onResume
                            // when the user comes back.
                            Intent intent = new Intent(mBaseActivity, AddAddressActivity.class);
                            intent.putExtra("title", "编辑收货地址");
                            intent.putExtra("addressid", addressInfo.getDataid());
                            intent.putExtra("name", addressInfo.getName());
                            intent.putExtra("phone", addressInfo.getPhone());
                            intent.putExtra("province", addressInfo.getProvince());
                            intent.putExtra("address", addressInfo.getAddress());
                            intent.putExtra("addressdetail", addressInfo.getAddress_detail());
                            intent.putExtra("defaultstate", addressInfo.getDefault_state());
                            intent.putExtra("sex", addressInfo.getSex());
                            intent.putExtra("longitude", addressInfo.getLongitude());
                            intent.putExtra("latitude", addressInfo.getLatitude());
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_delete:
                        final CommonOperationDialog dialog = new CommonOperationDialog(mBaseActivity);
                        // The id is captured as text when the dialog opens. It is compared the
                        // same way in indexOfAddress, so the later lookup matches.
                        final String addressid = data.get(position).getDataid() + "";
                        dialog.setOnSureClickListener(new CommonOperationDialog.OnSureClickListener() {
                            @Override
                            public void onSureClickListener() {
                                // The address id is captured when the dialog opens; its row is
                                // looked up again on confirm in case the list reloaded.
                                int index = indexOfAddress(addressid);
                                if (index < 0) return;
                                deleteAddress(CommonUtils.getUserToken(mBaseActivity), addressid, index);
                            }
                        });
                        dialog.show();
                        dialog.setStrWarnText("确定要删除此收货地址吗？");
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void requestOnCreate() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start as well as on every return. That is why requestOnCreate can stay
        // empty and why edits and additions made in AddAddressActivity show up.
        getAddressList(CommonUtils.getUserToken(mBaseActivity));
    }

    /**
     * Replaces the whole list with the server's copy. An empty token returns at once, leaving the
     * list and the empty-state frame untouched.
     */
    private void getAddressList(String token) {
        if (TextUtils.isEmpty(token)) return;

        Interface.UserGetAddressList service = CommonUtils.getRetrofit().create(Interface.UserGetAddressList.class);
        ShoppingCarParam param = new ShoppingCarParam();
        param.setToken(token);
        // Location is sent when at least one coordinate is nonzero. For example, (0, 22.5) is
        // still sent, while (0, 0) is left out.
        if (longitude != 0 || latitude != 0) {
            param.setLongitude(longitude);
            param.setLatitude(latitude);
        }
        // The sign is computed from the fields already set on param, so any new field must be set
        // before this line.
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        service.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                AddressManagementActivity.this.showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        // The activity may have closed while the request was in flight. In that
                        // case its views are left alone.
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) return;
                        LocationAddressResult getGoodList = null;
                        // A parse failure leaves getGoodList null and is handled like an empty
                        // reply: the list is cleared and the empty-state frame is shown.
                        try {
                            getGoodList = SingleGson.getGson().fromJson(result, LocationAddressResult.class);
                        } catch (Exception e) {
                        }
                        data.clear();
                        if (getGoodList != null && getGoodList.getAddressList() != null) {
                            data.addAll(getGoodList.getAddressList());
                        }
                        // frameBg is visible exactly when there are no rows to show.
                        if (data.size() == 0) {
                            frameBg.setVisibility(View.VISIBLE);
                        } else {
                            frameBg.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String code, String text) {
                        CommonUtils.showErrorToast(mBaseActivity, text);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                AddressManagementActivity.this.showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * Linear search that compares ids as strings and skips null rows. It returns the first match,
     * or -1 when the id is not present.
     */
    private int indexOfAddress(String addressid) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && addressid.equals(data.get(i).getDataid() + "")) return i;
        }
        return -1;
    }

    /**
     * goodid is the address id. The row to drop is looked up again by that id once the server
     * answers, not taken from a stored position.
     */
    private void deleteAddress(String token, String goodid, final int position) {
        // An empty token or id returns before any dialog is shown or request is sent.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(goodid)) return;

        Interface.UserDeleteAddress service = CommonUtils.getRetrofit().create(Interface.UserDeleteAddress.class);
        ShoppingCarParam param = new ShoppingCarParam();
        param.setToken(token);
        param.setAddressid(goodid);
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        service.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                AddressManagementActivity.this.showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) return;
                        // The row is removed locally only after the server confirms, found again
                        // by address id since the list may have reloaded meanwhile.
                        int index = indexOfAddress(goodid);
                        // If a reload already dropped the id, nothing is removed and no notify
                        // call is made, but the empty-state frame is still brought up to date.
                        if (index >= 0) data.remove(index);
                        if (data.size() == 0) {
                            frameBg.setVisibility(View.VISIBLE);
                        } else {
                            frameBg.setVisibility(View.GONE);
                        }
                        // notifyItemRemoved animates just that row instead of rebinding the whole
                        // list.
                        if (index >= 0) adapter.notifyItemRemoved(index);
                    }

                    @Override
                    public void onError(String code, String text) {
                        CommonUtils.showErrorToast(mBaseActivity, text);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                AddressManagementActivity.this.showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * Posts every field of addressInfo to the edit endpoint, using the token from
     * FruitApplication's user info and getAddressid as the id. A success leaves the local list as
     * it is. A transport failure only hides the progress dialog, with no toast.
     */
    private void editAddress(AddressInfo addressInfo) {
        Interface.UserEditAddress service = CommonUtils.getRetrofit().create(Interface.UserEditAddress.class);
        AddressParam param = new AddressParam();
        param.setToken(FruitApplication.getUserInfo().getToken(mBaseActivity));
        param.setAddressid(addressInfo.getAddressid());
        param.setName(addressInfo.getName());
        param.setPhone(addressInfo.getPhone());
        param.setAddress(addressInfo.getAddress());
        param.setAddressdetail(addressInfo.getAddress_detail());
        param.setDefaultstate(addressInfo.getDefault_state());
        param.setLongitude(addressInfo.getLongitude());
        param.setLatitude(addressInfo.getLatitude());
        param.setSex(addressInfo.getSex());
        param.setProvince(addressInfo.getProvince());
        // As with the other requests, the sign is taken after every field is set.
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        service.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                AddressManagementActivity.this.showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(String code, String text) {
                        CommonUtils.showErrorToast(mBaseActivity, text);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                AddressManagementActivity.this.showDialog(false);
            }
        });
    }

    @Override
    public void addListeners() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public int setStatusBarColor() {
        return android.R.color.white;
    }

    /**
     * Bound to the back and add views through the view binding class.
     */
    @OnClick({R.id.iv_back, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add:
                //如果需要登陆
                if (!CommonUtils.checkUserInfo(mBaseActivity)) return;

                // Unlike the edit path, no address id or fields are passed, only the title.
                Intent intent = new Intent(mBaseActivity, AddAddressActivity.class);
                intent.putExtra("title", "新增收货地址");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
