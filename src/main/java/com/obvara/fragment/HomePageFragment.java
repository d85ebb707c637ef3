/*
 * Drives the home tab: it loads home data (address, banners, news headlines and the list adapter)
 * from the server, shows a coupon pop-up and an unread-message dot for a logged-in user, and
 * rotates the banner automatically. Home loads start from each non-null location fix, a
 * pull-to-refresh, or a confirmed return from the location picker. A home load ends by requesting
 * coupons when a user is present, and the coupon reply then sets the adapter's type flag; without
 * a user the type is reset to 0. Shared state includes the app-wide address in FruitApplication,
 * the adapter field and the banner dot list, while a Timer and a Handler advance the banner when
 * the fragment is resumed or shown.
 */
package com.obvara.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.R;
import com.obvara.activity.home.LocationActivity;
import com.obvara.activity.home.MessageCenterActivity;
import com.obvara.activity.home.SearchActivity;
import com.obvara.activity.news.NewsDetailActivity;
import com.obvara.adapter.HomePageAdapter;
import com.obvara.adapter.home.BannerAdapter;
import com.obvara.adapter.home.BannerIndexAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseFragment;
import com.obvara.base.BaseResult;
import com.obvara.bean.BannerListBean;
import com.obvara.bean.CommonBean;
import com.obvara.bean.home.AddressInfo;
import com.obvara.bean.home.HomeCouponResult;
import com.obvara.bean.home.HomeInfoResult;
import com.obvara.bean.home.MessageRefreshResult;
import com.obvara.bean.home.NewsListBean;
import com.obvara.common.Interface;
import com.obvara.dialog.HomeCouponDialog;
import com.obvara.event.HomeEvent;
import com.obvara.param.HomeParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageFragment extends BaseFragment {

    @BindView(R.id.fl_location)
    FrameLayout flLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.rl_message)
    FrameLayout rlMessage;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.id_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.viewflipper)
    ViewFlipper viewflipper;
    @BindView(R.id.ll_news)
    LinearLayout llNews;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout smartlayout;
    /**
     * Rebuilt on each home-data reply and set on recyclerView; it stays null until the first
     * reply, so every later use checks it for null first.
     */
    private HomePageAdapter adapter;
    @BindView(R.id.iv_message_circle)
    ImageView ivMessageCircle;

    /**
     * Request code for the location picker; onActivityResult reloads only when this code comes
     * back with RESULT_OK.
     */
    private static final int REQUEST_LOCATION = 0x101;

    /**
     * Copy of the current headlines, cleared and refilled on each home load in step with the
     * flipper's child views.
     */
    private List<NewsListBean> newsListBeans = new ArrayList<>();

    private BannerIndexAdapter indexAdapter;
    /**
     * One entry per banner; the entry whose check flag is true marks the page on screen. Rebuilt
     * in initBanner and updated by the page listener.
     */
    private List<CommonBean> indexData = new ArrayList<>();
    /**
     * Both are recreated by startTimer after cancleTimer nulls them, because a cancelled Timer or
     * TimerTask cannot be scheduled again.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Kept so initBanner can remove the previous listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener bannerPageListener;

    /**
     * Timer ticks arrive on a background thread; this handler, bound to the looper of the thread
     * that builds the fragment, moves the page change onto that thread, where views may be
     * touched.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(mViewPager == null) return;
            // Advances only when the pager has more than one page view attached, so a single
            // banner stays still. The next index is current plus one, e.g. page 4 goes to 5; the
            // banner adapter decides which image that index shows.
            if(1 < mViewPager.getChildCount()) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        }
    };

    @OnClick({R.id.fl_location, R.id.tv_search, R.id.rl_message, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_location:
            // Both the frame and its label open the location picker and pass the address text now
            // shown; a RESULT_OK reply triggers a reload in onActivityResult.
            case R.id.tv_location: //定位

                Intent location = new Intent(getContext(), LocationActivity.class);
                location.putExtra("address", tvLocation.getText().toString());
                startActivityForResult(location, REQUEST_LOCATION);

                break;
            case R.id.tv_search://搜索

                Intent searchIntent = new Intent(mBaseActivity, SearchActivity.class);
                startActivity(searchIntent);

                break;
            case R.id.rl_message://消息

                // The message center opens only when CommonUtils.checkUserInfo approves the
                // current user; otherwise the click does nothing here.
                if(CommonUtils.checkUserInfo(mBaseActivity)) {
                    Intent messageCenterActivity = new Intent(mBaseActivity, MessageCenterActivity.class);
                    startActivity(messageCenterActivity);
                }

                break;
        }
    }

    public HomePageFragment() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews(View view) {

        indexAdapter = new BannerIndexAdapter(R.layout.item_banner_index, indexData);
        // The dot row is laid out horizontally with scrolling turned off, so it shows one dot per
        // banner and cannot be dragged.
        rvIndex.setLayoutManager(new LinearLayoutManager(mBaseActivity, RecyclerView.HORIZONTAL, false) {

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rvIndex.setAdapter(indexAdapter);

        // One-column grid with vertical scrolling turned off, so the list does not scroll on its
        // own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mBaseActivity, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        recyclerView.setLayoutManager(gridLayoutManager);

        // Starts the location client; every non-null fix calls getHomeInfo, so the home data is
        // first loaded when a fix arrives or when the user pulls to refresh.
        initLocationOption();
    }

    @Override
    public void requestOnViewCreated() {

    }

    @Override
    public void addListeners() {

        smartlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Called before the requests start, so it does not wait for any reply; getHomeInfo
                // opens its own progress dialog.
                CommonUtils.finishSmartLayout(smartlayout);
                getHomeInfo();
                // The message dot needs a logged-in user's token; coupons are requested later by
                // getHomeInfo itself.
                if (FruitApplication.getUserInfo() != null)
                    refreshMessage(FruitApplication.getUserInfo().getToken(mBaseActivity));
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registered here and unregistered in onDestroyView, so HomeEvent delivery follows the
        // view's lifetime and a recreated view registers again.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
        // The listener is removed and the client stopped so location fixes no longer trigger
        // getHomeInfo once the view and its bound widgets are gone.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
    }

    /**
     * Any HomeEvent, whatever its contents, reloads coupons and the message dot, each only when a
     * user is logged in; the home data itself is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HomeEvent event) {
        if(FruitApplication.getUserInfo() != null) getHomeCoupon(FruitApplication.getUserInfo().getToken(mBaseActivity));
        if(FruitApplication.getUserInfo() != null) refreshMessage(FruitApplication.getUserInfo().getToken(mBaseActivity));
    }

    @Override
    public void onResume() {
        super.onResume();

        // A logged-in user gets the adapter type from the coupon reply; without one the type is
        // forced to 0 and the list redrawn.
        if(FruitApplication.getUserInfo() != null) getHomeCoupon(FruitApplication.getUserInfo().getToken(mBaseActivity));
        else if(adapter != null) {
            adapter.setType(0);
            adapter.notifyDataSetChanged();
        }
        if(FruitApplication.getUserInfo() != null) refreshMessage(FruitApplication.getUserInfo().getToken(mBaseActivity));

        // startTimer cancels any running timer first, so calling it on every resume leaves only
        // one schedule.
        startTimer();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Paired with startTimer in onResume so the banner does not rotate while the fragment is
        // stopped.
        cancleTimer();
    }

    /**
     * True while the host hides this fragment; the coupon reply reads it so the pop-up is not
     * shown on a hidden tab.
     */
    private boolean isHidden;
    /**
     * Showing or hiding a fragment does not pass through onResume or onStop, so this repeats the
     * coupon, message and timer steps when the fragment is shown and stops the timer when it is
     * hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        isHidden = hidden;
        if(!hidden) {

            if(FruitApplication.getUserInfo() != null) getHomeCoupon(FruitApplication.getUserInfo().getToken(mBaseActivity));
            else if(adapter != null) {
                adapter.setType(0);
                adapter.notifyDataSetChanged();
            }
            if(FruitApplication.getUserInfo() != null) refreshMessage(FruitApplication.getUserInfo().getToken(mBaseActivity));

            startTimer();
        } else {

            cancleTimer();
        }
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    private void showDetailInfo(HomeInfoResult result) {

        if(result == null) return;

        // An address in the reply overwrites the app-wide address, from which later requests read
        // their coordinates; without one the stored address is kept.
        if(result.getAddressInfo() != null) {
            AddressInfo addressInfo1 = result.getAddressInfo();
            FruitApplication.setAddressInfo(addressInfo1.getAddressid(), addressInfo1.getLongitude(),
                    addressInfo1.getLatitude(), addressInfo1.getAddress());
        }
        AddressInfo addressInfo = FruitApplication.getAddressInfo();

        // The label joins the main address and its detail, treating either null part as empty,
        // e.g. a null detail shows the address alone.
        tvLocation.setText((addressInfo.getAddress() == null ? "" : addressInfo.getAddress()) +
                (addressInfo.getAddress_detail() == null ? "" : addressInfo.getAddress_detail()));

        // initBanner is reached only with a non-empty list, which keeps its modulo by the list
        // size from dividing by zero.
        if (result.getBannerList() != null && 0 < result.getBannerList().size()) {

            llBanner.setVisibility(View.VISIBLE);
            initBanner(result.getBannerList());
        } else llBanner.setVisibility(View.GONE);

        // Old headlines and flipper views are dropped first, so a repeated load replaces rather
        // than appends; an empty reply leaves the flipper empty and its section hidden.
        newsListBeans.clear();
        viewflipper.removeAllViews();

        if(result.getNewsList() != null && 0 < result.getNewsList().size()) {

            llNews.setVisibility(View.VISIBLE);

            newsListBeans.addAll(result.getNewsList());

            for(int i = 0; i < newsListBeans.size(); i++) {

                // Inflated without a parent; the flipper supplies layout params when the view is
                // added.
                View itemView = LayoutInflater.from(mBaseActivity).inflate(R.layout.item_home_viewfilpper, null);
                TextView textView = itemView.findViewById(R.id.tv_name1);
                LinearLayout layout = itemView.findViewById(R.id.ll_message1);

                NewsListBean newsListBean = newsListBeans.get(i);
                // The id is copied into a local so each click listener opens the detail of its own
                // headline.
                long id = newsListBean.getDataid();
                textView.setText(newsListBean != null && newsListBean.getTitle() != null ? newsListBean.getTitle() : "");

                layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        startActivity(new Intent(mBaseActivity, NewsDetailActivity.class)
                                .putExtra("id", id));
                    }
                });
                viewflipper.addView(itemView);
            }
            viewflipper.startFlipping();
        } else llNews.setVisibility(View.GONE);
    }

    /**
     * 首页
     */
    private void getHomeInfo() {

        // A progress dialog opens at once and is closed in every reply path below, including the
        // early return in onSuccess.
        showDialog(true);

        Interface.HomeInfo api = CommonUtils
                .buildRetrofit("https://api.example/api/user/", mBaseActivity).create(Interface.HomeInfo.class);

        HomeParam param = new HomeParam();
        // Coordinates come from the app-wide address, which the location listener and earlier
        // replies write.
        param.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        param.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        // The sign is computed from the param after its other fields are set, so it is set last;
        // every request method here keeps that order.
        param.setSign(CommonUtils.getMapParams(param));

        api.get(CommonUtils.getPostMap(param))
                .enqueue(new Callback<BaseResult>() {

                    @Override
                    public void onResponse(@NonNull Call<BaseResult> call, @NonNull Response<BaseResult> response) {

                        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {

                            @Override
                            public void onSuccess(String result) {
                                // The fragment may have been detached or its activity finished
                                // while the request ran; the reply is then dropped after the
                                // dialog is closed.
                                if (isDetached() || mBaseActivity == null || mBaseActivity.isFinishing()) {
                                    showDialog(false);
                                    return;
                                }

                                // A parse error is logged and leaves the result null, which
                                // selects the fallback branch below.
                                HomeInfoResult homeInfoResult = null;
                                try {
                                    homeInfoResult = new Gson().fromJson(result, HomeInfoResult.class);
                                } catch (Exception e) {

                                    e.printStackTrace();
                                }

                                if(homeInfoResult != null) {

                                    // The adapter is rebuilt from the reply's model, eat state and
                                    // goods banners; showDetailInfo then fills the header views.
                                    adapter = new HomePageAdapter(mBaseActivity, homeInfoResult.getHome_model(), homeInfoResult.getEat_state(), homeInfoResult.getGoodsBannerList());
                                    showDetailInfo(homeInfoResult);
                                } else {

                                    // Fallback when the body cannot be parsed: model 3, eat state
                                    // 0 and no goods banners, with the header views left as they
                                    // were.
                                    adapter = new HomePageAdapter(mBaseActivity, 3, 0, null);
                                }
                                recyclerView.setAdapter(adapter);

                                // The coupon reply later sets the adapter type, overriding the eat
                                // state given at construction; without a user the type is reset to
                                // 0.
                                if (FruitApplication.getUserInfo() != null)
                                    getHomeCoupon(FruitApplication.getUserInfo().getToken(mBaseActivity));
                                else if(adapter != null) {
                                    adapter.setType(0);
                                    adapter.notifyDataSetChanged();
                                }

                                showDialog(false);
                            }

                            @Override
                            public void onError(String code, String message) {
                                // On a server error the previous adapter, if any, stays on screen
                                // and only its type is refreshed.
                                if (FruitApplication.getUserInfo() != null)
                                    getHomeCoupon(FruitApplication.getUserInfo().getToken(mBaseActivity));
                                else if(adapter != null) {
                                    adapter.setType(0);
                                    adapter.notifyDataSetChanged();
                                }

                                showDialog(false);

                                CommonUtils.showErrorToast(mBaseActivity, message);
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResult> call, @NonNull Throwable throwable) {
                        // On a network failure the same coupon-or-reset step runs, followed by an
                        // error toast given no message.
                        if (FruitApplication.getUserInfo() != null)
                            getHomeCoupon(FruitApplication.getUserInfo().getToken(mBaseActivity));
                        else if(adapter != null) {
                            adapter.setType(0);
                            adapter.notifyDataSetChanged();
                        }

                        showDialog(false);

                        CommonUtils.showErrorToast(mBaseActivity, null);
                    }
                });
    }

    /**
     * 获取优惠券
     */
    private void getHomeCoupon(String token) {

        // No token means no request and no dialog.
        if(TextUtils.isEmpty(token)) return;

        Interface.HomeCoupon api = CommonUtils
                .buildRetrofit("https://api.example/api/user/", mBaseActivity).create(Interface.HomeCoupon.class);

        HomeParam param = new HomeParam();
        param.setToken(token);
        param.setSign(CommonUtils.getMapParams(param));

        showDialog(true);
        api.get(CommonUtils.getPostMap(param))
                .enqueue(new Callback<BaseResult>() {

                    @Override
                    public void onResponse(@NonNull Call<BaseResult> call, @NonNull Response<BaseResult> response) {

                        // The dialog is closed before the body is handled, so it closes even when
                        // the reply is an error.
                        showDialog(false);

                        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {

                            @Override
                            public void onSuccess(String result) {

                                // The reply is dropped if the fragment or its activity went away
                                // while the request ran.
                                if (isDetached() || mBaseActivity == null || mBaseActivity.isFinishing())
                                    return;

                                HomeCouponResult homeCouponResult = null;
                                try {
                                    homeCouponResult = new Gson().fromJson(result, HomeCouponResult.class);
                                } catch (Exception e) {

                                    e.printStackTrace();
                                }

                                if(homeCouponResult != null) {

                                    if(adapter != null) {

                                        // The reply's eat state becomes the adapter type and the
                                        // list is redrawn with it.
                                        adapter.setType(homeCouponResult.getEat_state());
                                        adapter.notifyDataSetChanged();
                                    }

                                    // The pop-up appears only on a visible tab and only when at
                                    // least one coupon is available.
                                    if(!isHidden && 0 < homeCouponResult.getCoupont_count()) {

                                        HomeCouponDialog dialog = new HomeCouponDialog(mBaseActivity);
                                        // The image flag marks more than one coupon: a count of 1
                                        // gives false, a count of 3 gives true.
                                        dialog.setmIvImage(1 < homeCouponResult.getCoupont_count());

                                        dialog.setmTvPrice(CommonUtils.formatFloatNumber(homeCouponResult.getPrice()));
                                        // Price and threshold both pass through
                                        // CommonUtils.formatFloatNumber before display.
                                        dialog.setmTvTitle("全店满" + CommonUtils.formatFloatNumber(homeCouponResult.getPrice_need()) + "使用");
                                        dialog.setOnGetClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // The claim reads the token again through
                                                // CommonUtils.getUserToken and passes couponid 0,
                                                // which getCoupon leaves out of the param.
                                                getCoupon(CommonUtils.getUserToken(mBaseActivity), 0, dialog);
                                            }
                                        });

                                        dialog.show();
                                    }
                                }
                            }

                            @Override
                            public void onError(String code, String message) {

                                CommonUtils.showErrorToast(mBaseActivity, message);
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResult> call, @NonNull Throwable throwable) {

                        // A network failure only closes the dialog; no toast is shown and the
                        // adapter type is unchanged.
                        showDialog(false);
                    }
                });
    }

    /**
     * 获取优惠券
     */
    private void getCoupon(String token, long couponid, Dialog dialog) {

        // Without a token nothing is sent and the pop-up stays open.
        if(TextUtils.isEmpty(token)) return;

        Interface.HomeGetCoupon api = CommonUtils
                .buildRetrofit("https://api.example/api/user/", mBaseActivity).create(Interface.HomeGetCoupon.class);

        HomeParam param = new HomeParam();
        param.setToken(token);
        // A couponid of 0 means no particular coupon, so the field is left unset.
        if(couponid != 0)
            param.setCouponid(couponid);
        param.setSign(CommonUtils.getMapParams(param));

        showDialog(true);
        api.get(CommonUtils.getPostMap(param))
                .enqueue(new Callback<BaseResult>() {

                    @Override
                    public void onResponse(@NonNull Call<BaseResult> call, @NonNull Response<BaseResult> response) {

                        showDialog(false);

                        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {

                            @Override
                            public void onSuccess(String result) {

                                if (isDetached() || mBaseActivity == null || mBaseActivity.isFinishing())
                                    return;

                                // On success the pop-up passed in is closed if it is still
                                // showing; a null dialog is allowed.
                                if(dialog != null && dialog.isShowing()) dialog.dismiss();
                            }

                            @Override
                            public void onError(String code, String message) {

                                // On a server error the pop-up stays open and only a toast is
                                // shown.
                                CommonUtils.showErrorToast(mBaseActivity, message);
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResult> call, @NonNull Throwable throwable) {

                        showDialog(false);
                        // A network failure keeps the pop-up open and shows a fixed failure toast.
                        CommonUtils.showErrorToast(mBaseActivity, "领取失败");
                    }
                });
    }

    /**
     * 获取消息
     */
    private void refreshMessage(String token) {

        // Skipped without a token, so a logged-out user keeps whatever dot state is already shown.
        if(TextUtils.isEmpty(token)) return;

        Interface.CommonRefreshMessage api = CommonUtils
                .buildRetrofit("https://api.example/api/user/", mBaseActivity).create(Interface.CommonRefreshMessage.class);

        HomeParam param = new HomeParam();
        param.setToken(token);
        param.setSign(CommonUtils.getMapParams(param));

        showDialog(true);
        api.get(CommonUtils.getPostMap(param))
                .enqueue(new Callback<BaseResult>() {

                    @Override
                    public void onResponse(@NonNull Call<BaseResult> call, @NonNull Response<BaseResult> response) {

                        showDialog(false);

                        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {

                            @Override
                            public void onSuccess(String result) {

                                if (isDetached() || mBaseActivity == null || mBaseActivity.isFinishing())
                                    return;

                                MessageRefreshResult messageRefreshResult = null;
                                // A parse error is ignored and leaves the dot as it was.
                                try {
                                    messageRefreshResult = new Gson().fromJson(result, MessageRefreshResult.class);
                                } catch (Exception e) {

                                }

                                if(messageRefreshResult != null) {

                                    // Any positive unread count shows the dot; zero or less hides
                                    // it.
                                    if(0 < messageRefreshResult.getMessage_count()) {
                                        ivMessageCircle.setVisibility(View.VISIBLE);
                                    } else ivMessageCircle.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(String code, String message) {

                                CommonUtils.showErrorToast(mBaseActivity, message);
                            }
                        });
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResult> call, @NonNull Throwable throwable) {

                        showDialog(false);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed return from the location picker counts; other request codes or a cancel
        // do nothing here.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_LOCATION) {

                // autoRefresh starts the layout's refresh, which runs the same onRefresh path as a
                // manual pull and so reloads the home data.
                if(smartlayout != null) smartlayout.autoRefresh();
            }
        }
    }

    private void initBanner(List<BannerListBean> dataList) {

        // Returns if the pager is not bound, leaving the dots untouched.
        if(mViewPager == null) return;

        // A new adapter per call replaces the previous banners.
        mViewPager.setAdapter(new BannerAdapter(mBaseActivity, dataList));
        // Each call replaces the previous page listener, which rewrites the shared indexData.
        if(bannerPageListener != null) mViewPager.removeOnPageChangeListener(bannerPageListener);
        bannerPageListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // The page index is folded into the banner range, e.g. position 7 with 3 banners
                // gives dot 1; that dot is checked and all others cleared.
                int newPosition = position % dataList.size();
                for(int i = 0; i < indexData.size(); i++) {

                    if(newPosition == i) indexData.get(i).setCheck(true);
                    else indexData.get(i).setCheck(false);

                    indexAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
        };
        mViewPager.addOnPageChangeListener(bannerPageListener);
        // The first checked dot follows the pager's current item by the same modulo, e.g. item 4
        // with 3 banners checks dot 1 and item 0 checks dot 0.
        int currentPosition = mViewPager.getCurrentItem();
        int newCurrentPosition = currentPosition % dataList.size();
        // The dot list is rebuilt with one entry per banner so its size matches the range the page
        // listener indexes into.
        indexData.clear();
        for(int i = 0; i < dataList.size(); i++) {

            if(newCurrentPosition == i) indexData.add(new CommonBean(true));
            else indexData.add(new CommonBean(false));
        }
        indexAdapter.notifyDataSetChanged();
    }

    /*
     * 定时轮播
     */
    private void startTimer() {
        // Any running timer is cancelled first, so repeated calls leave only one schedule.
        cancleTimer();
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's thread; it only posts a message, and only while the
                    // banner section is visible, so a hidden banner does not advance.
                    if(mViewPager == null) return;
                    if(llBanner != null && llBanner.getVisibility() == View.VISIBLE)
                        handler.sendEmptyMessage(0);
                }
            };
        }
        // The first tick fires after 5 seconds, then each following tick 5 seconds after the
        // previous one.
        timer.schedule(timerTask, 5000, 5000);
    }

    /**
     * With nothing running this does nothing; nulling both fields lets startTimer create
     * replacements.
     */
    private void cancleTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Created and started in initLocationOption during initViews, then stopped in onDestroyView.
     */
    private LocationClient mLocClient;
    /**
     * Registered with the client in initLocationOption and unregistered in onDestroyView; the same
     * instance must be used for both calls.
     */
    public MyLocationListener myListener = new MyLocationListener();
    //定位配置
    private void initLocationOption()
    {
        mLocClient = new LocationClient(mBaseActivity);
        mLocClient.registerLocationListener( myListener );    //注册监听函数
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);// 打开gps
        // Fixes are requested in the bd09ll coordinate system and with an address string, which
        // the listener stores.
        option.setCoorType("bd09ll");     //可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);

        // A scan span of 1000 ms makes the client report repeatedly rather than once, and each
        // report runs onReceiveLocation.
        option.setScanSpan(1000);   //可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的

        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Inner class so each fix can write the app-wide address and call the fragment's getHomeInfo.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null) return;

            // The fix replaces the app-wide address with id 0 and the SDK's address string, so the
            // next home request sends these coordinates.
            FruitApplication.setAddressInfo(0, location.getLongitude(), location.getLatitude(), location.getAddrStr());

            // Each fix triggers a full home reload that reads the coordinates just stored.
            getHomeInfo();
        }
    }
}
