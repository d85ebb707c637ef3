/*
 * Shows an order screen for one physical item bought with points. The user picks a delivery
 * address and optional add-on items, then the order goes to the payment screen, or is created
 * directly on the server when the total is zero. getIntentData parses the item from the "data"
 * extra into bean, and showDetailInfo fills the goods row and price labels from it. Picking an
 * address returns through onActivityResult, which stores addressInfo and calls getSuperValueData
 * to load add-ons. Toggling an add-on re-runs showAllPrice, and toPay reads the same bean,
 * acceptPrice and checked add-ons to build the order.
 */
package com.obvara.activity.mine.fruitbean.entityorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.activity.home.welfarecenter.WelfareCenterActivity;
import com.obvara.activity.mine.address.AddressManagementActivity;
import com.obvara.activity.mine.order.exchange_purchase.ExchangePurchaseAdapter;
import com.obvara.activity.mine.order.exchange_purchase.ExchangePurchaseBean;
import com.obvara.activity.mine.order.exchange_purchase.RulerWebActivity;
import com.obvara.activity.shoppingcar.PayActivity;
import com.obvara.activity.shoppingcar.PayResultActivity;
import com.obvara.adapter.shoppingcar.EntityOrderAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.SuperValueBean;
import com.obvara.bean.home.AddressInfo;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.common.Interface;
import com.obvara.dialog.ShoppingCarPriceInfoDialog;
import com.obvara.param.EntityPayParam;
import com.obvara.param.WelfareGetSuperValueGoodsParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.PriceUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 水果豆实体商品下单页面
 */
