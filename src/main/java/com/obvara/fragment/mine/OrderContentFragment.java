/*
 * Shows one paged list of the signed-in user's orders, with the "tag" argument sent as the list
 * type, and turns taps on each row's three buttons into payment, cancel, receipt confirmation,
 * complaint, evaluation or reorder actions chosen from the order's state fields. Every list load
 * goes through getData, which is fed by the refresh layout's refresh and load-more callbacks and
 * fills the data list that the adapter also holds. Cancel, confirm and cancel-complaint each post
 * a signed request behind a progress dialog and, on success, call autoRefresh so the list reloads
 * from page 1. getOrderDetail fetches one order and hands it as JSON to the complaint or
 * evaluation screen.
 */
package com.obvara.fragment.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.R;
import com.obvara.activity.mine.order.AgainOrderActivity;
import com.obvara.activity.mine.order.OrderPayActivity;
import com.obvara.activity.mine.order.complain.ComplainOrderActivity;
import com.obvara.activity.mine.order.complain.EvaluateOrderActivity;
import com.obvara.adapter.mine.order.OrderContentAdapter;
import com.obvara.base.BaseFragment;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.order.OrderDetailResult;
import com.obvara.bean.order.OrderListBean;
import com.obvara.bean.order.OrderListResult;
import com.obvara.common.Interface;
import com.obvara.dialog.OrderOperationDialog;
import com.obvara.event.GoShopCarEvent;
import com.obvara.param.OrderParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderContentFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout smartlayout;
    @BindView(R.id.llBg)
    LinearLayout llBg;

    private OrderContentAdapter adapter;

    /**
     * Shared with the adapter by reference: getData changes this list in place and then notifies
     * the adapter, so reassigning it would detach the adapter from later loads.
     */
    private List<OrderListBean> data = new ArrayList<>();
    /**
     * List type sent with every list request; it stays null if the fragment has no arguments or no
     * "tag" entry.
     */
    private String tag;
    /**
     * Number of the page last requested; it is 0 until the first load.
     */
    private int page;

    @Override
    public void initViews(View view) {
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
        }
        // The adapter handles clicks on row child views by view id below, and each case reads the
        // row's state, complaint_state and eat_pay_state to pick an action.
        adapter = new OrderContentAdapter(getActivity(), R.layout.item_order, data);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position comes from the adapter, which draws from the same list, so it
                // indexes data directly; a null entry ignores the tap.
                final OrderListBean bean = data.get(position);
                if (bean == null) {
                    return;
                }
                switch (view.getId()) {
                    // The first button acts only for state 4, where it opens the complaint screen
                    // through getOrderDetail with type 1; for any other state the tap does
                    // nothing.
                    case R.id.tv_control0:
                        if (4 == bean.getState()) {
                            getOrderDetail(CommonUtils.getUserToken(mBaseActivity), bean.getDataid(), 1);
                        }
                        break;
                    // On the second button, state 0 always goes to payment with the pay price and
                    // order id, state 1 goes to payment only when eat_pay_state is 0, and other
                    // states not handled below ignore the tap.
                    case R.id.tv_control1:
                        if (bean.getState() == 0) {
                            startActivity(new Intent(mBaseActivity, OrderPayActivity.class).putExtra
                                    ("price", String.valueOf(bean.getPayprice())).putExtra("orderid", bean
                                    .getDataid()));
                        } else if (4 == bean.getState()) {
                            // In state 4, a row with complaint_state 0 goes to payment when
                            // eat_pay_state is 0 and to the complaint screen otherwise; any other
                            // complaint_state goes to payment.
                            if (bean.getComplaint_state() == 0) {
                                if (bean.getEat_pay_state() == 0) {
                                    startActivity(new Intent(mBaseActivity, OrderPayActivity.class).putExtra
                                            ("price", String.valueOf(bean.getPayprice())).putExtra("orderid", bean
                                            .getDataid()));
                                } else {
                                    getOrderDetail(CommonUtils.getUserToken(mBaseActivity), bean.getDataid(), 1);
                                }
                            } else {
                                startActivity(new Intent(mBaseActivity, OrderPayActivity.class).putExtra
                                        ("price", String.valueOf(bean.getPayprice())).putExtra("orderid", bean
                                        .getDataid()));
                            }
                        } else if (1 == bean.getState()) {
                            if (bean.getEat_pay_state() == 0) {
                                startActivity(new Intent(mBaseActivity, OrderPayActivity.class)
                                        .putExtra("price", String
                                                .valueOf(bean.getPayprice())).putExtra("orderid", bean.getDataid()));
                            }
                        }
                        break;
                    // On the third button, the complaint state is checked first and can end the
                    // tap before the order state is looked at.
                    case R.id.tv_control2:
                        // A complaint_state of 1 or 3 withdraws the complaint and stops, 2 or 4
                        // stops at once, and 0 or any unlisted value goes on to the order-state
                        // branches below.
                        switch (bean.getComplaint_state()) {
                            case 0:
                                break;
                            case 1:
                                cancleComplain(CommonUtils.getUserToken(mBaseActivity), data.get(position)
                                        .getDataid());
                                return;
                            case 2:
                                return;
                            // Case 3 has no return of its own, so after cancleComplain control
                            // runs into case 4 and returns there.
                            case 3:
                                cancleComplain(CommonUtils.getUserToken(mBaseActivity), data.get(position)
                                        .getDataid());
                            case 4:
                                return;
                        }
                        // States 0 and 1 always ask to cancel. For example, with complaint_state
                        // 0, state 2 with eat_pay_state 0 opens payment, while state 2 with
                        // eat_pay_state 1 asks to cancel; state 25 behaves like 2.
                        if (1 == bean.getState() || 0 == bean.getState()) {
                            showCancelDialog(bean.getDataid());
                        } else if (2 == bean.getState() || 25 == bean.getState()) {
                            if (bean.getEat_pay_state() == 0) {
                                startActivity(new Intent(mBaseActivity, OrderPayActivity.class)
                                        .putExtra("price", String
                                                .valueOf(bean.getPayprice())).putExtra("orderid", bean.getDataid
                                                ()));
                            } else {
                                showCancelDialog(bean.getDataid());
                            }
                        } else if (3 == bean.getState()) {
                            // State 3 asks to confirm receipt; only the dialog's OK button sends
                            // confirmOrder, and the dialog is dismissed before the request starts.
                            final OrderOperationDialog dialog = new OrderOperationDialog(mBaseActivity);
                            dialog.setOnSureClickListener(new OrderOperationDialog.OnSureClickListener() {
                                @Override
                                public void onSureClickListener() {
                                    dialog.dismiss();
                                    confirmOrder(CommonUtils.getUserToken(mBaseActivity), bean.getDataid());
                                }
                            });
                            dialog.show();
                            dialog.setTvTitle("提示");
                            dialog.setTvContent("您确认收货吗?");
                            dialog.setTvOk("确定");
                        } else if (4 == bean.getState()) {
                            // State 4 fetches the order detail and opens the evaluation screen
                            // with type 2.
                            getOrderDetail(CommonUtils.getUserToken(mBaseActivity), bean.getDataid(), 2);
                        } else if (5 == bean.getState()) {
                            if (bean.getEat_pay_state() == 0) {
                                startActivity(new Intent(mBaseActivity, OrderPayActivity.class)
                                        .putExtra("price", String
                                                .valueOf(bean.getPayprice())).putExtra("orderid", bean.getDataid
                                                ()));
                            }
                        } else if (6 == bean.getState() || 7 == bean.getState()) {
                            // States 6 and 7 reorder the same goods; orders with rider_type 4 are
                            // refused with a short toast before any goods are touched.
                            if (bean.getRider_type() == 4) {
                                ToastUtils.showShort("水果豆订单不可重新下单");
                                return;
                            }
                            // Nothing opens when the goods list is null or empty.
                            if (bean.getGoodsList() != null && bean.getGoodsList().size() > 0) {
                                for (GoodsListBean lb : bean.getGoodsList()) {
                                    // Goods whose dataid is 0 take their goodsid as dataid; this
                                    // edits the beans inside data, so the change stays on the
                                    // row's goods after the screen opens.
                                    lb.setDataid(0 == lb.getDataid() ? lb.getGoodsid() : lb.getDataid());
                                }
                                // The goods list travels to AgainOrderActivity as one JSON string
                                // under "data".
                                startActivity(new Intent(mBaseActivity, AgainOrderActivity.class).putExtra
                                        ("data", SingleGson.getGson().toJson(bean.getGoodsList())));
                            }
                        }
                        break;
                }
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerview.setAdapter(adapter);
        // The empty-state button closes the host activity and posts a GoShopCarEvent for its
        // subscribers; it is looked up by id rather than bound.
        view.findViewById(R.id.btnGoShop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                EventBus.getDefault().post(new GoShopCarEvent("goShopping"));
            }
        });
    }

    /**
     * Asks before cancelling: the order is cancelled only when OK is pressed, and dataid is final
     * so the listener can capture it.
     */
    private void showCancelDialog(final long dataid) {
        final OrderOperationDialog dialog = new OrderOperationDialog(mBaseActivity);
        dialog.setOnSureClickListener(new OrderOperationDialog.OnSureClickListener() {
            @Override
            public void onSureClickListener() {
                dialog.dismiss();
                cancleOrder(CommonUtils.getUserToken(mBaseActivity), dataid);
            }
        });
        dialog.show();
        dialog.setTvTitle("提示");
        dialog.setTvContent("确定取消该订单吗?");
        dialog.setTvOk("确定");
    }

    @Override
    public void addListeners() {
        // Both callbacks read the token at call time; pull-down passes isRefresh true to restart
        // at page 1, and pull-up passes false to fetch the next page.
        smartlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(CommonUtils.getUserToken(mBaseActivity), true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData(CommonUtils.getUserToken(mBaseActivity), false);
            }
        });
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void requestOnViewCreated() {
        // Starts the first load: autoRefresh shows the header and fires onRefresh, so this relies
        // on the listener from addListeners already being set.
        smartlayout.autoRefresh();
    }

    /**
     * Loads one page of orders for tag. An empty token returns before any request and leaves page
     * unchanged.
     */
    private void getData(String token, final boolean isRefresh) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (isRefresh) {
            page = 0;
        }
        // Refresh resets to 0 and then increments, so it requests page 1. Load-more after page 2
        // requests page 3. A load-more that fails on the network steps the counter back, so the
        // next try asks for the same page.
        page++;
        // Every field is set before setSign, because getMapParams reads the param as it stands at
        // that call and the sign has to cover the token, page and type that are sent.
        Interface.OrderList client = CommonUtils.getRetrofit().create(Interface.OrderList.class);
        OrderParam param = new OrderParam();
        param.setToken(token);
        param.setPage(page);
        param.setType(tag);
        param.setSign(CommonUtils.getMapParams(param));
        Call<BaseResult> call = client.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The refresh or load-more indicator is stopped first, whether the body turns out
                // to be a success or an error.
                CommonUtils.finishSmartLayout(smartlayout);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>
                        () {
                    @Override
                    public void onSuccess(String result) {
                        // The host may have finished while the call was in flight; in that case
                        // the result is dropped.
                        if (mBaseActivity != null && !mBaseActivity.isFinishing()) {
                            OrderListResult bean = null;
                            try {
                                bean = SingleGson.getGson().fromJson(result, OrderListResult.class);
                            } catch (Exception e) {
                                CommonUtils.showErrorToast(mBaseActivity, "JSON数据解析异常");
                                return;
                            }
                            // Clearing happens only once the body has parsed, so an unreadable
                            // body leaves the list as it was.
                            if (isRefresh) {
                                data.clear();
                            }
                            // A null bean, for example from an empty body (which Gson parses to
                            // null), skips the empty-view and load-more updates, even though a
                            // refresh has already cleared the list.
                            if (bean != null) {
                                //设置数据
                                if (bean.getOrderList() != null) {
                                    // Orders are appended, so load-more pages stack after the
                                    // earlier ones.
                                    data.addAll(bean.getOrderList());
                                }
                                // The empty-state view llBg is shown only when no orders remain
                                // after this page, for example after a refresh whose order list is
                                // empty or missing.
                                llBg.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                                //刷新后是否可以操作加载更多
                                if (smartlayout != null) {
                                    // Load-more stays enabled only while the server reports
                                    // havemore as 1; any other value stops further paging until
                                    // the next refresh.
                                    smartlayout.setEnableLoadMore(1 == bean.getHavemore());
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String codeStr, String message) {
                        // A server-reported error leaves the list and the page counter as they are
                        // and only shows the message.
                        CommonUtils.showErrorToast(mBaseActivity, message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // As in onResponse, the indicator is stopped before anything else.
                CommonUtils.finishSmartLayout(smartlayout);
                // A refresh needs no rollback, because the next refresh resets page to 0 anyway.
                if (!isRefresh) {
                    page--;
                }
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * Cancels one order. An empty token or an id of 0 sends nothing; otherwise a progress dialog
     * covers the call and is hidden on a response and on a network failure alike.
     */
    private void cancleOrder(String token, long orderid) {
        if (TextUtils.isEmpty(token) || orderid == 0) {
            return;
        }
        Interface.OrderCancleOrder client = CommonUtils.getRetrofit().create(Interface.OrderCancleOrder.class);
        OrderParam param = new OrderParam();
        param.setToken(token);
        param.setOrderid(orderid);
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        Call<BaseResult> call = client.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>
                        () {
                    @Override
                    public void onSuccess(String result) {
                        // smartlayout is set to null when the view bindings are cleared, so a late
                        // reply after the view is gone does nothing; otherwise autoRefresh reloads
                        // from page 1 to show the new state.
                        if (mBaseActivity != null && !mBaseActivity.isFinishing() && smartlayout != null) {
                            smartlayout.autoRefresh();
                        }
                    }

                    @Override
                    public void onError(String codeStr, String message) {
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

    /**
     * Confirms receipt of an order, with the same guard, progress dialog and reload-on-success
     * flow as cancleOrder.
     */
    private void confirmOrder(String token, long orderid) {
        if (TextUtils.isEmpty(token) || orderid == 0) {
            return;
        }
        Interface.OrderConfirm client = CommonUtils.getRetrofit().create(Interface.OrderConfirm.class);
        OrderParam param = new OrderParam();
        param.setToken(token);
        param.setOrderid(orderid);
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        Call<BaseResult> call = client.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>
                        () {
                    @Override
                    public void onSuccess(String result) {
                        if (mBaseActivity != null && !mBaseActivity.isFinishing() && smartlayout != null) {
                            smartlayout.autoRefresh();
                        }
                    }

                    @Override
                    public void onError(String codeStr, String message) {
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

    /**
     * Withdraws the complaint on an order, with the same guard and flow as cancleOrder, ending in
     * a list reload on success.
     */
    private void cancleComplain(String token, long orderid) {
        if (TextUtils.isEmpty(token) || orderid == 0) {
            return;
        }
        Interface.OrderCancleComplaint client = CommonUtils.getRetrofit().create(Interface
                .OrderCancleComplaint.class);
        OrderParam param = new OrderParam();
        param.setToken(token);
        param.setOrderid(orderid);
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        Call<BaseResult> call = client.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>
                        () {
                    @Override
                    public void onSuccess(String result) {
                        if (mBaseActivity != null && !mBaseActivity.isFinishing() && smartlayout != null) {
                            smartlayout.autoRefresh();
                        }
                    }

                    @Override
                    public void onError(String codeStr, String message) {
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

    /**
     * Fetches one order's detail and opens a screen for it: type 2 opens the evaluation screen,
     * type 1 the complaint screen, and any other type nothing. Only an empty token stops the
     * request here; the order id is sent as given, including 0.
     */
    private void getOrderDetail(String token, long orderid, final int type) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Interface.OrderDetail client = CommonUtils.getRetrofit().create(Interface.OrderDetail.class);
        OrderParam param = new OrderParam();
        param.setToken(token);
        param.setOrderid(orderid);
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        Call<BaseResult> call = client.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>
                        () {
                    @Override
                    public void onSuccess(String result) {
                        if (mBaseActivity != null && !mBaseActivity.isFinishing()) {
                            OrderDetailResult bean = null;
                            try {
                                bean = SingleGson.getGson().fromJson(result, OrderDetailResult.class);
                            } catch (Exception e) {
                                // There is no return after the toast: bean stays null, so the
                                // check below opens nothing.
                                CommonUtils.showErrorToast(mBaseActivity, "JSON数据解析异常");
                            }
                            // The detail is passed on as the JSON of its orderInfo part, under
                            // "data"; a missing orderInfo opens nothing.
                            if (bean != null && bean.getOrderInfo() != null) {
                                if (2 == type) {
                                    //评价
                                    Intent intent = new Intent(mBaseActivity, EvaluateOrderActivity.class);
                                    intent.putExtra("data", SingleGson.getGson().toJson(bean.getOrderInfo()));
                                    startActivity(intent);
                                } else if (1 == type) {
                                    //投诉
                                    Intent intent = new Intent(mBaseActivity, ComplainOrderActivity.class);
                                    intent.putExtra("data", SingleGson.getGson().toJson(bean.getOrderInfo()));
                                    startActivity(intent);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(String codeStr, String message) {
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

    /**
     * The layout must contain recyclerview, smartlayout and llBg for the bindings, and btnGoShop
     * for the lookup in initViews.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_content;
    }

}
