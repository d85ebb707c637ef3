/*
 * Shows the signed-in user's coupons in a paged, pull-to-refresh list split across three tabs
 * (unused, used and expired), whose checked state is sent to the server as type 1, 2 or 3 through
 * getType. A tab click restyles the tabs, builds a new adapter over the same shared mList with a
 * tab-specific row layout, and reloads page 1. Each list response is checked against
 * requestGeneration, so results from requests made before the latest refresh are dropped; accepted
 * pages either replace or extend mList and advance page. Row buttons file or cancel a complaint,
 * expand the rules text, or navigate somewhere to use the coupon depending on its kind, and
 * complaint results update only the affected row.
 */
package com.obvara.activity.home.welfarecenter.mywelfare;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvara.R;
import com.obvara.activity.MainActivity;
import com.obvara.activity.home.TryEatActivity;
import com.obvara.activity.home.welfarecenter.coupondetail.CouponDetailActivity;
import com.obvara.activity.home.welfarecenter.util.CouponUtil;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.activity.store.ShopGoodsListActivity;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.event.GoShopCarEvent;
import com.obvara.interf.ReceiveCouponCallBack;
import com.obvara.util.CommonUtils;
import com.obvara.util.PriceUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SPUtils;
import com.obvara.util.SingleGson;
import com.obvara.util.TextUtil;
import com.obvara.widget.MyCouponView;
import com.obvara.widget.TextViewUnderline;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields below are package-private because MyWelfareActivity_ViewBinding assigns them
 * directly; they are null until that binding runs and again after unbind.
 */
public class MyWelfareActivity extends BaseActivity {

    SmartRefreshLayout smartRefresh;
    RecyclerView recyclerView;

    TextViewUnderline tab1;
    TextViewUnderline tab2;
    TextViewUnderline tab3;

    FrameLayout frameBg;

    /**
     * Replaced on every tab switch, but every instance is built over the same mList, so list
     * changes made in the network callbacks reach whichever adapter is current.
     */
    private BaseQuickAdapter<MyWelfareBean.CouponlistBean, BaseViewHolder> mAdapter;
    private List<MyWelfareBean.CouponlistBean> mList = new ArrayList<>();

    /**
     * 1-based page number of the last page applied to the list. A refresh requests page 1, and
     * load-more requests the page after this one.
     */
    private int page;

    /** Advanced on every refresh so that responses of older requests can be told apart. */
    private int requestGeneration;


    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("我的福利");

