/*
 * Shows a paid lucky-draw page made of three parts: a header with the remaining draw count and
 * gift goods, a grid of goods, and a footer with participation counters and an HTML agreement.
 * initViews builds two grid adapters around shared lists, configures the footer WebView, loads the
 * page data and registers for EventBus events. Tapping the header or the animated go button either
 * spends a remaining draw or opens the pay screen. A pay-result event then triggers the draw call.
 * Each draw reply shows a result dialog and reloads the page data, which refreshes the count and
 * the canBuy flag that gate the next tap.
 */
package com.obvara.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.activity.WebviewActivity;
import com.obvara.activity.shoppingcar.PayActivity;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.adapter.home.TryEatAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.TryEatDrawResult;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.tryeat.TryEatHomeData;
import com.obvara.common.Constants;
import com.obvara.common.Interface;
import com.obvara.dialog.TryEatDrawDialog;
import com.obvara.event.GTRegisterEvent;
import com.obvara.event.GoShopCarEvent;
import com.obvara.event.TryEatPayResultEvent;
import com.obvara.param.TryEatParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SPUtils;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TryEatActivity extends BaseActivity {
    /**
     * rvContent, ivGo and tvShopCount are never assigned in this class, yet initViews dereferences
     * them, so they must be set before it runs.
     */
    RecyclerView rvContent;
    private TryEatAdapter tryEatAdapter;
    private TryEatAdapter tryEatTopAdapter;
    private View headerView;
    /**
     * tvLastCount holds the remaining draw count as text; goToPayOrGetResult reads the count only
     * from here.
     */
    private TextView tvLastCount, tvInvitedCount, tvNotInvolvedCount, tvHasParticipatedCount;
    private ConstraintLayout btnLastCount;
    private ImageView ivFirst;
    private RecyclerView rvTopGoods;
    private WebView webView;
    ImageView ivGo;
    TextView tvShopCount;
    /**
     * Refreshed by getHomeData from canbuy == 1 and true until the first reply. When false and no
     * draws remain, a tap shows a limit toast instead of opening payment.
     */
    private boolean canBuy = true;

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_try_eat;
    }

    /**
     * Shared with the adapters by reference: getHomeData clears and refills these same list
     * objects and then calls notifyDataSetChanged, so they must not be reassigned.
     */
    private List<GoodsListBean> tryEatList = new ArrayList<>();
    private List<GoodsListBean> tryEatTopList = new ArrayList<>();
    @Override
    public void initViews(Bundle savedInstanceState) {
        tryEatTopAdapter = new TryEatAdapter(R.layout.item_activity_goods, tryEatTopList);
        tryEatAdapter = new TryEatAdapter(R.layout.item_activity_goods, tryEatList);
        // Inflated without a parent because the main adapter attaches it as a header; the header's
        // own grid, rvTopGoods, shows tryEatTopList inside the main list.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_try_eat, null, false);
        tvLastCount = headerView.findViewById(R.id.tvTimesCount);
        btnLastCount = headerView.findViewById(R.id.clTryEat);
        ivFirst = headerView.findViewById(R.id.ivFirst);
        // The header block and the go button below share one handler, so both taps behave
        // identically.
        btnLastCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPayOrGetResult();
            }
        });

        GlideApp.with(this).asGIF().load(R.mipmap.icon_instant_fresh)
                .into(ivFirst);
        GlideApp.with(this).asGIF().load(R.drawable.icon_go_gif)
                .into(ivGo);
        ivGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPayOrGetResult();
            }
        });

        rvTopGoods = headerView.findViewById(R.id.rvTopGoods);
        // Header and footer go only on the main adapter; the top adapter is shown inside that
        // header.
        tryEatAdapter.addHeaderView(headerView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_footer_try_eat, null, false);
        tryEatAdapter.addFooterView(footerView);

        tryEatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both item clicks and child clicks open the goods detail for the tapped entry's
                // data id.
                goToDetail(tryEatList.get(position).getDataid());
            }
        });
        tryEatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goToDetail(tryEatList.get(position).getDataid());
            }
        });

        tryEatTopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                goToDetail(tryEatTopList.get(position).getDataid());
            }
        });
        tryEatTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goToDetail(tryEatTopList.get(position).getDataid());
            }
        });
        // Both grids use two columns.
        rvTopGoods.setLayoutManager(new GridLayoutManager(this,2));
        rvTopGoods.setAdapter(tryEatTopAdapter);
        tvInvitedCount = footerView.findViewById(R.id.tvInvitedCount);
        tvNotInvolvedCount = footerView.findViewById(R.id.tvNotInvolvedCount);
        tvHasParticipatedCount = footerView.findViewById(R.id.tvHasParticipatedCount);
        webView = footerView.findViewById(R.id.wvTryEat);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);  //设置WebView是否使用预览模式加载界面。
        webSettings.setDisplayZoomControls(false);//不显示屏幕上的缩放控件
        webSettings.setAllowFileAccess(true);//启用或禁用WebView访问文件数据
        webSettings.setBuiltInZoomControls(true); // 设置是否支持变焦
        webSettings.setSupportZoom(true); //支持缩放，默认为true。
        webView.getSettings().setTextZoom(100);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen density picks the default zoom. 240, DENSITY_XHIGH (320) and DENSITY_TV get
        // FAR, 160 gets MEDIUM and 120 gets CLOSE. Any other value, such as 480, falls back to
        // MEDIUM.
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        rvContent.setLayoutManager(new GridLayoutManager(this, 2));
        rvContent.setAdapter(tryEatAdapter);
        // The first load does not depend on any event; the header and footer counters fill in when
        // it replies.
        getHomeData();
        // Paired with the unregister in destroy, which stops pay and login events reaching a
        // closed screen.
        EventBus.getDefault().register(this);
        // Counts above 99 show as "99+" (120 gives "99+"), and the badge is hidden at exactly 0.
        tvShopCount.setText(ShopCarUtil.getShopGoodsCount() > 99 ? "99+" : String.valueOf(ShopCarUtil.getShopGoodsCount()));
        tvShopCount.setVisibility(ShopCarUtil.getShopGoodsCount()==0?View.GONE:View.VISIBLE);
    }
    /**
     * Opens the goods detail with zero for the other two arguments.
     */
    private void goToDetail(long dataId){
        GoodsDetailActivity.startActivity(mBaseActivity, dataId, 0L, 0);
    }

    @Override
    public void getIntentData() {

    }

    /**
     * This class has no subscriber for GoShopCarEvent; the event is posted and then the screen
     * closes.
     */
    public void go2ShopCart(){
        EventBus.getDefault().post(new GoShopCarEvent("goShopCar"));
        finish();
    }


    /**
     * A user check comes first; if checkUserInfo returns false the tap ends here.
     */
    private void goToPayOrGetResult() {
        if (!CommonUtils.checkUserInfo(mBaseActivity)) {
            return;
        }
        // The remaining draw count is read back from the header text; the tap is ignored if the
        // text is not an integer, such as before the first reply fills it.
        int lastCount;
        try {
            lastCount = Integer.parseInt(tvLastCount.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // If the header reads "2", a draw is made with an empty order number. If it reads "0" and
        // canBuy is true, PayActivity opens with price "1" and the draw order type. If it reads
        // "0" and canBuy is false, only a toast is shown.
        if (lastCount > 0) {
            getResult("");
        } else {
            if (!canBuy) {
                ToastUtil.showShortToast(this, "抽奖已达上限，请期待下次开放");
                return;
            }
            startActivity(new Intent(this, PayActivity.class)
                    .putExtra("price", "1")
                    .putExtra("orderType", PayActivity.ORDER_TYPE_TRY_EAT));
        }
    }

    private void getHomeData() {
        // The loading dialog is hidden again in both onResponse and onFailure.
        showDialog(true);
        Retrofit retrofit = CommonUtils.getRetrofit();
        Interface.TryEatHome dailyFreshHome = retrofit.create(Interface.TryEatHome.class);
        TryEatParam param = new TryEatParam();
        param.setToken(FruitApplication.getUserInfo().getToken(mBaseActivity));
        param.setCityName(Constants.getCity());
        // Coordinates and area come from stored preferences, and areaName is sent only when
        // non-empty.
        param.setLatitude(SPUtils.get("LATITUDE"));
        param.setLongitude(SPUtils.get("LONGITUDE"));
        if (!TextUtils.isEmpty(SPUtils.get("areaName"))) {
            param.setAreaName(SPUtils.get("areaName"));
        }
        Call<BaseResult> homeCall = dailyFreshHome.get(CommonUtils.getPostMap(param));
        homeCall.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String body) {
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        // Any missing part of the reply throws here and shows an error toast,
                        // leaving the lists and counters as they were.
                        try {
                            TryEatHomeData tryEatHomeData = SingleGson.getGson().fromJson(body, TryEatHomeData.class);
                            canBuy = tryEatHomeData.getHomeInfo().getCanbuy() == 1;
                            GlideUtil.loadImageNoCache(mBaseActivity, tryEatHomeData.getHomeInfo().getBgUrl(),
                                    headerView.findViewById(R.id.ivBg));
                            tryEatTopList.clear();
                            tryEatTopList.addAll(tryEatHomeData.getHomeInfo().getGiftGoodsList());
                            tryEatTopAdapter.notifyDataSetChanged();
                            tryEatList.clear();
                            tryEatList.addAll(tryEatHomeData.getHomeInfo().getFruitGoodsList());
                            tryEatAdapter.notifyDataSetChanged();
                            // goToPayOrGetResult parses this text, so the next tap sees the count
                            // from this reply.
                            tvLastCount.setText(String.valueOf(tryEatHomeData.getHomeInfo().getLastcount()));
                            tvInvitedCount.setText(String.valueOf(tryEatHomeData.getHomeInfo().getInvitecount()));
                            tvHasParticipatedCount.setText(String.valueOf(tryEatHomeData.getHomeInfo().getIncount()));
                            tvNotInvolvedCount.setText(String.valueOf(tryEatHomeData.getHomeInfo().getOutcount()));
                            // The agreement HTML from the reply is loaded into the footer WebView
                            // as UTF-8.
                            webView.loadData(tryEatHomeData.getHomeInfo().getAgreement(), "text/html;charset=UTF-8", null);
                        } catch (Exception e) {
                            CommonUtils.showErrorToast(mBaseActivity, "JSON数据解析异常");
                        }
                    }

                    @Override
                    public void onError(String errorcode, String errortext) {
                        CommonUtils.showErrorToast(mBaseActivity,errortext);

                    }
                });

            }
            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
            }
        });
    }

    /**
     * Runs on the main thread. After a fixed 2000 ms delay it asks for the draw result of the paid
     * order if payment succeeded, and otherwise hides the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(final TryEatPayResultEvent event) {
        if (event == null) {
            return;
        }

        showDialog(true);
        // Posted on rvContent so the delayed runnable runs on the UI thread while the dialog stays
        // up.
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (event.isSuccess()) {
                    getResult(event.getOrderNum());
                } else {
                    showDialog(false);
                }
            }
        }, 2000);
    }

    /**
     * Reloads the page after login so the count and canBuy come from a request made with the new
     * user's token.
     */
    @Subscribe
    public void onLoginSuccess(GTRegisterEvent event) {
        getHomeData();
    }

    /**
     * Sends the order number, empty for a draw that uses a remaining chance, with the user token.
     * Any reply or failure hides the dialog and reloads the page data so the remaining count is
     * refreshed.
     */
    private void getResult(String ordernum) {
        CommonUtils.getRetrofit().create(Interface.TryEatDrawResult.class).get(ordernum,
                FruitApplication.getUserInfo().getToken(mBaseActivity)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String body) {
                        TryEatDrawResult tryEatDrawResult =
                                SingleGson.getGson().fromJson(body, TryEatDrawResult.class);
                        showResultDialog(tryEatDrawResult.getLuckDrawResult().getState(), tryEatDrawResult.getLuckDrawResult().getCoupon().getPrice(),
                                tryEatDrawResult.getLuckDrawResult().getPopBg());
                    }

                    @Override
                    public void onError(String errorcode, String errortext) {
                        CommonUtils.showErrorToast(mBaseActivity, errortext);
                    }
                });
                // Placed outside ResultHandler so the reload runs after both success and error
                // replies.
                getHomeData();
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
                getHomeData();
            }
        });

    }


    /**
     * status and price come from the draw result's state and coupon price. Try again reruns the
     * same tap logic, so it may draw again or open payment depending on the count shown.
     */
    private void showResultDialog(int status, int price, String bgUrl) {
        final TryEatDrawDialog dialog = TryEatDrawDialog.newInstance(status, price);
        dialog.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share page URL carries the current user token as a query parameter.
                WebviewActivity.start(TryEatActivity.this,
                        "https://share.fruitshop.example/mafruits/fruit_share/inviteFriends.html?appid=YOUR_APP_ID&token=" + FruitApplication.getUserInfo().getToken(mBaseActivity));
            }
        });
        dialog.setOnTryAgainClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPayOrGetResult();
                // The next step is started before the dialog is dismissed.
                dialog.dismiss();
            }
        });
        dialog.setBgUrl(bgUrl);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Same effect as the system back action.
     */
    public void back() {
        onBackPressed();
    }

    @Override
    public void destroy() {
        // Unregisters from EventBus after the base class cleanup.
        super.destroy();
        EventBus.getDefault().unregister(this);
    }
}
