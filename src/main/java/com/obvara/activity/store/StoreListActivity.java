/*
 * Shows a paged, sortable list of goods for one category, optionally limited to one shop, with
 * pull-to-refresh and load-more. The four sort tabs set sort_type and type in onViewClicked.
 * showTypeView then repaints the tabs and starts an auto refresh, and the refresh layout's
 * listener calls getData, which posts the sort, page, category, shop and location to the
 * goods-list endpoint. Results land in the shared data list that the adapter shows: it is cleared
 * on refresh and appended to on load-more. The click handler, the refresh listener and the request
 * callbacks all share the page, sort_type and type fields.
 */
package com.obvara.activity.store;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.R;
import com.obvara.adapter.store.StoreGoodsListAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.common.Interface;
import com.obvara.param.GetGoodsListResult;
import com.obvara.param.MallParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreListActivity extends BaseActivity {

    /**
     * These views are filled in by StoreListActivity_ViewBinding, so they are null before binding
     * and after unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvMultiple;
    TextView tvSales;
    TextView tvPrice;
    ImageView ivPriceUp;
    ImageView ivPriceDown;
    RelativeLayout rlPrice;
    TextView tvEvaluate;
    RecyclerView recyclerview;
    SmartRefreshLayout smartlayout;
    private StoreGoodsListAdapter adapter;
    /**
     * Backing list handed to the adapter in initViews; getData changes it in place and then
     * notifies the adapter, so it must not be reassigned.
     */
    private List<GoodsListBean> data = new ArrayList<>();
    /**
     * Category id, sent as catid; it is 0 when the intent has no "dataid" extra.
     */
    private long dataid;
    private String name;
    /**
     * Last page requested; it is 0 before any load, and each refresh resets it to 0 and then
     * increments it to 1.
     */
    private int page;
    /**
     * sort_type picks the active tab (1 multiple, 2 sales, 3 price, 4 evaluate, as set in
     * onViewClicked). type is the order sent as sort: 0 for none, 1 ascending and 2 descending,
     * and only the price tab sets it to anything but 0.
     */
    private int sort_type, type;
    /**
     * Shop id; 0 means no shop filter. It is also passed on to the goods detail screen.
     */
    private long shopid;

    /**
     * Tapping an already active tab other than price does nothing, so no reload starts. Price
     * toggles the order on repeat taps: from the sales tab, the first tap gives sort_type 3 and
     * type 1, the next gives type 2, and the one after gives type 1 again.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_multiple:
                if (1 != sort_type) {
                    sort_type = 1;
                    type = 0;
                    showTypeView();
                }
                break;
            case R.id.tv_sales:
                if (2 != sort_type) {
                    sort_type = 2;
                    type = 0;
                    showTypeView();
                }
                break;
            case R.id.rl_price:
                if (3 != sort_type) {
                    sort_type = 3;
                    type = 1;
                } else {
                    type = 1 == type ? 2 : 1;
                }
                // Unlike the other tabs, price always repaints and reloads, because each tap
                // changes the order.
                showTypeView();
                break;
            case R.id.tv_evaluate:
                if (4 != sort_type) {
                    sort_type = 4;
                    type = 0;
                    showTypeView();
                }
                break;
        }
    }


    @Override
    public void getIntentData() {
        // name is used only as the title; initViews shows null as an empty string.
        name = getIntent().getStringExtra("name");
        dataid = getIntent().getLongExtra("dataid",0);
        shopid = getIntent().getLongExtra("shopid",0);
        if(dataid == 0){

        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(name==null?"":name);
        adapter = new StoreGoodsListAdapter(R.layout.item_store_goods_list, data);
        // position indexes data directly, which matches the adapter because both use the same
        // list; the shop id is sent along with the goods id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //传商品ID
                GoodsDetailActivity.startActivity(mBaseActivity, data.get(position).getDataid(),shopid,0);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerview.setAdapter(adapter);
        // Starts on the first tab with no order; showTypeView paints it and triggers the first
        // load through autoRefresh.
        sort_type = 1;
        type = 0;
        showTypeView();
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void addListeners() {
        // Pull-down reloads from page 1 and pull-up fetches the next page, both with the current
        // sort.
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
    }

    @Override
    public void destroy() {

    }

    /**
     * Repaints the tab colours and price arrows from sort_type and type, then calls autoRefresh so
     * every sort change reloads the list from page 1. A sort_type outside 1 to 4 leaves every tab
     * unhighlighted.
     */
    private void showTypeView() {
        if (1 == sort_type) {
            tvMultiple.setTextColor(Color.parseColor("#77c110"));
            tvSales.setTextColor(Color.parseColor("#333333"));
            tvPrice.setTextColor(Color.parseColor("#333333"));
            tvEvaluate.setTextColor(Color.parseColor("#333333"));
            ivPriceUp.setImageResource(R.mipmap.icon_up_black);
            ivPriceDown.setImageResource(R.mipmap.icon_down_black);
        } else if (2 == sort_type) {
            tvMultiple.setTextColor(Color.parseColor("#333333"));
            tvSales.setTextColor(Color.parseColor("#77c110"));
            tvPrice.setTextColor(Color.parseColor("#333333"));
            tvEvaluate.setTextColor(Color.parseColor("#333333"));
            ivPriceUp.setImageResource(R.mipmap.icon_up_black);
            ivPriceDown.setImageResource(R.mipmap.icon_down_black);
        } else if (3 == sort_type) {
            tvMultiple.setTextColor(Color.parseColor("#333333"));
            tvSales.setTextColor(Color.parseColor("#333333"));
            tvPrice.setTextColor(Color.parseColor("#77c110"));
            tvEvaluate.setTextColor(Color.parseColor("#333333"));
            // Only the arrow for the current price order gets the green icon; type 0 leaves both
            // arrows black.
            if (1 == type) {//升序
                ivPriceUp.setImageResource(R.mipmap.icon_up_green);
                ivPriceDown.setImageResource(R.mipmap.icon_down_black);
            } else if (2 == type) {//降序
                ivPriceUp.setImageResource(R.mipmap.icon_up_black);
                ivPriceDown.setImageResource(R.mipmap.icon_down_green);
            } else {
                ivPriceUp.setImageResource(R.mipmap.icon_up_black);
                ivPriceDown.setImageResource(R.mipmap.icon_down_black);
            }
        } else if (4 == sort_type) {
            tvMultiple.setTextColor(Color.parseColor("#333333"));
            tvSales.setTextColor(Color.parseColor("#333333"));
            tvPrice.setTextColor(Color.parseColor("#333333"));
            tvEvaluate.setTextColor(Color.parseColor("#77c110"));
            ivPriceUp.setImageResource(R.mipmap.icon_up_black);
            ivPriceDown.setImageResource(R.mipmap.icon_down_black);
        } else {
            tvMultiple.setTextColor(Color.parseColor("#333333"));
            tvSales.setTextColor(Color.parseColor("#333333"));
            tvPrice.setTextColor(Color.parseColor("#333333"));
            tvEvaluate.setTextColor(Color.parseColor("#333333"));
            ivPriceUp.setImageResource(R.mipmap.icon_up_black);
            ivPriceDown.setImageResource(R.mipmap.icon_down_black);
        }
        smartlayout.autoRefresh();
    }

    /**
     * Builds the request from the current fields and sends it asynchronously; the callbacks run
     * later, so page may have moved on by the time they run.
     */
    private void getData(final boolean isRefresh) {
        if (isRefresh)
            page = 0;
        // page is advanced before the request; a failed load-more steps it back so the same page
        // is requested on the next try.
        page++;
        // Snapshot of the page this call asked for. The error paths compare it with page, so they
        // step back only if no later call has changed page. Example: at page 2, load-more makes it
        // 3; on failure page is still 3, so it returns to 2. If a refresh ran in the meantime,
        // page is 1 and is left alone.
        final int requestPage = page;
        Interface.MallGetGoodsList request = CommonUtils.getRetrofit().create(Interface.MallGetGoodsList.class);
        MallParam param = new MallParam();
        // The shop filter is sent only when a shop id was given.
        if(shopid!=0)
            param.setShopid(String.valueOf(shopid));
        param.setCatid(dataid);
        param.setPage(page);
        param.setSort_type(sort_type);
        param.setSort(type);
        param.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        param.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        // Signed last so getMapParams sees the param with every other field already set.
        param.setSign(CommonUtils.getMapParams(param));
        Call<BaseResult> call = request.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // Stops the refresh or load-more animation before the body is examined, whatever
                // the outcome.
                CommonUtils.finishSmartLayout(smartlayout);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String dataBeans) {
                        // Skips the update if the response arrives after the screen has closed.
                        if (null != mBaseActivity && !mBaseActivity.isFinishing()) {
                            GetGoodsListResult listResult = null;
                            try {
                                listResult = SingleGson.getGson().fromJson(dataBeans, GetGoodsListResult.class);
                            } catch (Exception e) {
                            }
                            // Clearing happens after parsing, so a refresh that returns an
                            // unparsable body still empties the list.
                            if (isRefresh)
                                data.clear();
                            if (null != listResult && null != listResult.getGoodsList()) {
                                data.addAll(listResult.getGoodsList());
                                if (null != smartlayout)
                                    smartlayout.setEnableLoadMore(1 == listResult.getHavemore());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String error_code, String error_msg) {
                        if (!isRefresh && page == requestPage)
                            page--;
                        CommonUtils.showErrorToast(mBaseActivity, error_msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                if (!isRefresh && page == requestPage)
                    page--;
                CommonUtils.finishSmartLayout(smartlayout);
                // A null message is passed because a transport failure has no server text.
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_store_list;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.colorPrimary;
    }
}
