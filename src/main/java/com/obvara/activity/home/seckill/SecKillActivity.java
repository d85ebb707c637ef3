/*
 * Shows flash-sale goods grouped into timed slots under two tabs. A network request returns two
 * slot lists, seckillList1 and seckillList2. The activity picks a tab, and setTabStyle copies that
 * tab's list into mList and rebuilds the time line. The time line's selection listener copies the
 * chosen slot's goods into the adapter list and stamps each item with the slot state. The item
 * click handler reads that state to ignore goods whose slot has not started. A HomeEvent on the
 * EventBus repeats the whole load.
 */
package com.obvara.activity.home.seckill;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.obvara.R;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.home.NewHomeData;
import com.obvara.bean.home.SpikeInTime;
import com.obvara.common.Constants;
import com.obvara.common.Interface;
import com.obvara.event.GoShopCarEvent;
import com.obvara.event.HomeEvent;
import com.obvara.util.CommonUtils;
import com.obvara.util.DateUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SPUtils;
import com.obvara.util.SingleGson;
import com.obvara.widget.SpikeInTimeView;
import com.obvara.widget.TextViewUnderline;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SecKillActivity extends BaseActivity {

    @BindView(R.id.rvLineGoods)
    RecyclerView rvLineGoods;
    @BindView(R.id.tab1)
    TextViewUnderline tab1;
    @BindView(R.id.tab2)
    TextViewUnderline tab2;
    @BindView(R.id.spikeInTimeView)
    SpikeInTimeView mSpikeInTimeView;
    @BindView(R.id.tvShopCount)
    TextView tvShopCount;
    @BindView(R.id.ll_null_sec_kill)
    LinearLayout ll_null_sec_kill;
    /**
     * Backing list passed to the adapter. It is cleared and refilled in place, so the adapter
     * always sees the same instance.
     */
    private List<GoodsListBean> mGoodsList = new ArrayList<>();
    private SecKillAdapter adapter;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * mList holds the slots of the tab being shown, in sorted order. mList1 and mList2 hold the
     * raw lists from the last successful response.
     */
    private List<NewHomeData.SeckillListBean> mList = new ArrayList<>();
    private List<NewHomeData.SeckillListBean> mList1 = new ArrayList<>();
    private List<NewHomeData.SeckillListBean> mList2 = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_sec_kill;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("限时秒杀");
        // Marks the first tab before any data arrives. initData may switch to the second tab once
        // the response shows the first has no goods.
        tab1.setChecked(true).invalidate();
        adapter = new SecKillAdapter(R.layout.item_home_line_goods, mGoodsList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean item = (GoodsListBean) adapter.getItem(position);
                // Count -2 is written at the listener below for slots whose start time is still in
                // the future, so their goods cannot be opened yet.
                if (item == null || item.getCount() == -2) {
                    return;
                }
                GoodsDetailActivity.startActivity(view.getContext(),
                        item.getGoodsid(), 0L, 1);
            }
        });
        rvLineGoods.setAdapter(adapter);
        rvLineGoods.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        tvShopCount.setText(String.valueOf(ShopCarUtil.getShopGoodsCount()));
        // The badge is hidden for an empty cart. Any other count, for example 3, shows "3".
        tvShopCount.setVisibility(ShopCarUtil.getShopGoodsCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void requestOnCreate() {
        super.requestOnCreate();
        // Registration happens before the first load so that a later HomeEvent can trigger
        // initData again. onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mSpikeInTimeView) {
            mSpikeInTimeView.shutdownNow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerEvent(HomeEvent event) {
        initData();
    }

    /**
     * 获取秒杀数据
     */
    private void initData() {
        Interface.homeSeckillInfo info = CommonUtils.getRetrofit().create(Interface.homeSeckillInfo.class);
        SecKillParam param = new SecKillParam();
        param.setCity_name(Constants.getCity());
        param.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        param.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        // The request runs asynchronously. onError and onFailure are empty, so on any failure the
        // screen keeps whatever tab and slots it last showed.
        info.get(CommonUtils.getPostMap(param)).enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(final Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(),
                        new ResultHandler.OnHandleListener<BaseResult>() {
                            @Override
                            public void onSuccess(String data) {
                                try {
                                    JSONObject res = new JSONObject(data);
                                    // getJSONArray throws if either key is missing. Both arrays
                                    // are read before either list field is assigned, so a missing
                                    // key leaves mList1 and mList2 unchanged.
                                    JSONArray SeckillList1 = res.getJSONArray("seckillList1");
                                    JSONArray SeckillList2 = res.getJSONArray("seckillList2");
                                    mList1 = SingleGson.getGson().fromJson(SeckillList1.toString(), new TypeToken<List<NewHomeData.SeckillListBean>>() {
                                    }.getType());
                                    mList2 = SingleGson.getGson().fromJson(SeckillList2.toString(), new TypeToken<List<NewHomeData.SeckillListBean>>() {
                                    }.getType());
                                    mList.clear();
                                    if (mList1 != null) {
                                        // Tab 1 is chosen only if at least one of its slots has a
                                        // non-empty goods list. For example, two slots whose goods
                                        // lists are null and [] give false, so tab 2 is shown.
                                        boolean tab1HasGoods = false;
                                        for (int i = 0; i < mList1.size(); i++) {
                                            if (mList1.get(i).getGoodsList() != null && mList1.get(i).getGoodsList().size() > 0) {
                                                tab1HasGoods = true;
                                                break;
                                            }
                                        }
                                        if (tab1HasGoods) {
                                            // tab1显示
                                            setTabStyle(tab1);
                                        } else {
                                            // 显示tab2
                                            setTabStyle(tab2);
                                        }
                                    } else {
                                        // 显示tab2
                                        setTabStyle(tab2);
                                    }
                                } catch (Exception e) {
                                    // Any JSON or mapping error ends up here, and no tab switch
                                    // happens.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String code, String msg) {

                            }
                        });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
            }
        });
    }

    private void setSpikeInTimeView() {
        // Sorts slots by their parsed time in ascending order. For example, a 10:00:00 slot comes
        // before a 14:00:00 slot on the same day.
        Collections.sort(mList, new Comparator<NewHomeData.SeckillListBean>() {
            @Override
            public int compare(NewHomeData.SeckillListBean o1, NewHomeData.SeckillListBean o2) {
                long o1Time = DateUtil.getTimeToSimple(o1.getTime(), "yyyy-MM-dd HH:mm:ss");
                long o2Time = DateUtil.getTimeToSimple(o2.getTime(), "yyyy-MM-dd HH:mm:ss");
                return Long.compare(o1Time, o2Time);
            }
        });
        List<SpikeInTime> list = new LinkedList<>();
        // Only the first slot kept after sorting starts selected; every later one is added
        // unselected.
        boolean select = true;
        for (Iterator<NewHomeData.SeckillListBean> it = mList.iterator(); it.hasNext(); ) {
            NewHomeData.SeckillListBean bean = it.next();
            Date seckillDate = null;
            try {
                // Slots whose time does not parse are left out of the time line and of mList.
                seckillDate = format.parse(bean.getTime());
            } catch (ParseException e) {
                // Removing from mList itself keeps mList and the time-line list the same length
                // and in the same order. The listener depends on this when it calls
                // mList.get(position).
                it.remove();
                continue;
            }
            int showType;
            // A slot whose time is now or already past counts as started (0); only a strictly
            // future time gives -2.
            if (new Date().before(seckillDate)) {
                // 未开始
                showType = -2;
            } else {
                // 抢购中
                showType = 0;
            }
            list.add(new SpikeInTime(bean.getTime(), select, showType));
            select = false;
        }
        // Clears the old slots before the new listener and times are installed, so a tab switch
        // fully replaces the previous time line.
        mSpikeInTimeView.clear();
        mSpikeInTimeView.setOnTimeSelectChangeListener(new SpikeInTimeView.OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChange(int position, SpikeInTime spikeInTime) {
                mGoodsList.clear();
                List<GoodsListBean> slotGoods = mList.get(position).getGoodsList();
                if (slotGoods != null) {
                    for (GoodsListBean goods : slotGoods) {
                        // The slot state is copied into each goods item's count, which is what the
                        // item click check reads. These beans are the same objects held in mList1
                        // or mList2, so the stamp persists on them.
                        goods.setCount(spikeInTime.getState());
                        goods.setSecKillStartTime(spikeInTime.getTime());
                    }
                    mGoodsList.addAll(slotGoods);
                }
                // Shows the empty-state layout whenever the chosen slot has no goods, including a
                // null goods list.
                ll_null_sec_kill.setVisibility(mGoodsList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
        // With no usable slots, the goods list and empty view are reset here, so the previous
        // tab's goods are not left on screen.
        if (list.isEmpty()) {
            mGoodsList.clear();
            ll_null_sec_kill.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        mSpikeInTimeView.setTime(list);

        // The background comes from a stored preference under the key SECKILLBG.
        mSpikeInTimeView.setTimeLineBg(SPUtils.get("SECKILLBG"));
    }


    @OnClick({R.id.tab1, R.id.tab2, R.id.ivShop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                setTabStyle(tab1);
                break;
            case R.id.tab2:
                setTabStyle(tab2);
                break;
            case R.id.ivShop:
                // Posts GoShopCarEvent and then closes this screen.
                EventBus.getDefault().post(new GoShopCarEvent("goShopCar"));
                finish();
                break;
        }
    }

    /**
     * 设置切换样式
     */
    private void setTabStyle(TextViewUnderline tab) {
        // Rebuilds mList from the chosen tab's stored list. Tapping the tab that is already
        // selected still re-sorts the slots and resets the time line to its first slot.
        mList.clear();
        if (tab1 == tab) {
            // Both tabs use the same underline color; only the checked state and the text color
            // swap between them.
            tab1.setChecked(true).setUnderlineColor(0x0FFFFFFF).setTextColors(0xFFA0D457).invalidate();
            tab2.setChecked(false).setUnderlineColor(0x0FFFFFFF).setTextColors(0xFF666666).invalidate();
            mList.addAll(mList1);

        } else if (tab2 == tab) {
            tab1.setChecked(false).setUnderlineColor(0x0FFFFFFF).setTextColors(0xFF666666).invalidate();
            tab2.setChecked(true).setUnderlineColor(0x0FFFFFFF).setTextColors(0xFFA0D457).invalidate();
            mList.addAll(mList2);
        }
        setSpikeInTimeView();
    }
}
