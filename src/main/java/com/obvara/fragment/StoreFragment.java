/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left, a
 * three-column grid of the selected category's second-level entries on the right, and a title of
 * the form name·(count). requestOnViewCreated starts getCategory, whose response fills
 * catListBeans and calls showInfo to select the first category; tapping a left row repeats that
 * selection for its position, and tapping a grid cell opens StoreListActivity for that entry. Both
 * adapters are built over the two list fields, so every update changes those lists in place and
 * then notifies the matching adapter.
 */
package com.obvara.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.activity.home.SearchActivity;
import com.obvara.activity.store.StoreListActivity;
import com.obvara.adapter.store.StoreLeftAdapter;
import com.obvara.adapter.store.StoreRightAdapter;
import com.obvara.base.BaseFragment;
import com.obvara.base.BaseResult;
import com.obvara.bean.store.CatListBean;
import com.obvara.bean.store.GetCategroyResult;
import com.obvara.bean.store.SecondListBean;
import com.obvara.common.Interface;
import com.obvara.param.MallParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreFragment extends BaseFragment {

    LinearLayout llSearch;
    TextView tvTitle;
    RecyclerView recyclerviewLeft;
    RecyclerView recyclerviewRight;

    private List<CatListBean> catListBeans = new ArrayList<>();
    private List<SecondListBean> secondListBeans = new ArrayList<>();
    private StoreLeftAdapter leftAdapter;
    private StoreRightAdapter rightAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_store;
    }

    /**
     * Only the search bar is handled; any other view id falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(mBaseActivity, SearchActivity.class));
                break;
        }
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews(View rootView) {
        leftAdapter = new StoreLeftAdapter(R.layout.item_stroe_left, catListBeans);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is kept as a check flag on each category and only the tapped position
                // is set true; with three categories and position 1 the flags become false, true,
                // false.
                for (int i = 0; i < catListBeans.size(); i++) {
                    catListBeans.get(i).setCheck(i == position);
                }
                leftAdapter.notifyDataSetChanged();
                // The grid is rebuilt from the tapped category's secondList, and a null secondList
                // leaves it empty, so the title count reads 0.
                secondListBeans.clear();
                if (catListBeans.get(position).getSecondList() != null) {
                    secondListBeans.addAll(catListBeans.get(position).getSecondList());
                }
                rightAdapter.notifyDataSetChanged();
                // A null name becomes an empty string, so a nameless category with 4 entries gives
                // "·(4)" and one named Shoes gives "Shoes·(4)".
                tvTitle.setText((catListBeans.get(position).getName() == null ? "" : catListBeans.get(position).getName()) +
                        "\u00b7(" + secondListBeans.size() + ")");
            }
        });
        recyclerviewLeft.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerviewLeft.setAdapter(leftAdapter);

        rightAdapter = new StoreRightAdapter(R.layout.item_stroe_right, secondListBeans);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry's dataid and name go to the list screen as the "dataid" and "name"
                // extras.
                startActivity(new Intent(mBaseActivity, StoreListActivity.class)
                        .putExtra("dataid", secondListBeans.get(position).getDataid())
                        .putExtra("name", secondListBeans.get(position).getName()));
            }
        });
        recyclerviewRight.setLayoutManager(new GridLayoutManager(mBaseActivity, 3));
        recyclerviewRight.setAdapter(rightAdapter);
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnViewCreated() {
        getCategory();
    }

    /**
     * Selects the first category by the same steps the left click listener runs for position 0.
     * With an empty catListBeans it returns early and leaves both adapters and the title
     * unchanged.
     */
    private void showInfo() {
        if (catListBeans.size() == 0) {
            return;
        }
        for (int i = 0; i < catListBeans.size(); i++) {
            catListBeans.get(i).setCheck(i == 0);
        }
        leftAdapter.notifyDataSetChanged();
        secondListBeans.clear();
        if (catListBeans.get(0).getSecondList() != null) {
            secondListBeans.addAll(catListBeans.get(0).getSecondList());
        }
        rightAdapter.notifyDataSetChanged();
        tvTitle.setText((catListBeans.get(0).getName() == null ? "" : catListBeans.get(0).getName()) +
                "\u00b7(" + secondListBeans.size() + ")");
    }

    private void getCategory() {
        Interface.MallGetCategory getCategory = CommonUtils.getRetrofit().create(Interface.MallGetCategory.class);
        MallParam mallParam = new MallParam();
        // The sign is derived from the param's own map and stored on it before getPostMap builds
        // the request body from that same object.
        mallParam.setSign(CommonUtils.getMapParams(mallParam));
        // The progress dialog opened here is closed first in both onResponse and onFailure, so it
        // is dismissed whether the call succeeds, returns an error code or fails outright.
        showDialog(true);
        getCategory.get(CommonUtils.getPostMap(mallParam)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        // The response can arrive after the host activity is gone or finishing;
                        // this check skips every list and view update in that case.
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        GetCategroyResult result = null;
                        try {
                            result = SingleGson.getGson().fromJson(data, GetCategroyResult.class);
                        } catch (Exception e) {
                            // After a parse failure the code goes on with result still null and
                            // takes the clearing path below.
                            CommonUtils.showErrorToast(mBaseActivity, "JSON数据解析异常");
                        }
                        // The old categories are cleared before the result is checked, so a parse
                        // failure or missing catList leaves the left list empty. The right grid
                        // is emptied too; the title is not refreshed on that path.
                        catListBeans.clear();
                        if (result == null || result.getCatList() == null) {
                            leftAdapter.notifyDataSetChanged();
                            secondListBeans.clear();
                            rightAdapter.notifyDataSetChanged();
                            return;
                        }
                        catListBeans.addAll(result.getCatList());
                        showInfo();
                    }

                    @Override
                    public void onError(String errorCode, String info) {
                        CommonUtils.showErrorToast(mBaseActivity, info);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

}
