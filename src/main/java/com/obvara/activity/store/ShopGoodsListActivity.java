/*
 * Shows one shop's goods as two linked lists: categories on the left and a flat goods list on the
 * right, where each goods item records its category's name and index. getData fetches the
 * categories, flattens their goods into secondListBeans and refills both adapters; it runs on
 * every onResume and on pull-to-refresh. Tapping a category scrolls the right list to it, and
 * scrolling the right list reports the top item's category back through ShopItemDecoration so
 * notifyLeftRVIndex can highlight it. getShopDetail loads the shop's favourite state into bean,
 * and the collect button toggles that state and then reloads the detail.
 */
package com.obvara.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvara.R;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.adapter.store.NewStoreLeftAdapter;
import com.obvara.adapter.store.NewStoreRightAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.store.NewStoreData;
import com.obvara.bean.store.ShopBean;
import com.obvara.bean.store.ShopDetailResult;
import com.obvara.common.Constants;
import com.obvara.common.Interface;
import com.obvara.interf.ShopCarCallBack;
import com.obvara.param.MallParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.TextUtil;
import com.obvara.util.ToastUtil;
import com.obvara.widget.ShopItemDecoration;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新商品列表
 */
public class ShopGoodsListActivity extends BaseActivity {

    /**
     * Shop id read from the intent; 0 means no shop was passed, which keeps the collect icon
     * hidden and makes the collect button do nothing.
     */
    private long dataid;
    private String name;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerview_left)
    RecyclerView recyclerviewLeft;
    @BindView(R.id.recyclerview_right)
    RecyclerView recyclerviewRight;
    /**
     * Both lists are owned here and handed to the adapters and the decoration by reference, so
     * they are cleared and refilled in place rather than replaced.
     */
    private List<NewStoreData.CatListBean> firstListBeans = new ArrayList<>();
    private List<GoodsListBean> secondListBeans = new ArrayList<>();
    private NewStoreLeftAdapter leftAdapter;
    private NewStoreRightAdapter rightAdapter;
    private ShopItemDecoration decoration;
    /**
     * Index of the checked category in firstListBeans; notifyLeftRVIndex skips work when it
     * already matches, and getData keeps it across reloads to re-check the same category.
     */
    private int curPosition = 0;
    /**
     * Set by getData when curPosition falls inside the new category list; when it stays false the
     * first category is checked instead.
     */
    private boolean hasSelect;
    /**
     * First visible right-list position, saved before a reload so the list can return to it
     * afterwards.
     */
    private int rightPosition;
    private LinearLayoutManager mRightLayoutManager;
    /**
     * Shop detail from the last successful getShopDetail; null until then, in which case the
     * collect button does nothing.
     */
    private ShopBean bean;

    @OnClick({R.id.iv_collect, R.id.ll_search, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // Returns early when the user check fails, before any favourite request is built.
                if (!CommonUtils.checkUserInfo(mBaseActivity)) {
                    return;
                }

                if (bean != null) {
                    if (dataid == 0) {
                        return;
                    }

                    // An isfav of 1 means the shop is already a favourite, so the tap removes it;
                    // any other value adds it.
                    if (1 == bean.getIsfav()) {
                        cancleCollection();
                    } else {
                        collection();
                    }
                }
                break;
            case R.id.ll_search:
                startActivity(new Intent(mBaseActivity, StoreSearchActivity.class)
                        .putExtra("id", dataid));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public int initLayout() {
        return R.layout.activity_shop_goods_list;
    }

    @Override
    public void getIntentData() {
        // A missing extra gives 0L, which the rest of the class treats as no shop.
        dataid = getIntent().getLongExtra("dataid", 0L);
        name = getIntent().getStringExtra("name");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        tvTitle.setText(TextUtil.nullToStr(name));

        leftAdapter = new NewStoreLeftAdapter(R.layout.item_new_stroe_left, firstListBeans);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped category first, then switches off the decoration's
                // callback so the right list's jump does not feed a category back to the left; the
                // next scroll event on the right list turns it on again.
                notifyLeftRVIndex(position);
                decoration.setCanCallBack(false);
                rightAdapter.scrollToFruit(firstListBeans.get(position).getName(), mRightLayoutManager);
            }
        });
        recyclerviewLeft.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerviewLeft.setAdapter(leftAdapter);

        rightAdapter = new NewStoreRightAdapter(R.layout.item_new_stroe_right, secondListBeans);
        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Captured here so the asynchronous add-to-cart callback can find the row again by
                // identity even if the list was rebuilt meanwhile.
                final GoodsListBean bean = secondListBeans.get(position);
                // type is 1 by default and 4 when the item's category name equals the literal
                // below; it is passed on to every cart call in this handler.
                int type = 1;
                if ("预售专区".equals(bean.getParentName())) {
                    type = 4;
                }
                switch (view.getId()) {
                    case R.id.ivShop:
                        // Items whose category name contains the literal checked here are not
                        // added directly; the tap opens the detail screen with shop id 0 and mode
                        // 0 instead.
                        if (!TextUtils.isEmpty(bean.getParentName()) && bean.getParentName().contains("组合")) {
                            GoodsDetailActivity.startActivity(mBaseActivity, bean.getDataid(), 0l, 0);
                            break;
                        } else {
                            ShopCarUtil.addCart(mBaseActivity, bean.getDataid(), type, new ShopCarCallBack() {
                                @Override
                                public void success(String result) {
                                    ToastUtils.showShort("加入购物车成功");
                                    // After the first add the count is set to 1 locally so the row
                                    // can update without a reload.
                                    // The list may have been rebuilt since the tap.
                                    int index = secondListBeans.indexOf(bean);
                                    if (index >= 0) {
                                        secondListBeans.get(index).setCartcount(1);
                                        rightAdapter.notifyItemChanged(index);
                                    }
                                }
                            });
                        }

                        break;
                    case R.id.tvPlus:
                        // The plus view passes 2 and the reduce view passes 1 to editShoppingInfo,
                        // together with the adapter and position so that row can be refreshed.
                        ShopCarUtil.editShoppingInfo(mBaseActivity, 2, type, rightAdapter, bean, bean.getDataid(), position);
                        break;
                    case R.id.tvReduce:
                        ShopCarUtil.editShoppingInfo(mBaseActivity, 1, type, rightAdapter, bean, bean.getDataid(), position);
                        break;
                }
            }
        });
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same category-name literal as in the child-click handler picks mode 2 for
                // the detail screen; every other item opens with mode 0, and both pass this shop's
                // id.
                if ("预售专区".equals(secondListBeans.get(position).getParentName())) {
                    GoodsDetailActivity.startActivity(view.getContext(), secondListBeans.get(position).getDataid(), dataid, 2);
                } else {
                    GoodsDetailActivity.startActivity(view.getContext(), secondListBeans.get(position).getDataid(), dataid, 0);
                }
            }
        });

        // The decoration reads secondListBeans directly, so it sees every in-place change that
        // getData makes.
        decoration = new ShopItemDecoration(secondListBeans);
        decoration.setOnDrawListener(new ShopItemDecoration.ScrollListener() {
            @Override
            public void scrollIndexPosition(RecyclerView parent, int packPosition) {
                // packPosition is a right-list index and its item's parentPosition is the category
                // index. Example: with categories holding 2 and 3 goods, right item 3 has
                // parentPosition 1, so the second category is checked.
                notifyLeftRVIndex(secondListBeans.get(packPosition).getParentPosition());
            }
        });

        recyclerviewRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll of the right list, including one started by a category tap, turns the
                // decoration's callback back on.
                decoration.setCanCallBack(true);
            }
        });

        // Inserted at index 0 so this decoration sits ahead of any others on the right list.
        recyclerviewRight.addItemDecoration(decoration, 0);
        mRightLayoutManager = new LinearLayoutManager(mBaseActivity);
        recyclerviewRight.setLayoutManager(mRightLayoutManager);
        recyclerviewRight.setAdapter(rightAdapter);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads only the goods list, not the shop detail.
                getData();
            }
        });
        // The collect icon is shown only when a shop id was passed.
        if (dataid != 0) {
            ivCollect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addListeners() {

    }

    /**
     * Checks the category at index, unchecks all others, refreshes the whole left adapter and
     * scrolls the left list to it. Example: with curPosition 0 and index 2, item 2 becomes the
     * only checked one and curPosition becomes 2; a second call with 2 does nothing.
     */
    private void notifyLeftRVIndex(int index) {
        if (curPosition != index) {
            for (int i = 0; i < firstListBeans.size(); i++) {
                firstListBeans.get(i).setCheck(i == index);
            }
            leftAdapter.notifyDataSetChanged();
            recyclerviewLeft.smoothScrollToPosition(index);
            curPosition = index;
        }
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.colorPrimary;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the cart data before the goods list reloads, so counts changed on other screens
        // show up when this screen returns.
        ShopCarUtil.initShopCarData(null);

        // The loading dialog is dismissed in both the response and the failure callbacks of
        // getData.
        showDialog(true);
        getData();
    }

    @Override
    public void requestOnCreate() {
        super.requestOnCreate();
        // The shop detail loads here and after each favourite change, not on every resume.
        getShopDetail();
    }

    private void getData() {
        // Keeps the decoration from moving the left selection while the right list is rebuilt and
        // its position restored.
        decoration.setCanCallBack(false);

        Interface.MallGetGoodsListNew goodsListApi = CommonUtils.getRetrofit().create(Interface.MallGetGoodsListNew.class);
        MallParam mallParam = new MallParam();
        mallParam.setCity_name(Constants.getCity());
        mallParam.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        mallParam.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        mallParam.setToken(CommonUtils.getUserToken(mBaseActivity));
        mallParam.setShopid(String.valueOf(dataid));
        // The sign is computed last, from the params already set, so a field added after this line
        // would not be covered by it.
        mallParam.setSign(CommonUtils.getMapParams(mallParam));
        goodsListApi.get(CommonUtils.getPostMap(mallParam)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                CommonUtils.finishSmartLayout(smartRefresh);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String json) {
                        // The response can arrive after the screen closes; touching the views is
                        // then skipped.
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        NewStoreData data = null;
                        // A parse error leaves data null, so the lists keep their old contents,
                        // but both adapters are still notified below.
                        try {
                            data = SingleGson.getGson().fromJson(json, NewStoreData.class);
                        } catch (Exception e) {
                        }
                        if (data != null && data.getCatList() != null) {
                            List<NewStoreData.CatListBean> startList = data.getCatList();
                            // An empty category list also leaves the old items in place.
                            if (!startList.isEmpty()) {
                                // Read before the lists are cleared, while the layout still shows
                                // the old items.
                                rightPosition = mRightLayoutManager.findFirstVisibleItemPosition();
                                firstListBeans.clear();
                                secondListBeans.clear();
                                hasSelect = false;
                                // Flattens every category's goods into secondListBeans in order,
                                // tagging each with its category name and index. Example: three
                                // categories holding 2, 0 and 3 goods give five right items with
                                // parentPosition 0, 0, 2, 2, 2, while the empty category still
                                // gets its left entry.
                                for (int i = 0; i < startList.size(); i++) {
                                    NewStoreData.CatListBean catListBean = startList.get(i);
                                    List<GoodsListBean> goodsListBeans = catListBean.getGoodsList();
                                    for (int j = 0; j < goodsListBeans.size(); j++) {
                                        GoodsListBean goodsListBean = goodsListBeans.get(j);
                                        goodsListBean.setParentName(catListBean.getName());
                                        goodsListBean.setParentPosition(i);
                                        secondListBeans.add(goodsListBean);
                                    }

                                    // Re-checks the category that was selected before the reload
                                    // when its index still exists.
                                    if (i == curPosition) {
                                        hasSelect = true;
                                        catListBean.setCheck(true);
                                    }
                                    firstListBeans.add(catListBean);
                                }
                                if (!hasSelect) {
                                    firstListBeans.get(0).setCheck(true);
                                }

                            }
                        }

                        if (!secondListBeans.isEmpty()) {
                            // Restores the earlier scroll position only when it fits inside the
                            // new list.
                            if (rightPosition < secondListBeans.size()) {
                                recyclerviewRight.scrollToPosition(rightPosition);
                            }
                        }
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // Passes null, so the toast text is left to showErrorToast.
                CommonUtils.showErrorToast(mBaseActivity, null);
                CommonUtils.finishSmartLayout(smartRefresh);
                showDialog(false);
            }
        });
    }

    /**
     * Removes this shop from the user's favourites, sending the id as shopids where collection
     * uses shopid; with no token it shows an error toast and sends nothing. On success it reloads
     * the shop detail so bean and the icon reflect the new state.
     */
    private void cancleCollection() {
        Interface.CancelCollectionBusiness cancelCollectionBusiness = CommonUtils.getRetrofit().create(Interface.CancelCollectionBusiness.class);
        MallParam mallParam = new MallParam();
        if (!TextUtils.isEmpty(CommonUtils.getUserToken(mBaseActivity))) {
            mallParam.setToken(CommonUtils.getUserToken(mBaseActivity));
            mallParam.setShopids(String.valueOf(dataid));
            mallParam.setSign(CommonUtils.getMapParams(mallParam));
            showDialog(true);
            cancelCollectionBusiness.get(CommonUtils.getPostMap(mallParam)).enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    showDialog(false);
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(String json) {
                            if (mBaseActivity != null && !mBaseActivity.isFinishing()) {
                                ToastUtil.showShortToast(mBaseActivity, "已取消收藏");
                                getShopDetail();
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
                    showDialog(false);
                    CommonUtils.showErrorToast(mBaseActivity, null);
                }
            });
        } else {
            CommonUtils.showErrorToast(mBaseActivity, "取消收藏失败");
        }
    }

    /**
     * Adds this shop to the user's favourites; with no token it shows an error toast and sends
     * nothing. On success it reloads the shop detail so bean and the icon reflect the new state.
     */
    private void collection() {
        Interface.UserCollectionBusiness userCollectionBusiness = CommonUtils.getRetrofit().create(Interface.UserCollectionBusiness.class);
        MallParam mallParam = new MallParam();
        if (!TextUtils.isEmpty(CommonUtils.getUserToken(mBaseActivity))) {
            mallParam.setToken(CommonUtils.getUserToken(mBaseActivity));
            mallParam.setShopid(String.valueOf(dataid));
            mallParam.setSign(CommonUtils.getMapParams(mallParam));
            showDialog(true);
            userCollectionBusiness.get(CommonUtils.getPostMap(mallParam)).enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    showDialog(false);
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(String json) {
                            if (mBaseActivity != null && !mBaseActivity.isFinishing()) {
                                ToastUtil.showShortToast(mBaseActivity, "收藏成功");
                                getShopDetail();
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
                    showDialog(false);
                    CommonUtils.showErrorToast(mBaseActivity, null);
                }
            });
        } else {
            CommonUtils.showErrorToast(mBaseActivity, "收藏失败");
        }
    }

    /**
     * Loads the shop detail, adding the token and shop id only when present, and stores it in
     * bean, which the collect button reads. The icon follows isfav: 1 shows one image, any other
     * value the other.
     */
    private void getShopDetail() {
        Interface.MallGetShopDetail mallGetShopDetail = CommonUtils.getRetrofit().create(Interface.MallGetShopDetail.class);
        MallParam mallParam = new MallParam();
        if (!TextUtils.isEmpty(CommonUtils.getUserToken(mBaseActivity))) {
            mallParam.setToken(CommonUtils.getUserToken(mBaseActivity));
        }
        if (dataid != 0) {
            mallParam.setShopid(String.valueOf(dataid));
        }
        mallParam.setSign(CommonUtils.getMapParams(mallParam));
        mallGetShopDetail.get(CommonUtils.getPostMap(mallParam)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String json) {
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        ShopDetailResult result = null;
                        try {
                            result = SingleGson.getGson().fromJson(json, ShopDetailResult.class);
                        } catch (Exception e) {
                        }
                        // A failed parse or a missing detail leaves bean and the icon unchanged.
                        if (result != null && result.getShopDetail() != null) {
                            bean = result.getShopDetail();

                            if (1 == bean.getIsfav()) {
                                ivCollect.setImageResource(R.mipmap.icon_care);
                            } else {
                                ivCollect.setImageResource(R.mipmap.icon_collec);
                            }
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
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