public class EntityOrderActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance; this class only reads it, to build the
     * text of the price-info dialog.
     */
    public static double MIN_ORDER_MONEY;

    /**
     * Horizontal list of add-on items; cardViewExchange wraps it and is hidden whenever
     * getSuperValueData returns no items.
     */
    RecyclerView mRvExchange;
    TextView tvBottomPrice;
    CardView cardViewExchange;

    /**
     * Request code that routes the address picker's result into the address branch of
     * onActivityResult.
     */
    private static final int REQUEST_ADD_ADDRESS = 0x102;
    /**
     * Backing list shared with goodsAdapter; showDetailInfo clears it and adds exactly one row for
     * the ordered item.
     */
    private List<GoodsListBean> goodsListBeans;

    private EntityOrderAdapter goodsAdapter;

    /**
     * Item id copied from bean in showDetailInfo; it stays 0 when bean is null, and toPay then
     * stops with a message instead of ordering.
     */
    private long goods_id;

    /**
     * Set only after the address picker returns a non-zero addressid; while null, toPay refuses to
     * continue and getSuperValueData sends only the token.
     */
    private AddressInfo addressInfo;

    /**
     * Parsed item details; stays null when the intent JSON is missing or fails to parse, and then
     * showDetailInfo, the address click and the price-info click do nothing.
     */
    private FruitEntityBean.GoodsInfoBean bean;

    /**
     * Coordinates of the chosen address, sent back to the address picker when it is reopened; 0.0
     * until an address has been picked.
     */
    private double longitude;
    private double latitude;
    RelativeLayout rlAddInfo;
    TextView tvName;
    TextView tvPhone;
    TextView tvAddress;
    LinearLayout llInfo;
    RecyclerView recyclerview;
    TextView tvTotalPrice;
    TextView tvDeliverPrice;
    TextView tvPackPrice;
    TextView tvServerPrice;
    EditText etWords;
    TextView tvAllPriceInfo;
    TextView tvAllPrice;

    /**
     * Delivery fee taken from bean.getSend_money(); added to every total and sent to the server as
     * sendprice.
     */
    private double acceptPrice;

    private ExchangePurchaseAdapter mExchangePurchaseAdapter;
    /**
     * Add-on items from getSuperValueData; each entry's checked flag is the only selection state,
     * read by both showAllPrice and toPay.
     */
    private List<ExchangePurchaseBean.CouponListBean> mExchangePurchaseBeans = new ArrayList<>();

    /**
     * Builds the goods list at construction, so the list already exists when initViews hands it to
     * the adapter and showDetailInfo later fills that same list.
     */
    public EntityOrderActivity() {
        goodsListBeans = new ArrayList<>();
    }

    /**
     * Entry point; data must be JSON that parses as FruitEntityBean with a goodsInfo object, or
     * the screen shows no item.
     */
    public static void startActivity(Context context, String data) {
        Intent intent = new Intent(context, EntityOrderActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        // A null extra makes fromJson return null, and getGoodsInfo then throws; that throw and
        // any parse error are caught, leaving bean null.
        try {
            String data = getIntent().getStringExtra("data");
            FruitEntityBean fruitEntityBean = SingleGson.getGson().fromJson(data, FruitEntityBean.class);
            bean = fruitEntityBean.getGoodsInfo();
        } catch (Exception e) {
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_entity_order;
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
    public void initViews(Bundle savedInstanceState) {
        //goodsAdapter
        goodsAdapter = new EntityOrderAdapter(R.layout.item_order_goods, goodsListBeans);
        // Vertical scrolling is turned off, so the single-row goods list never scrolls on its own.
        recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerview.setAdapter(goodsAdapter);

        mExchangePurchaseAdapter = new ExchangePurchaseAdapter(R.layout.item_exchange_purchase, mExchangePurchaseBeans);
        mExchangePurchaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped entry's checked flag in place, redraws only that row, then
                // recomputes the totals from all checked entries.
                mExchangePurchaseBeans.get(position).setChecked(!mExchangePurchaseBeans.get(position).isChecked());
                mExchangePurchaseAdapter.notifyItemChanged(position);

                showAllPrice();
            }
        });
        mRvExchange.setAdapter(mExchangePurchaseAdapter);
        // A one-span grid in horizontal orientation places the add-ons side by side in one row.
        mRvExchange.setLayoutManager(new GridLayoutManager(mBaseActivity, 1, RecyclerView.HORIZONTAL, false));

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnCreate() {
        // Fills the screen from bean; returns at once when bean is null.
        showDetailInfo();
    }

    @Override
    public void destroy() {

    }

    /**
     * One click handler shared by every view the binding class wires up; the address and
     * price-info actions need bean to be non-null.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_add_info:
            case R.id.ll_info:
                if (bean != null) {
                    // Passes flag "1" and the current coordinates to the picker; the chosen
                    // address comes back through onActivityResult under REQUEST_ADD_ADDRESS.
                    startActivityForResult(new Intent(mBaseActivity, AddressManagementActivity.class)
                            .putExtra("flag", "1")
                            .putExtra("longitude", longitude)
                            .putExtra("latitude", latitude), REQUEST_ADD_ADDRESS);
                }
                break;
            case R.id.tv_commit:
                //生成订单
                toPay();
                break;
            case R.id.tv_price_info:
                if (bean != null) {
                    //提示信息
                    final ShoppingCarPriceInfoDialog priceInfoDialog = new ShoppingCarPriceInfoDialog(mBaseActivity);
                    priceInfoDialog.setTvContent("最低起送价" + MIN_ORDER_MONEY + "元");
                    priceInfoDialog.show();
                }
                break;
            case R.id.tvMore:
                startActivity(new Intent(mBaseActivity, WelfareCenterActivity.class));
                break;
            case R.id.tvRule:
                RulerWebActivity.startActivity(mBaseActivity, "超值换购", "11");
                break;
            default:
        }
    }

    /**
     * Checks the address and item id, then builds the order. The total is recomputed here, not
     * read from the labels: checked add-on prices plus item price plus delivery fee, rounded
     * through doubleToBigdecimal. Example: price 0, fee 5 and one checked add-on at 3.9 give 8.9,
     * which goes to PayActivity as "8.9". Price 0, fee 0 and nothing checked give 0, so payment is
     * skipped.
     */
    private void toPay() {

        // Local copy so the null check and the later getAddressid call use one reference.
        AddressInfo addressInfo = this.addressInfo;

        if (addressInfo == null) {
            ToastUtil.showShortToast(mBaseActivity, "请选择收货地址");
            return;
        }

        if (goods_id == 0) {
            ToastUtil.showShortToast(mBaseActivity, "商品id不存在");
            return;
        }

        String addressid = String.valueOf(addressInfo.getAddressid());
        Intent intent = new Intent(mBaseActivity, PayActivity.class);
        intent.putExtra("orderType", PayActivity.ORDER_TYPE_ENTITY);
        intent.putExtra("addressid", addressid);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("sendprice", String.valueOf(acceptPrice));//送货费
        String tips = etWords.getText().toString();
        if (!TextUtils.isEmpty(tips)) {
            intent.putExtra("tips", tips);
        }

        // Each checked add-on becomes one SuperValueBean holding its dataid between the constants
        // 2 and 1.
        List<SuperValueBean> superValueBeans = new ArrayList<>();
        for (int i = 0; i < mExchangePurchaseBeans.size(); i++) {
            ExchangePurchaseBean.CouponListBean listBean = mExchangePurchaseBeans.get(i);
            if (listBean.isChecked()) {
                superValueBeans.add(new SuperValueBean(2, listBean.getDataid(), 1));
            }
        }

        // Empty means no add-on was checked; both the intent extra and the server parameter are
        // set only when this is non-empty.
        String superValuejson = "";
        if (!superValueBeans.isEmpty()) {
            superValuejson = SingleGson.getGson().toJson(superValueBeans);
            intent.putExtra("superValuejson", superValuejson);
        }

        double totalPrice = 0;
        for (int i = 0; i < mExchangePurchaseBeans.size(); i++) {
            if (mExchangePurchaseBeans.get(i).isChecked()) {
                totalPrice += mExchangePurchaseBeans.get(i).getPrice();
            }
        }
        // Same formula as showAllPrice; keep the two in step, or the shown total and the charged
        // total will differ.
        totalPrice += bean.getPrice();
        totalPrice += acceptPrice;
        totalPrice = CommonUtils.doubleToBigdecimal(totalPrice);

        // Exact comparison with zero after rounding: any non-zero total opens PayActivity with the
        // price as a string; otherwise the order is posted directly.
        if (totalPrice != 0) {
            intent.putExtra("price", String.valueOf(totalPrice));
            startActivity(intent);
        } else {
            //直接生成实体订单，跳转至交易完成界面
            Interface.ExchangeAddOrder exchangeAddOrder = CommonUtils.getRetrofit().create(Interface.ExchangeAddOrder.class);
            EntityPayParam param = new EntityPayParam();
            param.setToken(FruitApplication.getUserInfo().getToken(mBaseActivity));
            param.setAddressid(addressid);
            param.setGoodsId(goods_id);
            param.setSendprice(String.valueOf(acceptPrice));
            if (!TextUtils.isEmpty(tips))
                param.setTips(tips);
            param.setPay_type(String.valueOf(0));
            if (!TextUtils.isEmpty(superValuejson))
                param.setSuperValuejson(superValuejson);
            param.setSource("1");
            exchangeAddOrder.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    showDialog(false);
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // The success payload must hold orderids as a number; if it does
                                // not, the exception is only printed and no result screen opens.
                                long orderids = jsonObject.getLong("orderids");
                                startActivity(new Intent(mBaseActivity, PayResultActivity.class).putExtra("data", orderids));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String code, String message) {
                            // A server error shows its message as a toast; a network failure, in
                            // onFailure, only calls showDialog(false).
                            CommonUtils.showErrorToast(mBaseActivity, message);
                        }
                    });
                }

                @Override
                public void onFailure(Call<BaseResult> call, Throwable t) {
                    showDialog(false);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly and does not call the superclass handler.
        if (mBaseActivity != null) {
            finish();
        }
    }

    /**
     * Resets the address area to the add-address prompt. It replaces the goods list with one row
     * built from bean, with count 1, and stores goods_id and acceptPrice. It then writes the item
     * price and delivery fee labels and fixes the packing and service fees at zero. The item count
     * text is fixed at one.
     */
    private void showDetailInfo() {
        if (bean == null)
            return;

        rlAddInfo.setVisibility(View.VISIBLE);
        llInfo.setVisibility(View.GONE);

        goodsListBeans.clear();
        GoodsListBean goodsListBean = new GoodsListBean();
        goodsListBean.setCount(1);
        goodsListBean.setPoint(bean.getPoint());
        goodsListBean.setPic_url(bean.getPicurl());
        goodsListBean.setName(bean.getName());
        goodsListBeans.add(goodsListBean);
        goodsAdapter.notifyDataSetChanged();
        goods_id = bean.getDataid();
        tvTotalPrice.setText("￥" + PriceUtil.formatPrice2Point(bean.getPrice()));
        // Must be set before showAllPrice at the end of this method, which adds it to the total.
        acceptPrice = bean.getSend_money();
        tvDeliverPrice.setText("￥" + PriceUtil.formatPrice2Point(bean.getSend_money()));
        tvPackPrice.setText("￥0");
        tvServerPrice.setText("￥0");
        tvAllPriceInfo.setText("共1件商品，合计:");
        showAllPrice();
    }

    /**
     * Loads add-on items for the current address. A successful reply replaces the whole list, so
     * earlier checked flags are lost, and the card is shown only if items came back. Server errors
     * and network failures leave the list untouched.
     */
    private void getSuperValueData() {
        Interface.WelfareGetSuperValueGoods welfareGetSuperValueGoods = CommonUtils.getRetrofit().create(Interface.WelfareGetSuperValueGoods.class);
        WelfareGetSuperValueGoodsParam param = new WelfareGetSuperValueGoodsParam();
        param.setToken(CommonUtils.getUserToken(mBaseActivity));
        AddressInfo addressInfo = this.addressInfo;
        // Without an address, the request carries only the token.
        if (addressInfo != null) {
            param.setLatitude(addressInfo.getLatitude());
            param.setLongitude(addressInfo.getLongitude());
            param.setProvince(addressInfo.getProvince());
        }
        welfareGetSuperValueGoods.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // Cleared before parsing, so a new reply fully replaces earlier
                            // add-ons rather than adding to them.
                            mExchangePurchaseBeans.clear();

                            ExchangePurchaseBean purchaseBean = SingleGson.getGson().fromJson(data, ExchangePurchaseBean.class);
                            if (purchaseBean.getCouponList() != null) {
                                mExchangePurchaseBeans.addAll(purchaseBean.getCouponList());
                            }

                            cardViewExchange.setVisibility(mExchangePurchaseBeans.isEmpty() ? View.GONE : View.VISIBLE);

                            mExchangePurchaseAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {

            }
        });
    }

    /**
     * Handles only RESULT_OK, and ignores an addressid of 0. The coordinates arrive as strings and
     * are parsed with Double.parseDouble. They are kept in the fields, for reopening the picker,
     * and in addressInfo, for the add-on request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_ADD_ADDRESS:   //修改地址
                    long addressid = data.getLongExtra("addressid", 0);
                    if (addressid != 0) {
                        // Swaps the add-address prompt for the filled address block.
                        rlAddInfo.setVisibility(View.GONE);
                        llInfo.setVisibility(View.VISIBLE);

                        // Created on the first pick, then updated in place on later picks.
                        if (addressInfo == null)
                            addressInfo = new AddressInfo();

                        String longitudeStr = data.getStringExtra("longitude");
                        longitude = Double.parseDouble(longitudeStr);
                        String latitudeStr = data.getStringExtra("latitude");
                        latitude = Double.parseDouble(latitudeStr);
                        String province = data.getStringExtra("province");

                        addressInfo.setAddressid(addressid);
                        addressInfo.setLatitude(latitude);
                        addressInfo.setLongitude(longitude);
                        addressInfo.setProvince(province);

                        String name = data.getStringExtra("name");
                        String phone = data.getStringExtra("phone");
                        String s = data.getStringExtra("address");
                        // Missing name, phone or address extras are shown as empty text rather
                        // than null.
                        tvName.setText(name == null ? "" : name);
                        tvPhone.setText(phone == null ? "" : phone);
                        tvAddress.setText(s == null ? "" : s);
                        //再次请求接口，获取优惠活动列表
                        showAllPrice();
                        getSuperValueData();
                    }
                    break;
            }
        }
    }

    /**
     * Sums the prices of checked add-ons, adds the item price and delivery fee, rounds through
     * doubleToBigdecimal and writes the formatted value to both total labels. Example: item 10,
     * fee 2.5 and checked add-ons at 1.2 and 0.8 give 14.5 before formatting.
     */
    private void showAllPrice() {
        double totalPrice = 0;
        for (int i = 0; i < mExchangePurchaseBeans.size(); i++) {
            if (mExchangePurchaseBeans.get(i).isChecked()) {
                totalPrice += mExchangePurchaseBeans.get(i).getPrice();
            }
        }
        double allPrice = bean.getPrice() + acceptPrice + totalPrice;
        allPrice = CommonUtils.doubleToBigdecimal(allPrice);
        String s = PriceUtil.formatPrice2Point(allPrice);
        tvAllPrice.setText("￥" + s);
        tvBottomPrice.setText("￥" + s);
    }

}
