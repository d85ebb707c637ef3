/*
 * Shows a paged help list in a single-column RecyclerView, requesting each page from a Retrofit
 * service and appending it to a list the adapter shares. loadData proceeds only when isPrepared
 * (set in onCreateView) and isVisible (set from the visibility hint) are both true. Initial load,
 * load-more, pull-to-refresh and a NewsSearchEvent all go through it; it bumps page and sends a
 * signed request built from NewsParam and the shared search keyword. The response callbacks return
 * at once when refreshLayout is null, so results arriving after the view is unbound are dropped.
 */
package com.obvara.fragment.news;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.R;
import com.obvara.adapter.news.HelpCenterAdapter;
import com.obvara.base.BaseResult;
import com.obvara.bean.news.HelpCenterBean;
import com.obvara.bean.news.HelpCenterListBean;
import com.obvara.common.Interface;
import com.obvara.dialog.LoadingDialog;
import com.obvara.event.NewsSearchEvent;
import com.obvara.fragment.NewsFragment;
import com.obvara.param.NewsParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//帮助中心

public class HelpCenterFragment extends Fragment {
    /**
     * Last page requested; 0 means none yet, so the first request is page 1.
     */
    private int page;
    /**
     * True only between onCreateView and onDestroyView; loadData checks it before touching views.
     */
    private boolean isPrepared = false;
    private boolean isVisible;
    /**
     * Set by any response that reaches the callback, so showing the tab again does not refetch; a
     * network failure leaves it false and the next show retries.
     */
    private boolean isLoad = false;
    private List<HelpCenterListBean> list;
    private HelpCenterAdapter adapter;
    private LoadingDialog loadingDialog;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Unbinder unbinder;

    /**
     * If this arrives before onCreateView, loadData returns early and onActivityCreated performs
     * the first fetch.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            if (!isLoad) {
                loadData();
            }
        } else {
            isVisible = false;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        isPrepared = true;
        // Reset so a recreated view restarts from page 1.
        page = 0;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so search events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new list per view, passed to the adapter as the same instance; each change is followed
        // by notifyDataSetChanged.
        list = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new HelpCenterAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();//加载更多
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh drops current rows and resets page so the next request is page 1.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                loadData();
            }
        });
        // Initial fetch; a no-op unless already visible, in which case setUserVisibleHint triggers
        // it later.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Late responses are ignored by the refreshLayout null checks in the callbacks, since
        // unbind below clears the bound fields.
        EventBus.getDefault().unregister(this);
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void research(NewsSearchEvent event) {
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        isLoad = false;
        loadData();
    }

    /**
     * Creates one non-cancelable dialog lazily and reuses it; false dismisses only a dialog that
     * exists.
     */
    private void showDialog(boolean state) {
        if (state) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog();
                loadingDialog.setCancelable(false);
            }
            loadingDialog.show(getChildFragmentManager());
        } else {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
        }
    }

    private void loadData() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // Advanced before sending; onFailure rolls it back.
        page++;

        Interface.HelpList service = CommonUtils.getRetrofit().create(Interface.HelpList.class);
        final NewsParam param = new NewsParam();
        param.setPage(page);
        // Keyword shared statically through NewsFragment; sent only when non-empty.
        if (!CommonUtils.isEmpty(NewsFragment.SEARCH_KEYWORDS)) {
            param.setKeyword(NewsFragment.SEARCH_KEYWORDS);
        }
        // The signature covers the fields already set, so it must follow page and keyword.
        param.setSign(CommonUtils.getMapParams(param));

        Call<BaseResult> call = service.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(@NonNull Call<BaseResult> call, @NonNull Response<BaseResult> response) {
                // refreshLayout is null after unbind, so a response arriving after onDestroyView
                // is dropped before any view is touched.
                if (refreshLayout == null) {
                    return;
                }
                // Set before the result is checked, so an error result also counts as loaded.
                isLoad = true;
                BaseResult result = response.body();

                ResultHandler.Handle(getActivity(), result, new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        HelpCenterBean bean = SingleGson.getGson().fromJson(data, HelpCenterBean.class);
                        showDialog(false);
                        closeRefresh();
                        if (null != bean) {
                            // havemore equal to 1 enables load-more; null or any other value
                            // disables it.
                            if ((bean.getHavemore() != null) && (bean.getHavemore() == 1)) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            if (null != bean.getHelpList()) {
                                // Appends to the existing rows; refresh and search clear them
                                // first.
                                list.addAll(bean.getHelpList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorData) {
                        // Unlike onFailure, this keeps page advanced, so the next load-more asks
                        // for the following page.
                        showDialog(false);
                        closeRefresh();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<BaseResult> call, @NonNull Throwable t) {
                if (refreshLayout == null) {
                    return;
                }
                // Roll back so a retry requests the same page, e.g. page 3 fails, page returns to
                // 2, and the next load sends 3 again.
                page--;
                showDialog(false);
                closeRefresh();
            }
        });
    }

    /**
     * Has no null check of its own; both callers reach it only after onResponse or onFailure
     * checked refreshLayout.
     */
    private void closeRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }
}
