/*
 * Shows a one-column list of shop search results supplied through setList and opens
 * ShopDetailActivity for a tapped row. The adapter built in initViews is given the same list field
 * that setList refills in place, so data set before initViews is kept and later calls only need a
 * notify.
 */
package com.obvara.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.activity.store.ShopDetailActivity;
import com.obvara.adapter.home.SearchShopAdapter;
import com.obvara.base.BaseFragment;
import com.obvara.bean.home.ShopListBean;

import java.util.ArrayList;
import java.util.List;

public class SearchMerchantFragment extends BaseFragment {

    RecyclerView recyclerView;

    private List<ShopListBean> list = new ArrayList<>();
    private SearchShopAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search;
    }

    @Override
    public void getIntentData() {

    }

    /**
     * Null input is ignored and the shown shops stay as they are; an empty list clears them, and
     * the adapter is notified only when it already exists.
     */
    public void setList(List<ShopListBean> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initViews(View rootView) {
        adapter = new SearchShopAdapter(R.layout.item_search_shop, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped shop's dataid is passed to the detail screen under the "dataid" extra
                // key.
                startActivity(new Intent(mBaseActivity, ShopDetailActivity.class)
                        .putExtra("dataid", list.get(position).getDataid()));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mBaseActivity, 1));
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnViewCreated() {

    }

}
