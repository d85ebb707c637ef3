/*
 * Shows the user's shared-coupon complaints in a paged list filtered by one of four tabs, and lets
 * each row open its coupon detail, be complained about, have its complaint cancelled, or show and
 * hide its rules. Pull-to-refresh and load-more both go through getShareCouponList, which posts
 * the page counter, the user token and the checked tab's type, then replaces or extends mList and
 * rewrites the four tab counts. mList is shared by the adapter, the click handlers and every
 * network callback. Complaint replies change the row object captured at click time and then redraw
 * only that row.
 */
package com.obvara.activity.mine.coupon_complain;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.R;
import com.obvara.activity.home.welfarecenter.coupondetail.CouponDetailActivity;
import com.obvara.activity.home.welfarecenter.util.CouponUtil;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.interf.ReceiveCouponCallBack;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.widget.TextViewUnderline;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CouponComplainActivity extends BaseActivity {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tab1)
    TextViewUnderline tab1;
    @BindView(R.id.tab2)
    TextViewUnderline tab2;
    @BindView(R.id.tab3)
    TextViewUnderline tab3;
    @BindView(R.id.tab4)
    TextViewUnderline tab4;

    /**
     * Last page number requested; it is 0 only before the first load, because each load increments
     * it before sending.
     */
    private int page;
    /**
     * Changed in place with clear and addAll, and indexed by adapter position in the click
     * handlers, so its order must match the rows on screen.
     */
    private List<CouponComplainBean.CouponlistBean> mList = new ArrayList<>();
    private CouponComplainAdapter mAdapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("共享券投诉");
        // Marks the first tab as checked before the first load, so the opening request asks for
        // type 0; the green and grey values match those used by setTabStyle.
        tab1.setChecked(true).setUnderlineColor(0xFFA0D457).setTextColors(0xFFA0D457).invalidate();

        initRVAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getShareCouponList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getShareCouponList(false);
            }
        });
    }

    private void initRVAdapter() {
        mAdapter = new CouponComplainAdapter(R.layout.item_coupon_complain_layout, mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvUse:
                        // One button does two jobs, chosen by comparing its shown label with this
                        // literal: an exact match opens the coupon detail, and any other text
                        // cancels the complaint.
                        if ("立即使用".equals(((TextView) view).getText().toString())) {
                            CouponDetailActivity.startActivity(CouponComplainActivity.this, mList.get(position).getDataid());
                        } else {
                            cancelComplaint(position);
                        }
                        break;
                    case R.id.tvComplaint:
                        complaint(position);
                        break;
                    case R.id.tvRules:
                        // Flips only this row's rules flag, then redraws the whole list.
                        mList.get(position).setShowRuler(!mList.get(position).isShowRuler());
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Posts a complaint for the row's data id. On success the captured item gets complaint state 1
     * and only its row is redrawn; on failure the item is left as it was and the error message is
     * shown.
     */
    private void complaint(int position) {
        final CouponComplainBean.CouponlistBean item = mList.get(position);
        CouponUtil.complaint(mBaseActivity, item.getDataid(), new ReceiveCouponCallBack() {
            @Override
            public void success(String json) {
                ToastUtils.showShort("已投诉,我们会尽快处理.");
                // The item was captured when the click happened; its current position is looked
                // up again because the list may have been refreshed before the reply arrived.
                item.setComplaintState(1);
                int current = mList.indexOf(item);
                if (current >= 0) {
                    mAdapter.notifyItemChanged(current);
                }
            }

            @Override
            public void failed(Throwable err) {
                ToastUtils.showShort("投诉出现问题: " + err.getMessage());
            }
        });
    }

    /**
     * Follows the same flow as complaint, but behind a progress dialog that each callback closes,
     * and a success sets complaint state 2.
     */
    private void cancelComplaint(int position) {
        showDialog(true);
        final CouponComplainBean.CouponlistBean item = mList.get(position);
        CouponUtil.cancelComplaint(mBaseActivity, item.getDataid(), new ReceiveCouponCallBack() {
            @Override
            public void success(String json) {
                ToastUtils.showShort("已取消投诉.");
                showDialog(false);
                item.setComplaintState(2);
                int current = mList.indexOf(item);
                if (current >= 0) {
                    mAdapter.notifyItemChanged(current);
                }
            }

            @Override
            public void failed(Throwable err) {
                showDialog(false);
                ToastUtils.showShort("投诉出现问题: " + err.getMessage());
            }
        });
    }

    /**
     * Loads one page for the checked tab. With isRefresh the counter restarts, e.g. page 3 becomes
     * 1; otherwise it advances, e.g. 2 becomes 3. The counter is advanced before the request and
     * stepped back when a load-more fails to reach the server, so that page is asked for again.
     */
    private void getShareCouponList(boolean isRefresh) {
        if (isRefresh) {
            page = 0;
        }
        page++;

        Retrofit retrofit = CommonUtils.getRetrofit();
        Interface.WelfareComplaintList inf = retrofit.create(Interface.WelfareComplaintList.class);
        WelfareComplaintListParam param = new WelfareComplaintListParam();
        param.setPage(page);
        param.setToken(CommonUtils.getUserToken(mBaseActivity));
        // The type is read from whichever tab is checked when the request is built; setTabStyle
        // updates the checks before calling here.
        param.setType(getType());

        inf.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(@NonNull Call<BaseResult> call, @NonNull Response<BaseResult> response) {
                // The animation is finished before the body is handled, so setTabStyle's busy
                // check lets tab switches through again even if the reply later fails to parse.
                CommonUtils.finishSmartLayout(smartRefresh);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            CouponComplainBean beanResult = SingleGson.getGson().fromJson(result, CouponComplainBean.class);
                            // A reply without couponlist changes nothing: the rows, tab counts and
                            // load-more flag all keep their old values.
                            if (beanResult.getCouponlist() != null) {
                                // The list is cleared only once a parsed list has arrived, so a
                                // refresh that returns nothing usable leaves the old rows on
                                // screen.
                                if (isRefresh) {
                                    mList.clear();
                                }
                                mList.addAll(beanResult.getCouponlist());
                                // Every reply carries the counts for all four tabs, whichever tab
                                // was requested.
                                tab1.setText("全部(" + beanResult.getAllcount() + ")");
                                tab2.setText("待处理(" + beanResult.getWaitcount() + ")");
                                tab3.setText("已退款(" + beanResult.getBackcount() + ")");
                                tab4.setText("已取消(" + beanResult.getCancelcount() + ")");
                                mAdapter.notifyDataSetChanged();
                                // Load-more stays on only while havemore is 1; any other value
                                // turns it off until a later reply turns it back on.
                                smartRefresh.setEnableLoadMore(beanResult.getHavemore() == 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        CommonUtils.showErrorToast(mBaseActivity, errorMessage);
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<BaseResult> call, @NonNull Throwable t) {
                CommonUtils.showErrorToast(mBaseActivity, null);
                if (!isRefresh) {
                    page--;
                }
                CommonUtils.finishSmartLayout(smartRefresh);
            }
        });
    }

    /**
     * Maps the checked tab to the request type: tab1 gives 0, tab2 gives 1, tab3 gives 2, and tab4
     * or no checked tab gives 3. The checks run in order, so if two tabs were checked, the earlier
     * one wins.
     */
    private Integer getType() {
        if (tab1.isChecked()) {
            return 0;
        } else if (tab2.isChecked()) {
            return 1;
        } else if (tab3.isChecked()) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * No intent extras are read; requests need only the stored user token.
     */
    @Override
    public void getIntentData() {

    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_coupon_complain;
    }

    @Override
    public void addListeners() {

    }

    /**
     * The generated binding sends all four tab clicks here through a debouncing listener.
     */
    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                setTabStyle(tab1);
                break;
            case R.id.tab2:
                setTabStyle(tab2);
                break;
            case R.id.tab3:
                setTabStyle(tab3);
                break;
            case R.id.tab4:
                setTabStyle(tab4);
                break;
        }
    }

    /**
     * Ignored while a refresh or load-more is running, so the tab highlight never switches while an older tab's
     * request is still in flight. Otherwise it checks only the given tab, repaints all four and
     * reloads from page 1.
     */
    private void setTabStyle(TextViewUnderline tabView) {
        // A load-more in flight also blocks the switch, so its reply is never appended under
        // the new tab.
        if (smartRefresh.isRefreshing() || smartRefresh.isLoading()) {
            return;
        }
        if (tab1 == tabView) {
            tab1.setChecked(true).setUnderlineColor(0xFFA0D457).setTextColors(0xFFA0D457).invalidate();
            tab2.setChecked(false).setUnderlineColor(0xFF666666).setTextColors(0xFF666666).invalidate();
            tab3.setChecked(false).setUnderlineColor(0xFF666666).setTextColors(0xFF666666).invalidate();
            tab4.setChecked(false).setUnderlineColor(0xFF666666).setTextColors(0xFF666666).invalidate();
        } else if (tab2 == tabView) {
            tab1.setChecked(false).setUnderlineColor(0xFF666666).setTextColors(0xFF666666).invalidate();
            tab2.setChecked(true).setUnderlineColor(0xFFA0D457).setTextColors(0xFFA0D457).invalidate();
            tab3.setChecked(false).setUnderlineColor(0xFF666666).setTextColors(0xFF666666).invalidate();
            tab4.setChecked(false).setUnderlineColor(0xFF666666).setTextColors(0xFF666666).invalidate();
        } else if (tab3 == tabView) {
            tab1.setChecked(false).setUnderlineColor(0xFF666666).setTextColors(0xFF666666).invalidate();
            tab2.setChecked(false).setUnderlineColor(0xFF666666).setTextColors(0xFF666666).invalidate();
            tab3.setChecked(true).setUnderlineColor(0xFFA0D457).setTextColors(0xFFA0D457).invalidate();
            tab4.setChecked(false).setUnderlineColor(0xFF666666).setTextColors(0xFF666666).invalidate();
        } else {
            tab1.setChecked(false).setUnderlineColor(0xFF666666).setTextColors(0xFF666666).invalidate();
            tab2.setChecked(false).setUnderlineColor(0xFF666666).setTextColors(0xFF666666).invalidate();
            tab3.setChecked(false).setUnderlineColor(0xFF666666).setTextColors(0xFF666666).invalidate();
            tab4.setChecked(true).setUnderlineColor(0xFFA0D457).setTextColors(0xFFA0D457).invalidate();
        }
        // The refresh path resets page, so the new tab's reply clears mList before its rows are
        // added.
        getShareCouponList(true);
    }
}
