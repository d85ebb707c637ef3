/*
 * Shows the details of one shop coupon, identified by a long id passed in the launching Intent,
 * and lets the user buy it, claim it, call the shop or open its location on a map. After the id is
 * read and the toolbar is set up, requestOnCreate posts the id, the user token and the current
 * coordinates to the coupon-info endpoint and fills the views from the parsed reply. That same
 * reply also stores the coupon and the shop's phone, coordinates and address in fields that
 * onViewClicked reads later. The click actions therefore depend on a successful load.
 */
package com.obvara.activity.home.welfarecenter.shop_coupon_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.R;
import com.obvara.activity.home.welfarecenter.coupondetail.CouponDetailParam;
import com.obvara.activity.home.welfarecenter.mywelfare.MyWelfareActivity;
import com.obvara.activity.home.welfarecenter.pay.CouponPayActivity;
import com.obvara.activity.home.welfarecenter.util.CouponUtil;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.interf.ReceiveCouponCallBack;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;
import com.obvara.util.MapUtil;
import com.obvara.util.PriceUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.TextUtil;
import com.obvara.widget.CustomToolbar;
import com.obvara.widget.MyCouponView;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyCouponDetailActivity extends BaseActivity {

    MyCouponView mMyCouponView;
    TextView mTvPrice;
    TextView mTvElement;
    TextView mTvTitle;
    TextView mTvExplain;
    TextView mTvTime;
    TextView mTvBuyPrice;
    TextView mTvRuler;
    TextView mTvApplicableStores;
    TextView mTvQueryAddress;
    TextView mTvDistance;
    ImageView ivPicture;
    ImageView mIvCall;
    ImageView ivCoupon;
    Button btnBuy;
    /**
     * Starts as "0" and is replaced by the shop's tel only after a successful load; the call icon
     * dials whatever this holds at click time.
     */
    private String phone = "0";
    /**
     * Read from the "dataId" extra; 0 means no id was supplied.
     */
    private long dataId;
    /**
     * Stays null until the detail reply parses, and onViewClicked ignores the buy button while it
     * is null.
     */
    private BuyCouponDetailBean.CouponInfoBean couponInfo;
    /**
     * Stores the id under "dataId", the same key that getIntentData reads back.
     */
    public static void startActivity(Context activity, Long dataId) {
        Intent intent = new Intent(activity, BuyCouponDetailActivity.class);
        intent.putExtra("dataId", dataId);
        activity.startActivity(intent);
    }


    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getLongExtra returns the default 0 when the extra is absent; a null intent also
            // leaves dataId at 0.
            dataId = intent.getLongExtra("dataId", 0);
        }
        // A zero id is treated as a missing coupon: a toast is shown and the activity is finished.
        if(dataId==0){
            ToastUtils.showShort("共享券不存在");
            finish();
            return;
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The left and right title areas set up here are clicked through R.id.lt_main_title_left
        // and lt_main_title_right, which onViewClicked handles as back and "open
        // MyWelfareActivity".
        CustomToolbar cb = findViewById(R.id.customtoolbar);
        cb.setMainTitleLeftDrawable(R.mipmap.icon_back);
        cb.setMainTitleRightForTopDrawable(R.mipmap.icon_user_green);
        // ARGB colour literal: the leading FF makes it fully opaque.
        cb.setMainTitleRightColor(0xFF77C110);
        cb.setMainTitle("福利中心");
        cb.setMainTitleRightText("我的福利");
        cb.setMainTitleRightTextSize(12);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_shop_coupon_detail;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void requestOnCreate() {
        getWelfareMyCouponList();
    }

    /**
     * Sends the request asynchronously with enqueue; Retrofit on Android delivers the callbacks on
     * the main thread, so the views can be updated directly inside them.
     */
    private void getWelfareMyCouponList() {
        Interface.WelfareCouponInfo coupon = CommonUtils.getRetrofit().create(Interface.WelfareCouponInfo.class);
        CouponDetailParam param = new CouponDetailParam();
        param.setCouponid(dataId);
        param.setToken(CommonUtils.getUserToken(mBaseActivity));
        // The current address coordinates are sent so the reply can carry the shop's distance from
        // the user, shown further below.
        param.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        param.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        coupon.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {

            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // ResultHandler splits the body into either a success data string, which is parsed
                // here, or an error code and message, which is shown as a toast.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String mData) {
                        try {
                            // Any exception in this block, such as malformed JSON or a missing
                            // shopInfo, is caught: couponInfo is cleared and an error toast shown.
                            // Views filled before that point keep their new values.
                            BuyCouponDetailBean bean = SingleGson.getGson().fromJson(mData, BuyCouponDetailBean.class);
                            couponInfo = bean.getCouponInfo();
                            BuyCouponDetailBean.CouponInfoBean.ShopInfoBean shopInfo = couponInfo.getShopInfo();
                            GlideUtil.loadImage(mBaseActivity, shopInfo.getLogourl(), ivPicture);
                            // The price is compared exactly with 0.0 to choose between the claim
                            // label and the buy label; onViewClicked uses the same zero test to
                            // choose claim or payment.
                            btnBuy.setText(couponInfo.getPrice() == 0.0?"立即领取":"立即购买");
                            mTvTitle.setText(couponInfo.getName());
                            // Type 1 shows the discount amount as text, with the minimum spend in
                            // the explanation, and hides the coupon image. Every other type hides
                            // the amount fields and loads the coupon picture instead.
                            if (couponInfo.getType() == 1) {
                                mTvElement.setVisibility(View.VISIBLE);
                                mTvPrice.setVisibility(View.VISIBLE);
                                ivCoupon.setVisibility(View.GONE);
                                mTvExplain.setText("满减券 满" + couponInfo.getPriceNeed() + "元可用");
                                mTvPrice.setText(PriceUtil.formatPrice2Point(couponInfo.getPriceDis()));
                            } else {
                                mTvElement.setVisibility(View.GONE);
                                mTvPrice.setVisibility(View.GONE);
                                ivCoupon.setVisibility(View.VISIBLE);
                                mTvExplain.setText(couponInfo.getType() == 1 ? "共享券" : "兑换券");
                                CommonUtils.glideDisplayImageRoundedCorp(mBaseActivity, couponInfo.getPicurl(), ivCoupon);
                            }
                            mTvTime.setText("有效期: " + couponInfo.getStartTime() + " 至 " + couponInfo.getEndTime());
                            mTvRuler.setText(TextUtil.nullToStr(couponInfo.getUseDetail()));

                            mTvBuyPrice.setText(PriceUtil.formatPrice2Point(couponInfo.getPrice()));
                            mTvApplicableStores.setText(shopInfo.getName());

                            String distanceStr;
                            // Values above 1 are shown in km, otherwise the value is multiplied by
                            // 1000 and shown in m, with at most one decimal. For example, 2.36
                            // gives "2.4km", 0.5 gives "500m", and exactly 1.0 gives "1000m".
                            if (shopInfo.getDistance() > 1) {
                                distanceStr = new DecimalFormat("#.#").format((shopInfo.getDistance())) + "km";
                            } else {
                                distanceStr = new DecimalFormat("#.#").format((shopInfo.getDistance()) * 1000) + "m";
                            }
                            mTvDistance.setText("距您" + distanceStr);

                            // These values are kept for the call and map clicks; until this point
                            // lat and lng hold 0.0 and shopName and address are null.
                            phone = shopInfo.getTel();
                            lat = shopInfo.getLatitude();
                            lng = shopInfo.getLongitute();
                            shopName = shopInfo.getName();
                            address = shopInfo.getAddress();

                            // The colour is applied after either type branch, so every coupon type
                            // gets the same tint; invalidate makes the custom view redraw with the
                            // new type and paint.
                            mMyCouponView.setType("共享券")
                                    .setPaintColor(0xFFEC635D)
                                    .invalidate();
                            mTvPrice.setTextColor(0xFFEC635D);
                            mTvElement.setTextColor(0xFFEC635D);
                            mTvTitle.setTextColor(0xFFEC635D);
                            mTvExplain.setTextColor(0xFFEC635D);

                        } catch (Exception e) {
                            e.printStackTrace();
                            couponInfo = null;
                            CommonUtils.showErrorToast(mBaseActivity, "JSON数据解析异常");
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    private String shopName;
    private String address;
    private double lat, lng;

    /**
     * This is the single click handler that the binding class attaches to the buy button, call
     * icon, address link and both toolbar title areas; it dispatches by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBuy:
                if(couponInfo!=null){

                // A free coupon is claimed directly. On success the user is sent to
                // MyWelfareActivity and this screen finishes; on failure the error's message is
                // shown as a toast.
                if(couponInfo.getPrice()==0){
                    CouponUtil.receiveCoupon(mBaseActivity, dataId,new ReceiveCouponCallBack() {
                        @Override
                        public void success(String message) {
                            startActivity(new Intent(mBaseActivity, MyWelfareActivity.class));
                            finish();
                        }

                        @Override
                        public void failed(Throwable error) {
                            ToastUtils.showShort(error.getMessage());
                        }
                    });
                }else{
                    // A paid coupon goes to CouponPayActivity with the price and with the id
                    // turned into a String by concatenation, for example 42 becomes "42".
                    startActivity(new Intent(mBaseActivity, CouponPayActivity.class)
                            .putExtra("price",couponInfo.getPrice())
                            .putExtra("couponid", dataId+""));
                }
            }
                break;
            case R.id.ivCall:
                CommonUtils.call(this, phone);
                break;
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.lt_main_title_right:
                startActivity(new Intent(mBaseActivity, MyWelfareActivity.class));
                break;
            case R.id.tvQueryAddress:
                // This uses whatever coordinates and address the last successful load stored, or
                // 0.0 and null if none has finished.
                new MapUtil(mBaseActivity, lat, lng, address).showPop();
                break;
        }
    }
}
