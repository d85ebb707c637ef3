/*
 * Shows one promotional activity fetched by its dataid: the activity's HTML content goes into a
 * web view header, its coupons into a non-scrolling list header, and its goods into the main list
 * with add-to-cart controls. requestOnCreate starts the request, and on success the parsed bean is
 * stored. If the bean has content, that HTML is loaded and onPageFinished then fills both lists
 * through showDetailInfo; otherwise the web view is hidden and the lists are filled at once. The
 * bean must be set before goods rows are bound, since each row reads its deadline from it. The
 * share button runs page script that hands the first image back through openImage.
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
import android.widget.ImageView;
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
import com.obvara.bean.home.NewActivityDetailResult;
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

import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 活动详情
 */
public class NewActivityDetailActivity extends BaseActivity {

    /**
     * Bound by id in the view-binding class, along with tvNumber and tvShopCount; the web view and
     * coupon list are instead created in initViews.
     */
    RecyclerView mRecyclerGoods;
    TextView tvNumber;
    TextView tvShopCount;
    /**
     * Created in initViews rather than bound, and added as the first list header.
     */
    NoScrollWebView webview;
    /**
     * Activity id from the intent; 0 when the extra is absent.
     */
    private long dataid;
    /**
     * Parsed activity from the last successful request, null until then; row binding, item clicks
     * and coupon clicks all read it.
     */
    private NewActivityDetailResult.ActiveInfoBean bean;
    private BaseQuickAdapter<GoodsListBean, BaseViewHolder> mGoodsAdapter;
    /**
     * Backing list handed to mGoodsAdapter, so showDetailInfo replaces its contents in place and
     * then notifies the adapter.
     */
    private List<GoodsListBean> mGoodsList = new ArrayList<>();
    private BaseQuickAdapter<CouponBean, BaseViewHolder> mCouponBeansAdapter;
    /**
     * Kept in the same in-place way for mCouponBeansAdapter.
     */
    private List<CouponBean> mCouponsList = new ArrayList<>();
    /**
     * Reassigned to a new RecyclerView in initViews and used as the second list header.
     */
    RecyclerView mRecyclerCoupons;

    @OnClick({R.id.ivShop})
    public void onViewClicked(View view) {
        // Posts the event and then closes this screen, so a subscriber elsewhere can switch to the
        // cart.
        EventBus.getDefault().post(new GoShopCarEvent("goShopCar"));
        finish();
    }

