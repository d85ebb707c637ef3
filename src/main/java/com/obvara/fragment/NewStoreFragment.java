/*
 * Shows the store as two linked lists: categories on the left, and a flat list of every category's
 * goods on the right, where each goods is tagged with its category's name and index. getData
 * fetches the catalogue and clears and refills both lists in place. It keeps the selected category
 * index and the right list's first visible row, then notifies both adapters. onResume and
 * onHiddenChanged call it whenever the fragment becomes visible. Clicking a category scrolls the
 * right list to that category, and ShopItemDecoration reports right-list rows back so the left
 * selection follows the scrolling; the decoration's callback is switched off before a category
 * click and before a reload, and any scroll of the right list switches it back on.
 */
package com.obvara.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvara.R;
import com.obvara.activity.home.SearchActivity;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.adapter.store.NewStoreLeftAdapter;
import com.obvara.adapter.store.NewStoreRightAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseFragment;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.store.NewStoreData;
import com.obvara.common.Constants;
import com.obvara.common.Interface;
import com.obvara.interf.ShopCarCallBack;
import com.obvara.param.MallParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.StatusBarUtil;
import com.obvara.widget.ShopItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商城界面
 */
public class NewStoreFragment extends BaseFragment {

    /**
     * 引用唯一一个ShopItemDecoration对象
     */
    private ShopItemDecoration decoration;

    /**
     * Categories shown on the left; reloads set the check flag on the entry at curPosition, and
     * notifyLeftRVIndex moves it to a single index.
     */
    private List<NewStoreData.CatListBean> firstListBeans = new ArrayList<>();
    /**
     * Goods of all categories concatenated in server order; the same list object is given to the
     * right adapter and to the decoration, and reloads clear and refill it rather than replace it.
     */
    private List<GoodsListBean> secondListBeans = new ArrayList<>();

    private NewStoreLeftAdapter leftAdapter;
    SmartRefreshLayout smartRefresh;
    RecyclerView recyclerviewLeft;
    RecyclerView recyclerviewRight;
    private NewStoreRightAdapter rightAdapter;

    private LinearLayoutManager mLeftLayoutManager;
    private LinearLayoutManager mRightLayoutManager;
    /**
     * 当前集合是否含有被选中数据
     */

