/*
 * Shows the user's level, level icon, point balance and a paged history of point records, with a
 * button that opens CouponExchangeActivity. loadData posts the current page and the stored token.
 * Its success path fills the header through setData and appends records to list, which the adapter
 * displays. Pull-to-refresh resets page to 1 and clears list before loading. Load-more advances
 * page. Errors and failures reset the header to placeholders and leave the records as they are.
 */
package com.obvara.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.adapter.mine.PointsAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.PointsBean;
import com.obvara.bean.PointsDetailBean;
import com.obvara.common.Interface;
import com.obvara.param.PointsParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.level)
    TextView tvLevel;
    @BindView(R.id.icon)
    ImageView ivIcon;
    @BindView(R.id.points)
    TextView tvPoints;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter's backing list. Only onRefresh clears it; every successful load appends to it.
     */
    private List<PointsDetailBean> list;
    private PointsAdapter adapter;
    /**
     * Set to 1 in initViews, so the first load from requestOnCreate asks for page 1.
     */
    private int page;

    @Override
    public int initLayout() {
        return R.layout.activity_points;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        page = 1;
        list = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mBaseActivity, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PointsAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void addListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                // The indicator is stopped right away, before the request runs, so it does not
                // wait for the data.
                refreshLayout.finishLoadMore();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // The list is cleared before the new page arrives, and the adapter is notified
                // of the cleared list right away.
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
    public void destroy() {

    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        // Uses the platform's white color resource, not an app color.
        return android.R.color.white;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadData() {
        // Every callback path below hides this dialog again.
        showDialog(true);
        Interface.GetPointsList list = CommonUtils.getRetrofit().create(Interface.GetPointsList.class);
        PointsParam param = new PointsParam();
        param.setPage(page);
        // The token comes from shared preferences under the key "info", the same key
        // CouponExchangeActivity uses.
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        list.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        PointsBean bean = SingleGson.getGson().fromJson(result, PointsBean.class);
                        // setData runs even when bean is null, which puts the header placeholders
                        // in place.
                        setData(bean);
                        showDialog(false);
                        if (bean != null) {
                            // An empty or missing record list leaves list and the adapter
                            // unchanged.
                            if (bean.getRecordList() != null && bean.getRecordList().size() > 0) {
                                PointsActivity.this.list.addAll(bean.getRecordList());
                                adapter.notifyDataSetChanged();
                            }
                            // Load-more is enabled only when havemore is exactly 1; any other
                            // value turns it off.
                            if (bean.getHavemore() == 1) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        showDialog(false);
                        // A server error resets the header but keeps the records already loaded.
                        setData(null);
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable e) {
                showDialog(false);
                setData(null);
                if (page > 1) {
                    page = page - 1;
                }
            }
        });
    }

    private void setData(PointsBean bean) {
        // Without data the level is blank, the icon is cleared and the balance shows "-".
        if (bean == null) {
            tvLevel.setText("");
            ivIcon.setImageBitmap(null);
            tvPoints.setText("-");
        } else {
            if (bean.getLevel() == null) {
                tvLevel.setText("");
            } else {
                tvLevel.setText(String.valueOf(bean.getLevel()));
            }
            // Glide loads the level icon from the bean's value. The RESOURCE strategy caches the
            // decoded image on disk rather than the original data.
            GlideApp.with(mBaseActivity).load(bean.getLevel_point_icon()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivIcon);
            // The balance is shown only when a level is present; a null level shows "-" even if a
            // point value came back.
            if (bean.getLevel() == null) {
                tvPoints.setText("-");
            } else {
                tvPoints.setText(String.valueOf(bean.getPoint()));
            }
        }
    }

    @OnClick(R.id.point_conversion)
    void click(View view) {
        // Opens the coupon exchange screen.
        if (view.getId() == R.id.point_conversion) {
            startActivity(new Intent(mBaseActivity, CouponExchangeActivity.class));
        }
    }
}
