/*
 * Shows the user's point balance and a list of coupons that can be bought with points, and lets
 * the user exchange one. requestOnCreate starts loadData, which posts the stored token, writes the
 * returned balance into tvPoints, fills list and then builds the adapter. Tapping an item's
 * exchange button goes through the adapter's listener to exchange. On success, exchange subtracts
 * that coupon's cost from the balance already on screen instead of reloading it. The list field is
 * both the adapter's data and the source exchange reads costs from, so adapter positions index
 * straight into it.
 */
package com.obvara.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.adapter.mine.CouponExchangeAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.CouponExchangeBean;
import com.obvara.bean.CouponExchangeDetailBean;
import com.obvara.common.Interface;
import com.obvara.dialog.ExchangeSuccessDialog;
import com.obvara.param.CouponExchangeParam;
import com.obvara.param.GetCouponParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponExchangeActivity extends BaseActivity{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.v)
    TextView textView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created in initViews and filled only by loadData's success path. exchange looks up the
     * coupon's point cost here by adapter position, so the order must stay the same as what the
     * adapter shows.
     */
    List<CouponExchangeDetailBean> list;
    @BindView(R.id.points)
    TextView tvPoints;

    @Override
    public int initLayout() {
        return R.layout.activity_coupon_exchange;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The cast assumes the parent of the view with id v is a LinearLayout; any other parent
        // throws ClassCastException. Setting the top margin to the status bar height moves the
        // content below the status bar.
        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) textView.getLayoutParams();
        int statusBarHeight = getStatusBarHeight();
        layoutParams.setMargins(0,statusBarHeight,0,0);
        textView.setLayoutParams(layoutParams);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar is installed. setSupportActionBar on the line
        // above has just supplied one, so the next call skips the check.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        list = new ArrayList<>();
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnCreate() {
        loadData();
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in initViews. It closes the screen, and the event
        // is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Looks up the platform's status bar height by resource name. getIdentifier returns 0 when no
     * such resource exists, and then the method returns 0 px, so the margin in initViews becomes
     * zero.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void loadData() {
        // Every path below (success, server error, network failure) calls showDialog(false) to
        // hide this dialog.
        showDialog(true);
        Interface.GetExchangeList list = CommonUtils.getRetrofit().create(Interface.GetExchangeList.class);
        CouponExchangeParam param = new CouponExchangeParam();
        // The token is read from shared preferences under the key "info"; exchange uses the same
        // key.
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        list.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        CouponExchangeBean bean = SingleGson.getGson().fromJson(result,CouponExchangeBean.class);
                        showDialog(false);
                        // A null parse result shows a balance of "0". Keeping a number in the
                        // label lets the later Long.parseLong in exchange still work.
                        if (bean != null) {
                            tvPoints.setText(String.valueOf(bean.getPoint()));
                            // The adapter is created only when at least one coupon arrives; with
                            // an empty or missing list the RecyclerView never gets an adapter.
                            // addAll appends without clearing, and in this class loadData runs
                            // only from requestOnCreate.
                            if (bean.getCouponList() != null && bean.getCouponList().size() > 0) {
                                CouponExchangeActivity.this.list.addAll(bean.getCouponList());
                                setRecyclerView();
                            }
                        } else {
                            tvPoints.setText("0");
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        showDialog(false);
                        ToastUtil.showShortToast(mBaseActivity,"数据加载失败");
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable e) {
                showDialog(false);
                ToastUtil.showShortToast(mBaseActivity,"数据加载失败");
            }
        });
    }

    private void setRecyclerView() {
        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mBaseActivity, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        CouponExchangeAdapter adapter = new CouponExchangeAdapter(list);
        // The adapter reports the tapped row's position and the coupon's id. The id goes to the
        // server, and the position is used to find the cost in list.
        adapter.setImmediatelyChangeClickListener(new CouponExchangeAdapter.ImmediatelyChangeClickListener() {
            @Override
            public void immediatelyChangeClickListener(int position,long id) {
                exchange(position,id);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void exchange(int position,long id) {
        showDialog(true);
        Interface.ExchangeCoupon coupon = CommonUtils.getRetrofit().create(Interface.ExchangeCoupon.class);
        GetCouponParam param = new GetCouponParam();
        param.setCouponid(id);
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(),"info"));
        coupon.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        // The new balance is worked out on the device, not fetched. For example, a
                        // label of "500" and a coupon costing 200 gives 300. The label must hold
                        // only digits, or parseLong throws.
                        long points = Long.parseLong(tvPoints.getText().toString()) - list.get(position).getPoint();
                        tvPoints.setText(String.valueOf(points));
                        showDialog(false);
                        ExchangeSuccessDialog dialog = new ExchangeSuccessDialog(mBaseActivity);
                        dialog.show();
                        // Hides the success dialog after 1000 ms, but only if it is still showing,
                        // in case the user has already dismissed it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        },1000);
                    }

                    @Override
                    public void onError(String code, String message) {
                        showDialog(false);
                        // Shows the server's message when there is one; otherwise shows the
                        // generic exchange-failed text.
                        ToastUtil.showShortToast(mBaseActivity, CommonUtils.isEmpty(message)?"兑换失败": message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable e) {
                showDialog(false);
                ToastUtil.showShortToast(mBaseActivity,"兑换失败");
            }
        });
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }
}
