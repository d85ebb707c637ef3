/*
 * Shows a one-column list of goods search results that a host passes in through setList, and opens
 * GoodsDetailActivity for a tapped row. The adapter is built in initViews over the same list field
 * that setList refills in place, so results set before the views exist are already in that list
 * when the adapter is created.
 */
package com.obvara.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.adapter.home.SearchGoodsAdapter;
import com.obvara.base.BaseFragment;
import com.obvara.bean.home.GoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsFragment extends BaseFragment {

    RecyclerView recyclerView;

    private List<GoodsListBean> list = new ArrayList<>();
    private SearchGoodsAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search;
    }

    @Override
    public void getIntentData() {

    }

    /**
     * A null argument is ignored and keeps the current rows, while an empty list clears them; the
     * adapter is notified only once it has been built.
     */
    public void setList(List<GoodsListBean> list) {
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
        adapter = new SearchGoodsAdapter(R.layout.item_search_goods, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A goods type of 6 opens the detail screen with 2 as the last argument and any
                // other type with 0, while the middle argument is always 0L.
                if (list.get(position).getType() == 6) {
                    GoodsDetailActivity.startActivity(mBaseActivity, list.get(position).getDataid(), 0L, 2);
                } else {
                    GoodsDetailActivity.startActivity(mBaseActivity, list.get(position).getDataid(), 0L, 0);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // A GridLayoutManager with a span count of 1 lays the results out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(mBaseActivity, 1));
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnViewCreated() {

    }

}
