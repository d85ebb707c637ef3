/*
 * Lists welfare coupons in two panes: categories on the left, and the coupons of the selected
 * category on the right, with pull-to-refresh and paged loading. On create, getWelfareGetCategory
 * loads the categories for the current city, checks the first one and requests the first coupon
 * page. Choosing another category goes through notifyLeftRVIndex, which updates curCid, and then
 * getWelfareGetShareCoupon reloads from page 1. The isLoading flag, the page counter and curCid
 * are shared by every request path.
 */
package com.obvara.activity.home.welfarecenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.R;
import com.obvara.activity.home.welfarecenter.mywelfare.MyWelfareActivity;
import com.obvara.activity.home.welfarecenter.pay.CouponPayActivity;
import com.obvara.activity.home.welfarecenter.pop.search.SearchCouponPop;
import com.obvara.activity.home.welfarecenter.shop_coupon_detail.BuyCouponDetailActivity;
import com.obvara.activity.home.welfarecenter.util.CouponUtil;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Constants;
import com.obvara.common.Interface;
import com.obvara.interf.ReceiveCouponCallBack;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.widget.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelfareCenterActivity extends BaseActivity {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.customtoolbar)
    CustomToolbar mCustomToolbar;
    @BindView(R.id.recyclerview_left)
    RecyclerView recyclerviewLeft;
    @BindView(R.id.recyclerview_right)
    RecyclerView recyclerviewRight;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    /**
     * The activity owns these lists and passes them to the adapters. Changes made here appear on
     * screen after notifyDataSetChanged.
     */
    private List<WCLeftBean.ClistBean> LeftBeans = new ArrayList<>();
    private List<WCRightBean.CouponlistBean> rightBeans = new ArrayList<>();
    private WCLeftAdapter leftAdapter;
    private WCRightAdapter rightAdapter;
    /**
     * curCid is the category sent with each coupon request. page is the last page requested,
     * counted from 1: a refresh resets it to 0 and then increments it.
     */
    private long curCid, page;
    private boolean isLoading = false; //防止重复获取右侧列表的状态
    /**
     * Starts at 0 to match the first category, which is checked after loading. Tapping row 0 again
     * therefore leaves the selection unchanged.
     */
    private int curPosition = 0; //当前列表所在的位置

    @Override
    public int initLayout() {
        return R.layout.activity_welfare_center;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("福利中心");
        //默认状态
        mCustomToolbar.setMainTitleRightForTopDrawable(R.mipmap.icon_user_green);
        // This is the same green that the left adapter uses for the checked category.
        mCustomToolbar.setMainTitleRightColor(0XFF77c110);
        mCustomToolbar.setMainTitleRightText("我的福利");
        mCustomToolbar.setMainTitleRightTextSize(12);

        leftAdapter = new WCLeftAdapter(R.layout.item_welfare_center_left, LeftBeans);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while a coupon request is in flight, so this path never starts
                // a second request. A tap on the already selected row still reloads page 1.
                if (isLoading) { return; }
                mTvTitle.setText(LeftBeans.get(position).getName());
                notifyLeftRVIndex(position);
                getWelfareGetShareCoupon(true);
            }
        });
        recyclerviewLeft.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerviewLeft.setAdapter(leftAdapter);

        rightAdapter = new WCRightAdapter(R.layout.item_welfare_center_right, rightBeans);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转优惠券详细页
                BuyCouponDetailActivity.startActivity(mBaseActivity,rightBeans.get(position).getCouponid());
            }
        });
        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter and indexes rightBeans, which is the same list
                // the adapter shows.
                final WCRightBean.CouponlistBean bean = rightBeans.get(position);
                switch (view.getId()) {
                    case R.id.tvRules:
                        // Only the bean's flag changes here. The adapter reads it in convert to
                        // switch the arrow and to show or hide the rules text.
                        bean.setShowRules(!bean.isShowRules());
                        rightAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tvShop:
                        if (bean.getPrice() == 0) { //免费券
                            // On success the screen opens the user's welfare list and reloads page
                            // 1 of the current category. A failure does nothing here.
                            CouponUtil.receiveCoupon(mBaseActivity, bean.getCouponid(), new ReceiveCouponCallBack() {
                                @Override
                                public void success(String successJson) {
                                    //去到我的福利
                                    startActivity(new Intent(mBaseActivity,MyWelfareActivity.class));
                                    getWelfareGetShareCoupon(true);
                                }

                                @Override
                                public void failed(Throwable t) {

                                }
                            });
                        } else {
                            //去到支付
                            startActivity(new Intent(mBaseActivity, CouponPayActivity.class)
                                    .putExtra("price", bean.getPrice())
                                    .putExtra("couponid", String.valueOf(bean.getCouponid())));
                        }
                        break;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity);
        recyclerviewRight.setLayoutManager(layoutManager);
        recyclerviewRight.setAdapter(rightAdapter);

        // A refresh restarts at page 1, and load-more asks for the page after the last one.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWelfareGetShareCoupon(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getWelfareGetShareCoupon(false);
            }
        });

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void requestOnCreate() {
        // Only categories are requested here. Coupons follow once the category response has set
        // curCid.
        getWelfareGetCategory();

    }

    @OnClick({R.id.lt_main_title_right, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_right:
                //我的福利
                startActivity(new Intent(this, MyWelfareActivity.class));
                break;
            case R.id.ll_search:
                //搜索
                showPop();
                break;
        }
    }

    /**
     * Created on the first search click and reused afterwards.
     */
    SearchCouponPop mSearchCouponPop;

    private void showPop() {
        if (mSearchCouponPop == null){
            mSearchCouponPop = new SearchCouponPop(this);
        }
        mSearchCouponPop.showPopupWindow();
    }

    /**
     * 同步当前点击的左侧RV的索引，刷新UI
     */
    private void notifyLeftRVIndex(int position) {
        // Tapping the selected row skips this block. For example, with three rows and position 2,
        // rows 0 and 1 are unchecked, row 2 is checked, curCid becomes row 2's catid and
        // curPosition becomes 2.
        if (curPosition != position) {
            for (int i = 0; i < LeftBeans.size(); i++) {
                if (i == position) {
                    LeftBeans.get(i).setCheck(true);
                } else { LeftBeans.get(i).setCheck(false); }
            }
            curCid = LeftBeans.get(position).getCatid();
            leftAdapter.notifyDataSetChanged();
            recyclerviewLeft.smoothScrollToPosition(position);
            curPosition = position;
        }
    }

    /**
     * Requests categories for Constants.getCity(). On success it appends them to LeftBeans without
     * clearing, selects the first one and chains the first coupon request.
     */
    private void getWelfareGetCategory() {
        Interface.WelfareGetCategory welfareGetCategory = CommonUtils.getRetrofit().create(Interface.WelfareGetCategory.class);
        WCParam param = new WCParam();
        param.setCityName(Constants.getCity());
        welfareGetCategory.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {

                ResultHandler.Handle(mBaseActivity,
                        response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                            @Override
                            public void onSuccess(String successJson) {
                                try {
                                    WCLeftBean bean = SingleGson.getGson().fromJson(successJson, WCLeftBean.class);
                                    List<WCLeftBean.ClistBean> beans = bean.getClist();
                                    // ArrayList.addAll throws NullPointerException for a null
                                    // list. The catch below handles that the same way as bad JSON.
                                    LeftBeans.addAll(beans);
                                    // An empty list throws here. The catch shows an error and
                                    // finishes the refresh indicator.
                                    curCid = LeftBeans.get(0).getCatid();
                                    LeftBeans.get(0).setCheck(true);
                                    mTvTitle.setText(LeftBeans.get(0).getName());
                                    leftAdapter.notifyDataSetChanged();
                                    // This runs only after curCid is set, so the first coupon page
                                    // belongs to the first category.
                                    getWelfareGetShareCoupon(true);
                                } catch (Exception e) {
                                    CommonUtils.showErrorToast(mBaseActivity, "JSON数据解析异常");
                                    CommonUtils.finishSmartLayout(smartRefresh);
                                }

                            }

                            @Override
                            public void onError(String code, String message) {
                                // No coupon request follows on this path, so the refresh indicator
                                // is closed here.
                                CommonUtils.showErrorToast(mBaseActivity, message);
                                CommonUtils.finishSmartLayout(smartRefresh);
                            }

                        });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // No coupon request follows on this path either, so the indicator is closed here
                // as well.
                CommonUtils.showErrorToast(mBaseActivity, null);
                CommonUtils.finishSmartLayout(smartRefresh);
            }
        });
    }

    /**
     * Loads one coupon page for curCid near the stored address. With isRefresh=true, page resets
     * to 0 before the increment, so page 1 is requested and replaces the list. With false, the
     * next page is requested and appended. For example, a refresh sets page to 1 and two
     * load-mores request 2 and 3. If the request for 3 fails, page drops back to 2, so the next
     * load-more asks for 3 again.
     */
    private void getWelfareGetShareCoupon(final boolean isRefresh) {
        if (isRefresh) {
            page = 0;
        }
        page++;
        Interface.WelfareGetShareCoupon getShareCoupon = CommonUtils.getRetrofit().create(Interface.WelfareGetShareCoupon.class);
        WCParam param = new WCParam();
        param.setCid(curCid);
        param.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        param.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        // A non-zero shopid extra limits the request to that shop. When the extra is absent it
        // defaults to 0, and no shop id is sent.
        if(getIntent()!=null) {
            long shopid = getIntent().getLongExtra("shopid", 0);
            if (shopid != 0) {
                param.setShopid(shopid);
            }
        }
        param.setPage(page);
        // Set just before enqueue. Each callback path clears it, including a parse exception.
        isLoading = true;
        getShareCoupon.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The indicator is closed on any HTTP response before the body is handled, so the
                // branches below need not close it.
                CommonUtils.finishSmartLayout(smartRefresh);
                ResultHandler.Handle(mBaseActivity,
                        response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                            @Override
                            public void onSuccess(String successJson) {
                                try {
                                    WCRightBean rightbean = SingleGson.getGson().fromJson(successJson, WCRightBean.class);
                                    // The list is cleared only after a successful parse, so a
                                    // refresh that fails to parse keeps the old list on screen.
                                    if (isRefresh) {
                                        //刷新
                                        rightBeans.clear();
                                    }
                                    if (rightbean != null && rightbean.getCouponlist() != null){
                                        List<WCRightBean.CouponlistBean> rbeans = rightbean.getCouponlist();
                                        rightBeans.addAll(rbeans);
                                        // Load-more stays enabled only while the server reports
                                        // havemore == 1. A null coupon list keeps the previous
                                        // setting.
                                        smartRefresh.setEnableLoadMore(rightbean.getHavemore() == 1);
                                    }
                                    rightAdapter.notifyDataSetChanged();
                                    isLoading = false;
                                } catch (Exception e) {
                                    CommonUtils.showErrorToast(mBaseActivity, "JSON数据解析异常");
                                    isLoading = false;
                                }
                            }

                            @Override
                            public void onError(String code, String message) {
                                CommonUtils.showErrorToast(mBaseActivity, message);
                                // Only load-more rolls page back. A refresh already starts from 0,
                                // so the next refresh asks for page 1 again.
                                if (!isRefresh) { page--; }
                                isLoading = false;
                            }

                        });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                CommonUtils.showErrorToast(mBaseActivity, null);
                CommonUtils.finishSmartLayout(smartRefresh);
                // This is the same rollback for a network failure, so a failed load-more can be
                // retried for the same page.
                if (!isRefresh) { page--; }
                isLoading = false;
            }
        });
    }
}
