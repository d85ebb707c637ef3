/*
 * Shows the stores an order can be picked up from near a coordinate and hands the chosen store
 * back to the hosting activity as its result. getIntentData fills the cart JSON, try-eat flag,
 * address and coordinates that initViews and requestOnViewCreated then read. requestOnViewCreated
 * settles the coordinate and calls getShopList, whose callback rebuilds mList with the default
 * shop first and the rest after it. A tap on a row, or on the usual-store panel, goes to
 * chooseAddress, which sets RESULT_OK with that store's fields and finishes the activity.
 */
package com.obvara.activity.shoppingcar.distribution;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.activity.TencentMapActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseFragment;
import com.obvara.base.BaseResult;
import com.obvara.bean.shoppingcar.OrderShopListBean;
import com.obvara.bean.shoppingcar.ShopListResult;
import com.obvara.common.Interface;
import com.obvara.param.ShoppingCarParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SPUtils;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 门店自取
 */
public class StorePickFragment extends BaseFragment {

    /**
     * Assigned by StorePickFragment_ViewBinding and set back to null by its unbind.
     */
    TextView mTvAddress;
    TextView mTvStoreName;
    TextView mTvShoppingCount;
    LinearLayout mLlUsuallyStore;
    RecyclerView mRecyclerView;

