/*
 * Confirms a shopping-cart order before payment. An OrderResult parsed from the launching Intent
 * fills the address, goods, fee, coupon, shop and try-eat rows, and the user's choices then change
 * shared fields such as orderType, shopid, acceptPrice, acceptRange, couponid, couponPrice,
 * tryEatType and addressInfo. Most choices end in setAllPrice, which recomputes the delivery fee
 * and the shown total from those fields, so a new price input must be stored in a field that
 * setAllPrice reads. Dialogs report back through listeners, DistributionModeActivity and
 * InvoiceActivity report back through onActivityResult, and three Retrofit calls reload shops,
 * coupons and exchange items asynchronously. Submitting runs toPay, which checks the inputs and
 * then either posts the order directly for try-eat or hands the same values and a recomputed price
 * to PayActivity.
 */
package com.obvara.activity.shoppingcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvara.R;
import com.obvara.activity.home.welfarecenter.WelfareCenterActivity;
import com.obvara.activity.mine.order.exchange_purchase.ExchangePurchaseAdapter;
import com.obvara.activity.mine.order.exchange_purchase.ExchangePurchaseBean;
import com.obvara.activity.mine.order.exchange_purchase.RulerWebActivity;
import com.obvara.activity.shoppingcar.distribution.DistributionModeActivity;
import com.obvara.adapter.shoppingcar.OrderGoodsAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.SuperValueBean;
import com.obvara.bean.home.AddressInfo;
import com.obvara.bean.home.CouponBean;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.home.HomeSection;
import com.obvara.bean.home.ShoppingCarJsonBean;
import com.obvara.bean.shoppingcar.AddOrderALiResult;
import com.obvara.bean.shoppingcar.OrderResult;
import com.obvara.bean.shoppingcar.OrderShopListBean;
import com.obvara.bean.shoppingcar.ShopListResult;
import com.obvara.common.Interface;
import com.obvara.dialog.AcceptRangeDialog;
import com.obvara.dialog.DeliverTimeDialog;
import com.obvara.dialog.OrderTypeDialog;
import com.obvara.dialog.SelectCouponDialog;
import com.obvara.dialog.SelectShopDialog;
import com.obvara.dialog.ShoppingCarPriceInfoDialog;
import com.obvara.dialog.TryEatDialog;
import com.obvara.param.ShoppingCarParam;
import com.obvara.param.WelfareGetSuperValueGoodsParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.PriceUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SPUtils;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//确认订单
public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Request code for InvoiceActivity; onActivityResult reads invoice_company, invoice_number and
     * invoice_type from the result when this code comes back with RESULT_OK.
     */
    public static final int REQUEST_INVOICE = 0x101;//发票
    /**
     * Request code used for every DistributionModeActivity launch, whether delivery or
     * self-pickup; the result carries the mode type, the address fields and, for self-pickup, the
     * shop id.
     */
    public static final int REQUEST_ADD_ADDRESS = 0x102;//新增地址
    public static final int REQUEST_CHOOSE_ADDRESS = 0x103;
    /**
     * Compared against the result code, not the request code: any child screen that returns this
     * value makes onActivityResult close this screen as well.
     */
    public static final int FINISH = 0x103;
    /**
     * Static, so it is shared across instances and reads 0.0 until something assigns it; here it
     * is only read to build the price-info dialog text.
     */
    public static double MIN_ORDER_MONEY;//最少起送价
    ImageView ivBack;
    EditText etWords;
    TextView tvCoupon;
    TextView tvTryEat;
    TextView tvSelfGet;
    TextView tvOrderType;
    TextView tvReceiveRange;
    TextView tvTime;
    TextView tvName;
    TextView tvPhone;
    TextView tvAddress;
    TextView tvPackPrice;
    TextView tvServerPrice;
    TextView tvDeliverPrice;
    TextView tvTimeType;
    TextView tvInvoice;
    /**
     * The selected state of tvSend and tvSelfGet is the delivery-versus-pickup flag: setAllPrice
     * zeroes the fee when tvSelfGet is selected, toPay sends rider_type 2 when tvSend is selected
     * and 3 otherwise, and onActivityResult selects one while clearing the other.
     */
    TextView tvSend;
    TextView tvChooseAddress;
    RecyclerView recyclerview;
    TextView tvTotalPrice;
    TextView tvCreditAmount;
    LinearLayout llWords;
    LinearLayout llCoupon;
    LinearLayout llTryEat;
    LinearLayout llOrderType;
    LinearLayout llReceiveRange;
    LinearLayout llTime;
    LinearLayout llPoints;
    LinearLayout llInvoice;
    /**
     * Points switch; its state is only applied when the order has points and try-eat is not
     * chosen.
     */
    Switch switchUse;
    TextView tvAllPrice;
    TextView tvAllPriceInfo;
    TextView tvCommit;
    TextView tvBottomText;
    TextView tvBottomPrice;
    RelativeLayout rlAddInfo;
    LinearLayout llInfo;
    LinearLayout llSendHead;
    TextView tvPriceInfo;
    /**
     * Card around the exchange strip, shown only while the exchange list holds at least one item.
     */
    CardView cardViewExchange;
    RecyclerView mRvExchange;
    /**
     * Bound to goodsListBeans, so that list is refilled in place rather than replaced, keeping the
     * adapter pointed at the same list.
     */
    private OrderGoodsAdapter goodsAdapter;
    /**
     * Bound to mExchangePurchaseBeans; item clicks flip each bean's checked flag, which both price
     * calculations read.
     */
    private ExchangePurchaseAdapter mExchangePurchaseAdapter;

    /**
     * Empty in the initial grab mode, the picked shop's id after the shop dialog or a fixed shop,
     * and "0" after a delivery address returns in any mode other than 3; toPay only sends it when
     * it is non-empty, so "0" is sent.
     */
    private String shopid;
    /**
     * Range in km chosen from the accept-distance list; while it is 0, toPay refuses grab-mode
     * orders for origin 1.
     */
    private double acceptRange;//接单范围
    /**
     * Delivery fee used in both totals; several paths overwrite it: the default range, the range
     * and shop dialogs, a fixed shop, region freight when origin is not 1, and setAllPrice writes
     * 0 into it during self-pickup.
     */
    private double acceptPrice;//接单费
    /**
     * couponid is null when no coupon is applied and becomes the text of the picked id otherwise;
     * it is only sent when non-empty. The invoice fields come from InvoiceActivity and may be
     * null.
     */
    private String couponid, invoiceCompany, invoiceNumber;
    /**
     * Subtracted from both totals; resetCoupon sets it back to 0.
     */
    private double couponPrice;
    private int timetype = 1;//1今日2明日
    private String timeString = "";
    /**
     * Created in initViews as a copy of the order's coupons; canUseCouponList clears and refills
     * it in place, and the coupon dialog is always given this list.
     */
    private List<CouponBean> couponList;
    private List<GoodsListBean> goodsListBeans = new ArrayList<>();
    /**
     * Exchange items for the current address; getSuperValueData replaces the contents, and the
     * checked flag on each item decides whether its price is added.
     */
    private List<ExchangePurchaseBean.CouponListBean> mExchangePurchaseBeans = new ArrayList<>();
    /**
     * Order data parsed from the "data" extra; when it is null the screen finishes, and
     * setAllPrice and toPay dereference it without a check, so they must only run after parsing
     * succeeded.
     */
    private OrderResult bean;
    /**
     * Only changes the coupon request, which then carries a buy type derived from goodsType.
     */
    private boolean buyNow;
    /**
     * Goods JSON array passed in by the caller; it is never modified here, and exchange items are
     * only joined onto a copy sent to PayActivity.
     */
    private String goodsjson;
    /**
     * -1 stands for no value; it is only forwarded to PayActivity when it differs from -1.
     */
    private int goodsType;
    /**
     * Comes from the order, from a stub built by initAddressIfo, or from a
     * DistributionModeActivity result; toPay stops while it is null and getShopList expects it to
     * be set.
     */
    private AddressInfo addressInfo;

    /**
     * showDetailInfo maps server state 2 to 0 as well, so the value 2 only appears after the user
     * picks it in the try-eat dialog.
     */
    private int tryEatType = 0;//0：暂无  1:参与试吃  2:不参与试吃
    /**
     * initViews starts at 1, a fixed shop or any DistributionModeActivity result can set 3, and
     * the shop dialog sets 2; toPay rejects 0.
     */
    private int orderType = 0;//0:默认  1：抢单  2指定门店    3：自提
    /**
     * Only passed to InvoiceActivity as text and replaced from its result, where a missing or
     * unparsable value becomes 0; toPay derives the sent invoice type from the filled fields
     * instead.
     */
    private int invoiceType = 1;

    @Override
    public void getIntentData() {
        try {
            // Any parse failure is swallowed and leaves bean null, which the check below turns
            // into an error toast and finish.
            bean = SingleGson.getGson().fromJson(getIntent().getStringExtra("data"), OrderResult.class);
        } catch (Exception e) {
        }
        buyNow = getIntent().getBooleanExtra("BuyNow", false);
        goodsjson = getIntent().getStringExtra("goodsjson");
        goodsType = getIntent().getIntExtra("goodsType", -1);
        // Both the order and the goods JSON are required; finish() does not stop this method, so
        // the return keeps bean.getOrigin() below from running on null.
        if (bean == null || TextUtils.isEmpty(goodsjson)) {
            CommonUtils.showErrorToast(mBaseActivity, "请选择商品");
            finish();
            return;
        }
        SharedPreferencesUtil.saveData(mBaseActivity, "pay_origin", bean.getOrigin());
    }

    /**
     * Sets the starting state before the order details are shown: grab mode with an empty shopid
     * and the range row visible, points row hidden, delivery selected. showDetailInfo may then
     * switch to a fixed shop and re-show the points row.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        if (bean == null) return;
        couponList = new ArrayList<>();
        // Copies the order's coupons so canUseCouponList can later clear and refill this list
        // without touching bean's own list, which showDetailInfo still reads.
        couponList.addAll(bean.getCouponList());

        orderType = 1;
        llReceiveRange.setVisibility(View.VISIBLE);
        shopid = "";
        tvOrderType.setText("抢单模式");
        llPoints.setVisibility(View.GONE);

        goodsAdapter = new OrderGoodsAdapter(R.layout.item_order_goods, goodsListBeans);
        // Vertical scrolling is turned off for the goods list, so drags on it are not consumed by
        // the list itself.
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
                // Flips only the tapped item and redraws that row; setAllPrice then re-adds every
                // checked price, so checking items priced 3.0 and 5.5 adds 8.5 to the total.
                mExchangePurchaseBeans.get(position).setChecked(!mExchangePurchaseBeans.get(position).isChecked());
                mExchangePurchaseAdapter.notifyItemChanged(position);
                setAllPrice();
            }
        });
        mRvExchange.setAdapter(mExchangePurchaseAdapter);
        // One row laid out horizontally, so the exchange items scroll sideways.
        mRvExchange.setLayoutManager(new GridLayoutManager(mBaseActivity, 1, GridLayoutManager.HORIZONTAL, false));

        // Delivery is the starting mode; selection of tvSend is read later as the mode flag.
        tvSend.setSelected(true);
        // For any origin other than 1 the range, time and delivery header rows are hidden; toPay
        // then skips the range check and setAllPrice uses region freight instead of the range fee.
        if (bean.getOrigin() != 1) {
            llReceiveRange.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            llSendHead.setVisibility(View.GONE);
        }
    }


    @Override
    public void addListeners() {
        // Every toggle reprices; the switch only counts when the order has points and try-eat is
        // not chosen.
        switchUse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setAllPrice();
            }
        });
    }

    @Override
    public void requestOnCreate() {
        // The bean check also covers the case where getIntentData already called finish(), since
        // the hook may still run.
        if (bean == null) return;
        showDetailInfo();
    }

    //获取超值换购列表
    private void getSuperValueData() {
        // Loads the exchange items for the current address; it is called from onActivityResult
        // after an address with a non-zero id returns. Coordinates are sent only when addressInfo
        // exists, and errors and network failures are ignored, leaving the previous list on
        // screen.
        Interface.WelfareGetSuperValueGoods mView = CommonUtils.getRetrofit().create(Interface.WelfareGetSuperValueGoods.class);
        WelfareGetSuperValueGoodsParam param = new WelfareGetSuperValueGoodsParam();
        param.setToken(CommonUtils.getUserToken(mBaseActivity));
        if (addressInfo != null) {
            param.setLatitude(addressInfo.getLatitude());
            param.setLongitude(addressInfo.getLongitude());
        }

        mView.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String object) {
                        try {
                            // Clearing before parsing means a response without a coupon list
                            // empties the strip and hides the card.
                            mExchangePurchaseBeans.clear();
                            ExchangePurchaseBean bean = SingleGson.getGson().fromJson(object, ExchangePurchaseBean.class);
                            if (bean.getCouponList() != null) {
                                mExchangePurchaseBeans.addAll(bean.getCouponList());
                            }
                            cardViewExchange.setVisibility(mExchangePurchaseBeans.isEmpty() ? View.GONE : View.VISIBLE);
                            mExchangePurchaseAdapter.notifyDataSetChanged();
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onError(String code, String object) {

                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
            }
        });
    }

    //获取门店列表
    private void getShopList(String token, String goodsjson) {
        // Without a token the method returns silently and no dialog opens. Callers must have set
        // addressInfo, since its coordinates and province are read directly below.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Interface.CartShopList mShopList = CommonUtils.getRetrofit().create(Interface.CartShopList.class);
        ShoppingCarParam param = new ShoppingCarParam();
        param.setToken(token);
        param.setLongitude(addressInfo.getLongitude());
        param.setLatitude(addressInfo.getLatitude());
        param.setProvince(addressInfo.getProvince());
        // The origin sent is the first goods item's origin; with no goods it is left unset.
        if (bean.getGoodsListVO() != null && !bean.getGoodsListVO().isEmpty()) {
            param.setOrigin(bean.getGoodsListVO().get(0).getOrigin());
        }
        param.setGoodsjson(goodsjson);
        // Only try-eat value 1 is passed on; both 0 and 2 send 0.
        if (1 == tryEatType) {
            param.setTry_eat(tryEatType);
        } else {
            param.setTry_eat(0);
        }
        // The sign is built from param after all other fields are set, so new fields belong above
        // this line.
        param.setSign(CommonUtils.getMapParams(param));

        showDialog(true);
        mShopList.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The loading dialog is hidden on both the response and the failure path.
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String object) {
                        // The reply is asynchronous, so the activity may already be closing; no
                        // dialog is opened then.
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        ShopListResult shopListResult = null;
                        try {
                            shopListResult = SingleGson.getGson().fromJson(object, ShopListResult.class);
                        } catch (Exception ignored) {
                        }
                        // A missing result or shop list shows a toast; a present but empty list
                        // still opens the dialog, holding only the default shop if one was sent.
                        if (shopListResult != null && shopListResult.getShopList() != null) {
                            SelectShopDialog selectShopDialog = new SelectShopDialog(mBaseActivity);
                            OrderShopListBean shopInfoBean = new OrderShopListBean();
                            // The default shop is copied field by field into an OrderShopListBean
                            // and put at index 0, so it heads the list shown in the dialog.
                            ShopListResult.DefualtShopBean defualtShop = shopListResult.getDefualtShop();
                            if (defualtShop != null) {
                                shopInfoBean.setLatitude(defualtShop.getLatitude());
                                shopInfoBean.setLongitude(defualtShop.getLongitude());
                                shopInfoBean.setLogourl(defualtShop.getLogourl());
                                shopInfoBean.setAddress(defualtShop.getAddress());
                                shopInfoBean.setSend_price(defualtShop.getSend_price());
                                shopInfoBean.setClose_time(defualtShop.getClose_time());
                                shopInfoBean.setOpen_time(defualtShop.getOpen_time());
                                shopInfoBean.setDistance(defualtShop.getDistance());
                                shopInfoBean.setGoodsCount(defualtShop.getGoodsCount());
                                shopInfoBean.setName(defualtShop.getName());
                                shopInfoBean.setShopid(defualtShop.getShopid());
                                shopListResult.getShopList().add(0, shopInfoBean);
                            }
                            selectShopDialog.setData(shopListResult.getShopList());
                            selectShopDialog.setOnOkClickListener(new SelectShopDialog.OnOkClickListener() {
                                @Override
                                public void onClick(long id, double delivery, String name) {
                                    orderType = 2;
                                    llReceiveRange.setVisibility(View.GONE);
                                    shopid = String.valueOf(id);
                                    acceptPrice = delivery;
                                    tvOrderType.setText((null == name ? "" : name));
                                    tvDeliverPrice.setText("￥" + acceptPrice);
                                    setAllPrice();
                                    canUseCouponList(shopid);
                                }
                            });
                            // Marks the current shopid as checked; in grab mode it is the empty
                            // string.
                            selectShopDialog.showCheck(shopid);
                        } else {
                            ToastUtil.showShortToast(mBaseActivity, "暂无符合门店");
                        }
                    }

                    @Override
                    public void onError(String code, String object) {
                        CommonUtils.showErrorToast(mBaseActivity, object);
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
     * Clears the applied coupon and reprices; it runs before coupons are reloaded for a shop and
     * when grab mode is chosen, so an earlier coupon is not carried into the new selection.
     */
    private void resetCoupon() {
        couponid = null;
        couponPrice = 0;
        tvCoupon.setText("未使用优惠券");
        setAllPrice();
    }

    //优惠券列表
    private void canUseCouponList(String shopId) {

        // Resetting first removes the old coupon from the total even if this request fails. The
        // request sends the goods JSON, order price and shop id, plus a buy type only when buyNow
        // is set.
        resetCoupon();

        Interface.canUseCouponList mView = CommonUtils.getRetrofit().create(Interface.canUseCouponList.class);
        ShoppingCarParam param = new ShoppingCarParam();
        param.setGoodsjson(goodsjson);
        param.setOrderPrice(bean.getPrice());
        param.setShopid(shopId);
        if (buyNow) {
            param.setType(HomeSection.getBuyType(goodsType));
        }
        param.setToken(FruitApplication.getUserInfo().getToken(mBaseActivity));

        showDialog(true);
        mView.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String object) {
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        try {
                            // Cleared before parsing, so a reply without a couponList array leaves
                            // the list empty and the coupon dialog shows no coupons.
                            couponList.clear();
                            JSONObject jsonObject = new JSONObject(object);
                            JSONArray list = jsonObject.getJSONArray("couponList");
                            List<CouponBean> list1 = SingleGson.getGson().fromJson(list.toString(), new TypeToken<List<CouponBean>>() {
                            }.getType());
                            couponList.addAll(list1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String code, String object) {
                        CommonUtils.showErrorToast(mBaseActivity, object);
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
     * Checks the inputs and builds the order values, then takes one of two paths: try-eat orders
     * are posted to CartAddOrder here, everything else goes to PayActivity with a recomputed
     * price. The goods JSON and try-eat type are stored before any check, so they are saved even
     * when a check then stops the submission.
     */
    private void toPay(String token) {

        //地址转存
        SharedPreferencesUtil.saveData(mBaseActivity, "pay_goods_json", goodsjson);
        SharedPreferencesUtil.saveData(mBaseActivity, "pay_try_eat_type", tryEatType);
        if (addressInfo != null) {
            SharedPreferencesUtil.saveData(mBaseActivity, "pay_province", addressInfo.getProvince());
            SharedPreferencesUtil.saveData(mBaseActivity, "pay_latitude", (float) addressInfo.getLatitude());
            SharedPreferencesUtil.saveData(mBaseActivity, "pay_longitude", (float) addressInfo.getLongitude());
        }


        if (addressInfo == null) {
            ToastUtil.showShortToast(mBaseActivity, "请选择收货地址");
            return;
        }
        // Holds 0 when the address came from a picked shop, since onActivityResult stores 0 for
        // that case.
        String addressId = String.valueOf(addressInfo.getAddressid());
        //订单参数处理
        if (TextUtils.isEmpty(goodsjson)) {
            ToastUtil.showShortToast(mBaseActivity, "商品信息为空");
            return;
        }
        String send_time;
        // An empty label or either prompt text counts as no time chosen and becomes a fixed
        // marker, so send_time is never empty after this and is always sent.
        if (TextUtils.isEmpty(tvTime.getText().toString())
                || "请选择自提时间".equals(tvTime.getText().toString()) ||
                "请选择送达时间".equals(tvTime.getText().toString())) {
            send_time = "未选择";
        } else {
            send_time = tvTime.getText().toString();
        }
        String sendprice;
        String accept_distance;
        // Only mode 0 is rejected outright; mode 1 with origin 1 also needs a range, and every
        // other mode takes the stored fee and range unchecked. accept_distance is the text of a
        // double, such as "0.0", so it is never empty.
        if (orderType == 0) {
            ToastUtil.showShortToast(mBaseActivity, "请选择订单模式");
            return;
        } else if (orderType == 1) {
            if (acceptRange == 0 && bean.getOrigin() == 1) {
                ToastUtil.showShortToast(mBaseActivity, "请选择接单范围");
                return;
            }
            sendprice = String.valueOf(acceptPrice);
            accept_distance = String.valueOf(acceptRange);
        } else {
            sendprice = String.valueOf(acceptPrice);
            accept_distance = String.valueOf(acceptRange);
        }

        // For origins other than 1 the fee is recomputed from the region, as in showDetailInfo and
        // setAllPrice, and sendprice is rebuilt from it; for example a fee of 6 becomes "6.0".
        if (bean.getOrigin() != 1) {
            if (isJZH()) {
                acceptPrice = (bean.getFreightJZL());
            } else {
                acceptPrice = (bean.getFreightNotJZL());
            }
            sendprice = String.valueOf(acceptPrice);
        }

        String invoice_type, invoice_company, invoice_number;
        // The invoice type follows the filled fields: nothing filled sends no invoice data, a
        // number with or without a company sends "2", and a company alone sends "1" with an empty
        // number.
        if (TextUtils.isEmpty(invoiceCompany) && TextUtils.isEmpty(invoiceNumber)) {
            invoice_type = "";
            invoice_company = "";
            invoice_number = "";
        } else {
            if (!TextUtils.isEmpty(invoiceNumber)) {
                invoice_type = "2";
                invoice_company = invoiceCompany;
                invoice_number = invoiceNumber;
            } else {
                invoice_type = "1";
                invoice_company = invoiceCompany;
                invoice_number = "";
            }
        }

        String tinps = etWords.getText().toString();

        // Try-eat orders are created directly by the server call; this path sends no points, no
        // exchange items, no price and no rider type.
        if (tryEatType == 1) {
            //生成订单接口
            Interface.CartAddOrder mView = CommonUtils.getRetrofit().create(Interface.CartAddOrder.class);
            ShoppingCarParam param = new ShoppingCarParam();
            param.setToken(token);
            param.setAddressid(addressId);
            param.setProvince(addressInfo.getProvince());
            param.setGoodsjson(goodsjson);

            if (!TextUtils.isEmpty(send_time)) {
                param.setSend_time(send_time);
            }
            if (!TextUtils.isEmpty(couponid)) {
                param.setCouponid(couponid);
            }
            if (!TextUtils.isEmpty(sendprice)) {
                param.setSendprice(sendprice);
            }
            if (!TextUtils.isEmpty(accept_distance)) {
                param.setAccept_distance(accept_distance);
            }
            // Fixed to 1 because this path is only taken when tryEatType is 1.
            param.setTry_eat(1);
            if (!TextUtils.isEmpty(shopid)) {
                param.setShopid(shopid);
            }
            if (!TextUtils.isEmpty(tinps)) {
                param.setTips(tinps);
            }
            if (!TextUtils.isEmpty(invoice_type)) {
                param.setInvoice_type(invoice_type);
            }
            if (!TextUtils.isEmpty(invoice_company)) {
                param.setInvoice_company(invoice_company);
            }
            if (!TextUtils.isEmpty(invoice_number)) {
                param.setInvoice_number(invoice_number);
            }
            param.setSource("1");
            // Signed last so the sign is built from the fully filled param.
            param.setSign(CommonUtils.getMapParams(param));
            showDialog(true);
            mView.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    showDialog(false);
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(String object) {
                            // The reply is asynchronous, so nothing is started when the activity
                            // is closing.
                            if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                                return;
                            }
                            AddOrderALiResult result = null;
                            try {
                                result = SingleGson.getGson().fromJson(object, AddOrderALiResult.class);
                            } catch (Exception e) {
                            }

                            // A reply that fails to parse leaves result null, and nothing further
                            // happens; ishow is true only when the returned order type is 1.
                            if (result != null) {
                                startActivity(new Intent(mBaseActivity, PayResultActivity.class)
                                        .putExtra("data", result.getOrderid())
                                        .putExtra("ishow", 1 == result.getOrder_type()));
                            }
                        }

                        @Override
                        public void onError(String code, String object) {
                            CommonUtils.showErrorToast(mBaseActivity, object);
                        }
                    });
                }

                @Override
                public void onFailure(Call<BaseResult> call, Throwable t) {
                    showDialog(false);
                    CommonUtils.showErrorToast(mBaseActivity, null);
                }
            });

        } else {
            // Non-try-eat path: every value goes into the PayActivity intent instead of a request.
            // The launch uses request code 0, so onActivityResult only reacts to it when the
            // result code is FINISH.
            Intent intent = new Intent(mBaseActivity, PayActivity.class);
            intent.putExtra("addressid", addressId);

            // Checked exchange items are both added to the price and appended to the goods sent on
            // as type 2 with count 1. The price must stay in step with setAllPrice's loop.
            double priceUserCoupon = 0;
            List<SuperValueBean> superValueBeans = new ArrayList<>();
            for (int i = 0; i < mExchangePurchaseBeans.size(); i++) {
                ExchangePurchaseBean.CouponListBean itemInfo = mExchangePurchaseBeans.get(i);
                if (itemInfo.isChecked()) {
                    SuperValueBean superValueBean = new SuperValueBean(2, itemInfo.getDataid(), 1);
                    superValueBeans.add(superValueBean);
                    priceUserCoupon += itemInfo.getPrice();
                }
            }
            String orderGoodsJson = goodsjson;
            if (!superValueBeans.isEmpty()) {
                //把换购商品拼接到商品json数组末尾
                String superValueJson = (SingleGson.getGson().toJson(superValueBeans));
                // The two JSON arrays are joined by text, not by parsing. The closing bracket of
                // goodsjson and the opening bracket of the exchange array are dropped, and a comma
                // goes between them. For example, "[{g1}]" and "[{e1},{e2}]" become
                // "[{g1},{e1},{e2}]". This relies on both strings being arrays that start with "["
                // and end with "]". Only PayActivity gets the joined result; the goodsjson field
                // keeps the cart's goods, so submitting again does not add the items twice.
                orderGoodsJson = goodsjson.substring(0, goodsjson.length() - 1) + ","
                        + superValueJson.substring(1, superValueJson.length());
            }

            // Carries the joined goods and exchange list when any exchange item is checked,
            // otherwise the cart's goods JSON unchanged.
            intent.putExtra("goodsjson", orderGoodsJson);
            if (!TextUtils.isEmpty(send_time)) {
                intent.putExtra("send_time", send_time);
            }
            if (!TextUtils.isEmpty(shopid)) {
                intent.putExtra("shopid", shopid);
            }
            if (!TextUtils.isEmpty(sendprice)) {
                intent.putExtra("sendprice", sendprice);
            }
            if (!TextUtils.isEmpty(accept_distance)) {
                intent.putExtra("accept_distance", accept_distance);
            }
            if (!TextUtils.isEmpty(invoice_type)) {
                intent.putExtra("invoice_type", invoice_type);
            }
            if (!TextUtils.isEmpty(invoice_company)) {
                intent.putExtra("invoice_company", invoice_company);
            }
            if (!TextUtils.isEmpty(invoice_number)) {
                intent.putExtra("invoice_number", invoice_number);
            }
            if (!TextUtils.isEmpty(tinps)) {
                intent.putExtra("tips", tinps);
            }
            if (!TextUtils.isEmpty(couponid)) {
                intent.putExtra("couponid", couponid);
            }
            // Delivery sends rider type 2 and self-pickup sends 3, based on which mode button is
            // selected.
            if (tvSend.isSelected()) {
                intent.putExtra("rider_type", 2);
            } else {
                intent.putExtra("rider_type", 3);
            }
            double pointPrice = 0;
            // tryEatType is never 1 in this branch, so points apply when the order has points and
            // the switch is on; the point extras are only added in that case.
            if (0 != bean.getPoint_count() && tryEatType != 1 && switchUse.isChecked()) {
                pointPrice = bean.getPoint_money();
                intent.putExtra("point_count", bean.getPoint_count());
                intent.putExtra("point_money", bean.getPoint_money());
            }

            // Same terms as setAllPrice: goods 50 + service 2 + fee 5 + package 1 - coupon 10 -
            // points 3 + exchange 8.5 gives 53.5 before formatting.
            intent.putExtra("price", PriceUtil.formatPrice2Point(CommonUtils.doubleToBigdecimal(bean.getPrice() +
                    bean.getServer_price() + acceptPrice +
                    bean.getPrice_package() - couponPrice
                    - pointPrice + priceUserCoupon)));
            // -1 means the caller gave no goodsType, so the extra is left out.
            if (goodsType != -1) {
                intent.putExtra("goodsType", goodsType);
            }
            // Request code 0 matches neither request constant, so a RESULT_OK reply changes
            // nothing here.
            startActivityForResult(intent, 0);
        }
    }

    //江浙沪地区
    private boolean isJZH() {
        // Returns true only when the province string equals one of the three names exactly
        // (Zhejiang, Jiangsu, Shanghai), so a null province or other spelling gives false. It
        // picks getFreightJZL over getFreightNotJZL wherever the fee is set for origins other than
        // 1.
        if (addressInfo == null) {
            return false;
        } else {
            boolean isJZH = "浙江省".equals(addressInfo.getProvince())
                    || "江苏省".equals(addressInfo.getProvince())
                    || "上海市".equals(addressInfo.getProvince());
            return isJZH;
        }
    }

    /**
     * Rebuilds goods JSON from the order's goods rows rather than using the goodsjson extra; only
     * the shop-list request uses it. Inside the loop, bean names the new ShoppingCarJsonBean,
     * while the loop source reads the OrderResult field. With no goods it serializes an empty
     * list.
     */
    private String getGoodsJson() {
        List<ShoppingCarJsonBean> list = new ArrayList<>();
        if (bean != null && bean.getGoodsListVO() != null) {
            for (GoodsListBean info : bean.getGoodsListVO()) {
                ShoppingCarJsonBean bean = new ShoppingCarJsonBean();
                bean.setType(info.getType());
                bean.setCount(info.getCount());
                bean.setGoodsid(info.getDataid());
                bean.setOrigin(info.getOrigin());
                bean.setSubIds(info.getSubIds());
                list.add(bean);
            }
        }
        Gson gson = SingleGson.getGson();
        return gson.toJson(list);
    }

    @Override
    public void destroy() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    /**
     * Handles clicks by view id. Dialogs write their picks into the shared fields and mostly call
     * setAllPrice; DistributionModeActivity and InvoiceActivity answer through onActivityResult.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_coupon://优惠券
                if (bean == null) {
                    return;
                }
                // The dialog gets the current couponList, which may already be the per-shop list,
                // and the goods price.
                SelectCouponDialog couponDialog = new SelectCouponDialog(mBaseActivity);
                couponDialog.setData(couponList);
                couponDialog.setPrice(bean.getPrice());
                couponDialog.setOnOkClickListener(new SelectCouponDialog.OnOkClickListener() {
                    @Override
                    public void onClick(long id, double price, String content) {
                        couponid = String.valueOf(id);
                        couponPrice = price;
                        // An id or price of 0 shows the no-coupon label, but couponid is set
                        // either way, for example to "0".
                        if (id == 0 || price == 0) {
                            tvCoupon.setText("未使用优惠券");
                        } else {
                            tvCoupon.setText(content);
                        }
                        setAllPrice();
                    }
                });
                couponDialog.showCheck();
                break;
            case R.id.try_rules:
                // Opens the rules page with its title and the code "11" as given.
                RulerWebActivity.startActivity(mBaseActivity, "超值换购", "11");
                break;
            case R.id.tvMore:
                startActivity(new Intent(mBaseActivity, WelfareCenterActivity.class));
                break;
            case R.id.ll_try_eat://试吃活动
                // tryEatType 0 means the try-eat row is hidden, so the click is ignored. The pick
                // only changes the label and the points row; the total is not recomputed here.
                if (tryEatType == 0) {
                    return;
                }
                TryEatDialog tryEatDialog = new TryEatDialog(mBaseActivity);
                tryEatDialog.setOnOkClickListener(new TryEatDialog.OnOkClickListener() {
                    @Override
                    public void onClick(int id) {
                        tryEatType = id;
                        if (tryEatType == 1) {
                            tvTryEat.setText("参与试吃");
                            llPoints.setVisibility(View.GONE);
                        } else if (tryEatType == 2) {
                            tvTryEat.setText("暂不参与试吃");
                            llPoints.setVisibility(View.VISIBLE);
                        }
                    }
                });
                tryEatDialog.showCheck(tryEatType);
                break;
            case R.id.ll_order_type://订单模式
                // The self-pickup label set by onActivityResult locks the order mode until
                // delivery is chosen again.
                if ("自提模式".equals(tvOrderType.getText().toString())) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                OrderTypeDialog dialog = new OrderTypeDialog(mBaseActivity);
                dialog.setOnOkClickListener(new OrderTypeDialog.OnOkClickListener() {
                    @Override
                    public void onClick(int type) {
                        //1：抢单  2指定门店    3：自提//0:默认
                        if (type == 1) {
                            // When switching into grab mode from another mode, the default range
                            // is marked again and its fee and range are applied. Every item's
                            // check flag is rewritten; if several are default, the last one's
                            // values remain.
                            if (1 != orderType) {
                                if (bean != null && bean.getAcceptDistanceList() != null && bean.getAcceptDistanceList().size() > 0) {
                                    int size = bean.getAcceptDistanceList().size();
                                    for (int i = 0; i < size; i++) {
                                        if (1 == bean.getAcceptDistanceList().get(i).getIs_default()) {
                                            bean.getAcceptDistanceList().get(i).setCheck(true);
                                            tvReceiveRange.setText(bean.getAcceptDistanceList().get(i).getDistance() + "km");
                                            tvDeliverPrice.setText("￥" + bean.getAcceptDistanceList().get(i).getMoney());
                                            acceptPrice = bean.getAcceptDistanceList().get(i).getMoney();
                                            acceptRange = bean.getAcceptDistanceList().get(i).getDistance();
                                            setAllPrice();
                                        } else {
                                            bean.getAcceptDistanceList().get(i).setCheck(false);
                                        }
                                    }
                                }
                            }
                            // Grab mode always clears the coupon, so coupons loaded for a shop are
                            // not kept.
                            orderType = 1;
                            llReceiveRange.setVisibility(View.VISIBLE);
                            tvOrderType.setText("抢单模式");
                            resetCoupon();
                        } else {
                            // Any type other than 1 opens the shop picker, which needs an address
                            // for its coordinates and province.
                            if (addressInfo != null) {
                                getShopList(CommonUtils.getUserToken(mBaseActivity), getGoodsJson());
                            } else {
                                ToastUtil.showShortToast(mBaseActivity, "请先选择收获地址");
                            }
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.ll_receive_range://接单范围
                if (bean == null) {
                    return;
                }
                AcceptRangeDialog receiveRangeDialog = new AcceptRangeDialog(mBaseActivity);
                // The dialog returns a distance named id and its fee; the currently stored range
                // is shown as checked.
                receiveRangeDialog.setData(bean.getAcceptDistanceList());
                receiveRangeDialog.setOnOkClickListener(new AcceptRangeDialog.OnOkClickListener() {
                    @Override
                    public void onClick(double id, double price) {
                        acceptRange = id;
                        acceptPrice = price;
                        // The label is the double's text, for example 3.0 becomes "3.0km".
                        tvReceiveRange.setText(id + "km");
                        setAllPrice();
                    }
                });
                receiveRangeDialog.showCheck(acceptRange);
                break;
            case R.id.ll_time://送达/自提时间
                if (bean == null) {
                    return;
                }
                // These titles are the same prompt texts toPay treats as no time chosen.
                String title = "";
                if (tvSelfGet.isSelected()) {
                    title = "请选择自提时间";
                } else {
                    title = "请选择送达时间";
                }
                DeliverTimeDialog timeDialog = new DeliverTimeDialog(mBaseActivity);
                timeDialog.setTodayData(bean.getTodayList());
                timeDialog.setTitle(title);
                timeDialog.setTomorrowData(bean.getTommorwList());
                timeDialog.setOnOkClickListener(new DeliverTimeDialog.OnOkClickListener() {
                    @Override
                    public void onClick(int type, String time) {
                        timetype = type;
                        timeString = time;
                        // Prefixes the chosen slot with today's date for type 1, or tomorrow's for
                        // any other type, in yyyy-MM-dd form.
                        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        final Calendar c = Calendar.getInstance();
                        if (1 == timetype) {
                        } else {
                            c.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        tvTime.setText(format.format(c.getTime()) + " " + timeString);
                    }
                });
                timeDialog.showCheck(timetype, timeString);
                break;
            case R.id.ll_info://地址
            case R.id.rl_add_info:
                if (bean == null) {
                    return;
                }
                // Makes sure addressInfo exists, since its coordinates and address are passed to
                // the picker below.
                initAddressIfo();
                // The second argument is the mode for DistributionModeActivity. onActivityResult
                // reads SEND (11) and SEND_ONLY (12) as delivery and SELF_GET (10) as self-pickup. A
                // fixed shop, or origin other than 1, always opens SEND_ONLY.
                if ((null != bean.getShopInfo() && 0 != bean.getShopInfo().getShopid()) || bean.getOrigin() != 1) {
                    // This branch is only reached when the outer test passed through a fixed shop,
                    // so getShopInfo() is non-null here and its coordinates are sent; other
                    // origins send 0, 0 instead.
                    if (1 == bean.getOrigin()) {
                        DistributionModeActivity.startActivity(mBaseActivity, DistributionModeActivity.SEND_ONLY, REQUEST_ADD_ADDRESS, bean.getShopInfo().getLatitude(), bean.getShopInfo().getLongitude(), addressInfo.getLatitude(), addressInfo.getLongitude(), addressInfo.getAddress(), goodsjson, tryEatType);
                    } else {
                        DistributionModeActivity.startActivity(mBaseActivity, DistributionModeActivity.SEND_ONLY, REQUEST_ADD_ADDRESS, 0, 0, addressInfo.getLatitude(), addressInfo.getLongitude(), addressInfo.getAddress(), goodsjson, tryEatType);
                    }
                } else {
                    //多门店
                    if (tvSend.isSelected()) {
                        if (null != bean.getShopInfo() && 0 != bean.getShopInfo().getShopid() && bean.getOrigin() == 1) {
                            DistributionModeActivity.startActivity(mBaseActivity, DistributionModeActivity.SEND, REQUEST_ADD_ADDRESS, bean.getShopInfo().getLatitude(), bean.getShopInfo().getLongitude(), addressInfo.getLatitude(), addressInfo.getLongitude(), addressInfo.getAddress(), goodsjson, tryEatType);
                        } else {
                            DistributionModeActivity.startActivity(mBaseActivity, DistributionModeActivity.SEND, REQUEST_ADD_ADDRESS, 0, 0, addressInfo.getLatitude(), addressInfo.getLongitude(), addressInfo.getAddress(), goodsjson, tryEatType);
                        }
                    } else {
                        if (null != bean.getShopInfo() && 0 != bean.getShopInfo().getShopid() && bean.getOrigin() == 1) {
                            DistributionModeActivity.startActivity(mBaseActivity, DistributionModeActivity.SELF_GET, REQUEST_ADD_ADDRESS, bean.getShopInfo().getLatitude(), bean.getShopInfo().getLongitude(), addressInfo.getLatitude(), addressInfo.getLongitude(), addressInfo.getAddress(), goodsjson, tryEatType);
                        } else {
                            DistributionModeActivity.startActivity(mBaseActivity, DistributionModeActivity.SELF_GET, REQUEST_ADD_ADDRESS, 0, 0, addressInfo.getLatitude(), addressInfo.getLongitude(), addressInfo.getAddress(), goodsjson, tryEatType);
                        }
                    }
                }
                break;
            case R.id.tvSend:
                //多门店
                initAddressIfo();
                // Opens the picker in delivery mode regardless of the current selection; shop
                // coordinates are sent only for a fixed shop with origin 1.
                if (null != bean.getShopInfo() && 0 != bean.getShopInfo().getShopid() && bean.getOrigin() == 1) {
                    DistributionModeActivity.startActivity(mBaseActivity, DistributionModeActivity.SEND, REQUEST_ADD_ADDRESS, bean.getShopInfo().getLatitude(), bean.getShopInfo().getLongitude(), addressInfo.getLatitude(), addressInfo.getLongitude(), addressInfo.getAddress(), goodsjson, tryEatType);
                } else {
                    DistributionModeActivity.startActivity(mBaseActivity, DistributionModeActivity.SEND, REQUEST_ADD_ADDRESS, 0, 0, addressInfo.getLatitude(), addressInfo.getLongitude(), addressInfo.getAddress(), goodsjson, tryEatType);
                }
                break;
            case R.id.tvSelfGet:
                //多门店
                initAddressIfo();
                // Same as the delivery button, but always in self-pickup mode.
                if (null != bean.getShopInfo() && 0 != bean.getShopInfo().getShopid() && bean.getOrigin() == 1) {
                    DistributionModeActivity.startActivity(mBaseActivity, DistributionModeActivity.SELF_GET, REQUEST_ADD_ADDRESS, bean.getShopInfo().getLatitude(), bean.getShopInfo().getLongitude(), addressInfo.getLatitude(), addressInfo.getLongitude(), addressInfo.getAddress(), goodsjson, tryEatType);
                } else {
                    DistributionModeActivity.startActivity(mBaseActivity, DistributionModeActivity.SELF_GET, REQUEST_ADD_ADDRESS, 0, 0, addressInfo.getLatitude(), addressInfo.getLongitude(), addressInfo.getAddress(), goodsjson, tryEatType);
                }
                break;
            case R.id.ll_invoice://发票
                Intent intent = new Intent(mBaseActivity, InvoiceActivity.class);
                intent.putExtra("invoice_company", invoiceCompany);
                // The type is passed as text, for example 1 becomes "1".
                intent.putExtra("invoice_type", invoiceType + "");
                intent.putExtra("invoice_number", invoiceNumber);
                startActivityForResult(intent, REQUEST_INVOICE);
                break;
            case R.id.tv_commit://提交订单
                toPay(CommonUtils.getUserToken(mBaseActivity));
                break;

            case R.id.tv_price_info://价格说明
                if (bean == null) {
                    return;
                }
                ShoppingCarPriceInfoDialog shoppingCarPriceInfoDialog = new ShoppingCarPriceInfoDialog(mBaseActivity);
                // Shows the minimum order amount as the double's text, for example 20.0.
                shoppingCarPriceInfoDialog.setTvContent("最低起送价" + MIN_ORDER_MONEY + "元");
                shoppingCarPriceInfoDialog.show();
                break;

            default:
                break;
        }
    }

    private void initAddressIfo() {
        // Only fills in an address when none exists; it copies the address text and coordinates
        // from the app-wide address, not the id, name or province.
        if (null == addressInfo) {
            addressInfo = new AddressInfo();
            addressInfo.setAddress(FruitApplication.getAddressInfo().getAddress());
            addressInfo.setLatitude(FruitApplication.getAddressInfo().getLatitude());
            addressInfo.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly with finish().
        if (mBaseActivity != null) {
            finish();
        }
    }

    /**
     * Fills every row from bean in a set order: address, goods, fee base, default range, saved
     * coupon, fixed shop, try-eat, points, goods count, then the total. The fixed-shop step comes
     * after the range step so its fee wins, and setAllPrice runs last so the total reflects every
     * step. goodsAdapter must already exist.
     */
    private void showDetailInfo() {
        if (bean == null) {
            return;
        }
        //地址信息
        if (bean.getAddressInfo() != null) {
            // The order's own address is used directly, so edits to addressInfo later change this
            // same object.
            addressInfo = bean.getAddressInfo();
            rlAddInfo.setVisibility(View.GONE);
            llInfo.setVisibility(View.VISIBLE);
            tvName.setText(addressInfo.getName() == null ? "" : addressInfo.getName());
            tvPhone.setText(addressInfo.getPhone() == null ? "" : addressInfo.getPhone());
            tvAddress.setText((addressInfo.getAddress() == null ? "" : addressInfo.getAddress())
                    + (addressInfo.getAddress_detail() == null ? "" : addressInfo.getAddress_detail()));
        } else {
            rlAddInfo.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.GONE);
        }

        goodsListBeans.clear();
        if (bean.getGoodsListVO() != null) {
            goodsListBeans.addAll(bean.getGoodsListVO());
        }
        goodsAdapter.notifyDataSetChanged();

        // Plain double text, for example 58.0 shows as "￥58.0".
        tvTotalPrice.setText("￥" + bean.getPrice());//商品总价

        // Origin 1 uses the order's send price as the base fee; other origins use region freight.
        // The fee label below shows the send price either way until setAllPrice rewrites it from
        // acceptPrice.
        if (bean.getOrigin() != 1) {
            if (isJZH()) {
                acceptPrice = (bean.getFreightJZL());
            } else {
                acceptPrice = (bean.getFreightNotJZL());
            }
        } else {
            acceptPrice = bean.getPrice_send();
        }
        tvDeliverPrice.setText("￥" + bean.getPrice_send());//配送费
        tvPackPrice.setText("￥" + bean.getPrice_package());//打包费
        tvServerPrice.setText("￥" + bean.getServer_price());//服务费

        // orderType is still the 1 set in initViews here; the first default range sets the fee and
        // range, and the loop stops there.
        if (1 == orderType && bean.getAcceptDistanceList() != null && bean.getAcceptDistanceList().size() > 0) {
            int size = bean.getAcceptDistanceList().size();
            for (int i = 0; i < size; i++) {
                if (1 == bean.getAcceptDistanceList().get(i).getIs_default()) {
                    bean.getAcceptDistanceList().get(i).setCheck(true);
                    tvReceiveRange.setText(bean.getAcceptDistanceList().get(i).getDistance() + "km");
                    acceptPrice = bean.getAcceptDistanceList().get(i).getMoney();
                    acceptRange = bean.getAcceptDistanceList().get(i).getDistance();
                    tvDeliverPrice.setText("￥" + bean.getAcceptDistanceList().get(i).getMoney());
                    break;
                }
            }
        }

        // Preselects a coupon whose id matches the id saved under COUPON_ID; the label takes the
        // form 满{needed amount}减{discount}, and with several matches the last one wins.
        long coupon_id = SPUtils.getLong("COUPON_ID");
        for (int i = 0; i < bean.getCouponList().size(); i++) {
            if (coupon_id == bean.getCouponList().get(i).getDataid()) {
                couponid = String.valueOf(bean.getCouponList().get(i).getDataid());
                couponPrice = bean.getCouponList().get(i).getPrice();
                tvCoupon.setText("满" + PriceUtil.formatPrice2Point(bean.getCouponList().get(i).getPriceNeed()) + "减" + PriceUtil.formatPrice2Point(couponPrice));
            }
        }

        // No saved match leaves couponid empty and shows the no-coupon label.
        if (TextUtils.isEmpty(couponid)) {
            tvCoupon.setText("未使用优惠券");
        }

        //多门店处理
        SPUtils.saveLong("ORDER_SHOP_ID", 0);
        OrderShopListBean shopInfo = bean.getShopInfo();
        // A fixed shop overrides the grab-mode defaults: mode 3, the shop's fee and name, and the
        // order-type row made non-clickable.
        if (null != shopInfo && 0 != shopInfo.getShopid()) {
            orderType = 3;
            llReceiveRange.setVisibility(View.GONE);
            shopid = String.valueOf(shopInfo.getShopid());
            acceptPrice = shopInfo.getSend_price();
            tvOrderType.setText(shopInfo.getName() != null ? shopInfo.getName() : "");
            tvDeliverPrice.setText("￥" + acceptPrice);

            llOrderType.setClickable(false);
            SPUtils.saveLong("ORDER_SHOP_ID", shopInfo.getShopid());
        }

        //是否显示试吃
        if (bean.getTry_eat_state() == 0) {//不显示活动
            tryEatType = 0;
            tvTryEat.setText("暂无");
            llTryEat.setVisibility(View.GONE);
        } else if (1 == bean.getTry_eat_state()) {//参与
            tryEatType = 1;
            tvTryEat.setText("参与试吃");
            llTryEat.setVisibility(View.VISIBLE);
        } else if (2 == bean.getTry_eat_state()) {//不参与
            tryEatType = 0;
            tvTryEat.setText("暂无");
            llTryEat.setVisibility(View.GONE);
        }

        // Points are hidden for try-eat orders or when there are none; otherwise the money value
        // is shown.
        if (1 == tryEatType || 0 == bean.getPoint_count()) {
            llPoints.setVisibility(View.GONE);
        } else {
            llPoints.setVisibility(View.VISIBLE);
            tvCreditAmount.setText(String.valueOf(bean.getPoint_money()));
        }

        // Counts goods rows, not item quantities: two rows with counts 3 and 1 give 2.
        tvAllPriceInfo.setText("共" + bean.getGoodsListVO().size() + "件商品，合计:");

        // Computes the first total after every field above has been set.
        setAllPrice();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK handles invoice and address replies; FINISH from any child closes this screen;
        // other result codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_INVOICE) {
                // Both fields are replaced, so a missing extra clears them to null; an absent or
                // unparsable type becomes 0.
                invoiceCompany = data.getStringExtra("invoice_company");
                invoiceNumber = data.getStringExtra("invoice_number");
                invoiceType = CommonUtils.parseInt(data.getStringExtra("invoice_type"), 0);
                tvInvoice.setText((invoiceCompany == null ? "" : invoiceCompany) + " " + (invoiceNumber == null ? "" : invoiceNumber));
            } else if (requestCode == REQUEST_ADD_ADDRESS) {
                // The mode comes back as an int extra, with 0 when missing, which matches none of
                // the mode constants.
                long type = data.getIntExtra("type", 0);
                // Delivery selects tvSend and puts the time back to its prompt, so an earlier time
                // counts as not chosen. Mode becomes 3 with a fixed shop and 1 without one.
                if (type == DistributionModeActivity.SEND || type == DistributionModeActivity.SEND_ONLY) {//送货地址
                    tvSend.setBackgroundResource(R.drawable.corners_solide_77c110_c5);
                    tvSend.setSelected(true);
                    tvSelfGet.setBackgroundResource(R.drawable.corners_solide_666666_c5);
                    tvSelfGet.setSelected(false);
                    tvTimeType.setText("送达时间");
                    tvTime.setText("请选择送达时间");
                    tvChooseAddress.setText("请选择商品门店");
                    orderType = 3;
                    if (null == bean.getShopInfo() || 0 == bean.getShopInfo().getShopid()) {
                        orderType = 1;
                        tvOrderType.setText("抢单模式");
                    }
                } else if (type == DistributionModeActivity.SELF_GET) {//自提地址
                    tvSend.setBackgroundResource(R.drawable.corners_solide_666666_c5);
                    tvSend.setSelected(false);
                    tvSelfGet.setBackgroundResource(R.drawable.corners_solide_77c110_c5);
                    tvSelfGet.setSelected(true);
                    tvTimeType.setText("自提时间");
                    tvTime.setText("请选择自提时间");
                    tvChooseAddress.setText("请添加收获地址");
                    orderType = 3;//自提
                    if (null == bean.getShopInfo() || 0 == bean.getShopInfo().getShopid()) {
                        tvOrderType.setText("自提模式");
                    }
                    shopid = data.getStringExtra("shopid");//门店id
                    // shopid ends up as the text of the long extra "shopid", or "0" when that
                    // extra is absent.
                    shopid = "" + data.getLongExtra("shopid", 0);//门店id
                }
                // An id of 0 leaves the address rows and exchange list unchanged, and only the
                // total is recomputed.
                long addressId = data.getLongExtra("addressid", 0);
                if (addressId != 0) {
                    rlAddInfo.setVisibility(View.GONE);
                    llInfo.setVisibility(View.VISIBLE);
                    if (addressInfo == null) {
                        addressInfo = new AddressInfo();
                    }
                    String longitude = data.getStringExtra("longitude");
                    String latitude = data.getStringExtra("latitude");
                    String proviceStr = data.getStringExtra("province");
                    String addre = data.getStringExtra("address");
                    // Empty coordinates become 0; text that is not a number would throw
                    // NumberFormatException here.
                    addressInfo.setLatitude(TextUtils.isEmpty(latitude) ? 0 : Double.valueOf(latitude));
                    addressInfo.setLongitude(TextUtils.isEmpty(longitude) ? 0 : Double.valueOf(longitude));
                    addressInfo.setAddress(addre);
                    addressInfo.setProvince(proviceStr);
                    String nameStr = data.getStringExtra("name");
                    tvName.setText(nameStr == null ? "" : nameStr);
                    if (addressId == -1) {//商品门店
                        double distance = data.getDoubleExtra("distance", 0);
                        String distanceStr;
                        // Only distances above 1 are shown in km; exactly 1 or less is shown in
                        // meters. For example 2.46 becomes "2.5km", 1.0 becomes "1000m" and 0.4
                        // becomes "400m".
                        int flag = distance < 1 ? -1 : (distance == 1 ? 0 : 1);
                        if (flag > 0) {
                            distanceStr = new DecimalFormat("#.#").format(distance) + "km";
                        } else {
                            distanceStr = new DecimalFormat("#.#").format(distance * 1000) + "m";
                        }
                        tvAddress.setText(addre == null ? "" : addre);
                        tvPhone.setText("距您: " + distanceStr);
                        // A picked shop is not a saved address, so the id is stored as 0 and toPay
                        // sends "0".
                        addressInfo.setAddressid(0);
                    } else {
                        tvAddress.setText(addre == null ? "" : addre);
                        String phoneStr = data.getStringExtra("phone");
                        tvPhone.setText(phoneStr == null ? "" : phoneStr);
                        addressInfo.setAddressid(addressId);
                    }
                    // Only mode 3 keeps its shop id; grab and shop-picker modes are set to "0".
                    if (orderType != 3) {//非自提模式置为0
                        shopid = "0";
                    }

                    // The exchange list depends on the coordinates, so it is reloaded for the new
                    // address.
                    getSuperValueData();
                }
                // Runs for every address reply, so a switch between delivery and self-pickup
                // applies its fee even when no address came back.
                setAllPrice();
            }
        } else if (resultCode == FINISH) {
            finish();
        }
    }

    //设置总价
    private void setAllPrice() {
        //积分抵扣
        double pointPrice = 0;
        // bean must be non-null here. Recomputes the fee, writes it back to acceptPrice and the
        // fee label, and shows the same total in both price labels.
        if (0 != bean.getPoint_count() && tryEatType != 1 && switchUse.isChecked()) {
            pointPrice = bean.getPoint_money();
        }
        double priceUserCoupon = 0;
        for (int i = 0; i < mExchangePurchaseBeans.size(); i++) {
            // Inside the loop, bean names the exchange item; the OrderResult field is used again
            // after the loop.
            ExchangePurchaseBean.CouponListBean bean = mExchangePurchaseBeans.get(i);
            if (bean.isChecked()) {
                priceUserCoupon += bean.getPrice();
            }
        }
        // Origins other than 1 replace whatever fee was chosen with region freight.
        if (bean.getOrigin() != 1) {
            if (isJZH()) {
                acceptPrice = (bean.getFreightJZL());
            } else {
                acceptPrice = (bean.getFreightNotJZL());
            }
        }

        // Zeroing comes after the region freight, so self-pickup always ends with a fee of 0, and
        // the field keeps that 0 for toPay.
        if (tvSelfGet.isSelected()) {//自提时间
            acceptPrice = 0;
        }

        //商品总价 + 配送费 + 服务费 - 优惠券 - 积分抵扣
        String price = PriceUtil.formatPrice2Point(CommonUtils.doubleToBigdecimal(bean.getPrice() +
                acceptPrice +
                bean.getServer_price() + bean.getPrice_package() - couponPrice
                - pointPrice + priceUserCoupon));

        // Self-pickup shows "￥0.0".
        tvDeliverPrice.setText("￥" + acceptPrice);//配送费

        tvAllPrice.setText("￥" + price);

        tvBottomPrice.setText("￥" + price);
    }
}
