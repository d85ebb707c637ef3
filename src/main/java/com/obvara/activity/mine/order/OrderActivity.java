/*
 * Order screen with five status tabs in a one-row grid above a ViewPager holding one
 * OrderContentFragment per tab, each given its tab index as the string argument "tag". The
 * selected index `type` starts from the "type" extra and is kept in step both ways. A tab tap
 * moves the check flag and sets the pager page. A swipe runs onPageSelected, which updates `type`,
 * moves the check flag and scrolls the tab row.
 */
package com.obvara.activity.mine.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.adapter.mine.order.BaseFragmentAdapter;
import com.obvara.adapter.mine.order.OrderTopAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.bean.CommonBean;
import com.obvara.fragment.mine.OrderContentFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class OrderActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_recyclerview)
    RecyclerView topRecyclerview;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Selected tab and page index, 0 to 4, matching the order of getTitleList.
     */
    private int type = 0;
    private List<CommonBean> topData = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;

    private OrderTopAdapter topAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_order;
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
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        topData.addAll(getTitleList());
        topAdapter = new OrderTopAdapter(R.layout.item_order_top, topData);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing.
                if (type != position) {
                    type = position;
                    for (CommonBean bean : topData) {
                        bean.setCheck(false);
                    }
                    topData.get(type).setCheck(true);
                    topAdapter.notifyDataSetChanged();
                    // Changing the page also triggers onPageSelected, which repeats the same flag
                    // update.
                    viewpager.setCurrentItem(type);
                }
            }
        });
        // Five columns match the five titles, so all tabs sit in one row.
        topRecyclerview.setLayoutManager(new GridLayoutManager(mBaseActivity, 5));
        topRecyclerview.setAdapter(topAdapter);

        getFragments();

        // getTitleList always marks the first tab checked. A nonzero starting `type` relies on
        // this page change reaching onPageSelected to move the check flag.
        viewpager.setCurrentItem(type);
    }

    @Override
    public void addListeners() {

    }

    private List<CommonBean> getTitleList() {
        List<CommonBean> list = new ArrayList<>();
        // The list order fixes each tab's index and the "tag" its fragment receives, for example
        // "待付款" is 1.
        list.add(new CommonBean("全部", true));
        list.add(new CommonBean("待付款", false));
        list.add(new CommonBean("待接单", false));
        list.add(new CommonBean("待送货", false));
        list.add(new CommonBean("待评价", false));
        return list;
    }

    private void getFragments() {
        if (topData != null) {
            List<Fragment> listFragments = new ArrayList<>();
            // One fragment per title, tagged "0" through "4" by position.
            for (int i = 0; i < topData.size(); i++) {
                listFragments.add(createListFragments(String.valueOf(i)));
            }
            // The adapter is created once and reused with the new fragment list on later calls.
            if (fragmentAdapter == null) {
                fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), listFragments);
            } else {
                fragmentAdapter.setFragments(getSupportFragmentManager(), listFragments);
            }
            viewpager.setAdapter(fragmentAdapter);
            setPageChangeListener();
        }
    }

    private void setPageChangeListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                type = position;
                for (CommonBean bean : topData) {
                    bean.setCheck(false);
                }
                topData.get(position).setCheck(true);
                topAdapter.notifyDataSetChanged();
                // Keeps the newly selected tab visible in the tab row.
                topRecyclerview.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private Fragment createListFragments(String pos
    ) {
        OrderContentFragment fragment = new OrderContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", pos);
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    public void destroy() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