        // Starting with tab1 checked makes getType return 1 and makes the row binder use the
        // unused-coupon colors and buttons for the first load.
        tab1.setChecked(true).setUnderlineColor(Color.parseColor("#a0d457")).setTextColors(Color.parseColor("#a0d457")).invalidate();
        initRVAdapter(R.layout.item_my_welfare_coupon_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        smartRefresh.autoRefresh();

        // Refresh always asks for page 1 and replaces the list; load-more asks for the page after
        // the last one applied and appends.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWelfareMyCouponList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getWelfareMyCouponList(false);
            }
        });

    }

    /**
     * Wired by the view binding as the click handler for all three tabs; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                setTabStyle(tab1);
                break;
            case R.id.tab2:
                setTabStyle(tab2);
                break;
            case R.id.tab3:
                setTabStyle(tab3);
                break;
        }
    }

    private void setTabStyle(TextViewUnderline textViewUnderline) {
        // Tab clicks are ignored while a refresh is running, so the checked tab cannot change
        // under a list request that was sent for another tab.
        if (smartRefresh.isRefreshing()) return;
        if (tab1 == textViewUnderline) {
            tab1.setChecked(true).setUnderlineColor(Color.parseColor("#a0d457")).setTextColors(Color.parseColor("#a0d457")).invalidate();
            tab2.setChecked(false).setUnderlineColor(Color.parseColor("#666666")).setTextColors(Color.parseColor("#666666")).invalidate();
            tab3.setChecked(false).setUnderlineColor(Color.parseColor("#666666")).setTextColors(Color.parseColor("#666666")).invalidate();
            // Only the unused tab has its own row layout; the used and expired tabs share one
            // layout and differ only in colors and the stamp drawn on tvUse.
            initRVAdapter(R.layout.item_my_welfare_coupon_layout);
        } else if (tab2 == textViewUnderline) {
            tab1.setChecked(false).setUnderlineColor(Color.parseColor("#666666")).setTextColors(Color.parseColor("#666666")).invalidate();
            tab2.setChecked(true).setUnderlineColor(Color.parseColor("#a0d457")).setTextColors(Color.parseColor("#a0d457")).invalidate();
            tab3.setChecked(false).setUnderlineColor(Color.parseColor("#666666")).setTextColors(Color.parseColor("#666666")).invalidate();
            initRVAdapter(R.layout.item_my_welfare_coupon_used_layout);
        } else {
            tab1.setChecked(false).setUnderlineColor(Color.parseColor("#666666")).setTextColors(Color.parseColor("#666666")).invalidate();
            tab2.setChecked(false).setUnderlineColor(Color.parseColor("#666666")).setTextColors(Color.parseColor("#666666")).invalidate();
            tab3.setChecked(true).setUnderlineColor(Color.parseColor("#a0d457")).setTextColors(Color.parseColor("#a0d457")).invalidate();
            initRVAdapter(R.layout.item_my_welfare_coupon_used_layout);
        }

        // Passing true bumps requestGeneration, so any response still on its way for the
        // previously checked tab is discarded when it arrives.
        getWelfareMyCouponList(true);
    }

    private void initRVAdapter(int layoutRes) {
        mAdapter = new BaseQuickAdapter<MyWelfareBean.CouponlistBean, BaseViewHolder>(layoutRes, mList) {
            @Override
            protected void convert(BaseViewHolder helper, MyWelfareBean.CouponlistBean item) {
                helper.setText(R.id.tvPrice, PriceUtil.formatPrice2Point(item.getPrice()))
                        .setText(R.id.tvTitle, TextUtil.nullToStr(item.getName()))
                        .setText(R.id.tvExplain, TextUtil.nullToStr(item.getDes()))
                        .setText(R.id.tvTermOfValidity, TextUtil.nullToStr(item.getTime()))
                        .setText(R.id.tvRules, TextUtil.nullToStr(item.getRule()));

                MyCouponView myCouponView = helper.getView(R.id.myCouponView);

                // The title field carries the coupon-kind label, which is compared with the
                // shared-coupon text here and also drawn by MyCouponView.
                String type = TextUtil.nullToStr(item.getTitle());
                boolean areShare = "共享券".equals(type);//是否 共享券

                //只有共享券、没有店铺并且在未使用标签内，才显示投诉按钮
                if (areShare && (!tab2.isChecked()) && (!tab3.isChecked()) && item.getShopid() == null) {
                    // The complaint button appears only for a shared coupon with no shop while
                    // neither the used nor the expired tab is checked.
                    helper.setGone(R.id.frameComplaint, true);
                } else {
                    helper.setGone(R.id.frameComplaint, false);
                }

                // The text color stays white on the used and expired tabs; only the unused tab
                // takes a color and a button background from CouponUtil by the item's type.
                int mainColor = Color.WHITE;
                if (tab1.isChecked()) {
                    mainColor = CouponUtil.getCouponColor(item.getType());
                    helper.setBackgroundRes(R.id.tvUse, CouponUtil.getBgRes(item.getType()));
                    myCouponView.setType(type).setPaintColor(mainColor).invalidate();
                } else {
                    if (tab2.isChecked()) {
                        helper.setBackgroundRes(R.id.tvUse, R.mipmap.icon_coupon_used);
                        myCouponView.setType(type).setPaintColor(Color.parseColor("#666666")).invalidate();
                    } else {
                        helper.setBackgroundRes(R.id.tvUse, R.mipmap.icon_coupon_expired);
                        myCouponView.setType(type).setPaintColor(Color.parseColor("#666666")).invalidate();
                    }
                }

                helper.setTextColor(R.id.tvPrice, mainColor)
                        .setTextColor(R.id.tvElement, mainColor)
                        .setTextColor(R.id.tvTitle, mainColor)
                        .setTextColor(R.id.tvExplain, mainColor);

                // Complaint states map as follows: 0 offers a complaint, 1 is being processed, 2
                // was cancelled by the user, 3 awaits the merchant. On the unused tab tvUse is
                // first set to the use-now text; state 1 then overwrites it with the cancel text
                // and hides the complaint button, and the click handler reads that label to choose
                // between using the coupon and cancelling the complaint.
                int complaintState = item.getComplaintState();
                if (tab1.isChecked()) helper.setText(R.id.tvUse, "立即使用");

                switch (complaintState) {
                    case 0:
                        helper.setText(R.id.tvComplaint, "投诉");
                        helper.setText(R.id.tvWaitUse, "");
                        break;
                    case 1:
                        helper.setText(R.id.tvUse, "取消投诉");
                        helper.setGone(R.id.frameComplaint, false);
                        helper.setText(R.id.tvWaitUse, "处理中");
                        break;
                    case 2:
                        helper.setText(R.id.tvComplaint, "追加投诉");
                        helper.setText(R.id.tvWaitUse, "用户已取消");
                        break;
                    case 3:
                        helper.setText(R.id.tvComplaint, "追加投诉");
                        helper.setText(R.id.tvWaitUse, "等待商家处理");
                        break;
                    default:
                        helper.setText(R.id.tvWaitUse, "");
                        break;
                }

                // These registrations are what make taps on the three child views reach the
                // onItemChildClick listener set below.
                helper.addOnClickListener(R.id.tvComplaint)
                        .addOnClickListener(R.id.tvRules)
                        .addOnClickListener(R.id.tvUse);

                TextView rulesView = helper.getView(R.id.tvRules);
                // showRuler is only a local display flag on the item; it switches the rules text
                // between one line and unlimited lines and swaps the arrow icon to match.
                if (item.isShowRuler()) {
                    helper.setImageResource(R.id.ivRules, R.mipmap.icon_arrow_up);
                    rulesView.setMaxLines(Integer.MAX_VALUE);
                } else {
                    rulesView.setMaxLines(1);
                    helper.setImageResource(R.id.ivRules, R.mipmap.icon_arrow_down);
                }

            }
        };

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                switch (id) {
                    case R.id.tvComplaint://投诉
                        complaint(position);

                        break;
                    case R.id.tvUse://立即使用或取消投诉
                        // tvUse does nothing on the used and expired tabs, where it only shows a
                        // stamp.
                        if (tab1.isChecked()) {
                            if ("立即使用".equals(((TextView) view).getText().toString())) {
                                // getType 8 or 9 is checked before the coupon's type, so such
                                // coupons always open TryEatActivity whatever their type is.
                                if (8 == mList.get(position).getGetType() || 9 == mList.get(position).getGetType()) {
                                    startActivity(new Intent(mBaseActivity, TryEatActivity.class));
                                } else if (1 == mList.get(position).getType()) {
                                    // The coupon id is saved under COUPON_ID before moving on, so
                                    // later screens can read which coupon the user chose; types 2
                                    // (with a shop) and 4 save it the same way.
                                    SPUtils.saveLong("COUPON_ID", mList.get(position).getDataid());
                                    EventBus.getDefault().post(new GoShopCarEvent("goShopping"));
                                    startActivity(new Intent(mBaseActivity, MainActivity.class));
                                } else if (2 == mList.get(position).getType()) {
                                    // A type 2 coupon without a shop opens its detail screen; with
                                    // a shop it opens that shop's goods list, like type 4.
                                    if (null == mList.get(position).getShopid()) {
                                        CouponDetailActivity.startActivity(MyWelfareActivity.this, mList.get(position).getDataid());
                                    } else {
                                        SPUtils.saveLong("COUPON_ID", mList.get(position).getDataid());
                                        startActivity(new Intent(mBaseActivity, ShopGoodsListActivity.class).putExtra("dataid", mList.get(position).getShopid()).putExtra("name", mList.get(position).getShopName()));
                                    }
                                } else if (3 == mList.get(position).getType()) {
                                    // Types 3 and 5 both open the goods detail of goodsid and
                                    // differ only in the last argument, 0 here and 2 for type 5.
                                    GoodsDetailActivity.startActivity(mBaseActivity, Long.valueOf(mList.get(position).getGoodsid()), Long.valueOf(0), 0);
                                } else if (4 == mList.get(position).getType()) {
                                    SPUtils.saveLong("COUPON_ID", mList.get(position).getDataid());
                                    startActivity(new Intent(mBaseActivity, ShopGoodsListActivity.class).putExtra("dataid", mList.get(position).getShopid()).putExtra("name", mList.get(position).getShopName()));
                                } else if (5 == mList.get(position).getType()) {
                                    GoodsDetailActivity.startActivity(mBaseActivity, Long.valueOf(mList.get(position).getGoodsid()), Long.valueOf(0), 2);
                                }
                            } else {//取消投诉
                                cancelComplaint(position);
                            }
                        }
                        break;
                    case R.id.tvRules://规则
                        // Only the flag is flipped here; the full notify rebinds every row, and
                        // the binder applies the new line limit and arrow.
                        mList.get(position).setShowRuler(!mList.get(position).isShowRuler());
                        mAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });

        recyclerView.setAdapter(mAdapter);
    }


    private void complaint(int position) {
        // On success, the row is marked as complaint state 1 locally, without reloading the list.
        // Failures show a toast.
        final MyWelfareBean.CouponlistBean item = mList.get(position);
        // The item itself is captured instead of the position because the list can be refreshed or
        // extended before the callback runs; indexOf finds the row's current position, and -1 (the
        // item is gone) skips the notify.
        CouponUtil.complaint(mBaseActivity, item.getDataid(), new ReceiveCouponCallBack() {
            @Override
            public void success(String message) {
                ToastUtils.showShort("已投诉,我们会尽快处理.");
                item.setComplaintState(1);
                int current = mList.indexOf(item);
                if (current >= 0) {
                    mAdapter.notifyItemChanged(current);
                }
            }

            @Override
            public void failed(Throwable e) {
                ToastUtils.showShort("投诉出现问题: " + e.getMessage());
            }
        });
    }

    /**
     * A progress dialog covers the request and is dismissed in both callbacks. On success, state 2
     * makes the row offer a follow-up complaint and show the user-cancelled note.
     */
    private void cancelComplaint(int position) {
        showDialog(true);
        final MyWelfareBean.CouponlistBean item = mList.get(position);
        CouponUtil.cancelComplaint(mBaseActivity, item.getDataid(), new ReceiveCouponCallBack() {
            @Override
            public void success(String message) {
                showDialog(false);
                ToastUtils.showShort("已取消投诉.");
                item.setComplaintState(2);
                int current = mList.indexOf(item);
                if (current >= 0) {
                    mAdapter.notifyItemChanged(current);
                }
            }

            @Override
            public void failed(Throwable e) {
                showDialog(false);
                ToastUtils.showShort("投诉出现问题: " + e.getMessage());
            }
        });
    }


    /**
     * Builds the request from the page, the user token and the checked tab's type, sends it
     * asynchronously, and applies the result to mList, page, the tab counters, the empty view and
     * load-more.
     */
    private void getWelfareMyCouponList(boolean refresh) {
        // Only a refresh starts a new generation, so a load-more still on its way when a refresh
        // begins carries the old generation and is dropped on arrival.
        if (refresh) requestGeneration++;
        final int generation = requestGeneration;
        // With page = 2, a load-more asks for page 3 and a refresh asks for page 1; page itself is
        // updated only when a response is applied.
        final int requestPage = refresh ? 1 : page + 1;

        Interface.WelfareMyCouponList param = CommonUtils.getRetrofit().create(Interface.WelfareMyCouponList.class);

        WelfareMyCouponListParam welfareMyCouponListParam = new WelfareMyCouponListParam();
        welfareMyCouponListParam.setPage(requestPage);
        welfareMyCouponListParam.setToken(CommonUtils.getUserToken(mBaseActivity));
        welfareMyCouponListParam.setType(getType());

        param.get(CommonUtils.getPostMap(welfareMyCouponListParam)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // Stale responses return before finishing the refresh layout, so an old reply
                // cannot end the loading indicator of the newer request.
                if (generation != requestGeneration) return;
                CommonUtils.finishSmartLayout(smartRefresh);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String message) {
                        try {
                            MyWelfareBean data = SingleGson.getGson().fromJson(message, MyWelfareBean.class);
                            // A reply without a coupon list leaves the list, page, counters and
                            // load-more setting unchanged.
                            if (data.getCouponlist() != null) {
                                // The list is cleared only once a refreshed page has parsed, so
                                // the old rows stay on screen when a refresh fails.
                                if (refresh) mList.clear();//清空列表
                                mList.addAll(data.getCouponlist());
                                page = requestPage;

                                // The three tab labels carry the counts sent in every accepted
                                // response, whichever tab is checked.
                                tab1.setText("未使用(" + data.getUnusecoount() + ")");
                                tab2.setText("已使用(" + data.getUsedcount() + ")");
                                tab3.setText("已过期(" + data.getOvercount() + ")");

                                // The empty-state background shows only when the list holds no
                                // rows after this page is applied.
                                frameBg.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);

                                mAdapter.notifyDataSetChanged();

                                //设置是否可以加载更多 : 1:是
                                smartRefresh.setEnableLoadMore(1 == data.getHavemore());
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        // Server-reported errors only show a toast; the loading indicator has
                        // already been finished above.
                        CommonUtils.showErrorToast(mBaseActivity, message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // Network failures from a stale request are ignored the same way; otherwise a
                // generic error toast is shown and the indicator is stopped.
                if (generation != requestGeneration) return;
                CommonUtils.showErrorToast(mBaseActivity, null);
                CommonUtils.finishSmartLayout(smartRefresh);
            }
        });


    }

    /**
     * The expired tab's type 3 is the fallback whenever neither of the first two tabs is checked.
     */
    private Integer getType() {
        if (tab1.isChecked()) return 1;
        if (tab2.isChecked()) return 2;
        return 3;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    /**
     * The tab listeners are attached by the view binding and the refresh listener in initViews.
     */
    @Override
    public void addListeners() {

    }

    @Override
    public int initLayout() {
        // The layout must contain every view id that MyWelfareActivity_ViewBinding looks up.
        return R.layout.activity_my_welfare;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void requestOnCreate() {

    }
}
