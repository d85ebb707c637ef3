/*
 * Shows a paged list of point records in a RecyclerView, with pull-to-refresh and load-more.
 * initViews fills the list with 20 blank placeholder rows and wires the refresh listener;
 * requestOnCreate then starts the first refresh. loadData posts the page number and a stored
 * token, parses the reply with Gson, and either replaces or extends mList before notifying the
 * adapter. The shared page counter and mList tie the refresh, load-more and error paths together.
 */
package com.obvara.activity.mine.fruitbean;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.param.PointsParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FruitBeanDetailActivity extends BaseActivity {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Handed to the adapter when it is built; later loads change this list in place and then call
     * notifyDataSetChanged rather than giving the adapter a new list.
     */
    private List<FruitBeanDetailBean.RecordListBean> mList = new ArrayList<>();
    private BaseQuickAdapter<FruitBeanDetailBean.RecordListBean, BaseViewHolder> mAdapter;
    /**
     * The 1-based page last requested. It is 0 before any load, and a refresh resets it to 0
     * before incrementing it, so a refresh always asks for page 1.
     */
    private int page;

    @Override
    public int initLayout() {
        return R.layout.activity_fruit_bean_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("水果豆明细");

        mList.clear();
        // Twenty empty records show as blank rows until the first successful refresh clears them;
        // nullToStr keeps their null time and type text from failing the bind.
        for (int i = 0; i < 20; i++) {
            mList.add(new FruitBeanDetailBean.RecordListBean());
        }


        mAdapter = new BaseQuickAdapter<FruitBeanDetailBean.RecordListBean, BaseViewHolder>(R.layout.item_points, mList) {

            @Override
            protected void convert(BaseViewHolder helper, FruitBeanDetailBean.RecordListBean item) {
                helper.setText(R.id.time, TextUtil.nullToStr(item.getTimestr()));
                helper.setText(R.id.type, TextUtil.nullToStr(item.getTypestr()));
                helper.setText(R.id.points, String.valueOf(item.getCount()));
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pulling down calls loadData(true); scrolling to the end calls loadData(false).
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnCreate() {
        // The first load is a refresh, so a successful reply replaces the placeholder rows instead
        // of appending to them.
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            page = 0;
        }
        // The page advances before the request is sent; a failed load-more steps it back so the
        // next attempt asks for the same page again.
        page++;
        // Records the page this call asked for, so a later rollback only happens if no other call
        // has moved the page since. For example, a load-more for page 3 that fails sets page back
        // to 2, and the next load-more asks for 3 again; if a refresh has already set page to 1, 1
        // is not 3 and nothing is undone.
        final int requestPage = page;
        Interface.GetPointsList service = CommonUtils.getRetrofit().create(Interface.GetPointsList.class);
        PointsParam param = new PointsParam();
        param.setPage(page);
        // The session token is read from shared preferences under the key "info".
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(),"info"));
        service.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The spinner is stopped before the result is handled, so it stops on both the
                // success path and the error path.
                CommonUtils.finishSmartLayout(smartRefresh);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // Parsing runs before the clear, so if fromJson throws, the catch
                            // leaves the current rows in place.
                            FruitBeanDetailBean pointsBean = SingleGson.getGson().fromJson(data, FruitBeanDetailBean.class);
                            if (isRefresh) {
                                mList.clear();
                            }
                            if (null != pointsBean) {
                                if (null != pointsBean.getRecordList()) {
                                    mList.addAll(pointsBean.getRecordList());
                                    // Load-more stays on only while havemore is 1; if recordList
                                    // is null the flag is left as it was.
                                    smartRefresh.setEnableLoadMore(1 == pointsBean.getHavemore());
                                }
                            }
                            // Runs even when the parsed bean is null, so a refresh that returns
                            // nothing shows an empty list.
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Only load-more rolls back, because a refresh starts again from page 0
                        // anyway.
                        if (!isRefresh && page == requestPage) page--;
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // On a network failure the spinner is stopped and a failed load-more steps the
                // page counter back; the list is left unchanged.
                if (!isRefresh && page == requestPage) page--;
                CommonUtils.finishSmartLayout(smartRefresh);
            }
        });

    }

    @Override
    public void destroy() {

    }

    @Override
    public void getIntentData() {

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
