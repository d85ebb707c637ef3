/*
 * Shows the trial-eating rules as a fixed accordion list. initViews builds four question and
 * answer beans and binds them with an inline adapter. A tap flips the tapped bean's checked flag
 * and rebinds only that row. The list is the adapter's data, so changing the bean is enough for
 * the rebind to show the new state.
 */
package com.obvara.activity.home.tryeat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 试吃规则说明
 */

public class TryEatExplainActivity extends BaseActivity {
    /**
     * Shared by the adapter and the click listener, so a click position maps straight to an entry
     * here.
     */
    private List<TryEatExplainBean> mList = new ArrayList<>();
    private BaseQuickAdapter<TryEatExplainBean, BaseViewHolder> mAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_try_eat_explain;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("试吃规则说明");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Only the first entry starts checked, so it opens expanded and the rest start collapsed.
        mList.add(new TryEatExplainBean("1.如何获得试吃资格？", "用户每日分享（试吃资格）链接获取名额，系统每天会随机发放100位幸运用 " +
                "户获得试吃资格，发完即止。", true));
        mList.add(new TryEatExplainBean("2.什么是试吃资格？", "用户获得试吃资格后，确认订单页面可选择参与试吃，商家收到试吃订单并配送 " +
                "到用户手中后，若用户满意本次试吃水果则需支付试吃水果金", false));
        mList.add(new TryEatExplainBean("3.试吃资格名额有多少？", "示例商城APP每日会发放100个试吃资格的名额，用户只需分享试吃链接皆 " +
                "可参与。", false));
        mList.add(new TryEatExplainBean("4.试吃资格获得后可以放弃吗？", "可以。当用户获得试吃资格后，确认订单页面可选择参与与不参与试吃，若不想 " +
                "参与试吃资格，点击不参与试吃即可。", false));
        mAdapter = new BaseQuickAdapter<TryEatExplainBean, BaseViewHolder>(R.layout.item_try_eat_layout, mList) {
            @Override
            protected void convert(BaseViewHolder helper, TryEatExplainBean item) {
                helper.setText(R.id.tvQuestion, item.getQuestion());
                helper.setText(R.id.tvAnswer, item.getAnswer());
                // A checked item shows its answer with the down arrow. An unchecked one sets the
                // answer GONE, so it takes no space, and shows the up arrow.
                if (item.isChecked()) {
                    helper.setImageResource(R.id.ivQuestion, R.mipmap.icon_arrow_down);
                    helper.setGone(R.id.tvAnswer, true);
                } else {
                    helper.setImageResource(R.id.ivQuestion, R.mipmap.icon_arrow_up);
                    helper.setGone(R.id.tvAnswer, false);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag is toggled first and the row notified after, because changing the bean
                // alone does not redraw the row.
                mList.get(position).setChecked(!mList.get(position).isChecked());
                mAdapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
