/*
 * Lists the user's complaints page by page and lets each complaint be cancelled. requestOnCreate
 * triggers an automatic refresh, and the refresh/load-more listener on smartlayout calls getData.
 * getData keeps the current page number in page and appends each page's orders to data, the list
 * behind OrderComplainAdapter. Refresh restarts at page 1 and replaces the rows, while load-more
 * requests the next page and stays enabled only while the server reports more. Cancelling a
 * complaint posts its order id and, on success, reloads the whole list.
 */
package com.obvara.activity.mine.order.complain;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.R;
import com.obvara.adapter.mine.order.OrderComplainAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.order.OrderListBean;
import com.obvara.bean.order.OrderListResult;
import com.obvara.common.Interface;
import com.obvara.param.OrderParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/***
 * @ClassName ComplainOrderListActivity
 * @Desc 投诉列表
 */
public class ComplainOrderListActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    RecyclerView recyclerview;
    SmartRefreshLayout smartlayout;

    private OrderComplainAdapter adapter;
    /**
     * Rows backing the adapter; the position passed to a click indexes into this list.
     */
    private List<OrderListBean> data = new ArrayList<>();
    /**
     * Number of the last page requested; 0 before the first load.
     */
    private int page;

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_complain_order_list;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.colorPrimary;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        adapter = new OrderComplainAdapter(R.layout.item_complain_order, data);
        // A tap on a row's tv_control2 child cancels the complaint for that row's dataid.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //取消投诉
                    case R.id.tv_control2:
                        cancleComplain(CommonUtils.getUserToken(mBaseActivity), data.get(position).getDataid());
                        break;
                }
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void addListeners() {
        // Both gestures share getData, and the flag tells it whether to restart from the first
        // page.
        smartlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData(CommonUtils.getUserToken(mBaseActivity), false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(CommonUtils.getUserToken(mBaseActivity), true);
            }
        });
    }

    @Override
    public void requestOnCreate() {
        // The first load goes through autoRefresh, which fires the onRefresh listener above.
        smartlayout.autoRefresh();
    }

    /**
     * Loads one page of complaints. An empty token returns before any request is made.
     */
    private void getData(String token, final boolean isRefresh) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (isRefresh) {
            // Reset to 0 so that the increment below makes a refresh fetch page 1.
            page = 0;
        }
        // The page is advanced before the request; a failed load-more steps it back so the same
        // page is requested on the next try.
        page++;
        // Captured so the callbacks know which page this request asked for.
        final int requestPage = page;
        Interface.OrderComplainList accountInfo = CommonUtils.getRetrofit().create(Interface.OrderComplainList.class);
        OrderParam param = new OrderParam();
        param.setToken(token);
        param.setPage(page);
        // The sign is computed from the fields already set, so it comes last.
        param.setSign(CommonUtils.getMapParams(param));
        accountInfo.get(CommonUtils.getPostMap(param)).enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The refresh or load-more indicator is finished before the result is handled, on
                // success and on error alike.
                CommonUtils.finishSmartLayout(smartlayout);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        // On a parse failure a toast is shown and the existing rows are left
                        // unchanged.
                        OrderListResult result = null;
                        try {
                            result = SingleGson.getGson().fromJson(data, OrderListResult.class);
                        } catch (Exception e) {
                            CommonUtils.showErrorToast(mBaseActivity, "JSON数据解析异常");
                            return;
                        }
                        // The old rows are cleared only on refresh and only once the body has
                        // parsed.
                        if (isRefresh) {
                            ComplainOrderListActivity.this.data.clear();
                        }
                        if (result != null) {
                            if (result.getOrderList() != null) {
                                ComplainOrderListActivity.this.data.addAll(result.getOrderList());
                            }
                            if (smartlayout != null) {
                                // Load-more stays enabled only when havemore equals 1; any other
                                // value turns it off.
                                smartlayout.setEnableLoadMore(1 == result.getHavemore());
                            }
                        }
                        // Runs even when a refresh returns no orders, so the cleared list is shown
                        // as empty.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Steps back only if no later request has moved page since. For example,
                        // if loading page 3 fails, page returns to 2 and the next load-more asks
                        // for 3 again.
                        if (!isRefresh && page == requestPage) page--;
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // The same step-back applies when the request itself fails on the network.
                if (!isRefresh && page == requestPage) page--;
                CommonUtils.finishSmartLayout(smartlayout);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }


    /**
     * Cancels the complaint on one order. An empty token or an order id of 0 is ignored without a
     * request.
     */
    private void cancleComplain(final String token, long orderId) {
        if (TextUtils.isEmpty(token) || orderId == 0) {
            return;
        }
        Interface.OrderCancleComplaint cancleOrder = CommonUtils.getRetrofit().create(Interface.OrderCancleComplaint.class);
        OrderParam param = new OrderParam();
        param.setToken(token);
        param.setOrderid(orderId);
        param.setSign(CommonUtils.getMapParams(param));
        // The loading dialog is shown here and hidden at the start of both callbacks.
        showDialog(true);
        cancleOrder.get(CommonUtils.getPostMap(param)).enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        if (smartlayout != null) {
                            // On success the list is reloaded from page 1 through the refresh
                            // listener.
                            smartlayout.autoRefresh();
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

    @Override
    public void destroy() {

    }

    /**
     * Only the back view is handled here; it closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
