/*
 * Shows the shopping cart. It fetches the cart from the server on resume and whenever it becomes
 * visible, keeps valid goods in a grouped list, and moves goods flagged invalid into a separate
 * footer list below it. Every edit (deleting, changing a count, clearing, removing off-shelf
 * goods) sends the whole cart rebuilt as JSON, and the local lists change only after the server
 * reports success. Check state decides what is priced and ordered, and a canCheck flag on each
 * goods limits selection to goods of one origin at a time. Checking out posts the checked goods
 * and opens the order confirmation screen with the server's reply. An EventBus subscription,
 * registered in initViews and removed in onDestroy, refreshes the cart or its empty view when a
 * count event arrives.
 */
package com.obvara.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.activity.shoppingcar.ConfirmOrderActivity;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.adapter.shoppingcar.ShopCarFooterAdapter;
import com.obvara.adapter.shoppingcar.ShoppingCarAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseFragment;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.home.ShopListBean;
import com.obvara.bean.home.ShoppingCarJsonBean;
import com.obvara.bean.shoppingcar.ShoppingCarResult;
import com.obvara.common.Interface;
import com.obvara.dialog.DeleteDialog;
import com.obvara.dialog.ShoppingCarPriceInfoDialog;
import com.obvara.event.GoShopCarEvent;
import com.obvara.event.ShoppingCarCountEvent;
import com.obvara.param.ShoppingCarParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.StatusBarUtil;
import com.obvara.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCarFragment extends BaseFragment {

    /**
     * The values 1 to 3 also match the edit types of editShoppingInfo (1 delete, 2 decrement, 3
     * increment). That method compares its type against these constants, so ORDINARY selects
     * deletion, COUPON selects decrement and SECKILL selects increment.
     */
    public static final int ORDINARY = 1;       //普通商品
    public static final int COUPON = 2;         //卷包
    public static final int SECKILL = 3;        //秒杀商品
    public static final int PRESALE = 4;        //预售商品
    private ShoppingCarAdapter adapter;
    /**
     * Row positions of the main adapter are indices into this list. After screenExpiredGoods runs,
     * it holds only goods whose invalid flag is not 1.
     */
    private List<ShopListBean> data = new ArrayList<>();                //加入购物车的商品列表
    /**
     * Filled by screenExpiredGoods in reverse scan order. Its goods are appended to every edit
     * JSON, so the server keeps them until they are removed through the footer.
     */
    private List<GoodsListBean> mShopCaFooterList = new ArrayList<>();  //当前已下架的商品列表
    private ShopCarFooterAdapter mShopCaFooterAdapter;                  //已下架的商品列表适配器
    private View viewFooter;
    /**
     * Replaced by the server's min_order_money on each successful fetch. goBalance refuses a
     * checked total below it unless a goods of origin 2 or 3 is checked.
     */
    private double minPrice; //最低起送价格

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shopping_car;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews(View view) {

        // Registered here and unregistered in onDestroy, so count events reach this fragment
        // between those two calls, including while it is hidden.
        EventBus.getDefault().register(this);

        StatusBarUtil.initStatusBar(view.findViewById(R.id.rootFrame));

        // The adapter gets the same list object as data, so the in-place clear, addAll and
        // removals done elsewhere appear after a notify call.
        adapter = new ShoppingCarAdapter(R.layout.item_shopping_car, data);
        adapter.setOnItemRecyclerviewChildClickListener(new ShoppingCarAdapter.OnItemRecyclerviewChildClickListener() {
            @Override
            public void onChildClick(View view, int position1, int position2) {

                GoodsListBean bean = null;
                // An out-of-range position makes the lookup throw. The exception is dropped and
                // bean stays null, which ends the handler right after initCanCheck has run.
                try {
                    bean = data.get(position1).getGoodsList().get(position2);
                } catch (Exception e) {
                }

                // Resets the canCheck flags when every goods is checked or the cart is empty, so
                // that state leaves no valid row disabled.
                initCanCheck();

                if (bean == null) return;

                // A disabled goods has an origin other than the current selection's. Invalid goods
                // skip this check.
                if (!bean.isCanCheck()&&!isInvalidGoods(bean)) {
                    ToastUtils.showShort("不同类型商品不能同时操作");
                    return;
                }

                switch (view.getId()) {
                    case R.id.iv_check:
                        bean.setCheck(!bean.isCheck());
                        // The refresh and price update happen only when the toggled item's origin
                        // matches the first checked origin, when that origin is 0, or when nothing
                        // remains checked.
                        // Otherwise the check state changes without a redraw.
                        if (setCanCheck(bean.getOrigin())) {
                            adapter.notifyDataSetChanged();
                            getAllPrice();
                        }
                        break;
                    case R.id.iv_delete:

                        // A count above 1 is decremented at once (type 2). At count 1 the user
                        // must confirm, and the goods is deleted (type 1) instead of dropping to
                        // 0.
                        if (data.get(position1).getGoodsList().get(position2).getCount() > 1) {
                            editShoppingInfo(CommonUtils.getUserToken(mBaseActivity), 2, position1, position2);
                        } else {
                            DeleteDialog dialog = new DeleteDialog(mBaseActivity);
                            dialog.setOnSureClickListener(new DeleteDialog.OnSureClickListener() {
                                @Override
                                public void onSureClickListener() {
                                    editShoppingInfo(CommonUtils.getUserToken(mBaseActivity), 1, position1, position2);
                                }
                            });
                            dialog.show();
                        }
                        break;
                    case R.id.tv_delete:
                        DeleteDialog deleteDialog = new DeleteDialog(mBaseActivity);
                        deleteDialog.setOnSureClickListener(new DeleteDialog.OnSureClickListener() {
                            @Override
                            public void onSureClickListener() {
                                editShoppingInfo(CommonUtils.getUserToken(mBaseActivity), 1, position1, position2);
                            }
                        });
                        deleteDialog.show();
                        break;
                    case R.id.iv_add:
                        // Example: count 5 with total_count 5 shows the out-of-stock toast and
                        // sends nothing. A total_count of 0 skips this limit.
                        if (data.get(position1).getGoodsList().get(position2).getCount() >= data.get(position1).getGoodsList().get(position2).getTotal_count()
                                && data.get(position1).getGoodsList().get(position2).getTotal_count() != 0) {
                            ToastUtils.showShort("没有更多库存了");
                            return;
                        }
                        editShoppingInfo(CommonUtils.getUserToken(mBaseActivity), 3, position1, position2);
                        break;
                }
            }
        });

        // addFootView must run after adapter is created, because it attaches the footer to that
        // adapter.
        recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        addFootView();


        recyclerview.setAdapter(adapter);
    }

    @Override
    public void addListeners() {
    }

    @Override
    public void requestOnViewCreated() {
    }

    @OnClick({R.id.btnGoHome, R.id.ll_all_check, R.id.tvClearShoppingCar, R.id.tv_balance, R.id.tv_price_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all_check:
                // Select-all is refused as soon as the valid goods span more than one origin, so
                // one select-all can never mix origins.
                if (!isSingleOriginType()) {
                    ToastUtils.showShort("购物车由不同渠道商品,不可全选.");
                    return;
                }
                if (data.size() > 0) {
                    // Toggles the selection: when every goods is already checked, all are
                    // unchecked; otherwise every valid goods is checked.
                    if (isAllCheck()) {
                        setAllCheck(false);
                        ivAllCheck.setImageResource(R.mipmap.icon_car_select_normal);
                    } else {
                        setAllCheck(true);
                        ivAllCheck.setImageResource(R.mipmap.icon_car_selector_check);
                    }
                    adapter.notifyDataSetChanged();
                    getAllPrice();
                }
                break;
            case R.id.tvClearShoppingCar:
                // Type 4 never reads the two positions.
                editShoppingInfo(CommonUtils.getUserToken(mBaseActivity), 4, 0, 0);
                break;
            case R.id.tv_balance:
                if (data != null && data.size() > 0) {
                    goBalance();
                }
                break;
            case R.id.btnGoHome:
                //通知跳转到首页
                EventBus.getDefault().post(new GoShopCarEvent("goHome"));
                break;
            case R.id.tv_price_info:
                ShoppingCarPriceInfoDialog dialog = new ShoppingCarPriceInfoDialog(mBaseActivity);
                // minPrice is the value from the last successful fetch, or 0.0 before any.
                dialog.setTvContent("最低起送价" + minPrice + "元");
                dialog.show();
                break;
        }
    }

    private boolean isSingleOriginType() {

        // Walks the valid goods in list order and counts each point where the origin differs from
        // the previous one. The first goods always counts, because target starts at -1. One origin
        // gives 1, no goods gives 0, and a second origin adds at least one more. Example: origins
        // 1, 1, 2 give a count of 2, so the result is false.
        int count = 0;
        int target = -1;

        for (int i = 0; i < data.size(); i++) {
            ShopListBean bean = data.get(i);
            for (int j = 0; j < bean.getGoodsList().size(); j++) {
                if(isInvalidGoods(bean.getGoodsList().get(j))) continue;
                int temp = bean.getGoodsList().get(j).getOrigin();
                if (temp != target) {
                    count++;
                }
                target = temp;
            }
        }
        return count < 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void addFootView() {
        //添加一个footView
        viewFooter = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_shop_car_footer_list, null);
        View tvClearAll = viewFooter.findViewById(R.id.tvClearAll);
        //清除所有
        tvClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position -1 makes getJsonShoppingInfo(int) leave out every footer goods, so the
                // server cart loses all off-shelf goods at once.
                editShoppingInfo(-1);
            }
        });
        RecyclerView recyclerView = viewFooter.findViewById(R.id.recyclerview);
        mShopCaFooterAdapter = new ShopCarFooterAdapter(R.layout.item_shop_car_footer_list, mShopCaFooterList);
        mShopCaFooterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        //单个清除
                        editShoppingInfo(position);
                        break;
                    case R.id.llItem:
                        ToastUtils.showShort("该商品已下架");
                        break;
                }
            }
        });
        recyclerView.setAdapter(mShopCaFooterAdapter);
        // With nested scrolling off and vertical scrolling disabled, the inner list moves only as
        // part of the outer RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView滚动
                return false;
            }
        });
        adapter.addFooterView(viewFooter);

    }

    /**
     * 初始化可选按钮,如果没有商品选中,则初始化canCheck值
     */
    private void initCanCheck() {
        // count ends as the number of unchecked goods across all shops. The reset below runs only
        // when it is 0, which means every goods is checked or there are none.
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getGoodsList().size(); j++) {
                if (!data.get(i).getGoodsList().get(j).isCheck()) {
                    count++;
                }
            }
        }

        if (count == 0) {
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < data.get(i).getGoodsList().size(); j++) {
                    // Invalid goods stay disabled, and every other goods becomes checkable again.
                    if (isInvalidGoods(data.get(i).getGoodsList().get(j))) {
                        data.get(i).getGoodsList().get(j).setCanCheck(false);
                    } else {
                        data.get(i).getGoodsList().get(j).setCanCheck(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化可选按钮,canCheck值:true为可勾选,false为要禁用的item
     */
    private boolean setCanCheck(int type) {

        // have ends as the origin of the first checked valid goods in list order, or -1 when no
        // valid goods is checked.
        int have = -1;

        for (int i = 0; i < data.size(); i++) {
            List<GoodsListBean> list = data.get(i).getGoodsList();
            for (int j = 0; j < list.size(); j++) {
                if (isInvalidGoods(list.get(j))) continue;
                if (list.get(j).isCheck()) {
                    int sub_origin = list.get(j).getOrigin();
                    data.get(i).getShopid();
                    have = sub_origin;
                    break;
                }
            }
            if (have != -1) {
                break;
            }
        }
        // An origin of 0 restricts nothing: like -1, it leaves all valid goods checkable. Any
        // other origin disables goods of a different origin.
        if (have != -1 && have != 0) {
            for (int i = 0; i < data.size(); i++) {
                List<GoodsListBean> list = data.get(i).getGoodsList();
                for (int j = 0; j < list.size(); j++) {
                    if (isInvalidGoods(list.get(j))) {
                        list.get(j).setCanCheck(false);
                        continue;
                    }
                    list.get(j).setCanCheck(list.get(j).getOrigin() == have);
                }
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                List<GoodsListBean> list = data.get(i).getGoodsList();
                for (int j = 0; j < list.size(); j++) {
                    if (isInvalidGoods(list.get(j))) {
                        list.get(j).setCanCheck(false);
                        continue;
                    }
                    list.get(j).setCanCheck(true);
                }
            }
        }
        // Example: if the first checked origin is 3, type 3 gives true and type 2 gives false.
        // getData passes 0 only to recompute the flags and ignores the result.
        return have == type || have == -1 || have == 0;
    }

    private boolean isInvalidGoods(GoodsListBean bean) {
        // Only an invalid value of exactly 1 marks a goods as off-shelf; any other value counts as
        // valid.
        return bean.getInvalid() == 1;
    }

    /**
     * 将所有item都可选
     */
    private void setAllGoodsCanCheck() {
        // Does the same reset as initCanCheck, but without its all-checked condition. It is used
        // after a deletion leaves nothing checked.
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getGoodsList().size(); j++) {
                if (isInvalidGoods(data.get(i).getGoodsList().get(j))) {
                    data.get(i).getGoodsList().get(j).setCanCheck(false);
                } else {
                    data.get(i).getGoodsList().get(j).setCanCheck(true);
                }
            }
        }
    }

    /**
     * 获取已被选中的商品数量
     */
    private int getChooseCount() {
        // Counts checked goods in all shops, whatever their origin.
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getGoodsList().size(); j++) {
                if (data.get(i).getGoodsList().get(j).isCheck()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground refetches, so changes made on other screens appear here.
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again with show/hide does not get onResume, so becoming visible
        // refetches as well.
        if (!hidden) {
            getData();
        }
    }

    private void getData() {
        // Without a token no request is made, and the current lists stay as they are.
        String token = FruitApplication.getUserInfo().getToken(mBaseActivity);
        if (!TextUtils.isEmpty(token)) {
            Interface.CartGetInfo cartGetInfo = CommonUtils.getRetrofit().create(Interface.CartGetInfo.class);

            ShoppingCarParam param = new ShoppingCarParam();
            param.setToken(token);
            param.setLatitude(FruitApplication.getAddressInfo().getLatitude());
            param.setLongitude(FruitApplication.getAddressInfo().getLongitude());
            // The sign is computed last, from param with every other field already set.
            param.setSign(CommonUtils.getMapParams(param));

            cartGetInfo.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(String value) {
                            // The response can arrive after the activity is finishing; the update
                            // is dropped then.
                            if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                                return;
                            }

                            ShoppingCarResult result = null;
                            // A body that fails to parse leaves result null. The icon, price and
                            // count event below still run on the current lists.
                            try {
                                result = SingleGson.getGson().fromJson(value, ShoppingCarResult.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (result != null) {
                                minPrice = result.getMin_order_money();
                                List<ShopListBean> list = result.getShopList();
                                if (list != null) {

                                    // Carries the local check and canCheck flags into the fresh
                                    // list, so a refresh keeps the selection. Shops are matched by
                                    // dataid, and goods by equals through contains and indexOf.
                                    // Goods with no match take whatever state the server list
                                    // gives them.
                                    for (int i = 0; i < data.size(); i++) {
                                        for (int j = 0; j < list.size(); j++) {
                                            if (list.get(j).getDataid() == data.get(i).getDataid()) {
                                                List<GoodsListBean> beanList1 = data.get(i).getGoodsList();
                                                List<GoodsListBean> beanList2 = list.get(j).getGoodsList();
                                                if (beanList1 != null && !beanList1.isEmpty() && beanList2 != null && !beanList2.isEmpty()) {
                                                    for (int k = 0; k < beanList1.size(); k++) {
                                                        if (beanList2.contains(beanList1.get(k))) {
                                                            int index = beanList2.indexOf(beanList1.get(k));
                                                            beanList2.get(index).setCheck(beanList1.get(k).isCheck());
                                                            beanList2.get(index).setCanCheck(beanList1.get(k).isCanCheck());
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                    // Rebuilt from the fresh list with invalid goods left out.
                                    // initShopGoodsCount decides the empty view from this list.
                                    ShopCarUtil.shoppingCarList.clear();
                                    for (int i = 0; i < list.size(); i++) {
                                        List<GoodsListBean> beanList = list.get(i).getGoodsList();
                                        for (int j = 0; j < beanList.size(); j++) {
                                            ShoppingCarJsonBean bean = new ShoppingCarJsonBean();
                                            if (isInvalidGoods(beanList.get(j))) continue;
                                            bean.setType(beanList.get(j).getType());
                                            bean.setCount(beanList.get(j).getCount());
                                            bean.setGoodsid(beanList.get(j).getDataid());
                                            bean.setOrigin(beanList.get(j).getOrigin());
                                            bean.setSubIds(beanList.get(j).getSubIds());
                                            
                                            ShopCarUtil.shoppingCarList.add(bean);
                                        }
                                    }
                                    // The existing list is refilled rather than replaced, so the
                                    // adapter keeps working on the same object.
                                    data.clear();
                                    data.addAll(list);
                                    // Recomputes canCheck from the carried-over check states.
                                    setCanCheck(0);
                                    // Must follow the refill: it removes invalid goods from data
                                    // and fills the footer list.
                                    screenExpiredGoods(data);
                                }
                            }

                            if (isAllCheck()) {
                                ivAllCheck.setImageResource(R.mipmap.icon_car_selector_check);
                            } else {
                                ivAllCheck.setImageResource(R.mipmap.icon_car_select_normal);
                            }
                            adapter.notifyDataSetChanged();
                            getAllPrice();
                            // Type 0 makes initShopGoodsCount only update the empty view, without
                            // calling getData again.
                            EventBus.getDefault().post(new ShoppingCarCountEvent(0));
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
    }

    /**
     * 筛选出下架商品，并移入底部的下架商品列表。
     */
    private void screenExpiredGoods(List<ShopListBean> data) {
        mShopCaFooterList.clear();
        // Both loops run backwards, so remove(j) only shifts goods that were already visited. A
        // shop whose goods are all invalid stays in data with an empty list.
        for (int i = data.size() - 1; i >= 0; i--) {
            ShopListBean bean = data.get(i);
            for (int j = bean.getGoodsList().size() - 1; j >= 0; j--) {
                GoodsListBean bean2 = bean.getGoodsList().get(j);
                if (isInvalidGoods(bean2)) {
                    // The footer gets a new bean built from the one being removed from data.
                    mShopCaFooterList.add(new GoodsListBean(bean2));
                    bean.getGoodsList().remove(j);
                }
            }
        }

        // The footer row is hidden when there are no off-shelf goods, and shown otherwise.
        viewFooter.setVisibility(mShopCaFooterList.isEmpty() ? View.GONE : View.VISIBLE);
        mShopCaFooterAdapter.notifyDataSetChanged();
    }

    /**
     * 清除下架商品，position为-1时清除全部，否则清除单个
     */
    private void editShoppingInfo(final int position) {
        Interface.CartEditShop cartEditShop = CommonUtils.getRetrofit().create(Interface.CartEditShop.class);

        final ShoppingCarParam param = new ShoppingCarParam();
        param.setToken(FruitApplication.getUserInfo().getToken(mBaseActivity));
        // The JSON holds every goods in data unchanged, plus the footer goods that remain after
        // this removal.
        param.setJson(getJsonShoppingInfo(position));
        param.setSign(CommonUtils.getMapParams(param));
        // Shown before the request; onResponse and onFailure both hide it again.
        showDialog(true);
        cartEditShop.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String value) {
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        if (position < 0) {
                            //语义：清空footer item数据，并隐藏布局。
                            mShopCaFooterList.clear();
                            viewFooter.setVisibility(View.GONE);
                        }else {
                            //语义：删除单个footer item数据
                            mShopCaFooterList.remove(position);
                            if (mShopCaFooterList.size() == 0) {
                                viewFooter.setVisibility(View.GONE);
                            }
                            mShopCaFooterAdapter.notifyDataSetChanged();
                        }
                        ShopCarUtil.sendType(4);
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

    /**
     * 编辑购物车 type 1删除单个商品 2数量减一 3数量加一 4清空购物车
     */
    private void editShoppingInfo(String token, final int type, final int position1, final int position2) {
        // An empty token makes this call do nothing: no request is sent and no dialog is shown.
        if (!TextUtils.isEmpty(token)) {
            Interface.CartEditShop cartEditShop = CommonUtils.getRetrofit().create(Interface.CartEditShop.class);

            ShoppingCarParam param = new ShoppingCarParam();
            param.setToken(token);
            if (type != 4) {
                // For types 1 to 3 the JSON is the whole cart with the target goods changed or
                // left out, and footer goods are always appended.
                param.setJson(getJsonShoppingInfo(type, position1, position2));
            } else {
                // Clearing the cart sends an empty JSON array, which replaces the server cart.
                // This also drops the off-shelf goods in the footer list, which is cleared
                // locally once the request succeeds.
                param.setJson("[]");
            }
            param.setSign(CommonUtils.getMapParams(param));
            showDialog(true);
            cartEditShop.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    showDialog(false);
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(String value) {
                            if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                                return;
                            }

                            if (type == 4) {
                                //类型4为清空购物车
                                data.clear();
                                // Clearing the footer list and hiding its row mirrors the empty
                                // array sent above.
                                mShopCaFooterList.clear();
                                viewFooter.setVisibility(View.GONE);
                                mShopCaFooterAdapter.notifyDataSetChanged();
                                adapter.notifyDataSetChanged();
                                ShopCarUtil.sendType(4);
                            } else {
                                // Type 1 (ORDINARY) is deletion. If the goods was the last one in
                                // its shop, the whole shop row is removed with an item-removed
                                // notification instead of a change.
                                if (ShoppingCarFragment.ORDINARY == type) {
                                    if (data.get(position1).getGoodsList().size() > 1) {
                                        data.get(position1).getGoodsList().remove(position2);
                                        adapter.notifyItemChanged(position1);
                                    } else {
                                        data.remove(position1);
                                        adapter.notifyItemRemoved(position1);
                                    }
                                    // When the deleted goods was the only checked one, no origin
                                    // is selected any more, so every valid goods becomes checkable
                                    // again.
                                    if (getChooseCount() == 0) {
                                        setAllGoodsCanCheck();
                                        adapter.notifyDataSetChanged();
                                    }
                                    ShopCarUtil.sendType(4);
                                } else if (ShoppingCarFragment.COUPON == type) {
                                    // Type 2 (COUPON) applies the decrement the server accepted.
                                    // The local count changes only after success.
                                    int count = data.get(position1).getGoodsList().get(position2).getCount() - 1;
                                    data.get(position1).getGoodsList().get(position2).setCount(count);
                                    adapter.notifyItemChanged(position1);
                                    ShopCarUtil.sendType(3);
                                } else if (ShoppingCarFragment.SECKILL == type) {
                                    // Type 3 (SECKILL) applies the accepted increment in the same
                                    // way.
                                    int count = data.get(position1).getGoodsList().get(position2).getCount() + 1;
                                    data.get(position1).getGoodsList().get(position2).setCount(count);
                                    adapter.notifyItemChanged(position1);
                                    ShopCarUtil.sendType(2);
                                }
                            }
                            // The total is recomputed after every successful edit, including a
                            // clear.
                            getAllPrice();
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
    }

    /**
     * 获取编辑后的购物车json
     */
    private String getJsonShoppingInfo(int position) {
        // Builds the cart to send when off-shelf goods are removed: all goods in data unchanged,
        // followed by the footer goods that remain.
        List<ShoppingCarJsonBean> list = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                List<GoodsListBean> goodsList = data.get(i).getGoodsList();
                if (goodsList != null) {
                    for (int j = 0; j < goodsList.size(); j++) {
                        ShoppingCarJsonBean bean = new ShoppingCarJsonBean();
                        bean.setCount(goodsList.get(j).getCount());
                        bean.setGoodsid(goodsList.get(j).getDataid());
                        bean.setType(goodsList.get(j).getType());
                        bean.setSubIds(goodsList.get(j).getSubIds());
                        bean.setOrigin(goodsList.get(j).getOrigin());

                        list.add(bean);
                    }
                }
            }
        }

        for (int x = 0; x < mShopCaFooterList.size(); x++){
            ShoppingCarJsonBean bean = new ShoppingCarJsonBean();
            // Position -1 leaves out every footer goods; any other position leaves out only that
            // one. Example: a footer of 3 with position 1 sends footer goods 0 and 2.
            if (x != position && position != -1) {

                bean.setCount(mShopCaFooterList.get(x).getCount());
                bean.setGoodsid(mShopCaFooterList.get(x).getDataid());
                bean.setType(mShopCaFooterList.get(x).getType());
                bean.setSubIds(mShopCaFooterList.get(x).getSubIds());
                bean.setOrigin(mShopCaFooterList.get(x).getOrigin());

                list.add(bean);
            }
        }

        return SingleGson.getGson().toJson(list);
    }

    /**
     * 获取编辑后的购物车json
     */
    private String getJsonShoppingInfo(int type, int position1, int position2) {
        List<ShoppingCarJsonBean> list = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                List<GoodsListBean> beanList = data.get(i).getGoodsList();
                if (beanList != null) {
                    for (int j = 0; j < beanList.size(); j++) {
                        ShoppingCarJsonBean bean = new ShoppingCarJsonBean();
                        // For the target goods, type 2 sends the count minus 1 and type 3 the
                        // count plus 1. Type 1 adds nothing, so the goods disappears from the
                        // server cart. Example: count 4 is sent as 3 for type 2 and as 5 for type
                        // 3.
                        if (position1 == i && position2 == j) {
                            if (2 == type) {
                                bean.setCount(beanList.get(j).getCount() - 1);
                                bean.setGoodsid(beanList.get(j).getDataid());
                                bean.setType(beanList.get(j).getType());
                                bean.setSubIds(beanList.get(j).getSubIds());
                                bean.setOrigin(beanList.get(j).getOrigin());

                                list.add(bean);
                            } else if (3 == type) {
                                bean.setCount(beanList.get(j).getCount() + 1);
                                bean.setGoodsid(beanList.get(j).getDataid());
                                bean.setType(beanList.get(j).getType());
                                bean.setSubIds(beanList.get(j).getSubIds());
                                bean.setOrigin(beanList.get(j).getOrigin());

                                list.add(bean);
                            }
                        } else {

                            bean.setCount(beanList.get(j).getCount());
                            bean.setGoodsid(beanList.get(j).getDataid());
                            bean.setType(beanList.get(j).getType());
                            bean.setSubIds(beanList.get(j).getSubIds());
                            bean.setOrigin(beanList.get(j).getOrigin());

                            list.add(bean);
                        }
                    }
                }
            }
        }

        // Footer goods are sent unchanged, so an edit of valid goods leaves them on the server.
        for (int x = 0; x < mShopCaFooterList.size(); x++){
            ShoppingCarJsonBean bean = new ShoppingCarJsonBean();

            bean.setCount(mShopCaFooterList.get(x).getCount());
            bean.setGoodsid(mShopCaFooterList.get(x).getDataid());
            bean.setType(mShopCaFooterList.get(x).getType());
            bean.setSubIds(mShopCaFooterList.get(x).getSubIds());
            bean.setOrigin(mShopCaFooterList.get(x).getOrigin());

            list.add(bean);
        }
        
        return SingleGson.getGson().toJson(list);
    }

    //设置全选与全不选，不处理已下架商品。
    private void setAllCheck(boolean b) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                List<GoodsListBean> beanList = data.get(i).getGoodsList();
                if (beanList != null) {
                    for (int j = 0; j < beanList.size(); j++) {
                        // Invalid goods are never checked or unchecked here, only disabled.
                        if (isInvalidGoods(data.get(i).getGoodsList().get(j))) {
                            data.get(i).getGoodsList().get(j).setCanCheck(false);
                        } else {
                            beanList.get(j).setCheck(b);
                        }
                    }
                }
            }
        }
    }

    private boolean isAllCheck() {
        if (data != null && data.size() > 0) {
            // An empty cart, or a single shop with no goods, is not all-checked, which keeps the
            // select-all icon off.
            if (data.size() == 1 && data.get(0).getGoodsList().isEmpty()) {
                return false;
            }

            for (int i = 0; i < data.size(); i++) {
                List<GoodsListBean> beanList = data.get(i).getGoodsList();
                if (beanList != null)
                    for (int j = 0; j < beanList.size(); j++) {
                        // One unchecked goods in any shop is enough to return false.
                        if (!beanList.get(j).isCheck()) return false;
                    }
            }
            return true;
        }
        return false;
    }

    //获取合计价格
    private void getAllPrice() {
        // Sums price times count over checked goods only. Example: checked goods at 3.5 x 2 and 10
        // x 1 give 17.0 and a choose count of 2.
        double allPrice = 0.0;
        int chooseCount = 0;

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                List<GoodsListBean> beanList = data.get(i).getGoodsList();
                if (beanList != null)
                    for (int j = 0; j < beanList.size(); j++) {
                        if (beanList.get(j).isCheck()) {
                            allPrice += beanList.get(j).getPrice() * beanList.get(j).getCount();
                            chooseCount++;
                        }
                    }
            }
        }

        // The select-all icon is synced here, so every caller of getAllPrice also refreshes it.
        if (isAllCheck()) {
            ivAllCheck.setImageResource(R.mipmap.icon_car_selector_check);
        } else {
            ivAllCheck.setImageResource(R.mipmap.icon_car_select_normal);
        }

        tvPrice.setText("￥" + CommonUtils.formatFloatNumber(allPrice));
        // The count suffix is left off when nothing is checked.
        tvBalance.setText("去结算" + (chooseCount == 0 ? "" : "(" + chooseCount + ")"));

    }

    //去结算
    private void goBalance() {
        double allPrice = 0.0;
        int chooseCount = 0;
        int seckillCount = 0;
        // Collects the checked goods in the same JSON shape as the edit requests, in list order.
        List<ShoppingCarJsonBean> json = new ArrayList<>();
        String jsonInfo = "";
        if (data != null && data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                List<GoodsListBean> beanList = data.get(i).getGoodsList();
                if (beanList != null)
                    for (int j = 0; j < beanList.size(); j++) {
                        GoodsListBean bean = beanList.get(j);
                        if (bean.isCheck()) {
                            allPrice += bean.getPrice() * bean.getCount();
                            chooseCount++;
                            // Checked goods of origin 2 or 3 are counted separately; one of them
                            // is enough to skip the minimum order check below.
                            if (bean.getOrigin() == 2 || bean.getOrigin() == 3) {
                                seckillCount++;
                            }

                            ShoppingCarJsonBean shoppingCarJsonBean = new ShoppingCarJsonBean();
                            shoppingCarJsonBean.setGoodsid(bean.getDataid());
                            shoppingCarJsonBean.setCount(bean.getCount());
                            shoppingCarJsonBean.setType(bean.getType());
                            shoppingCarJsonBean.setSubIds(bean.getSubIds());
                            shoppingCarJsonBean.setOrigin(bean.getOrigin());
                            json.add(shoppingCarJsonBean);
                        }
                    }
            }

            if (chooseCount > 0) {
                // Example: with minPrice 20, a checked total of 15 is refused unless a goods of
                // origin 2 or 3 is among the checked; a total of 20 passes.
                if (allPrice >= minPrice || seckillCount > 0) {
                    jsonInfo = SingleGson.getGson().toJson(json);
                    if (!TextUtils.isEmpty(jsonInfo)) {
                        // minPrice is stored in a static field of ConfirmOrderActivity before the
                        // request is sent.
                        ConfirmOrderActivity.MIN_ORDER_MONEY = minPrice;
                        order(CommonUtils.getUserToken(mBaseActivity), jsonInfo);
                    } else {
                        ToastUtil.showShortToast(mBaseActivity, "请选择商品");
                    }
                } else {
                    ToastUtils.showShort("下单失败,订单金额少于平台的最低起送金额" + minPrice + "元");
                }
            } else {
                ToastUtil.showShortToast(mBaseActivity, "请选择商品");
            }
        } else {
            ToastUtil.showShortToast(mBaseActivity, "请选择商品");
        }
    }

    private void order(String token, final String goodsjson) {

        // Nothing is sent when either the token or the goods JSON is empty.
        if (!TextUtils.isEmpty(token)
                && !TextUtils.isEmpty(goodsjson)) {
            Interface.CartOrder order = CommonUtils.getRetrofit().create(Interface.CartOrder.class);

            ShoppingCarParam param = new ShoppingCarParam();
            param.setToken(token);

            // The address id is sent only when it is set and not 0; otherwise the request goes
            // without one.
            if (FruitApplication.getAddressInfo().getAddressid() != null
                    && 0 != FruitApplication.getAddressInfo().getAddressid()) {
                param.setAddressid(String.valueOf(FruitApplication.getAddressInfo().getAddressid()));
            }
            param.setGoodsjson(goodsjson);
            param.setSign(CommonUtils.getMapParams(param));

            showDialog(true);
            order.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    showDialog(false);
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(String value) {
                            if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                                return;
                            }

                            // The confirmation screen receives the raw server value as data and
                            // the checked goods JSON as goodsjson.
                            startActivity(new Intent(mBaseActivity, ConfirmOrderActivity.class).putExtra("data", value)
                                    .putExtra("goodsjson", goodsjson));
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
    }

    /**
     * View fields bound by id through ButterKnife annotations, used from initViews, the click
     * handler and the network callbacks.
     */
    @BindView(R.id.ll_null_goods)
    LinearLayout llNullGoods;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_info)
    TextView tvPriceInfo;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_all_check)
    LinearLayout llAllCheck;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_all_check)
    ImageView ivAllCheck;

    //刷新购物车数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initShopGoodsCount(ShoppingCarCountEvent event) {
        // Only type 1 triggers a refetch. getData itself posts type 0, so its own event does not
        // start another request.
        if(event.type == 1){
            getData();
        }
        // The empty view follows ShopCarUtil.shoppingCarList, which getData rebuilds from valid
        // goods only. A cart holding nothing but off-shelf goods therefore shows the empty view.
        llNullGoods.setVisibility(ShopCarUtil.shoppingCarList.isEmpty() ? View.VISIBLE : View.GONE);
    }

}
