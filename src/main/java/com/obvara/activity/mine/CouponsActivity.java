/*
 * Shows the user's coupons as a paged pull-to-refresh list. requestOnCreate calls autoRefresh,
 * which runs the same onRefresh path as a manual pull. Both refresh and load-more call getData,
 * which sets page, posts the token, page and sign, and then replaces or extends data, the list the
 * adapter displays. The server's havemore flag turns load-more on or off after each successful
 * response.
 */
package com.obvara.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.R;
import com.obvara.adapter.shoppingcar.SelectCouponAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.CouponBean;
import com.obvara.bean.shoppingcar.CouponResult;
import com.obvara.common.Interface;
import com.obvara.param.CouponParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout smartlayout;

    /**
     * The adapter's backing list. It is changed in place and followed by notifyDataSetChanged, and
     * never replaced, so the adapter keeps seeing the same list.
     */
    private List<CouponBean> data = new ArrayList<>();
    private SelectCouponAdapter adapter;
    /**
     * Starts at 0. The first refresh sets it to 1, and each load-more adds 1 before its request is
     * built.
     */
    private int page;

    @Override
    public int initLayout() {
        return R.layout.activity_coupons;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The adapter is given the row layout and the shared data list.
        adapter = new SelectCouponAdapter(R.layout.item_select_coupon, data);
        recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void addListeners() {
        smartlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(CommonUtils.getUserToken(mBaseActivity), false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(CommonUtils.getUserToken(mBaseActivity), true);
            }
        });
    }

    @Override
    public void requestOnCreate() {
        // Triggers the refresh listener, so the first page loads through getData(token, true).
        smartlayout.autoRefresh();
    }

    /**
     * 获取优惠券列表
     */
    private void getData(String token, boolean isRefresh) {
        // Without a token no request is sent and page stays as it was.
        if (TextUtils.isEmpty(token)) {
            CommonUtils.finishSmartLayout(smartlayout);
            return;
        }
        if (isRefresh) {
            page = 1;
        } else {
            // For example, a refresh sets page to 1, and two load-mores after it request pages 2
            // and 3.
            ++page;
        }
        Interface.UserCouponList couponList = CommonUtils.getRetrofit().create(Interface.UserCouponList.class);
        CouponParam param = new CouponParam();
        param.setToken(token);
        param.setPage(page);
        // The sign is computed from param after token and page have been set on it.
        param.setSign(CommonUtils.getMapParams(param));
        couponList.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The refresh or load-more indicator is stopped for every response before the body
                // is handled.
                CommonUtils.finishSmartLayout(smartlayout);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        // Skips all UI updates when the activity is gone or finishing.
                        if (mBaseActivity != null && !mBaseActivity.isFinishing()) {
                            CouponResult couponResult = null;
                            // A parse exception is swallowed and leaves couponResult null. On a
                            // refresh the list is still cleared, so the screen ends up empty.
                            try {
                                couponResult = SingleGson.getGson().fromJson(result, CouponResult.class);
                            } catch (Exception e) {
                            }
                            if (isRefresh) {
                                data.clear();
                            }
                            if (couponResult != null) {
                                if (couponResult.getCouponList() != null) {
                                    data.addAll(couponResult.getCouponList());
                                }
                                if (smartlayout != null) {
                                    // Load-more stays enabled only while the server reports
                                    // havemore equal to 1.
                                    smartlayout.setEnableLoadMore(1 == couponResult.getHavemore());
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Server errors show a toast; data stays as it is and a load-more page is stepped back.
                        if (!isRefresh) {
                            --page;
                        }
                        CommonUtils.showErrorToast(mBaseActivity, message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable e) {
                if (!isRefresh) {
                    --page;
                }
                CommonUtils.finishSmartLayout(smartlayout);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // The back arrow closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
