/*
 * Shows a finished order's number, goods and price breakdown, and lets the user rate it with up to
 * five stars plus a written review before posting it. The order arrives as JSON in the "data"
 * intent extra and is parsed before the views are built. initViews fills the star row and the
 * goods list, then showDetailInfo renders the bean. Tapping submit checks the text and counts the
 * leading checked stars as the score. It then passes both to commit, which signs and enqueues the
 * request and opens the result screen on success.
 */
package com.obvara.activity.mine.order.complain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.activity.shoppingcar.PayResultActivity;
import com.obvara.adapter.mine.order.OrderEvaluateStarAdapter;
import com.obvara.adapter.mine.order.OrderGoodsListAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.CommonBean;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.order.OrderListBean;
import com.obvara.common.Interface;
import com.obvara.param.OrderParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.PriceUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaluateOrderActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvOrderNumber;
    RecyclerView recyclerview;
    TextView tvTotalPrice;
    TextView tvDeliverPrice;
    TextView tvPagePrice;
    TextView tvServicePrice;
    TextView tvCouponPrice;
    TextView tvGoodsCount;
    TextView tvAllPrice;
    EditText etContent;
    RecyclerView rvRating;
    TextView tvCommit;

    /**
     * The parsed order stays null when the extra is missing or malformed, and in that case the
     * activity finishes.
     */
    private OrderListBean bean;
    private List<GoodsListBean> data = new ArrayList<>();

    private OrderGoodsListAdapter adapter;

    /**
     * Holds one entry per star in display order; the click handler keeps the checked entries as an
     * unbroken run starting at index 0.
     */
    private List<CommonBean> starData = new ArrayList<>();
    private OrderEvaluateStarAdapter starAdapter;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // An empty review stops here with a toast, before any score is counted or a
                // request is made.
                String content = etContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast(mBaseActivity, "请输入评价内容");
                    return;
                }
                // the score is the number of leading checked stars
                int score = 0;
                for (int i = 0; i < starData.size(); i++) {
                    if (starData.get(i).isCheck()) {
                        score++;
                    } else {
                        // Stopping at the first unchecked star ends the count at the end of the
                        // checked run; with three of five checked, the loop stops at index 3 with
                        // a score of 3.
                        break;
                    }
                }
                commit(CommonUtils.getUserToken(mBaseActivity), content, score);
                break;
        }
    }

    @Override
    public void getIntentData() {
        try {
            // A parse exception is swallowed, so a bad extra falls through to the null check
            // below.
            bean = SingleGson.getGson().fromJson(getIntent().getStringExtra("data"), OrderListBean.class);
        } catch (Exception e) {
        }
        if (bean == null)
            finish();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Five entries give a five-star scale; changing this count changes the highest score
        // commit can send.
        for (int i = 0; i < 5; i++) {
            starData.add(new CommonBean());
        }
        starAdapter = new OrderEvaluateStarAdapter(R.layout.item_evalute_star, starData);
        starAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a checked star either lowers the rating to it or clears it. With stars 0
                // to 3 checked, tapping index 1 keeps 0 and 1 (score 2). Tapping index 3, whose
                // neighbour is unchecked, clears only index 3 (score 3).
                if (starData.get(position).isCheck()) {
                    // The last star has no neighbour to inspect, so it is cleared on its own to
                    // avoid reading past the list.
                    if (position == starData.size() - 1) {
                        starData.get(position).setCheck(false);
                        starAdapter.notifyItemChanged(position);
                    } else {
                        if (starData.get(position + 1).isCheck()) {
                            for (int i = 0; i < starData.size(); i++) {
                                if (i <= position) {
                                    starData.get(i).setCheck(true);
                                } else {
                                    starData.get(i).setCheck(false);
                                }
                            }
                            starAdapter.notifyDataSetChanged();
                        } else {
                            starData.get(position).setCheck(false);
                            starAdapter.notifyItemChanged(position);
                        }
                    }
                } else {
                    // Tapping an unchecked star checks every star up to and including it and
                    // clears the rest, so tapping index 2 gives a score of 3.
                    for (int i = 0; i < starData.size(); i++) {
                        if (i <= position) {
                            starData.get(i).setCheck(true);
                        } else {
                            starData.get(i).setCheck(false);
                        }
                    }
                    starAdapter.notifyDataSetChanged();
                }
            }
        });
        rvRating.setLayoutManager(new LinearLayoutManager(mBaseActivity, LinearLayoutManager.HORIZONTAL, false));
        rvRating.setAdapter(starAdapter);

        adapter = new OrderGoodsListAdapter(R.layout.item_order_detail_goods, data);
        // Both scroll directions are refused, so the goods list does not scroll by itself.
        recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recyclerview.setAdapter(adapter);
        showDetailInfo();
    }

    private void showDetailInfo() {
        tvOrderNumber.setText(bean.getOrdernum() == null ? "" : bean.getOrdernum());
        // The list is cleared and refilled in place because the adapter was built on this same
        // list object; a missing goods list leaves it empty.
        data.clear();
        if (bean.getGoodsList() != null)
            data.addAll(bean.getGoodsList());
        adapter.notifyDataSetChanged();
        tvTotalPrice.setText(String.format("￥%s", PriceUtil.formatPrice2Point(bean.getPrice())));
        tvDeliverPrice.setText(String.format("￥%s", PriceUtil.formatPrice2Point(bean.getSendprice())));
        tvPagePrice.setText(String.format("￥%s", PriceUtil.formatPrice2Point(bean.getPackageprice())));
        tvServicePrice.setText(String.format("￥%s", PriceUtil.formatPrice2Point(bean.getServerprice())));
        tvCouponPrice.setText(String.format("-￥%s", PriceUtil.formatPrice2Point(bean.getCouponprice())));
        // The count is the number of goods lines, not the sum of their quantities.
        tvGoodsCount.setText(String.valueOf(data.size()));
        // The total adds price, sendprice, packageprice and serverprice and subtracts couponprice,
        // then converts to BigDecimal before formatting. For example, 20 + 5 + 1 + 2 - 3 gives 25.
        tvAllPrice.setText(String.format("￥%s", PriceUtil.formatPrice2Point(CommonUtils.doubleToBigdecimal(bean.getPrice() + bean.getSendprice() + bean.getPackageprice() + bean.getServerprice() - bean.getCouponprice()))));
    }

    @Override
    public void requestOnCreate() {

    }

    private void commit(String token, String content, int score) {
        // Without a token the method returns silently: no dialog is shown and nothing is sent.
        if (TextUtils.isEmpty(token))
            return;
        Interface.OrderCommentOrder orderCommentOrder = CommonUtils.getRetrofit().create(Interface.OrderCommentOrder.class);
        OrderParam param = new OrderParam();
        param.setToken(token);
        param.setOrderid(bean.getDataid());
        param.setContent(content);
        param.setScore(score);
        // The sign is computed from the param once the token, order id, content and score are set,
        // so this call must stay after every other setter.
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        Call<BaseResult> call = orderCommentOrder.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The progress dialog is hidden before the body is handled, even when the body is
                // null.
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String msg) {
                        // The result screen opens only while the activity is still alive, since
                        // the response can arrive after the user has left.
                        if (mBaseActivity != null && !mBaseActivity.isFinishing())
                            startActivity(new Intent(mBaseActivity, PayResultActivity.class)
                                    .putExtra("data", bean.getDataid())
                                    .putExtra("title", "评价订单")
                                    .putExtra("content", "订单评价成功，感谢您的支持~~"));
                    }

                    @Override
                    public void onError(String error_code, String info) {
                        CommonUtils.showErrorToast(mBaseActivity, info);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                // A network failure shows the error toast with no server message.
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_evalute_order;
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void destroy() {

    }
}
