/*
 * Shows the user's messages in a paged list and opens one on tap. list and ids are filled together
 * from each reply, so adapter position i maps to ids.get(i). page remembers the last page that
 * loaded. Pull-down and autoRefresh call getList(1), which replaces both lists; load-more calls
 * getList(page + 1), which appends to them. Opening a message fetches its detail, shows it in a
 * popup, then starts a fresh refresh.
 */
package com.obvara.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.obvara.R;
import com.obvara.adapter.home.HomeMessageAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.MessageBean;
import com.obvara.bean.home.MessageDetailResult;
import com.obvara.common.Interface;
import com.obvara.param.MallParam;
import com.obvara.param.OrderParam;
import com.obvara.pop.MessagePop;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's messages, page by page; tapping one opens it, which marks it read on the server.
 */
public class MessageCenterActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    /**
     * Handed to the adapter once, so it is cleared and refilled in place and never replaced.
     */
    private final List<MessageBean> list = new ArrayList<>();
    /**
     * Holds the dataid of each message at the same index as its entry in list. The click listener
     * relies on the two lists having the same length and order.
     */
    private final List<Long> ids = new ArrayList<>();
    private HomeMessageAdapter adapter;
    /**
     * The last page that loaded successfully. It starts at 0 and is set only when a reply parses,
     * so a failed load-more retries the same page number. For example, after pages 1 and 2 load,
     * page is 2 and the next load-more asks for 3.
     */
    private int page;

    @Override
    public int initLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("消息中心");
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new HomeMessageAdapter(R.layout.item_home_message, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void addListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                getList(1);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                getList(page + 1);
            }
        });
        // position indexes ids exactly as it indexes list, so each tap fetches the message shown
        // on that row.
        adapter.setOnItemClickListener((a, view, position) -> getDetail(ids.get(position)));
    }

    @Override
    public void requestOnCreate() {
        // Starts the layout's refresh, which calls onRefresh and so loads page 1 when the screen
        // opens.
        refreshLayout.autoRefresh();
    }

    private void getList(final int requestPage) {
        OrderParam param = new OrderParam();
        param.setToken(CommonUtils.getUserToken(mBaseActivity));
        // requestPage is final so the callback can store it into page once the reply succeeds.
        param.setPage(requestPage);
        param.setSign(CommonUtils.getMapParams(param));
        CommonUtils.getRetrofit().create(Interface.HomeMessageList.class).get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The same request serves both refresh and load-more, so both indicators are
                // stopped whichever one started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            JSONArray array = object.getJSONArray("messageList");
                            List<MessageBean> beans = SingleGson.getGson().fromJson(array.toString(),
                                    new TypeToken<List<MessageBean>>() {
                                    }.getType());
                            // Set only here, after the array has parsed, so page never advances
                            // for a reply that could not be read.
                            page = requestPage;
                            // Page 1 replaces the lists instead of appending, so a refresh does
                            // not show old rows twice.
                            if (page == 1) {
                                list.clear();
                                ids.clear();
                            }
                            list.addAll(beans);
                            // MessageBean carries no id, so the ids are read beside it.
                            for (int i = 0; i < array.length(); i++) ids.add(array.getJSONObject(i).getLong("dataid"));
                            adapter.notifyDataSetChanged();
                            // Load-more stays enabled only while havemore is 1. A missing key
                            // reads as 0 through optInt and turns it off.
                            refreshLayout.setEnableLoadMore(object.optInt("havemore") == 1);
                        } catch (Exception e) {
                            e.printStackTrace();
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
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * Fetches one message by id and shows its title and content in a MessagePop. The dialog is
     * shown for the length of the request.
     */
    private void getDetail(long dataid) {
        MallParam param = new MallParam();
        param.setToken(CommonUtils.getUserToken(mBaseActivity));
        param.setDataid(dataid);
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        CommonUtils.getRetrofit().create(Interface.HomeMessageDetail.class).get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        MessageDetailResult result = SingleGson.getGson().fromJson(data, MessageDetailResult.class);
                        // If the reply has no detail, nothing is shown and the list is not
                        // refreshed.
                        if (result == null || result.getMessageDetail() == null) return;
                        new MessagePop(mBaseActivity).setTitle(result.getMessageDetail().getTitle())
                                .setContent(result.getMessageDetail().getContent()).showPopupWindow();
                        // Reloads from page 1 after the popup opens, so the list reflects the
                        // server's state once the message has been fetched.
                        refreshLayout.autoRefresh();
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
    public int setStatusBarColor() {
        return R.color.white;
    }
}
