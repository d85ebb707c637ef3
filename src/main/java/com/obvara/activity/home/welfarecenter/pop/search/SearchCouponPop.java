/*
 * Full-height bottom popup for searching coupons by keyword near the stored city and coordinates.
 * Typing only records the keyword and toggles the clear button; tapping the search label sends the
 * keyword, and the response replaces the shared mList that backs the adapter. Each row shows
 * price, distance, stock and collapsible usage rules. Its action label either claims a free coupon
 * through CouponUtil or opens the payment screen for a priced one. The toolbar either closes the
 * popup or opens the welfare screen.
 */
package com.obvara.activity.home.welfarecenter.pop.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.R;
import com.obvara.activity.home.welfarecenter.mywelfare.MyWelfareActivity;
import com.obvara.activity.home.welfarecenter.pay.CouponPayActivity;
import com.obvara.activity.home.welfarecenter.util.CouponUtil;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseResult;
import com.obvara.common.Constants;
import com.obvara.common.Interface;
import com.obvara.interf.ReceiveCouponCallBack;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;
import com.obvara.util.PriceUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.TextUtil;
import com.obvara.widget.CustomToolbar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCouponPop extends BasePopupWindow implements TextWatcher, View.OnClickListener {

    private EditText etSearch;
    private TextView tvClearAll;
    private SmartRefreshLayout smartRefresh;
    /**
     * Kept in step with the search box by afterTextChanged and sent untrimmed by getData. It
     * starts empty, so a search before any typing sends an empty keyword.
     */
    private String keyword = "";
    private View mEmptyView;

    /**
     * Shared with the adapter as its data list, so it is cleared and refilled in place rather than
     * replaced. Row clicks read items from it by position.
     */
    private List<SearchCouponBean.CouponlistBean> mList = new ArrayList<>();
    private BaseQuickAdapter<SearchCouponBean.CouponlistBean, BaseViewHolder> mAdapter;

    public SearchCouponPop(Activity context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        // Touches outside don't close the popup; the toolbar's left view does.
        setOutSideDismiss(false);
        // Height fills the screen less the status bar and any visible navigation bar. For example,
        // 1920 - 126 - 63 = 1731 px, or 1920 - 63 = 1857 when no navigation bar shows.
        int navBarHeight = BarUtils.isNavBarVisible(context) ? BarUtils.getNavBarHeight() : 0;
        setHeight(ScreenUtils.getScreenHeight() - navBarHeight - BarUtils.getStatusBarHeight());
        setBackgroundColor(Color.TRANSPARENT);
        initViews();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_search_coupon_layout);
    }

    private void initViews() {
        CustomToolbar customtoolbar = findViewById(R.id.customtoolbar);
        customtoolbar.setLeftViewOnClickListener(this);
        customtoolbar.setMainTitleLeftDrawable(R.mipmap.icon_back);
        customtoolbar.setMainTitleRightForTopDrawable(R.mipmap.icon_user_green);
        customtoolbar.setMainTitleRightColor(0xff77c110);
        customtoolbar.setMainTitle("福利中心");
        customtoolbar.setMainTitleRightText("我的福利");
        customtoolbar.setMainTitleRightTextSize(12);
        customtoolbar.setRightViewOnClickListener(this);


        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        mAdapter = new BaseQuickAdapter<SearchCouponBean.CouponlistBean, BaseViewHolder>(R.layout.item_search_coupon_layout, mList) {
            @Override
            protected void convert(BaseViewHolder helper, SearchCouponBean.CouponlistBean item) {
                GlideUtil.loadImage(mContext, item.getPicurl(), ((ImageView) helper.getView(R.id.ivPicture)));
                String distance = "";
                // Distances above 1 are shown as kilometres with one optional decimal, so 2.36
                // gives 2.4km. Anything up to and including 1 is scaled to metres, so 0.25 gives
                // 250m and exactly 1 gives 1000m.
                if (item.getDistance() > 1) {
                    distance = new DecimalFormat("#.#").format(item.getDistance()) + "km";
                } else {
                    distance= new DecimalFormat("#.#").format(item.getDistance() * 1000) + "m";
                }
                helper.setText(R.id.tvPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvTermOfValidity, "有效期: " + item.getTime())
                        .setText(R.id.tvDistance, distance)
                        .setText(R.id.tvName, item.getName())
                        .setText(R.id.tvCount, "仅剩: " + item.getLastcount() + "张")
                        .setText(R.id.tvRules, "使用规则:" + item.getDes())
                        .setText(R.id.tvRulesDetail, TextUtil.nullToStr(item.getDes()))
                        .addOnClickListener(R.id.tvRules)
                        .addOnClickListener(R.id.tvShop);

                // A price of zero marks a free coupon, which matches the claim path in the
                // child-click listener below.
                if (item.getPrice() == 0) {
                    helper.setText(R.id.tvShop, "立即领取");
                } else {
                    helper.setText(R.id.tvShop, "立即购买");
                }
                // isShowRuler controls whether the full rules text is shown, and the arrow label
                // set here replaces the rules text set above.
                if (item.isShowRuler()) {
                    helper.setText(R.id.tvRules, "使用规则 ∨");
                    helper.setGone(R.id.tvRulesDetail, true);
                } else {
                    helper.setText(R.id.tvRules, "使用规则 ＞");
                    helper.setGone(R.id.tvRulesDetail, false);
                }
            }
        };
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvRules:
                        // Flips the row's expanded flag in the model and rebinds, since convert
                        // reads the flag on every bind.
                        mList.get(position).setShowRuler(!mList.get(position).isShowRuler());
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tvShop:
                        if (mList.get(position).getPrice() == 0) {
                            // Free coupons are claimed directly. On success the message is toasted
                            // and the welfare screen opens; on failure the error message is
                            // toasted.
                            CouponUtil.receiveCoupon(getContext(), mList.get(position).getCouponid(), new ReceiveCouponCallBack() {
                                @Override
                                public void success(String msg) {
                                    ToastUtils.showShort(msg);
                                    getContext().startActivity(new Intent(getContext(), MyWelfareActivity.class));
                                }

                                @Override
                                public void failed(Throwable e) {
                                    ToastUtils.showShort(e.getMessage());
                                }
                            });
                        } else {
                            // Priced coupons go to the payment screen, with the price and the
                            // coupon id passed as a string extra.
                            getContext().startActivity(new Intent(getContext(), CouponPayActivity.class).putExtra("price", mList.get(position).getPrice()).putExtra("couponid", String.valueOf(mList.get(position).getCouponid())));
                        }
                        break;
                }
            }
        });

        recyclerview.setAdapter(mAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        smartRefresh = findViewById(R.id.smartRefresh);
        // Inflated once and reused as the adapter's empty view whenever a search returns no rows.
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.search_coupon_empty_view, null);

        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(this);
        // Opens the keyboard on the search box when the popup shows.
        setAutoShowInputMethod(etSearch, true);
        tvClearAll = findViewById(R.id.tvClearAll);
        tvClearAll.setOnClickListener(this);
        findViewById(R.id.tvSearch).setOnClickListener(this);
    }


    /**
     * Posts the keyword with the city from Constants and the latitude and longitude from the
     * application's address info, then handles the reply in Retrofit's callback.
     */
    private void getData(String keyword) {
        Interface.WelfareSearchCoupon service = CommonUtils.getRetrofit().create(Interface.WelfareSearchCoupon.class);
        SearchCouponParam param = new SearchCouponParam();
        param.setCityName(Constants.getCity());
        param.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        param.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        param.setKeyword(keyword);
        Call<BaseResult> call = service.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The refresh layout is finished on every response, success or not, before the
                // body is handled.
                CommonUtils.finishSmartLayout(smartRefresh);
                ResultHandler.Handle(getContext(), response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            SearchCouponBean searchCouponBean = SingleGson.getGson().fromJson(result, SearchCouponBean.class);
                            List<SearchCouponBean.CouponlistBean> couponlist = searchCouponBean.getCouponlist();
                            // Clearing before adding makes each search replace the previous
                            // results instead of appending to them. A null coupon list leaves the
                            // list empty.
                            mList.clear();
                            if (couponlist != null) mList.addAll(couponlist);
                            // The empty view is attached only once a search yields nothing.
                            if (mList.isEmpty()) {
                                mAdapter.setEmptyView(mEmptyView);
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            mAdapter.notifyDataSetChanged();
                            CommonUtils.showErrorToast(getContext(), "JSON数据解析异常");

                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        CommonUtils.finishSmartLayout(smartRefresh);
                        CommonUtils.showErrorToast(getContext(), message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                CommonUtils.finishSmartLayout(smartRefresh);
                CommonUtils.showErrorToast(getContext(), null);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only records the text; no request is sent until the search label is tapped.
        keyword = editable.toString();
        // The clear button is made INVISIBLE rather than GONE when the box is empty, so it keeps
        // its space in the layout.
        if (TextUtils.isEmpty(keyword)) {
            tvClearAll.setVisibility(View.INVISIBLE);
        } else {
            tvClearAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClearAll:
                // Setting empty text triggers afterTextChanged, which resets keyword and hides
                // this button; the current results stay on screen.
                etSearch.setText("");
                break;
            case R.id.tvSearch:
                getData(keyword);
                break;
            // These two ids belong to the toolbar's left and right views, whose listeners are
            // registered in initViews.
            case R.id.lt_main_title_left:
                dismiss();
                break;
            case R.id.lt_main_title_right:
                getContext().startActivity(new Intent(getContext(), MyWelfareActivity.class));

                break;
        }
    }
}
