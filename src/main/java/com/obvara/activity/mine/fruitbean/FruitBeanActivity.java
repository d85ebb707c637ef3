/*
 * Shows the user's fruit bean balance above a list of rewards that can be exchanged for beans:
 * coupons and goods. On creation and on each pull-to-refresh, loadData fetches the list, writes
 * the balance into tvNumber and rebuilds mList, which the adapter renders. Row taps on the
 * exchange button go to exchangeCoupon or exchangeEntity according to the row's item type, and
 * every request sends the token stored in shared preferences under "info". The title bar's right
 * text opens FruitBeanDetailActivity, and the rules icon shows a popup with the bean rules.
 */
package com.obvara.activity.mine.fruitbean;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvara.R;
import com.obvara.activity.mine.fruitbean.entityorder.EntityOrderActivity;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.dialog.ExchangeSuccessDialog;
import com.obvara.param.CouponExchangeParam;
import com.obvara.param.GetCouponParam;
import com.obvara.pop.MessagePop;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;
import com.obvara.widget.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 水果豆
 */
public class FruitBeanActivity extends BaseActivity {
    /**
     * View fields are filled in by FruitBeanActivity_ViewBinding from views with matching ids, and
     * set back to null when it unbinds.
     */
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.customtoolbar)
    CustomToolbar mCustomToolbar;
    @BindView(R.id.tvNumber)
    TextView tvNumber;

    private FruitBeanAdapter mAdapter;
    /**
     * Backing rows for mAdapter: coupons first (item type 0), then goods (item type 1). loadData
     * and loadError change it in place and then call notifyDataSetChanged, and click handlers
     * index it by adapter position.
     */
    private List<FruitBeanBean.FruitChildBean> mList = new ArrayList<>();
    /**
     * Created on first use by showDialog() and reused afterwards, so the rules text is built only
     * once.
     */
    private MessagePop pop;

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    /**
     * Reached through the debounced listeners set in FruitBeanActivity_ViewBinding for these two
     * ids.
     */
    @OnClick({R.id.lt_main_title_right, R.id.ivRuler})
    void click(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_right://水果豆明细
                Intent intent = new Intent(mBaseActivity, FruitBeanDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.ivRuler://规则
                showDialog();
                break;
        }
    }

    /**
     * The no-argument overload shows the rules popup. The showDialog(boolean) calls elsewhere
     * bracket network requests.
     */
    private void showDialog() {
        if (pop == null) {
            pop = new MessagePop(this)
                    .setTitle("水果豆规则")
                    .setContent("水果豆的获得与消耗：\n" +
                            "（1）水果豆每年10月31日自动清除一次。\n" +
                            "（2）每日签到、下单、分享、邀请新用户均可获得水果豆，新用户注册只可得1次水果豆。\n" +
                            "（3）水果豆可用于示例商店APP、小程序下单抵现。\n" +
                            "（4）如发现恶意刷取水果豆或违反诚信的其他行为，示例商店有权缴销活动奖励并追究法律责任。\n" +
                            "（5）获得水果豆后可在【我的】-【水果豆】中兑换优惠券或精选实物等。");
        }
        pop.showPopupWindow();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("水果豆");
        mCustomToolbar.setMainTitleRightText("水果豆明细");
        mCustomToolbar.setMainTitleRightTextSize(12);
        mCustomToolbar.setMainTitleRightColor(0xFF333333);

        // Child clicks need the ids that FruitBeanAdapter registers with addOnClickListener. Other
        // child ids fall through the switch and do nothing.
        mAdapter = new FruitBeanAdapter(mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvComplaint://投诉
                    case R.id.tvRules://规则
                        // Both the complaint and rules views flip the row's showRuler flag. The
                        // full refresh makes the adapter rebind the row with tvRules expanded or
                        // collapsed to one line.
                        mList.get(position).setShowRuler(!mList.get(position).isShowRuler());
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tvUse://兑换
                        // Type 0 rows were built from couponList in loadData, and any other type
                        // comes from exchangeGoodsList.
                        if (mList.get(position).getItemType() == 0) {//兑换优惠券
                            exchangeCoupon(position, mList.get(position).getDataid());
                        } else {//兑换商品
                            exchangeEntity(mList.get(position));
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh repeats the same loadData call as the first load. Each outcome calls
        // finishSmartLayout to stop the refresh animation.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void requestOnCreate() {
        // First fetch of the balance and list when the screen is created.
        loadData();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_fruit_bean;
    }

    @Override
    public void destroy() {

    }

    /**
     * 兑换优惠券
     */
    private void exchangeCoupon(final int position, long couponId) {
        // Sends the coupon id and token. On success the displayed balance is reduced locally
        // instead of reloading the list, and each result branch and onFailure end with
        // showDialog(false).
        showDialog(true);
        Interface.ExchangeCoupon exchangeCoupon = CommonUtils.getRetrofit().create(Interface.ExchangeCoupon.class);
        GetCouponParam param = new GetCouponParam();
        param.setCouponid(couponId);
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        Call<BaseResult> call = exchangeCoupon.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // New balance = shown text minus the row's point. For example, "500"
                            // shown and a 120-point coupon gives 380. Text that is not an integer
                            // throws and lands in the catch below.
                            final int point = Integer.parseInt(tvNumber.getText().toString()) - mList.get(position).getPoint().intValue();
                            // The delay holds the request dialog for one second before hiding it,
                            // showing ExchangeSuccessDialog and writing the computed balance.
                            tvNumber.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog(false);
                                    new ExchangeSuccessDialog(mBaseActivity).show();
                                    tvNumber.setText(String.valueOf(point));
                                }
                            }, 1000);
                        } catch (Exception e) {
                            // On a parse failure the dialog is still closed, but no success dialog
                            // appears and the balance text stays as it was.
                            e.printStackTrace();
                            showDialog(false);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showDialog(false);
                        // A server message is preferred, and "兑换失败" is used only when it is empty.
                        ToastUtil.showShortToast(mBaseActivity, CommonUtils.isEmpty(msg) ? "兑换失败" : msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(mBaseActivity, "兑换失败");
            }
        });
    }

    /**
     * 兑换商品
     */
    private void exchangeEntity(FruitBeanBean.FruitChildBean bean) {
        // Sends the goods id and token. On success the response data string is handed to
        // EntityOrderActivity. The balance text is not changed here.
        showDialog(true);
        Interface.ExchangeOrder exchangeOrder = CommonUtils.getRetrofit().create(Interface.ExchangeOrder.class);
        FruitBeanParam param = new FruitBeanParam();
        param.setGoodsId(bean.getDataid());
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        Call<BaseResult> call = exchangeOrder.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The dialog closes before the result is handled, so both listener branches below
                // only show the outcome.
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        EntityOrderActivity.startActivity(mBaseActivity, data);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        ToastUtil.showShortToast(mBaseActivity, CommonUtils.isEmpty(msg) ? "兑换失败" : msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(mBaseActivity, "兑换失败");
            }
        });
    }

    private void loadData() {
        // Requests the exchange list. A successful parse replaces the balance and every row, and
        // any error or failure goes to loadError.
        showDialog(true);
        Interface.GetExchangeList getExchangeList = CommonUtils.getRetrofit().create(Interface.GetExchangeList.class);
        CouponExchangeParam param = new CouponExchangeParam();
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        Call<BaseResult> call = getExchangeList.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                // The refresh is ended before the body is handled, so the pull indicator stops
                // whatever the result.
                CommonUtils.finishSmartLayout(smartRefresh);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // The response data is JSON holding the point balance and two lists. A
                            // missing list makes the size() calls below throw, which is caught and
                            // treated like a load error.
                            FruitBeanBean bean = SingleGson.getGson().fromJson(data, FruitBeanBean.class);
                            tvNumber.setText(String.valueOf(bean.getPoint()));

                            // Clearing first means a reload never duplicates rows. For example, 2
                            // coupons and 3 goods give positions 0–1 of type 0 and 2–4 of type 1.
                            mList.clear();
                            List<FruitBeanBean.CouponListBean> couponList = bean.getCouponList();
                            List<FruitBeanBean.ExchangeGoodsListBean> exchangeGoodsList = bean.getExchangeGoodsList();

                            for (int i = 0; i < couponList.size(); i++) {
                                FruitBeanBean.FruitChildBean item = new FruitBeanBean.FruitChildBean();
                                FruitBeanBean.CouponListBean couponListBean = couponList.get(i);
                                item.setDataid(couponListBean.getDataid());
                                item.setTitle(couponListBean.getTitle());
                                item.setSub_title(couponListBean.getSub_title());
                                item.setLimit_str(couponListBean.getLimit_str());
                                item.setPrice(couponListBean.getPrice());
                                item.setPoint(couponListBean.getPoint());
                                // Coupon instructions go into subdes, the same field the goods
                                // rows use, so the adapter shows both in tvRules.
                                item.setSubdes(couponListBean.getInstructions());
                                item.setItemType(0);

                                mList.add(item);
                            }
                            for (int i = 0; i < exchangeGoodsList.size(); i++) {
                                FruitBeanBean.FruitChildBean item = new FruitBeanBean.FruitChildBean();
                                FruitBeanBean.ExchangeGoodsListBean exchangeGoodsListBean = exchangeGoodsList.get(i);
                                item.setDataid(exchangeGoodsListBean.getDataid());
                                item.setPicurl(exchangeGoodsListBean.getPicurl());
                                item.setStart_time(exchangeGoodsListBean.getStart_time());
                                item.setPrice(exchangeGoodsListBean.getPrice());
                                item.setName(exchangeGoodsListBean.getName());
                                item.setEnd_time(exchangeGoodsListBean.getEnd_time());
                                item.setSubdes(exchangeGoodsListBean.getSubdes());
                                item.setPoint(exchangeGoodsListBean.getPoint());
                                // Type 1 selects the goods layout in FruitBeanAdapter and routes
                                // the exchange tap to exchangeEntity.
                                item.setItemType(1);

                                mList.add(item);
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A malformed response empties the list and resets the balance, as a
                            // failed request does.
                            loadError();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        loadError();
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // loadError also stops the refresh and dialog, since this path skips the calls
                // made in onResponse.
                loadError();
            }
        });
    }

    /**
     * Leaves the screen empty with a balance of "0". The dialog and refresh end here too, so any
     * error path can call it alone.
     */
    private void loadError() {
        showDialog(false);
        CommonUtils.finishSmartLayout(smartRefresh);
        mList.clear();
        mAdapter.notifyDataSetChanged();
        tvNumber.setText("0");
    }
}
