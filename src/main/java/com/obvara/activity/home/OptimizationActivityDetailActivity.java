/*
 * Shows one promotion's detail: its HTML description in a web view, its coupons and its goods in a
 * single scrolling list, with a cart badge kept in step. requestOnCreate fetches the promotion by
 * the intent's dataid and stores it in bean. If the content is non-empty, it is loaded into the
 * web view and the goods are filled in only after the page finishes; otherwise the goods are
 * filled in at once. The share button runs JavaScript in the page that calls back into openImage
 * through the "android" bridge, which loads the first image and shares it.
 */
package com.obvara.activity.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.CouponBean;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.home.NewActivityOptimization;
import com.obvara.common.Interface;
import com.obvara.event.GoShopCarEvent;
import com.obvara.fragment.MyPopUtil;
import com.obvara.interf.ShopCarCallBack;
import com.obvara.param.ActivityParam;
import com.obvara.param.HomeParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;
import com.obvara.util.HandleHTMLImageUtil;
import com.obvara.util.PriceUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.ShareUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.TextUtil;
import com.obvara.util.ToastUtil;
import com.obvara.widget.CustomToolbar;
import com.obvara.widget.NoScrollWebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OptimizationActivityDetailActivity extends BaseActivity {
    RecyclerView mRecyclerGoods;
    TextView tvNumber;
    TextView tvShopCount;
    private BaseQuickAdapter<GoodsListBean, BaseViewHolder> mGoodsAdapter;
    private List<GoodsListBean> mGoodsList = new ArrayList<>();
    private BaseQuickAdapter<CouponBean, BaseViewHolder> mCouponBeansAdapter;
    private List<CouponBean> mCouponsList = new ArrayList<>();
    /**
     * Promotion returned by getData; null until a successful response arrives, and the click
     * handlers check for that.
     */
    private NewActivityOptimization.RecommendDetailBean bean;
    /**
     * Promotion id taken from the intent; 0 when the extra is absent.
     */
    private long dataid;
    RecyclerView mRecyclerCoupons;
    NoScrollWebView webview;


    /**
     * Bound to the ivShop view by the generated binding; posts GoShopCarEvent and closes this
     * screen.
     */
    public void onViewClicked(View view) {
        EventBus.getDefault().post(new GoShopCarEvent("goShopCar"));
        finish();
    }

    @Override
    public void getIntentData() {
        // Must run before requestOnCreate, since getData sends this value.
        dataid = getIntent().getLongExtra("dataid", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so cart data is reloaded and the coupon popup is offered again
        // after returning from other screens.
        ShopCarUtil.initShopCarData(null);
        MyPopUtil.showCouponPop(OptimizationActivityDetailActivity.this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("活动详情");
        CustomToolbar customToolbar = findViewById(R.id.customtoolbar);
        customToolbar.setMainTitleRightDrawable(R.mipmap.icon_share);
        customToolbar.setRightViewOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getWebPicture();
            }
        });

        // Each goods row shows either a quantity stepper, when the item's cart count is non-zero,
        // or a single cart icon when it is zero; the hidden stepper is preset to "1" for the first
        // add.
        mGoodsAdapter = new BaseQuickAdapter<GoodsListBean, BaseViewHolder>(R.layout.item_activity_detail_good_layout, mGoodsList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsListBean item) {
                GlideUtil.loadImage(mContext, item.getPic_url(), helper.getView(R.id.ivPicture));
                helper.setText(R.id.tvDes, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvPrice, "￥" + PriceUtil.formatPrice2Point(item.getPrice()) + "元/份")
                        .setText(R.id.tvTime, "");
                if (item.getCartcount() != 0) {
                    helper.setVisible(R.id.llShopPR, true);
                    helper.setVisible(R.id.ivShop, false);
                    helper.setText(R.id.tvValue, String.valueOf(item.getCartcount()));
                } else {
                    helper.setVisible(R.id.llShopPR, false);
                    helper.setVisible(R.id.ivShop, true);
                    helper.setText(R.id.tvValue, "1");
                }
                helper.addOnClickListener(R.id.tvPlus).addOnClickListener(R.id.tvReduce)
                        .addOnClickListener(R.id.ivShop);
            }
        };

        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item-click positions exclude the header, so position indexes straight into the
                // goods list, which showDetailInfo copies from bean.
                if (bean == null || bean.getGoodsList() == null) {
                    ToastUtil.showShortToast(mBaseActivity, "商品不存在");
                    return;
                }
                int type = 0;
                // Presale items open the detail screen with type 2, all others with 0.
                if (bean.getGoodsList().get(position).getIsPresale() == 1) {
                    type = 2;
                }
                GoodsDetailActivity.startActivity(mBaseActivity, bean.getGoodsList().get(position).getDataid(), 0L, type);

            }
        });
        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Presale goods use cart type 4, ordinary goods type 1.
                final GoodsListBean bean = mGoodsList.get(position);
                int shopType = 1;
                if (bean.getIsPresale() == 1) {
                    shopType = 4;
                }

                switch (view.getId()) {
                    case R.id.ivShop:
                        ShopCarUtil.addCart(((BaseActivity) view.getContext()), bean.getDataid(), shopType, new ShopCarCallBack() {
                            @Override
                            public void success(String count) {
                                mGoodsList.get(position).setCartcount(1);
                                // Adapter positions include the header holding the web view and
                                // coupons, so the data position is shifted by one; position 0 is
                                // redrawn at 1.
                                mGoodsAdapter.notifyItemChanged(position + 1);
                                tvShopCount.setText(String.valueOf(ShopCarUtil.getShopGoodsCount()));
                                tvShopCount.setVisibility(View.VISIBLE);
                            }
                        });

                        break;
                    case R.id.tvReduce:
                        ShopCarUtil.editShoppingInfo(mBaseActivity, 1, shopType, mGoodsAdapter, bean, bean.getDataid(), position + 1);
                        // The badge is set to one less than the current count before the edit is
                        // confirmed; a count of 1 shows "0" and hides the badge.
                        tvShopCount.setText(String.valueOf(ShopCarUtil.getShopGoodsCount() > 0 ? ShopCarUtil.getShopGoodsCount() - 1 : 0));
                        tvShopCount.setVisibility(ShopCarUtil.getShopGoodsCount() - 1 == 0 ? View.GONE : View.VISIBLE);
                        break;
                    case R.id.tvPlus:
                        ShopCarUtil.editShoppingInfo(mBaseActivity, 2, shopType, mGoodsAdapter, bean, bean.getDataid(), position + 1);
                        // The badge is set to one more than the current count, capped in text: a
                        // count of 99 gives 100, shown as "99+".
                        tvShopCount.setText(ShopCarUtil.getShopGoodsCount() + 1 > 99 ? "99+" : String.valueOf(ShopCarUtil.getShopGoodsCount() + 1));
                        break;

                }
            }
        });
        mRecyclerGoods.setAdapter(mGoodsAdapter);
        mRecyclerGoods.setLayoutManager(new LinearLayoutManager(this));
        // The coupon list is built in code and placed as a second header of the goods list, not in
        // the layout.
        mRecyclerCoupons = new RecyclerView(this);
        mCouponBeansAdapter = new BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_activity_detail_coupon_layout, mCouponsList) {
            @Override
            protected void convert(BaseViewHolder helper, CouponBean item) {
                String couponPrice = CommonUtils.getDoubleString(item.getPrice());
                helper.setText(R.id.tv_price, couponPrice);
                // Type 1 shows a spend threshold, type 2 a flat deduction; any other type leaves
                // the title text unchanged.
                if (1 == item.getCoupon_type()) {
                    helper.setText(R.id.tv_coupon_title, "全店满" + CommonUtils.getDoubleString(item.getPrice_need()) + "使用");
                } else if (2 == item.getCoupon_type()) {
                    helper.setText(R.id.tv_coupon_title, "全店抵扣" + couponPrice + "元");
                }


            }
        };

        mCouponBeansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mRecyclerCoupons.setAdapter(mCouponBeansAdapter);
        mRecyclerCoupons.setNestedScrollingEnabled(false);
        // Vertical scrolling and nested scrolling are both turned off so the coupon list lays out
        // all its rows and the outer goods list does the scrolling.
        mRecyclerCoupons.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        webview = new NoScrollWebView(this);
        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setDomStorageEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(true);
        // Exposes the @JavascriptInterface methods of this activity to page scripts as
        // window.android, which getWebPicture relies on.
        webview.addJavascriptInterface(this, "android");
        // The web view is added before the coupon list, so the description sits above the coupons.
        mGoodsAdapter.addHeaderView(webview);

        mGoodsAdapter.addHeaderView(mRecyclerCoupons);
        // The badge is hidden at zero and its text is capped at "99+" once the count passes 99.
        tvShopCount.setVisibility(ShopCarUtil.getShopGoodsCount() == 0 ? View.GONE : View.VISIBLE);
        tvShopCount.setText(ShopCarUtil.getShopGoodsCount() > 99 ? "99+" : String.valueOf(ShopCarUtil.getShopGoodsCount()));
    }
    private void getWebPicture() {
        // Takes the src of the first img element and passes it to openImage; with no img in the
        // page the script fails and nothing is shared.
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +

                "window.android.openImage(objs[0].src); " +
                "})()");
    }

    @JavascriptInterface
    public void openImage(final String img) {
        // Bridge calls arrive on a WebView thread, so the work is posted to the UI thread before
        // Glide and sharing are used.
        webview.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(mBaseActivity).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Shares the first page image as the thumbnail of a mini-program card that
                        // opens the "pages/home/index" page.
                        new ShareUtil(mBaseActivity).shareApplets("示例商城", "示例商城", resource, "pages/home/index");
                    }
                });
            }
        });


    }
    @Override
    public void addListeners() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both specs are UNSPECIFIED with size 0, so the web view measures to its full
                // content height before the goods rows appear below it.
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                if (webview != null) {
                    webview.measure(width, height);
                }

                // The goods list is filled only after the page has finished, so it appears below
                // the laid-out description.
                showDetailInfo();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are loaded inside this same web view rather than handed to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webview.getSettings().setDomStorageEnabled(true);

    }

    private void showDetailInfo() {
        if (bean != null && bean.getGoodsList() != null) {
            // mGoodsList is cleared first, so repeated calls show bean's goods only once.
            mGoodsList.clear();
            mGoodsList.addAll(bean.getGoodsList());
            mGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestOnCreate() {
        getData();
    }


    private void getData() {
        // Builds the request from dataid and the current address, then sets the sign last, because
        // it is computed from the fields already set.
        Interface.RecommendSelect apiService = CommonUtils.getRetrofit().create(Interface.RecommendSelect.class);
        ActivityParam apiParam = new ActivityParam();
        apiParam.setDataid(dataid);
        apiParam.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        apiParam.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        apiParam.setSign(CommonUtils.getMapParams(apiParam));
        // The progress dialog is closed in both onResponse and onFailure.
        showDialog(true);
        Call<BaseResult> call = apiService.get(CommonUtils.getPostMap(apiParam));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String message) {
                        // The response may arrive after the activity has begun finishing; in that
                        // case the result is dropped.
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        NewActivityOptimization activityDetailInfo = null;
                        try {
                            activityDetailInfo = SingleGson.getGson().fromJson(message, NewActivityOptimization.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(e.getMessage());
                        }


                        if (activityDetailInfo != null && activityDetailInfo.getRecommendDetail() != null) {
                            bean = activityDetailInfo.getRecommendDetail();
                            if (!TextUtils.isEmpty(bean.getContent())){
                                String webData = HandleHTMLImageUtil.getNewContent(bean.getContent());
                                // With a null base URL the HTML is loaded as plain data;
                                // showDetailInfo runs later from onPageFinished.
                                webview.loadDataWithBaseURL(null, webData, "text/html", "utf-8", null);
                            }else {
                                // Without content the web view is hidden and the goods are shown
                                // at once, since onPageFinished will not be triggered.
                                webview.setVisibility(View.GONE);
                                showDetailInfo();
                            }

                        }
                    }

                    @Override
                    public void onError(String code, String errorMessage) {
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

    private void getCoupon(String token, long couponid) {
        // Returns early for an empty token or a zero coupon id, so no request is sent.
        if (TextUtils.isEmpty(token) || couponid == 0) {
            return;
        }

        Interface.HomeGetCoupon apiService = CommonUtils.getRetrofit().create(Interface.HomeGetCoupon.class);
        HomeParam apiParam = new HomeParam();
        apiParam.setToken(token);
        apiParam.setCouponid(couponid);
        apiParam.setSign(CommonUtils.getMapParams(apiParam));
        Call<BaseResult> call = apiService.get(CommonUtils.getPostMap(apiParam));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String message) {
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        // The success message goes through the same toast helper used for errors.
                        CommonUtils.showErrorToast(mBaseActivity, "领取成功");


                    }

                    @Override
                    public void onError(String code, String errorMessage) {
                        CommonUtils.showErrorToast(mBaseActivity, errorMessage);
                    }
                });

            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_new_detail;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }
}