    /**
     * Built on mList itself, so the callbacks edit mList in place and then call
     * notifyDataSetChanged to redraw.
     */
    private StorePickAdapter mStorePickAdapter;
    /**
     * JSON array of cart goods, sent as-is; the "origin" of its first element overrides the saved
     * pay origin.
     */
    private String goodsjson;
    /**
     * Only the value 1 is sent as try_eat; any other value, including a missing extra, is sent as
     * 0.
     */
    private int tryEatType;
    private String address;
    /**
     * A missing extra reads as 0, which requestOnViewCreated treats as no coordinate.
     */
    private double lat;
    private double lng;
    /**
     * The default shop, when the server returns one, sits at index 0, followed by the server's
     * shop list.
     */
    private List<OrderShopListBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_store_pick;
    }

    @Override
    public void getIntentData() {
        // Extras come from the host activity's intent, not from fragment arguments; missing
        // strings are null.
        Intent intent = mBaseActivity.getIntent();
        goodsjson = intent.getStringExtra("goodsjson");
        tryEatType = intent.getIntExtra("tryEatType", 0);
        address = intent.getStringExtra("address");
        lat = intent.getDoubleExtra("self_lat", 0);
        lng = intent.getDoubleExtra("self_lng", 0);
    }

    @Override
    public void initViews(View view) {
        mStorePickAdapter = new StorePickAdapter(R.layout.item_store_pick, mList);
        // The clicked position indexes mList directly, because the adapter's data is mList.
        mStorePickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chooseAddress(position);
            }
        });
        mRecyclerView.setAdapter(mStorePickAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // isEmpty is true for both null and "", so a missing extra also falls back to the
        // application's address.
        if (TextUtils.isEmpty(address)) {
            address = FruitApplication.getAddressInfo().getAddress();
        }
        mTvAddress.setText(address);
    }

    private void chooseAddress(int position) {
        // addressid -1 with type SELF_GET marks a pickup store, not a saved delivery address;
        // coordinates are turned into strings by appending "", so 39.9 becomes "39.9".
        mBaseActivity.setResult(Activity.RESULT_OK,
                new Intent().putExtra("addressid", -1L)
                        .putExtra("type", DistributionModeActivity.SELF_GET)
                        .putExtra("name", mList.get(position).getName())
                        .putExtra("longitude", mList.get(position).getLongitude() + "")
                        .putExtra("latitude", mList.get(position).getLatitude() + "")
                        .putExtra("distance", mList.get(position).getDistance())
                        .putExtra("address", mList.get(position).getAddress())
                        .putExtra("shopid", mList.get(position).getShopid())
                        .putExtra("send_peice", mList.get(position).getPrice_send()));
        mBaseActivity.finish();
    }

    /**
     * 修改名字
     */
    public void setName(String name) {
        // Public so the host can replace the address line after the fragment is shown.
        mTvAddress.setText(TextUtil.nullToStr(name));
    }

    @Override
    public void requestOnViewCreated() {
        // If either coordinate is exactly 0 both are replaced together, so the pair never mixes
        // intent and application values.
        if (lat == 0 || lng == 0) {
            lat = FruitApplication.getAddressInfo().getLatitude();
            lng = FruitApplication.getAddressInfo().getLongitude();
        }
        getShopList(lat, lng);
    }

    /**
     * Reached through the click listeners that StorePickFragment_ViewBinding sets on
     * llUsuallyStore and ll_location.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llUsuallyStore://常用门店地址
                // The list is empty before the first success and after an error, so the guard
                // keeps chooseAddress from indexing an empty list.
                if (mList.size() != 0) {
                    chooseAddress(0);
                }
                break;
            case R.id.ll_location://定位到地图
                TencentMapActivity.start(mBaseActivity, "定位当前位置");
                break;

        }
    }

    /**
     * Field order matters: origin is first read from preferences, then overwritten by the goods
     * JSON, and the sign is computed only after every field is set.
     */
    public void getShopList(double latitude, double longitude) {
        Interface.CartShopList cartShopList = CommonUtils.getRetrofit().create(Interface.CartShopList.class);
        ShoppingCarParam param = new ShoppingCarParam();
        param.setToken(CommonUtils.getUserToken(mBaseActivity));
        param.setLatitude(latitude);
        param.setLongitude(longitude);
        param.setOrigin(SharedPreferencesUtil.getIntData(mBaseActivity, "pay_origin"));
        param.setGoodsjson(goodsjson);
        long shopid = SPUtils.getLong("ORDER_SHOP_ID");
        // A stored id of 0 means none was saved, so shopid is left unset.
        if (shopid != 0) {
            param.setShopid(String.valueOf(shopid));
        }
        // A parse error, a missing "origin", or an empty array leaves the origin taken from
        // preferences.
        try {
            JSONArray array = new JSONArray(goodsjson);
            if (array.length() > 0) {
                JSONObject jsonObject = (JSONObject) array.get(0);
                param.setOrigin(jsonObject.getInt("origin"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (1 == tryEatType) {
            param.setTry_eat(tryEatType);
        } else {
            param.setTry_eat(0);
        }
        // Computed from the finished param, so a field set after this line would not be covered by
        // the sign.
        param.setSign(CommonUtils.getMapParams(param));
        // The dialog is hidden again in both onResponse and onFailure.
        showDialog(true);
        cartShopList.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            ShopListResult mResult = SingleGson.getGson().fromJson(data, ShopListResult.class);
                            ShopListResult.DefualtShopBean defualtShop = mResult.getDefualtShop();
                            // Cleared before refilling, so repeated requests do not stack
                            // duplicate shops.
                            mList.clear();
                            if (defualtShop != null) {
                                mTvStoreName.setText(defualtShop.getName());
                                mTvShoppingCount.setText("在售商品: "
                                        + defualtShop.getGoodsCount() + "个");
                                // Copies the default shop into the list's bean type so it can be
                                // shown and chosen like any other row.
                                OrderShopListBean bean = new OrderShopListBean();
                                bean.setLatitude(defualtShop.getLatitude());
                                bean.setLongitude(defualtShop.getLongitude());
                                bean.setLogourl(defualtShop.getLogourl());
                                bean.setAddress(defualtShop.getAddress());
                                bean.setClose_time(defualtShop.getClose_time());
                                bean.setOpen_time(defualtShop.getOpen_time());
                                bean.setDistance(defualtShop.getDistance());
                                bean.setGoodsCount(defualtShop.getGoodsCount());
                                bean.setName(defualtShop.getName());
                                bean.setShopid(defualtShop.getShopid());
                                mList.add(bean);
                            }
                            List<OrderShopListBean> shopList = mResult.getShopList();

                            if (shopList != null) {
                                mList.addAll(shopList);
                            }
                            mStorePickAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                        // Clearing here removes stale stores, so an old entry can't be chosen
                        // after a failed query.
                        mList.clear();
                        mStorePickAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                // A network failure leaves the previous list in place.
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }
}
