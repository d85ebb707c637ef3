/*
 * Shows a paged list of news items in a single-column RecyclerView, fetching each page from a
 * Retrofit service and appending it to a list the adapter shares. loadData runs only when
 * isPrepared (set once views are bound) and isVisible (set from the visibility hint) are both
 * true, so the first fetch happens from whichever of onActivityCreated or setUserVisibleHint
 * arrives second. Initial load, load-more, pull-to-refresh and a NewsSearchEvent from the EventBus
 * all go through loadData. It advances page before each request and rolls it back on failure. The
 * latest request is kept so onDestroyView can cancel it.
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
import com.obvara.adapter.news.FrontPageHeadlinesAdapter;
import com.obvara.base.BaseResult;
import com.obvara.bean.news.FrontPageHeadlinesBean;
import com.obvara.bean.news.FrontPageHeadlinesListBean;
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

//首页头条

public class FrontPageHeadlinesFragment extends Fragment {
    /**
     * Last page requested; 0 means none yet, so the first loadData sends page 1.
     */
    private int page;
    /**
     * Set once the views are bound in onCreateView and cleared in onDestroyView; loadData returns
     * early without it, so it never touches unbound views.
     */
    private boolean isPrepared = false;
    private boolean isVisible;
    /**
     * Set by any response, including an error result; a network failure leaves it false, so the
     * next time the tab is shown the data is fetched again.
     */
    private boolean isLoad = false;
    private List<FrontPageHeadlinesListBean> list;
    private FrontPageHeadlinesAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Most recent request, kept so onDestroyView can cancel it.
     */
    private Call<BaseResult> currentCall;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Unbinder unbinder;

    /**
     * If this arrives before onCreateView, loadData returns on isPrepared and the fetch in
     * onActivityCreated does the work instead.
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
        View view = inflater.inflate(R.layout.fragment_front_page_headlines, container, false);
        unbinder = ButterKnife.bind(this, view);
        isPrepared = true;
        // Reset so a recreated view starts again from page 1.
        page = 0;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so search events are received only while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new list per view; the adapter is built on this same instance, so each change below is
        // followed by notifyDataSetChanged.
        list = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new FrontPageHeadlinesAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();//加载更多
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh discards the shown rows and resets page so loadData requests page 1
                // again.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                loadData();
            }
        });
        // Initial fetch; it does nothing unless the fragment is already visible, in which case
        // setUserVisibleHint triggers it later.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Retrofit reports a cancelled call through onFailure, whose closeRefresh null check
        // covers the views unbound below.
        if (currentCall != null) {
            currentCall.cancel();
        }
        // Flags cleared so a later view starts with a fresh first load.
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    /**
     * Clears isLoad too: if this tab is hidden, loadData returns early, and the new keyword is
     * fetched when the tab becomes visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void research(NewsSearchEvent event) {
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        isLoad = false;
        loadData();
    }

    /**
     * One non-cancelable dialog is created on first use and reused; false dismisses it only if it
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
        // Advanced before the request; both error paths decrement it so a retry asks for the same
        // page. Example: page 2 fails, page returns to 1, the next load-more sends 2 again.
        page++;
        showDialog(true);

        Interface.NewsList service = CommonUtils.getRetrofit().create(Interface.NewsList.class);
        final NewsParam param = new NewsParam();
        param.setPage(page);
        // Keyword shared statically through NewsFragment; sent only when non-empty.
        if (!CommonUtils.isEmpty(NewsFragment.SEARCH_KEYWORDS)) {
            param.setKeyword(NewsFragment.SEARCH_KEYWORDS);
        }
        // The signature is computed from the fields already set, so it must follow page and
        // keyword.
        param.setSign(CommonUtils.getMapParams(param));

        Call<BaseResult> call = service.get(CommonUtils.getPostMap(param));
        currentCall = call;
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(@NonNull Call<BaseResult> call, @NonNull Response<BaseResult> response) {
                isLoad = true;
                BaseResult result = response.body();

                ResultHandler.Handle(getActivity(), result, new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        FrontPageHeadlinesBean bean = SingleGson.getGson().fromJson(data, FrontPageHeadlinesBean.class);
                        showDialog(false);
                        closeRefresh();
                        if (null != bean) {
                            // havemore equal to 1 enables load-more; null or any other value turns
                            // it off, as on the last page.
                            if ((bean.getHavemore() != null) && (bean.getHavemore() == 1)) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            if (null != bean.getNewsList()) {
                                // Appends; refresh and search clear the list before requesting
                                // page 1.
                                list.addAll(bean.getNewsList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorData) {
                        // Server-reported error: the page is rolled back the same way as a network
                        // failure.
                        page--;
                        showDialog(false);
                        closeRefresh();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<BaseResult> call, @NonNull Throwable t) {
                page--;
                showDialog(false);
                closeRefresh();
            }
        });
    }

    /**
     * Ends whichever indicator is running; the null check covers callbacks that arrive after
     * onDestroyView unbound the views.
     */
    private void closeRefresh() {
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }
}
