/*
 * Lets the user pick an address, either from the saved address list or from a map, and manage
 * saved entries. The list in data is reloaded from the server in every onResume, so additions and
 * edits made in AddAddressActivity appear on return. Tapping a row stores it as the current
 * address through FruitApplication and SPUtils, then finishes with RESULT_OK. Choosing a map point
 * does the same through onActivityResult. Delete goes through a confirmation dialog and removes
 * the row locally only after the server succeeds, and frameBg is shown whenever the list is empty.
 */
package com.obvara.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.activity.TencentMapActivity;
import com.obvara.activity.mine.address.AddAddressActivity;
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
import com.obvara.util.SPUtils;
import com.obvara.util.SingleGson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationActivity extends BaseActivity {


  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.ll_location)
  LinearLayout llLocation;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.frameBg)
  FrameLayout frameBg;

  private List<AddressInfo> data = new ArrayList<>();
  private LocationAddressAdapter adapter;
  /**
   * Text passed in by the caller under the "address" extra and shown in tvAddress; null shows as
   * empty.
   */
  private String address;


  @Override
  public int initLayout() {
    return R.layout.activity_location;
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
    address = getIntent().getStringExtra("address");
  }

  @Override
  public void initViews(Bundle savedInstanceState) {

    adapter = new LocationAddressAdapter(R.layout.item_location_address, data);
    // Child clicks handle the delete and edit buttons inside a row. Plain row clicks, set below,
    // select the address.
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view,
          final int position) {
        switch (view.getId()) {


          case R.id.tv_delete:

            final CommonOperationDialog dialog = new CommonOperationDialog(mBaseActivity);
            dialog.setOnSureClickListener(new CommonOperationDialog.OnSureClickListener() {
              @Override
              public void onSureClickListener() {
                // Uses the position captured at click time. deleteAddress removes that index only
                // after the server confirms.
                deleteAddress(CommonUtils.getUserToken(mBaseActivity),
                    String.valueOf(data.get(position).getDataid()), position);
              }
            });
            dialog.show();
            // The warning text is set after show(), on the dialog that is already displayed.
            dialog.setStrWarnText("确定要删除此收货地址吗？");

            break;
          case R.id.tv_edit:
            if (data.get(position) != null) {

              AddressInfo mData = data.get(position);

              // Every field of the row is passed as an extra, so the edit screen starts filled in.
              // The change is saved there, and onResume reloads the list on return.
              Intent intent = new Intent(mBaseActivity, AddAddressActivity.class);
              intent.putExtra("title", "编辑收货地址");
              intent.putExtra("addressid", mData.getDataid());
              intent.putExtra("name", mData.getName());
              intent.putExtra("phone", mData.getPhone());
              intent.putExtra("address", mData.getAddress());
              intent.putExtra("addressdetail", mData.getAddress_detail());

              intent.putExtra("defaultstate", mData.getDefault_state());
              intent.putExtra("sex", mData.getSex());
              intent.putExtra("province", mData.getProvince());
              intent.putExtra("longitude", mData.getLongitude());
              intent.putExtra("latitude", mData.getLatitude());
              startActivity(intent);
            }
            break;
        }
      }
    });

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view,
          int position) {
        AddressInfo info = data.get(position);

        if (info != null) {
          // The stored address joins address and detail, treating either null as empty: address
          // "A" with detail null becomes "A".
          FruitApplication.setAddressInfo(info.getDataid(),
              info.getLongitude(),
              info.getLatitude(),
              (info.getAddress() == null ? "" : info.getAddress()) + (
                  info.getAddress_detail() != null ? info.getAddress_detail() : ""),
              info.getProvince()
          );
          // Coordinates are persisted as strings, so a reader must parse them back to double.
          SPUtils.save("LATITUDE", String.valueOf(info.getLatitude()));
          SPUtils.save("LONGITUDE", String.valueOf(info.getLongitude()));
          // The caller gets only the address part under "name", not the joined string.
          setResult(RESULT_OK, new Intent().putExtra("name", info.getAddress()));
          finish();
        }

      }
    });
    recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity));
    recyclerview.setAdapter(adapter);

    tvAddress.setText(address == null ? "" : address);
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

  @OnClick({R.id.iv_back, R.id.ll_location, R.id.add})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.ll_location:
        // The map screen reports back through onActivityResult with its REQUEST_CODE.
        TencentMapActivity.start(LocationActivity.this, "定位当前位置");
        break;
      case R.id.add:
        // Adding an address requires checkUserInfo to pass; otherwise nothing opens here.
        if (CommonUtils.checkUserInfo(mBaseActivity)) {
          startActivity(new Intent(mBaseActivity, AddAddressActivity.class)
              .putExtra("title", "新增收货地址"));
        }
        break;
    }
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to this screen, including after AddAddressActivity closes, so the list
    // reflects changes made there.
    getAddressList(CommonUtils.getUserToken(mBaseActivity));
  }

  /*
   *  获取地址列表
   *  @param token
   * */
  private void getAddressList(String token) {
    // Without a token no request is sent and no loading dialog is shown, so the current list stays
    // as it is.
    if (TextUtils.isEmpty(token)) {
      return;
    }
    Interface.UserGetAddressList getRequest = CommonUtils.getRetrofit().create(
        Interface.UserGetAddressList.class);
    ShoppingCarParam param = new ShoppingCarParam();
    param.setToken(token);
    param.setSign(CommonUtils.getMapParams(param));
    Call<BaseResult> call = getRequest.get(CommonUtils.getPostMap(param));
    // The loading dialog opens before enqueue and is closed first in both onResponse and
    // onFailure.
    showDialog(true);
    call.enqueue(new Callback<BaseResult>() {
      @Override
      public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        showDialog(false);
        ResultHandler.Handle(mBaseActivity, response.body(),
            new ResultHandler.OnHandleListener<BaseResult>() {
              @Override
              public void onSuccess(String response) {
                // Skips UI work when the screen was closed while the request was in flight.
                if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                  return;
                }
                try {
                  LocationAddressResult cartResult = SingleGson.getGson()
                      .fromJson(response, LocationAddressResult.class);
                  // The list is replaced, not appended, because each reload fetches the full
                  // address list.
                  data.clear();
                  if (cartResult != null && cartResult.getAddressList() != null) {
                    data.addAll(cartResult.getAddressList());
                  }
                  // frameBg is the empty-state view, visible only when no addresses came back.
                  frameBg.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                  adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
              }

              @Override
              public void onError(String errCode, String msg) {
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

    /*
     *  删除地址
     *  @param token
     *  @param addressid 地址id
     * */
    private void deleteAddress(String token, String addressid, final int position) {
        // If either value is empty, no request is sent and the row stays in the list.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(addressid)) {
            return;
        }
        Interface.UserDeleteAddress getRequest = CommonUtils.getRetrofit().create(
            Interface.UserDeleteAddress.class);
        ShoppingCarParam param = new ShoppingCarParam();
        param.setToken(token);
        param.setAddressid(addressid);
        param.setSign(CommonUtils.getMapParams(param));
        Call<BaseResult> call = getRequest.get(CommonUtils.getPostMap(param));
        showDialog(true);
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(),
                    new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(String response) {
                            if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                                return;
                            }

                            // Removes by index, so position must still match the row that was
                            // shown when the dialog was confirmed.
                            data.remove(position);
                            frameBg.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                            // notifyItemRemoved updates just this row instead of rebinding the
                            // whole list.
                            adapter.notifyItemRemoved(position);
                        }

                        @Override
                        public void onError(String errCode, String msg) {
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


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Inside this method, data is the result Intent parameter, which hides the address list field
    // of the same name.
    if (RESULT_OK == resultCode) {
      // REQUEST_CODE is the map picker's request code for the location result.
      if (requestCode == TencentMapActivity.REQUEST_CODE) {

        // Defaults are used when an extra is missing: longitude 120 and latitude 30.
        double longitude = data.getDoubleExtra("longitude", 120);
        double latitude = data.getDoubleExtra("latitude", 30);
        String address = data.getStringExtra("address");
        String named = data.getStringExtra("name");
        String province = data.getStringExtra("province");

        // The map choice is stored with id 0 rather than a saved address id. Unlike a row tap, it
        // writes no coordinates to SPUtils.
        FruitApplication.setAddressInfo(0L,
            longitude,
            latitude,
            address,
            province);
        // Passes the map's "name" extra, which may be null, back to this screen's caller.
        setResult(RESULT_OK, new Intent().putExtra("name", named));
        finish();
      }

    }
  }


  /*
   *  编辑地址
   *  @param mData 地址信息
   * */
  private void editAddress(AddressInfo mData) {

    // Builds a signed request from every field of mData plus the user token taken from
    // FruitApplication.
    Interface.UserEditAddress getRequest = CommonUtils.getRetrofit().create(
        Interface.UserEditAddress.class);
    AddressParam param = new AddressParam();
    param.setToken(FruitApplication.getUserInfo().getToken(mBaseActivity));
    param.setAddressid(mData.getAddressid());
    param.setName(mData.getName());
    param.setPhone(mData.getPhone());
    param.setAddress(mData.getAddress());
    param.setAddressdetail(mData.getAddress_detail());

    param.setDefaultstate(mData.getDefault_state());
    param.setLongitude(mData.getLongitude());
    param.setLatitude(mData.getLatitude());
    param.setSex(mData.getSex());
    param.setProvince(mData.getProvince());

    // The sign is computed from the fields set above, so it must be set last.
    param.setSign(CommonUtils.getMapParams(param));
    Call<BaseResult> call = getRequest.get(CommonUtils.getPostMap(param));
    showDialog(true);
    call.enqueue(new Callback<BaseResult>() {
      @Override
      public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        showDialog(false);
        ResultHandler.Handle(mBaseActivity, response.body(),
            new ResultHandler.OnHandleListener<BaseResult>() {
              @Override
              public void onSuccess(String response) {
                if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                  return;
                }
                // On success the reply is only printed; the list is not changed here.
                System.out.println(response);
              }

              @Override
              public void onError(String errCode, String msg) {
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

}