    private boolean hasSelect;
    /**
     * Index of the selected category in firstListBeans; it starts at 0 and survives reloads, so
     * the same index is checked again after new data arrives.
     */
    private int curPosition = 0;
    /**
     * First visible row of the right list, read just before a reload and scrolled back to
     * afterwards when the rebuilt list still has that row.
     */
    private int rightPosition;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_store;
    }

    @Override
    public void initViews(View rootView) {
        StatusBarUtil.initStatusBar(rootView.findViewById(R.id.rootFrame));

        leftAdapter = new NewStoreLeftAdapter(R.layout.item_new_stroe_left, firstListBeans);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selects the category on the left and switches the decoration's callback off
                // before the right list is moved to the category, which is found by its name; the
                // right list's scroll listener switches the callback on again.
                notifyLeftRVIndex(position);
                decoration.setCanCallBack(false);
                rightAdapter.scrollToFruit(firstListBeans.get(position).getName(), mRightLayoutManager);
            }
        });

        mLeftLayoutManager = new LinearLayoutManager(mBaseActivity);
        recyclerviewLeft.setLayoutManager(mLeftLayoutManager);
        recyclerviewLeft.setAdapter(leftAdapter);

        rightAdapter = new NewStoreRightAdapter(R.layout.item_new_stroe_right, secondListBeans);
        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean goodsListBean = secondListBeans.get(position);
                // shopType is 4 for goods in the category titled "预售专区" and 1 for every other
                // category; the cart calls below receive it.
                int shopType;
                String title = goodsListBean.getParentName();
                if ("预售专区".equals(title)) {
                    shopType = 4;
                } else {
                    shopType = 1;
                }
                switch (view.getId()) {
                    case R.id.ivShop:
                        // Goods whose category name contains "组合" open their detail page with mode
                        // 0 instead of going straight into the cart; Long.valueOf throws
                        // NumberFormatException if the id is not a decimal number.
                        if (!TextUtils.isEmpty(goodsListBean.getParentName()) && goodsListBean.getParentName().contains("组合")) {
                            GoodsDetailActivity.startActivity(mBaseActivity, Long.valueOf(goodsListBean.getDataid()), 0L, 0);
                        } else {
                            ShopCarUtil.addCart(mBaseActivity, Long.valueOf(goodsListBean.getDataid()), shopType, new ShopCarCallBack() {
                                @Override
                                public void success(String data) {
                                    ToastUtils.showShort("加入购物车成功");
                                    // Only the local copy is marked with a count of 1 before the
                                    // row is redrawn; the goods is looked up again (equals matches
                                    // ids), since the list may have been rebuilt since the click.
                                    int index = secondListBeans.indexOf(goodsListBean);
                                    if (index >= 0) {
                                        secondListBeans.get(index).setCartcount(1);
                                        rightAdapter.notifyItemChanged(index);
                                    }
                                }
                            });
                        }
                        break;
                    case R.id.tvReduce:
                        // The second argument selects the edit: 1 for the reduce button here, 2
                        // for the plus button below; the adapter, goods and row position are
                        // passed along with it.
                        ShopCarUtil.editShoppingInfo(mBaseActivity, 1, shopType, rightAdapter, goodsListBean, goodsListBean.getDataid(), position);
                        break;
                    case R.id.tvPlus:
                        ShopCarUtil.editShoppingInfo(mBaseActivity, 2, shopType, rightAdapter, goodsListBean, goodsListBean.getDataid(), position);
                        break;
                }
            }
        });
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Detail mode is 2 for the "预售专区" category and 0 for all others, the same split as
                // shopType in the child-click handler.
                if ("预售专区".equals(secondListBeans.get(position).getParentName())) {
                    GoodsDetailActivity.startActivity(view.getContext(), Long.valueOf(secondListBeans.get(position).getDataid()), 0L, 2);
                } else {
                    GoodsDetailActivity.startActivity(view.getContext(), Long.valueOf(secondListBeans.get(position).getDataid()), 0L, 0);
                }
            }
        });

        decoration = new ShopItemDecoration(secondListBeans);
        decoration.setOnDrawListener(new ShopItemDecoration.ScrollListener() {
            @Override
            public void scrollIndexPosition(RecyclerView parent, int position) {
                Log.i("MTJ", "scrollIndexPosition: " + position);
                // Maps a right-list row to its category index through the parent position set in
                // getData, so the left list follows the first category in view.
                notifyLeftRVIndex(secondListBeans.get(position).getParentPosition());
            }
        });

        // Any scroll of the right list, by the user or by code, turns the decoration callback back
        // on after a category click or getData has turned it off.
        recyclerviewRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //右侧可回调
                decoration.setCanCallBack(true);
            }
        });

        // Index 0 puts this decoration first among the right list's decorations.
        recyclerviewRight.addItemDecoration(decoration, 0);
        mRightLayoutManager = new LinearLayoutManager(mBaseActivity);
        recyclerviewRight.setLayoutManager(mRightLayoutManager);
        recyclerviewRight.setAdapter(rightAdapter);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads without the loading dialog that refresh() shows; the
                // refresh indicator is finished in both getData callbacks.
                getData();
            }
        });
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void getIntentData() {

    }

    /**
     * Checks only the category at position and unchecks the rest, redraws the left list, scrolls
     * it until that row is visible, and records the index; a call with the current index does
     * nothing, so repeated reports of the same category cost no redraw.
     */
    private void notifyLeftRVIndex(int position) {
        if (curPosition != position) {
            for (int i = 0; i < firstListBeans.size(); i++) {
                firstListBeans.get(i).setCheck(i == position);
            }
            //根据右边滚动情况，改变左侧列表被选中项
            leftAdapter.notifyDataSetChanged();
            recyclerviewLeft.smoothScrollToPosition(position);
            curPosition = position;
        }
    }

    @Override
    public void requestOnViewCreated() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is not reloaded on resume; onHiddenChanged loads it once it is shown.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        // Calls ShopCarUtil.initShopCarData with null, then shows the loading dialog, which both
        // getData callbacks close.
        ShopCarUtil.initShopCarData(null);
        showDialog(true);
        getData();
    }


    /**
     * Bound to the search bar by NewStoreFragment_ViewBinding; only ll_search is handled, opening
     * SearchActivity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(mBaseActivity, SearchActivity.class));
                break;
        }
    }

    private void getData() {
        // The callback stays off during the reload until the right list next scrolls.
        decoration.setCanCallBack(false);
        Interface.MallGetGoodsListNew mallGetGoodsList = CommonUtils.getRetrofit().create(Interface.MallGetGoodsListNew.class);
        MallParam mallParam = new MallParam();
        mallParam.setCity_name(Constants.getCity());
        mallParam.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        mallParam.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        mallParam.setToken(CommonUtils.getUserToken(mBaseActivity));
        // The sign is computed from mallParam only after the city, coordinates and token are set
        // on it.
        mallParam.setSign(CommonUtils.getMapParams(mallParam));

        Call<BaseResult> call = mallGetGoodsList.get(CommonUtils.getPostMap(mallParam));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // Dialog and refresh indicator close before the result is examined, so they close
                // on success and on a server error alike; onFailure closes them when the request
                // itself fails.
                showDialog(false);
                CommonUtils.finishSmartLayout(smartRefresh);
                // Retrofit returns a null body for a non-2xx response, and that null is handed to
                // ResultHandler as is.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        // The response can arrive after the activity has closed; the data is then
                        // dropped.
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }

                        NewStoreData newStoreData = null;
                        // A parse failure leaves newStoreData null, so both lists keep their old
                        // contents, though the adapters are still notified below.
                        try {
                            newStoreData = SingleGson.getGson().fromJson(data, NewStoreData.class);
                        } catch (Exception e) {

                        }
                        //获取右侧集合categroys
                        if (newStoreData != null && newStoreData.getCatList() != null) {
                            List<NewStoreData.CatListBean> catList = newStoreData.getCatList();
                            if (!catList.isEmpty()) {
                                // Read before the lists are cleared, while the rows still match
                                // what is on screen.
                                rightPosition = mRightLayoutManager.findFirstVisibleItemPosition();

                                firstListBeans.clear();
                                secondListBeans.clear();
                                hasSelect = false;
                                // Flattens categories into rows: for catList [A with 2 goods, B
                                // with 3], secondListBeans gets 5 rows, rows 0–1 with parent
                                // position 0 and rows 2–4 with parent position 1, so scrolling to
                                // row 3 selects B.
                                for (int i = 0; i < catList.size(); i++) {
                                    NewStoreData.CatListBean catListBean = catList.get(i);
                                    List<GoodsListBean> goodsListBeans = catListBean.getGoodsList();
                                    for (int j = 0; j < goodsListBeans.size(); j++) {
                                        GoodsListBean goodsListBean = goodsListBeans.get(j);
                                        goodsListBean.setParentName(catListBean.getName());// 父类标题名
                                        goodsListBean.setParentPosition(i);
                                        secondListBeans.add(goodsListBean);
                                    }
                                    // Only the category at curPosition is checked here; the others
                                    // keep the check flag they were parsed with.
                                    if (i == curPosition) {
                                        hasSelect = true;
                                        catListBean.setCheck(true);
                                    }
                                    firstListBeans.add(catListBean);
                                }

                                //刚开始进入，默认选中第一栏，如果之前有点击选中按之前的
                                if (!hasSelect) {
                                    // When curPosition lies past the new list, for example 5 with
                                    // 3 categories, no entry matched and the first category is
                                    // checked instead.
                                    firstListBeans.get(0).setCheck(true);
                                }
                            }
                        }
                        // Scrolls back to the earlier first visible row only when the rebuilt list
                        // still has that row.
                        if (!secondListBeans.isEmpty() && rightPosition < secondListBeans.size()) {
                            recyclerviewRight.scrollToPosition(rightPosition);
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
                CommonUtils.showErrorToast(mBaseActivity, null);
                CommonUtils.finishSmartLayout(smartRefresh);
                showDialog(false);
            }
        });
    }
}
