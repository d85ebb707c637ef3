/*
 * Shows goods passed in as a JSON list in the "data" extra and lets the user check rows, change
 * counts within 1 to 99, remove rows and toggle select-all, with the footer showing the checked
 * total and row count. The `data` list is shared with the adapter, so each handler changes it,
 * notifies the adapter, refreshes the select-all icon through isAllCheck and recomputes the footer
 * through getAllPrice. Checkout turns the checked rows into cart JSON. It posts that JSON with the
 * user token, an optional address id and a sign to the cart-order endpoint. On success it opens
 * ConfirmOrderActivity with the server data and the same JSON.
 */
package com.obvara.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.obvara.R;
import com.obvara.activity.shoppingcar.ConfirmOrderActivity;
import com.obvara.adapter.mine.order.AgainOrderAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.home.ShoppingCarJsonBean;
import com.obvara.common.Interface;
import com.obvara.param.ShoppingCarParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgainOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_all_check)
    ImageView ivAllCheck;
    @BindView(R.id.ll_all_check)
    LinearLayout llAllCheck;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * The same list object backs the adapter, so any change made here is what the rows show once
     * the matching notify call runs.
     */
    private List<GoodsListBean> data = new ArrayList<>();
    private AgainOrderAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_again_order;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.colorPrimary;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void getIntentData() {
        // Any parse failure is swallowed. A missing or malformed extra leaves the list empty
        // instead of crashing, and checkout then only shows the "select goods" toast.
        List<GoodsListBean> list = null;
        try {
            list = SingleGson.getGson().fromJson(getIntent().getStringExtra("data"), new TypeToken<List<GoodsListBean>>() {
            }.getType());
        } catch (Exception e) {
        }
        if (list != null) {
            data.addAll(list);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        adapter = new AgainOrderAdapter(R.layout.item_again_order, data);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, which shows this same list, so it indexes
                // `data` directly.
                GoodsListBean bean = data.get(position);
                if (bean == null)
                    return;
                switch (view.getId()) {
                    case R.id.iv_check:
                        // Toggling one row can change whether every row is checked, so the
                        // select-all icon and the footer are refreshed after it.
                        bean.setCheck(!bean.isCheck());
                        adapter.notifyItemChanged(position);
                        if (isAllCheck()) {
                            ivAllCheck.setImageResource(R.mipmap.icon_car_selector_check);
                        } else {
                            ivAllCheck.setImageResource(R.mipmap.icon_car_select_normal);
                        }
                        getAllPrice();
                        break;
                    case R.id.tv_delete:
                        // If this removes the last row, isAllCheck sees an empty list and returns
                        // false, and getAllPrice shows a total of 0 and a count of 0.
                        data.remove(position);
                        adapter.notifyItemRemoved(position);
                        if (isAllCheck()) {
                            ivAllCheck.setImageResource(R.mipmap.icon_car_selector_check);
                        } else {
                            ivAllCheck.setImageResource(R.mipmap.icon_car_select_normal);
                        }
                        getAllPrice();
                        break;
                    case R.id.iv_delete:
                        // The count never drops below 1 here; only the delete button removes a
                        // row. At 1 the row stays as it is, but the footer is still recomputed.
                        if (bean.getCount() > 1) {
                            bean.setCount(bean.getCount() - 1);
                            adapter.notifyItemChanged(position);
                        }
                        if (isAllCheck()) {
                            ivAllCheck.setImageResource(R.mipmap.icon_car_selector_check);
                        } else {
                            ivAllCheck.setImageResource(R.mipmap.icon_car_select_normal);
                        }
                        getAllPrice();
                        break;
                    case R.id.iv_add:
                        // Counts are capped at 99. A tap at 99 leaves it unchanged.
                        if (bean.getCount() < 99) {
                            bean.setCount(bean.getCount() + 1);
                            adapter.notifyItemChanged(position);
                        }
                        if (isAllCheck()) {
                            ivAllCheck.setImageResource(R.mipmap.icon_car_selector_check);
                        } else {
                            ivAllCheck.setImageResource(R.mipmap.icon_car_select_normal);
                        }
                        getAllPrice();
                        break;
                }
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void addListeners() {

    }


    @Override
    public void destroy() {

    }

    @OnClick({R.id.iv_back, R.id.ll_all_check, R.id.tv_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_all_check:
                // If every row is already checked, this clears them all; in any other case it
                // checks every row. setAllCheck does not notify the adapter, so the full refresh
                // below is needed for the rows to redraw.
                if (isAllCheck()) {
                    setAllCheck(false);
                    ivAllCheck.setImageResource(R.mipmap.icon_car_select_normal);
                    adapter.notifyDataSetChanged();
                } else {
                    setAllCheck(true);
                    ivAllCheck.setImageResource(R.mipmap.icon_car_selector_check);
                    adapter.notifyDataSetChanged();
                }
                getAllPrice();
                break;
            case R.id.tv_balance:
                goBalance();
                break;
        }
    }

    /**
     * Only flips the flags. Callers must notify the adapter and update the icon and footer
     * themselves.
     */
    private void setAllCheck(boolean check) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setCheck(check);
            }
        }
    }

    /**
     * 判断是否全选
     */
    private boolean isAllCheck() {
        // An empty list counts as not all checked, so the select-all icon never shows checked when
        // there are no rows.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).isCheck()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 计算总价格
     */
    private void getAllPrice() {
        // Sums price times count over the checked rows, while `count` is the number of checked
        // rows, not units. Example: checked rows priced 2.5 with count 3 and 4 with count 1 give
        // 11.5 and "去结算(2)".
        double totalPrice = 0;
        int count = 0;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isCheck()) {
                    totalPrice += data.get(i).getPrice() * data.get(i).getCount();
                    count++;
                }
            }
        }
        // Rounded to at most two decimals without trailing zeros, as the cart total shows it.
        tvPrice.setText("￥" + CommonUtils.formatFloatNumber(totalPrice));
        tvBalance.setText("去结算(" + count + ")");
    }

    /**
     * 去结算
     */
    private void goBalance() {
        // Builds one cart entry per checked row from its goods id, count, goods type, sub ids and
        // origin, in list order.
        List<ShoppingCarJsonBean> goodsjson = new ArrayList<>();
        boolean isCheck = false;
        int count = 0;
        String json = "";
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                GoodsListBean bean = data.get(i);
                if (bean.isCheck()) {
                    count++;
                    ShoppingCarJsonBean cartBean = new ShoppingCarJsonBean();
                    cartBean.setGoodsid(bean.getDataid());
                    cartBean.setCount(bean.getCount());
                    cartBean.setType(bean.getGoodsType());
                    cartBean.setSubIds(bean.getSubIds());
                    cartBean.setOrigin(bean.getOrigin());
                    goodsjson.add(cartBean);
                }
            }
            // isCheck becomes true only when at least one row is checked. With no rows, or none
            // checked, the toast at the end fires instead.
            if (count > 0) {
                isCheck = true;
                json = SingleGson.getGson().toJson(goodsjson);
                if (TextUtils.isEmpty(json)) {
                    ToastUtil.showShortToast(mBaseActivity, "请选择商品");
                } else {
                    // order() returns without a request or a message when the token is empty.
                    order(CommonUtils.getUserToken(mBaseActivity), json);
                }
            }
        }
        if (!isCheck)
            ToastUtil.showShortToast(mBaseActivity, "请选择商品");
    }

    private void order(String token, String goodsjson) {

        // Both values must be non-empty. Otherwise no request is made and nothing is shown to the
        // user.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(goodsjson)) {
            return;
        }

        Interface.CartOrder mNetworkInterface = CommonUtils.getRetrofit().create(Interface.CartOrder.class);
        ShoppingCarParam param = new ShoppingCarParam();
        param.setToken(token);
        // The address id is sent only when it is present and nonzero. Otherwise the parameter is
        // left unset.
        if (FruitApplication.getAddressInfo().getAddressid() != null && 0 != FruitApplication.getAddressInfo().getAddressid()) {
            param.setAddressid(String.valueOf(FruitApplication.getAddressInfo().getAddressid()));
        }
        param.setGoodsjson(goodsjson);
        // The sign is computed from the param after the token, address id and goods JSON are set.
        param.setSign(CommonUtils.getMapParams(param));
        // The loading dialog is hidden again in both onResponse and onFailure.
        showDialog(true);
        mNetworkInterface.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        // The callback arrives asynchronously, so the activity may have been
                        // closed meanwhile. In that case no new screen is started.
                        if (mBaseActivity != null && !mBaseActivity.isFinishing()) {
                            // The next screen receives the server's result string and the exact
                            // goods JSON that was sent.
                            startActivity(new Intent(mBaseActivity, ConfirmOrderActivity.class).putExtra("data", data).putExtra("goodsjson", goodsjson));
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        CommonUtils.showErrorToast(mBaseActivity, message);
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
