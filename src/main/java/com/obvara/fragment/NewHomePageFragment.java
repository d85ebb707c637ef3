/*
 * Builds the home tab's list from the homeInfoNew response, splitting it into HomeSection rows
 * laid out on a grid whose span each row chooses for itself. The list is loaded once on view
 * creation and again on each pull or after a new place is chosen; a first start with no place
 * takes one location fix before reloading. Scroll offset is kept in mDy and compared against 100pt
 * to switch the tab button in MainActivity, and the message dot is refreshed whenever the tab
 * becomes visible.
 */
package com.obvara.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.R;
import com.obvara.activity.MainActivity;
import com.obvara.activity.ShareDialogActivity;
import com.obvara.activity.home.LocationActivity;
import com.obvara.activity.home.MessageCenterActivity;
import com.obvara.activity.home.SearchActivity;
import com.obvara.activity.home.TryEatActivity;
import com.obvara.activity.home.seckill.SecKillActivity;
import com.obvara.activity.mine.order.OrderActivity;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.adapter.home.NewHomePageAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseFragment;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.home.HomeActivityState;
import com.obvara.bean.home.HomeSection;
import com.obvara.bean.home.MessageRefreshResult;
import com.obvara.bean.home.NewHomeData;
import com.obvara.common.Constants;
import com.obvara.common.Interface;
import com.obvara.interf.PermissionCallBack;
import com.obvara.param.HomeParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.DisplayUtil;
import com.obvara.util.PermissionUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.TextUtil;
import com.obvara.widget.HomeVarietyHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home tab: the sections of home/homeInfoNew under the header bar, pull to refresh. While the
 * list is scrolled more than 100pt down the home tab offers "back to top".
 */