    @Override
    public void getIntentData() {
        dataid = getIntent().getLongExtra("dataid", 0);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_new_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls run on every return to this screen, not only on creation.
        ShopCarUtil.initShopCarData(null);
        MyPopUtil.showCouponPop(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("活动详情");
        CustomToolbar customtoolbar = findViewById(R.id.customtoolbar);
        // 右边按钮设置监听
        customtoolbar.setMainTitleRightDrawable(R.mipmap.icon_share);
        customtoolbar.setRightViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share runs page script that passes the first image's address back through
                // openImage.
                getWebPicture();
            }
        });

        mGoodsAdapter = new BaseQuickAdapter<GoodsListBean, BaseViewHolder>(R.layout.item_activity_detail_good_layout,
                mGoodsList) {
            @Override
            protected void convert(final BaseViewHolder helper, GoodsListBean item) {
                GlideUtil.loadImage(mContext, item.getPic_url(), (ImageView) helper.getView(R.id.ivPicture));
                // The deadline comes from the activity bean, not the item, so bean must be
                // non-null whenever rows are bound.
                helper.setText(R.id.tvDes, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvPrice, "￥" + PriceUtil.formatPrice2Point(item.getPrice()) + "元/份")
                        .setText(R.id.tvTime, "截止时间: " + TextUtil.nullToStr(NewActivityDetailActivity.this.bean
                                .getLimit_time_str()));
                // A non-zero cart count shows the stepper with that count; otherwise the add icon
                // is shown and the stepper value is reset to 1, which matters because rows are
                // recycled.
                if (item.getCartcount() != 0) {
                    helper.setVisible(R.id.llShopPR, true);
                    helper.setVisible(R.id.ivShop, false);
                    helper.setText(R.id.tvValue, String.valueOf(item.getCartcount()));
                } else {
                    helper.setVisible(R.id.llShopPR, false);
                    helper.setVisible(R.id.ivShop, true);
                    helper.setText(R.id.tvValue, "1");
                }
                // Registers these child views so their taps reach the OnItemChildClickListener
                // below instead of the row click.
                helper.addOnClickListener(R.id.tvPlus).addOnClickListener(R.id.tvReduce).addOnClickListener(R.id
                        .ivShop);
            }
        };

        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes bean.getGoodsInfo() rather than mGoodsList; both hold the same items
                // once showDetailInfo has run.
                if (null == bean || null == bean.getGoodsInfo()) {
                    ToastUtil.showShortToast(mBaseActivity, "商品不存在");
                    return;
                }
                // Detail page type: 0 for a normal item, 2 when isPresale is 1.
                int type = 0; // 普通商品
                if (bean.getGoodsInfo().get(position).getIsPresale() == 1) {
                    type = 2; // 预售商品
                }
                GoodsDetailActivity.startActivity(mBaseActivity,
                        bean.getGoodsInfo().get(position).getDataid(), 0l, type);
            }
        });

        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                GoodsListBean goodsListBean = mGoodsList.get(position);
                // The cart calls use a different code from the detail page: 1 for a normal item, 4
                // for a presale item.
                int isPresale = 1;
                if (goodsListBean.getIsPresale() == 1) {
                    isPresale = 4;
                }
                switch (view.getId()) {
                    case R.id.ivShop:
                        ShopCarUtil.addCart(((BaseActivity) view.getContext()), goodsListBean.getDataid(),
                                isPresale, new ShopCarCallBack() {
                                    @Override
                                    public void success(String msg) {
                                        // Marks the row as in the cart so convert switches it to
                                        // the stepper; position + 1 turns the data index back into
                                        // an adapter position past the header row.
                                        mGoodsList.get(position).setCartcount(1);
                                        mGoodsAdapter.notifyItemChanged(position + 1);
                                        tvShopCount.setText(String.valueOf(ShopCarUtil.getShopGoodsCount()));
                                        tvShopCount.setVisibility(View.VISIBLE);
                                    }
                                });
                        break;
                    case R.id.tvPlus:
                        ShopCarUtil.editShoppingInfo(mBaseActivity, 2, isPresale,
                                mGoodsAdapter, goodsListBean, goodsListBean.getDataid(), position + 1);
                        // Badge is set right after the edit call from the current count plus one,
                        // with a text cap: a count of 5 shows 6, and a count of 99 shows 99+.
                        tvShopCount.setText(ShopCarUtil.getShopGoodsCount() + 1 > 99 ? "99+" : String.valueOf(ShopCarUtil.getShopGoodsCount() + 1));
                        break;
                    case R.id.tvReduce:
                        ShopCarUtil.editShoppingInfo(mBaseActivity, 1, isPresale,
                                mGoodsAdapter, goodsListBean, goodsListBean.getDataid(), position + 1);
                        // Shows the count minus one, floored at 0. The badge hides only when the
                        // current count is exactly 1: a count of 1 gives text 0 and hides it,
                        // while 3 gives 2 and stays visible.
                        tvShopCount.setText(String.valueOf((ShopCarUtil.getShopGoodsCount() > 0 ?
                                ShopCarUtil.getShopGoodsCount() - 1 : 0)));
                        tvShopCount.setVisibility(ShopCarUtil.getShopGoodsCount() - 1 == 0 ? View.GONE : View
                                .VISIBLE);
                        break;

                }

            }
        });
        mRecyclerGoods.setAdapter(mGoodsAdapter);
        mRecyclerGoods.setLayoutManager(new LinearLayoutManager(this));

        //优惠券列表
        mRecyclerCoupons = new RecyclerView(this);
        mCouponBeansAdapter = new BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout
                .item_activity_detail_coupon_layout, mCouponsList) {
            @Override
            protected void convert(BaseViewHolder helper, CouponBean item) {
                //优惠券item
                helper.setText(R.id.tv_price, CommonUtils.getDoubleString(item.getPrice()));
                // Type 1 titles the coupon with its threshold price_need, and type 2 with its
                // deduction amount; any other type leaves the title text as it was.
                if (1 == item.getCoupon_type()) {    //满减卷
                    helper.setText(R.id.tv_coupon_title, "全店满" + CommonUtils.getDoubleString(item
                            .getPrice_need()) + "使用");
                } else if (2 == item.getCoupon_type()) {   //抵扣卷
                    helper.setText(R.id.tv_coupon_title, "全店抵扣" + CommonUtils.getDoubleString(item.getPrice
                            ()) + "元");
                }
            }
        };
        mCouponBeansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Claims only when CommonUtils.checkUserInfo passes and the bean is loaded;
                // position indexes the same coupon list that showDetailInfo copied into the
                // adapter.
                if (CommonUtils.checkUserInfo(mBaseActivity) && null != bean && null != bean.getCouponInfo()) {
                    getCoupon(FruitApplication.getUserInfo().getToken(mBaseActivity),
                            bean.getCouponInfo().get(position).getDataid());
                }
            }
        });
        mRecyclerCoupons.setAdapter(mCouponBeansAdapter);
        // Scrolling is switched off both here and in the layout manager, so this list lays out
        // every coupon inside the header and the outer goods list does the scrolling.
        mRecyclerCoupons.setNestedScrollingEnabled(false);
        mRecyclerCoupons.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //这个是创建webview的
        webview = new NoScrollWebView(this);
        // 打开js功能
        WebSettings settings = webview.getSettings();
        // The share script in getWebPicture and the openImage bridge both need JavaScript enabled.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false); //不支持缩放
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setDomStorageEnabled(true); //保存数据
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(true); //垂直显示

        // Exposes this activity's @JavascriptInterface methods to page script as window.android.
        webview.addJavascriptInterface(this, "android");

        // 添加webView
        mGoodsAdapter.addHeaderView(webview);
        // Added after the web view header, so coupons sit between the page content and the goods
        // rows.
        mGoodsAdapter.addHeaderView(mRecyclerCoupons);
        // Badge starts from the current cart count and is hidden at zero.
        tvShopCount.setText(String.valueOf(ShopCarUtil.getShopGoodsCount()));
        tvShopCount.setVisibility(ShopCarUtil.getShopGoodsCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @JavascriptInterface
    public void openImage(final String img) {
        // Bridge calls arrive on the web view's script thread rather than the UI thread, so the
        // Glide load and the share are posted back to the UI thread.
        webview.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(mBaseActivity).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        final ShareUtil shareUtil = new ShareUtil(mBaseActivity);
                        // Shares the loaded bitmap through ShareUtil with fixed titles and a fixed
                        // page path.
                        shareUtil.shareApplets("示例商城", "示例商城", resource, "pages/home/index");
                    }
                });
            }
        });
    }

    @Override
    public void addListeners() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A zero size with UNSPECIFIED lets the web view measure to its full content
                // height, so the header takes in the whole page.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //重新测量
                if (null != webview) {
                    webview.measure(w, h);
                }

                // The lists are filled here when the activity has HTML content; getData's
                // empty-content branch calls showDetailInfo directly instead.
                showDetailInfo();
            }

            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Removes the bridge before following a link, so pages reached by navigation
                // cannot call openImage and the share script then gets no reply. Returning true
                // keeps the load inside this view.
                view.removeJavascriptInterface("android");
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings ws = webview.getSettings();
        ws.setDomStorageEnabled(true);
    }

    /**
     * 填充相关控件数据
     */
    private void showDetailInfo() {

        // Each list is replaced only when its part of the bean is non-null; a null part leaves the
        // previous contents.
        if (null != bean && null != bean.getGoodsInfo()) {
            mGoodsList.clear();
            mGoodsList.addAll(bean.getGoodsInfo());
            mGoodsAdapter.notifyDataSetChanged();
        }
        if (null != bean && null != bean.getCouponInfo()) {
            mCouponsList.clear();
            mCouponsList.addAll(bean.getCouponInfo());
            mCouponBeansAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void requestOnCreate() {
        getData();
    }

    private void getData() {
        Interface.HomeActiveDetail request = CommonUtils.getRetrofit().create(Interface.HomeActiveDetail.class);
        ActivityParam activityParam = new ActivityParam();
        activityParam.setDataid(dataid);
        // 需要传入地理位置信息
        activityParam.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        activityParam.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        // Computed from the param object only after its other fields are filled, so it is taken
        // over their final values.
        activityParam.setSign(CommonUtils.getMapParams(activityParam));
        // The loading dialog is hidden again in both onResponse and onFailure.
        showDialog(true);
        request.get(CommonUtils.getPostMap(activityParam)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler
                        .OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        // The response can arrive after the screen has closed; the web view and
                        // lists are then left alone.
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        NewActivityDetailResult result = null;
                        try {
                            // A parse error only shows a toast with its message; result stays null
                            // and nothing is shown.
                            result = SingleGson.getGson().fromJson(data, NewActivityDetailResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(e.getMessage());
                        }
                        if (null != result && null != result.getActiveInfo()) {
                            bean = result.getActiveInfo();
                            if (!TextUtils.isEmpty(bean.getContent())) {
                                // The HTML is rewritten by HandleHTMLImageUtil and loaded with no
                                // base URL; filling the lists then waits for onPageFinished.
                                webview.loadDataWithBaseURL(null, HandleHTMLImageUtil.getNewContent(bean
                                        .getContent()), "text/html", "utf-8", null);

                            } else {
                                // With no content no page load will follow, so the header view is
                                // hidden and the lists are filled right away.
                                webview.setVisibility(View.GONE);
                                showDetailInfo();
                            }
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
                showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    private void getWebPicture() {
        // getElementsByTagName returns the page's images in document order, so the first one is
        // shared; with no image, objs[0].src throws inside the script and openImage is never
        // called.
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "window.android.openImage(objs[0].src); " +
                "})()");
    }

    private void getCoupon(String token, long dataid) {
        // Nothing is sent without a token or with coupon id 0.
        if (TextUtils.isEmpty(token) || dataid == 0) {
            return;
        }
        Interface.HomeGetCoupon request = CommonUtils.getRetrofit().create(Interface.HomeGetCoupon.class);
        HomeParam param = new HomeParam();
        param.setToken(token);
        param.setCouponid(dataid);
        // Computed after the token and coupon id are set, as in getData.
        param.setSign(CommonUtils.getMapParams(param));
        request.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        if (mBaseActivity != null && !mBaseActivity.isFinishing()) {
                            // The success message goes through the same toast helper as errors,
                            // and only while the screen is still open.
                            CommonUtils.showErrorToast(mBaseActivity, "领取成功");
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
                CommonUtils.showErrorToast(mBaseActivity, "领取失败");
            }
        });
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
