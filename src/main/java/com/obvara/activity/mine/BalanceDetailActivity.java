/*
 * Shows the user's balance records as a paged list that grows on load-more and restarts from page
 * one on pull-to-refresh. The first request is issued from requestOnCreate, and later ones come
 * from the refresh listener. The listeners change page, and loadData sends it with the token
 * stored under "info". Successful replies append to list, which the adapter reads directly, and
 * the server's havemore flag decides whether load-more stays enabled.
 */
package com.obvara.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.R;
import com.obvara.adapter.mine.BalanceDetailAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.BalanceRecordBean;
import com.obvara.bean.BalanceRecordDetailBean;
import com.obvara.common.Interface;
import com.obvara.param.BalanceRecordParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceDetailActivity extends BaseActivity {

    /**
     * Assigned by BalanceDetailActivity_ViewBinding from the toolbar, refresh and recyclerView
     * ids; it is null until that binding runs.
     */
    Toolbar toolbar;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * 1-based number of the page most recently requested, sent unchanged in each request.
     */
    private int page;
    /**
     * The adapter shares this list by reference, so rows appear by adding to it and then calling
     * notifyDataSetChanged.
     */
    private List<BalanceRecordDetailBean> list;
    private BalanceDetailAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_balance_detail;
    }
    @Override
    public void initViews(Bundle savedInstanceState) {

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if no action bar exists after setSupportActionBar; the next
        // line relies on that same non-null result.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        page = 1;
        list = new ArrayList<>();
        // A grid with one span lays the rows out as a single column.
        GridLayoutManager manager = new GridLayoutManager(mBaseActivity, 1);
        recyclerView.setLayoutManager(manager);
        adapter = new BalanceDetailAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getIntentData() {}

    @Override
    public void addListeners() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and is rolled back if the request
                // fails, so a retry asks for the same page.
                page += 1;
                // The load-more spinner stops at once instead of waiting for the reply; loadData's
                // dialog shows progress instead.
                refreshLayout.finishLoadMore();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the rows before fetching, so the list stays blank
                // until the first page arrives and fills it again.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                loadData();
            }
        });
    }

    @Override
    public void requestOnCreate() {
        loadData();
    }

    @Override
    public void destroy() {}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Still defers to the superclass after finish() and returns its result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int setStatusBarColor() {
        return android.R.color.white;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    /**
     * Requests the current page behind a blocking dialog. Every path hides that dialog, and a
     * failure steps page back.
     */
    private void loadData(){

        showDialog(true);
        Interface.BalanceRecord balanceRecordApi = CommonUtils.getRetrofit().create(Interface.BalanceRecord.class);
        BalanceRecordParam param = new BalanceRecordParam();
        param.setPage(page);
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        Call<BaseResult> call = balanceRecordApi.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {

                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String resultStr) {
                        BalanceRecordBean data = SingleGson.getGson().fromJson(
                                resultStr,
                                BalanceRecordBean.class);
                        // The dialog is hidden before the null check, so it also closes when the
                        // reply parses to null.
                        showDialog(false);

                        if (data != null){

                            // An empty or missing record list leaves the rows unchanged, but the
                            // havemore flag below is still applied.
                            if (data.getRecordList() != null && data.getRecordList().size() > 0){

                                list.addAll(data.getRecordList());
                                adapter.notifyDataSetChanged();
                            }
                            // Only a value of exactly 1 enables load-more, and any other value, 0
                            // included, disables it. Refresh does not enable it again; only a
                            // later reply with 1 does.
                            if (data.getHavemore() == 1){

                                refreshLayout.setEnableLoadMore(true);
                            }else {

                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(String resultStr, String msg) {
                        showDialog(false);
                        // For example, load-more raises page from 2 to 3 and that request fails,
                        // so page returns to 2 and the next load-more asks for 3 again. Page 1 is
                        // never lowered.
                        if (page > 1) {
                            page -= 1;
                        }
                    }
                });

            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                if (page > 1) {
                    page -= 1;
                }
            }
        });

    }
}
