/*
 * Lists the shops the user has favourited, pages through them, and lets a row either open the shop
 * or be removed from favourites after a confirmation. Loading starts in onResume, so every return
 * to the screen restarts at page one; refresh and load-more adjust page and call the same
 * loadData. The adapter, the row click handler, loadData and cancelCollection all share list, and
 * each reply changes it and then notifies the adapter. After a successful load or removal, frameBg
 * is shown when no rows remain and hidden otherwise.
 */
package com.obvara.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.R;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.activity.store.ShopDetailActivity;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.CollectionBusinessBean;
import com.obvara.bean.CollectionBusinessDetailBean;
import com.obvara.common.Interface;
import com.obvara.dialog.PublicDialog;
import com.obvara.param.CancelCollectionBusinessParam;
import com.obvara.param.CollectionBusinessParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.TextUtil;
import com.obvara.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionActivity extends BaseActivity {

    /**
     * These views are assigned by CollectionActivity_ViewBinding and stay null until that binding
     * runs.
     */
    Toolbar toolbar;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Empty-state layer, shown or hidden according to list size after loads and removals.
     */
    FrameLayout frameBg;
    private BaseQuickAdapter<CollectionBusinessDetailBean, BaseViewHolder> adapter;
    /**
     * 1-based page number of the current request; onResume, refresh and failures all adjust it.
     */
    private int page = 1;
    /**
     * Handed to the adapter at construction and changed in place, never reassigned, so the adapter
     * keeps seeing the current rows.
     */
    private List<CollectionBusinessDetailBean> list = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();

        // Loading happens on every resume, the first start included, which is why requestOnCreate
        // is empty.
        page = 1;
        list.clear();
        loadData();
    }
    @Override
    public int initLayout() {
        return R.layout.activity_collection;
    }
    @Override
    public void requestOnCreate() {}

    @Override
    public void initViews(Bundle savedInstanceState) {

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        GridLayoutManager manager = new GridLayoutManager(mBaseActivity, 1);
        recyclerView.setLayoutManager(manager);
        // Each row shows the logo (with a default image while it loads), the title, the subtitle
        // and a shop-type label. Null texts go through TextUtil.nullToStr, and the delete and
        // layout views are registered so their clicks reach the child-click listener below.
        adapter = new BaseQuickAdapter<CollectionBusinessDetailBean, BaseViewHolder>(R.layout.item_collection, list) {
            @Override
            protected void convert(BaseViewHolder helper, CollectionBusinessDetailBean item) {

                GlideUtil.loadImageWithPlaceholder(mContext, item.getLogourl(), R.mipmap.icon_default_business, (ImageView) helper.getView(R.id.icon));
                helper.setText(R.id.name, TextUtil.nullToStr(item.getTitle()))
                        .setText(R.id.introduce, TextUtil.nullToStr(item.getSubdes()))
                        .setText(R.id.tvStoreCertification, ShopCarUtil.getShopType(item.getType()))
                        .addOnClickListener(R.id.delete)
                        .addOnClickListener(R.id.layout);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.layout: {

                        // A row with no shop id cannot be opened, so the user gets a toast instead
                        // of reaching longValue() on null.
                        if (list.get(position).getShopid() == null){

                            ToastUtils.showShort("未找到该商家");
                        }else {

                            Intent intent = new Intent(mBaseActivity, ShopDetailActivity.class);
                            // The shop id goes to ShopDetailActivity as a primitive long extra
                            // under the key "dataid".
                            intent.putExtra("dataid", list.get(position).getShopid().longValue());
                            startActivity(intent);
                        }
                        break;
                    }
                    case R.id.delete: {

                        final Long shopid = list.get(position).getShopid();
                        final PublicDialog publicDialog = new PublicDialog(mBaseActivity);
                        // The dialog text is the shop title followed by the question on a new
                        // line, with no and yes as the button labels.
                        publicDialog.setStrContent(list.get(position).getTitle() + "\n确认取消收藏该商家吗？");
                        publicDialog.setStrCancel("否");
                        publicDialog.setStrSure("是");
                        publicDialog.setOnSureClickListener(new PublicDialog.OnSureClickListener() {
                            @Override
                            public void onSureClickListener() {

                                // The shop id is the one captured when the dialog opened, so a
                                // reload before confirming does not change the target.
                                cancelCollection(position, shopid);
                            }
                        });
                        publicDialog.show();

                        break;
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getIntentData() {}

    @Override
    public void addListeners() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; loadData steps it back if the request fails.
                page += 1;
                // Stops the spinner at once; the reply reaches the screen through the adapter
                // notify in loadData.
                refreshLayout.finishLoadMore();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the rows and shows the empty list before page 1 is requested.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                loadData();
            }
        });
    }

    @Override
    public void destroy() {}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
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
     * Fetches the current page without a dialog and appends the result. requestPage records which
     * page this reply belongs to, so a failure rolls page back only if nothing has changed it
     * since.
     */
    private void loadData(){

        Interface.CollectionBusiness collectionBusinessApi = CommonUtils.getRetrofit().create(Interface.CollectionBusiness.class);
        CollectionBusinessParam param = new CollectionBusinessParam();
        param.setPage(page);
        final int requestPage = page;
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        Call<BaseResult> call = collectionBusinessApi.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String resultStr) {
                        // Replies can arrive after the screen starts finishing, and in that case
                        // the views are left alone.
                        if (mBaseActivity != null && !mBaseActivity.isFinishing()) {

                            // A parse failure is caught: the adapter is still notified and a
                            // load-failed toast appears.
                            try {
                                CollectionBusinessBean data = SingleGson.getGson().fromJson(
                                        resultStr,
                                        CollectionBusinessBean.class);
                                if (data != null){

                                    if (data.getShopList() != null && data.getShopList().size() > 0){

                                        list.addAll(data.getShopList());
                                    }
                                    // Only havemore equal to 1 keeps load-more on; any other value
                                    // turns it off.
                                    if (data.getHavemore() == 1){

                                        refreshLayout.setEnableLoadMore(true);
                                    }else {

                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    // Empty state is decided from the whole list, so a later page
                                    // with no shops keeps any earlier rows visible.
                                    frameBg.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                                    adapter.notifyDataSetChanged();
                                }
                            }catch (Exception e){
                                adapter.notifyDataSetChanged();
                                ToastUtil.showShortToast(mBaseActivity, "加载失败");
                            }
                        }
                    }

                    @Override
                    public void onError(String resultStr, String msg) {
                        // Example: load-more sends page 3, which fails while page is still 3, so
                        // page drops to 2. If a refresh had meanwhile reset page to 1, page no
                        // longer equals requestPage and is left alone, and page 1 never drops.
                        if (requestPage > 1 && page == requestPage) page--;
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                if (requestPage > 1 && page == requestPage) page--;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Removes one shop from favourites on the server and, on success, removes the row with that
     * shop id locally.
     */
    private void cancelCollection(final int position, final Long dataid){

        // A blocking dialog is shown for the call, and both the response and failure paths hide it
        // first.
        showDialog(true);
        Interface.CancelCollectionBusiness collectionBusinessApi = CommonUtils.getRetrofit().create(Interface.CancelCollectionBusiness.class);
        CancelCollectionBusinessParam param = new CancelCollectionBusinessParam();
        // The single id is sent as its string form in the shopids field.
        param.setShopids(String.valueOf(dataid));
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        Call<BaseResult> call = collectionBusinessApi.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The dialog is hidden before the result is handled, so it closes whether the
                // handler reports success or error.
                showDialog(false);

                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String resultStr) {
                        if (mBaseActivity != null && !mBaseActivity.isFinishing()) {
                            // Removes by shop id, so a reload since confirming does not hit
                            // another row.
                            for (int i = 0; i < list.size(); i++) {
                                // Objects.equals tolerates null ids, and the break removes only
                                // the first matching row.
                                if (Objects.equals(list.get(i).getShopid(), dataid)) {
                                    list.remove(i);
                                    break;
                                }
                            }
                            // Removing the last favourite brings up the empty-state layer.
                            frameBg.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String resultStr, String msg) {
                        // Nothing is removed locally on a server error, so the list still matches
                        // the server.
                        ToastUtil.showShortToast(mBaseActivity, "取消收藏失败");
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                // A network failure shows the same removal-failed toast and leaves the rows as
                // they were.
                ToastUtil.showShortToast(mBaseActivity, "取消收藏失败");
            }
        });
    }
}
