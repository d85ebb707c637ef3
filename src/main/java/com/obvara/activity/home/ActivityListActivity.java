/*
 * Shows a paged, pull-to-refresh list of items loaded from the server and opens a detail screen
 * for a tapped item. initViews wires an adapter over the shared data list and a refresh/load-more
 * listener. requestOnCreate starts the first load through autoRefresh, which fires onRefresh. Both
 * listener callbacks go through getData, which advances the page counter, posts a signed request
 * and, on success, either replaces or extends data before notifying the adapter. The page counter
 * and the list are shared by every request, so a failed load-more rolls the counter back to keep
 * the next attempt on the same page.
 */
package com.obvara.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.R;
import com.obvara.adapter.home.ActivityAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.ActivityBean;
import com.obvara.bean.home.ActivityListResult;
import com.obvara.common.Interface;
import com.obvara.param.ActivityParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//        活动(促销)列表
public class ActivityListActivity extends BaseActivity {


  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.smartlayout)
  SmartRefreshLayout smartlayout;


  /**
   * Last page requested. A refresh resets it to 0 and getData increments it before sending, so the
   * first page sent is 1.
   */
  private int page = 0;

  /**
   * Backing list shared with the adapter. It is changed in place (cleared or appended) and never
   * replaced, so the adapter keeps seeing the same list.
   */
  private List<ActivityBean> data = new ArrayList<>();
  private ActivityAdapter adapter;


  @Override
  public int initLayout() {
    return R.layout.activity_list;
  }

  @Override
  public boolean isNeedToChangeStatusBarColor() {
    return true;
  }

  @Override
  public int setStatusBarColor() {
    return R.color.white;
  }

  @Override
  public void getIntentData() {

  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    adapter = new ActivityAdapter(R.layout.item_activity, data);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view,
          int position) {
        // Only non-null entries open the detail screen, which receives their dataid under the
        // "dataid" extra.
        if (data.get(position) != null) {
          startActivity(new Intent(mBaseActivity, ActivityDetailActivity.class)
              .putExtra("dataid", data.get(position).getDataid()));
        }
      }
    });
    recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity));
    recyclerview.setAdapter(adapter);

    // Pull-down and pull-up both call getData; the flag decides whether the list is replaced or
    // extended.
    smartlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        getData(false);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        getData(true);
      }
    });

    final EditText e = new EditText(mBaseActivity);

    e.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
      }
    });

  }

  @Override
  public void requestOnCreate() {

    // Shows the refresh indicator and fires onRefresh, which loads page 1.
    smartlayout.autoRefresh();

  }

  @Override
  public void addListeners() {

  }

  @Override
  public void destroy() {

  }


  @OnClick({R.id.iv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
    }
  }


  /**
   * Example: after a refresh, page is 1. A load-more makes it 2 and requests page 2. If that fails
   * while page is still 2, onFailure sets it back to 1, so the next load-more asks for page 2
   * again.
   */
  private void getData(final boolean isRefresh) {
    if (isRefresh) {
      page = 0;
    }
    page++;
    // Captures the page this call asked for, so onFailure can tell whether a later call has moved
    // the counter since.
    final int requestedPage = page;
    Interface.HomeActivityList getRequest = CommonUtils.getRetrofit().create(
        Interface.HomeActivityList.class);
    ActivityParam param = new ActivityParam();
    param.setPage(page);
    // The sign is computed from the param's other fields, so it must be set after setPage.
    param.setSign(CommonUtils.getMapParams(param));
    Call<BaseResult> call = getRequest.get(CommonUtils.getPostMap(param));
    call.enqueue(new Callback<BaseResult>() {
      @Override
      public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {

        // Stops the refresh or load-more indicator before the body is handled, whatever the
        // outcome.
        CommonUtils.finishSmartLayout(smartlayout);

        ResultHandler.Handle(mBaseActivity, response.body(),
            new ResultHandler.OnHandleListener<BaseResult>() {
              @Override
              public void onSuccess(String msg) {
                if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                  return;
                }
                ActivityListResult result = null;
                try {
                  result = SingleGson.getGson()
                      .fromJson(msg, ActivityListResult.class);
                } catch (Exception e) {
                }
                // On refresh the old items are cleared even if parsing failed, so a bad page-1
                // reply leaves an empty list.
                if (isRefresh) {
                  data.clear();
                }
                if (result != null && result.getActiveList() != null) {
                  data.addAll(result.getActiveList());

                  if (smartlayout != null) {
                    // Load-more stays enabled only when the server reports havemore as 1. A reply
                    // without a list leaves the setting unchanged.
                    smartlayout.setEnableLoadMore(1 == result.getHavemore());
                  }
                }
                adapter.notifyDataSetChanged();
              }

              @Override
              public void onError(String errorCode, String error_msg) {
                CommonUtils.showErrorToast(mBaseActivity, error_msg);
              }
            });
      }

      @Override
      public void onFailure(Call<BaseResult> call, Throwable t) {
        // Only a failed load-more rolls back, and only if no later call has changed page. A failed
        // refresh keeps page at 1.
        if (!isRefresh && page == requestedPage) {
          page--;
        }
        CommonUtils.finishSmartLayout(smartlayout);
        CommonUtils.showErrorToast(mBaseActivity, null);
      }
    });
  }
}