public class NewHomePageFragment extends BaseFragment {
    /**
     * Request code for LocationActivity; onActivityResult matches it before reading the chosen
     * place.
     */
    private static final int REQUEST_LOCATION = 0x101;
    /**
     * These views are not assigned in this class, yet initViews dereferences them, so they must
     * already be bound when it runs.
     */
    HomeVarietyHeaderView headerView;
    RecyclerView rvContent;
    SmartRefreshLayout refreshLayout;
    /**
     * True only while the list is in SCROLL_STATE_SETTLING, that is, moving on after a fling.
     */
    public boolean isFling;
    /**
     * Vertical scroll in pixels summed from onScrolled; reset to 0 whenever the list is at its
     * top.
     */
    public int mDy;
    /**
     * The 100pt threshold in pixels, computed once in initViews.
     */
    public int m100Pt;
    /**
     * Last state sent to MainActivity, so backTop only calls it when the state flips.
     */
    private boolean backTopShown;
    private NewHomePageAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_home_page;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initViews(View rootView) {
        m100Pt = DisplayUtil.pt2Px(100);
        // The header starts with the stored delivery address; nullToStr is applied before
        // setLocation.
        headerView.setLocation(TextUtil.nullToStr(FruitApplication.getAddressInfo().getAddress()));
        adapter = new NewHomePageAdapter(new ArrayList<>());
        // Each row returns its own span, so a row whose getSpan equals HomeSection.SPAN_COUNT
        // fills a whole line, while smaller spans share one.
        GridLayoutManager manager = new GridLayoutManager(mBaseActivity, HomeSection.SPAN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Called per position by the layout manager, so each item must give a span between
                // 1 and SPAN_COUNT.
                return adapter.getItem(position).getSpan();
            }
        });
        rvContent.setLayoutManager(manager);
        rvContent.setAdapter(adapter);
        headerView.bindRecyclerView(rvContent);
    }

    @Override
    public void addListeners() {
        headerView.setOnClickListeners(new HomeVarietyHeaderView.OnClickListeners() {
            @Override
            public void onSearchClick() {
                startActivity(new Intent(mBaseActivity, SearchActivity.class));
            }

            @Override
            public void onNotifyClick() {
                // Opens the message center only when CommonUtils.checkUserInfo returns true.
                if (CommonUtils.checkUserInfo(mBaseActivity)) {
                    startActivity(new Intent(mBaseActivity, MessageCenterActivity.class));
                }
            }

            @Override
            public void onLocationClick() {
                // Passes the current header text as "address"; the picked place returns through
                // onActivityResult under REQUEST_LOCATION.
                startActivityForResult(new Intent(mBaseActivity, LocationActivity.class)
                        .putExtra("address", headerView.getLocation()), REQUEST_LOCATION);
            }
        });
        // No paging: the whole page is replaced on each pull.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> getHomeData());
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                isFling = newState == RecyclerView.SCROLL_STATE_SETTLING;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the top canScrollVertically(-1) is false and the sum restarts, so drift
                // cannot build up: down 150 then up 30 gives 120, and reaching the top gives 0.
                mDy = recyclerView.canScrollVertically(-1) ? mDy + dy : 0;
                backTop();
            }
        });
        // The clicked view and its row go to onChildClick, which chooses the action by view id.
        adapter.setOnItemChildClickListener((a, view, position) -> onChildClick(view, adapter.getItem(position)));
    }

    @Override
    public void requestOnViewCreated() {
        // Rows load at once with whatever city and coordinates are stored, even before any
        // location fix.
        getHomeData();
        MyPopUtil.showActivityPop(mBaseActivity, 1);
        // With no delivery place chosen yet, one location fix gives it.
        if (TextUtils.isEmpty(FruitApplication.getAddressInfo().getAddress())) {
            // The fix is only taken once the location permission group is granted; on refusal the
            // page keeps running without a place.
            PermissionUtil.checkPermission(mBaseActivity, new PermissionCallBack() {
                @Override
                public void success() {
                    startLocation();
                }
            }, Permission.Group.LOCATION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With show/hide switching, onResume also fires while another tab is shown.
        if (!isHidden()) refreshMessage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Returning to this tab refreshes the dot, since onResume may not fire on a plain show.
        if (!hidden) refreshMessage();
    }

    /**
     * One fix, as TencentMapActivity takes it: its first place becomes the delivery place (address id 0)
     * and the city, as a place picked on the map would, and the rows reload for it.
     */
    private void startLocation() {
        final TencentLocationManager locationManager = TencentLocationManager.getInstance(mBaseActivity);
        TencentLocationRequest request = TencentLocationRequest.create();
        // POI level is requested so the fix comes with a list of nearby places, which the callback
        // reads.
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        // Callbacks run on the main looper, so the listener can update the header and refresh
        // layout directly.
        locationManager.requestLocationUpdates(request, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                // A place picked while no fix had come stays: the fix is only for a first start with no place.
                boolean placeSet = !TextUtils.isEmpty(FruitApplication.getAddressInfo().getAddress());
                // Updates stop once a place exists or a fix succeeds; after an error they keep
                // running, so an error followed by a good fix still sets the place.
                if (placeSet || i == TencentLocation.ERROR_OK) locationManager.removeUpdates(this);
                if (placeSet || i != TencentLocation.ERROR_OK) return;
                TencentPoi poi = tencentLocation.getPoiList().get(0);
                // The stored address is the POI address followed by its name, while the header
                // shows only the name; longitude is passed before latitude.
                FruitApplication.setAddressInfo(0, poi.getLongitude(), poi.getLatitude(), poi.getAddress() + poi.getName());
                Constants.setCity(tencentLocation.getCity());
                headerView.setLocation(poi.getName());
                // autoRefresh fires the refresh listener, which calls getHomeData with the new
                // coordinates and city.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
            }
        }, Looper.getMainLooper());
    }

    /**
     * The red dot on the message icon shows while the logged-in user has unread messages.
     */
    private void refreshMessage() {
        String token = FruitApplication.getUserInfo().getToken(mBaseActivity);
        // Logged out: hide the dot and send no request.
        if (TextUtils.isEmpty(token)) {
            headerView.setMessageFlagVisibility(false);
            return;
        }
        HomeParam param = new HomeParam();
        param.setToken(token);
        // setSign runs after setToken, so getMapParams already sees the token.
        param.setSign(CommonUtils.getMapParams(param));
        CommonUtils.getRetrofit().create(Interface.CommonRefreshMessage.class).get(CommonUtils.getPostMap(param))
                .enqueue(new Callback<BaseResult>() {
                    @Override
                    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                            @Override
                            public void onSuccess(String data) {
                                // The dot shows only when message_count is at least 1.
                                headerView.setMessageFlagVisibility(
                                        SingleGson.getGson().fromJson(data, MessageRefreshResult.class).getMessage_count() > 0);
                            }

                            @Override
                            public void onError(String code, String msg) {
                                CommonUtils.showErrorToast(mBaseActivity, msg);
                            }
                        });
                    }

                    // On a network failure the dot keeps its last state and nothing is shown.
                    @Override
                    public void onFailure(Call<BaseResult> call, Throwable t) {
                    }
                });
    }

    public void scrollToTop() {
        rvContent.scrollToPosition(0);
        // Resetting mDy and calling backTop here switches the tab back at once, without waiting
        // for a scroll callback.
        mDy = 0;
        backTop();
    }

    /**
     * Switches the home tab between "home" and "back to top" while this tab is shown.
     */
    private void backTop() {
        // The comparison reads backTopShown == (mDy > m100Pt). With m100Pt at 300px, mDy 301 makes
        // the new state true, and MainActivity is told only if the stored state was false.
        if (isHidden() || backTopShown == mDy > m100Pt || !(getActivity() instanceof MainActivity)) return;
        backTopShown = mDy > m100Pt;
        ((MainActivity) getActivity()).backTop(backTopShown);
    }

    /**
     * Which type section.getValue holds depends on the row, so each case casts only for views that
     * sit in that kind of row.
     */
    private void onChildClick(View view, HomeSection section) {
        switch (view.getId()) {
            case R.id.tvMoreSecKill:
                startActivity(new Intent(mBaseActivity, SecKillActivity.class));
                break;
            case R.id.ivTryEat:
                startActivity(new Intent(mBaseActivity, TryEatActivity.class));
                break;
            case R.id.photo:
                if (!CommonUtils.checkUserInfo(mBaseActivity)) break;
                // Eat state 1 opens the order list with type 1; any other value opens the share
                // page.
                if (((HomeActivityState) section.getValue()).getEatState() == 1) {
                    startActivity(new Intent(mBaseActivity, OrderActivity.class).putExtra("type", 1));
                } else {
                    ShareDialogActivity.startAction(mBaseActivity, "鲜果试吃", "先品尝后支付，不新鲜不收钱",
                            "http://shop.example/mafruits/fruit_share/fruit_share.html");
                }
                break;
            case R.id.ivShopCart:
                // Adds one unit of the row's goods; the toast shows only on the success callback.
                ShopCarUtil.addCart(mBaseActivity, goodsId(section), 1, msg -> ToastUtils.showShort("添加成功"));
                break;
            case R.id.ivGoodsImage:
                // Opens the detail page for this goods id with 0L and 0 as the other two
                // arguments.
                GoodsDetailActivity.startActivity(mBaseActivity, goodsId(section), 0L, 0);
                break;
        }
    }

    /**
     * Rows may carry the id in goodsid or in dataid: goodsid 0 with dataid 52 gives 52, while
     * goodsid 7 gives 7.
     */
    private long goodsId(HomeSection section) {
        GoodsListBean goods = (GoodsListBean) section.getValue();
        return goods.getGoodsid() == 0 ? goods.getDataid() : goods.getGoodsid();
    }

    /**
     * Sends city, latitude, longitude and token as stored right now, so a place changed just
     * before the call is the one used.
     */
    private void getHomeData() {
        CommonUtils.getRetrofit().create(Interface.NewHomeData.class)
                .get(Constants.getCity(), FruitApplication.getAddressInfo().getLatitude(),
                        FruitApplication.getAddressInfo().getLongitude(), FruitApplication.getUserInfo().getToken(mBaseActivity))
                .enqueue(new Callback<BaseResult>() {
                    @Override
                    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                        // The spinner stops before the result is read, so an error result also
                        // ends the refresh.
                        refreshLayout.finishRefresh();
                        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                            @Override
                            public void onSuccess(String data) {
                                // setNewData replaces every row, so a reload never keeps stale
                                // sections.
                                adapter.setNewData(HomeSection.parse(SingleGson.getGson().fromJson(data, NewHomeData.class)));
                            }

                            @Override
                            public void onError(String code, String msg) {
                                CommonUtils.showErrorToast(mBaseActivity, msg);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<BaseResult> call, Throwable t) {
                        // A transport failure also stops the spinner, and the rows already shown
                        // stay in place.
                        refreshLayout.finishRefresh();
                        CommonUtils.showErrorToast(mBaseActivity, null);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick counts; a cancelled LocationActivity leaves header and rows as
        // they were.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK) {
            headerView.setLocation(TextUtil.nullToStr(data.getStringExtra("name")));
            // The reload uses the city and coordinates stored at that moment, not the name shown
            // in the header.
            refreshLayout.autoRefresh();
        }
    }
}
