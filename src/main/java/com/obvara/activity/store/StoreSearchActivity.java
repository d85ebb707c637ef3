/*
 * Searches goods by keyword, optionally within one shop, and lists the results; tapping a result
 * opens its detail page. A search starts from the keyboard's search action, which hides the
 * keyboard and passes the text and the stored location to searchGoods. searchGoods shows a
 * progress dialog, posts the keyword, shop id and coordinates, and on success replaces the
 * contents of goodsListBeans, the list shared with the adapter. There is no paging, so each search
 * replaces the previous results.
 */
package com.obvara.activity.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.adapter.store.StoreGoodsListAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.home.HomeSearchResult;
import com.obvara.common.Interface;
import com.obvara.param.HomeSearchParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreSearchActivity extends BaseActivity {

    EditText etSearch;
    RecyclerView recyclerview;
    /**
     * Backing list shared with goodsAdapter; each successful search clears and refills it in
     * place.
     */
    private List<GoodsListBean> goodsListBeans = new ArrayList<>();
    private StoreGoodsListAdapter goodsAdapter;
    /**
     * Read from the "id" extra with a default of 0, which searchGoods treats as no shop.
     */
    private Long shopId;

    @Override
    public int initLayout() {
        return R.layout.activity_store_search;
    }

    @Override
    public void getIntentData() {
        shopId = getIntent().getLongExtra("id",0);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        goodsAdapter = new StoreGoodsListAdapter(R.layout.item_store_goods_list, goodsListBeans);
        // The detail screen is opened with shop id 0L here, even when the search was limited to a
        // shop.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //传商品ID
                GoodsDetailActivity.startActivity(mBaseActivity, goodsListBeans.get(position).getDataid(),0L,0);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerview.setAdapter(goodsAdapter);
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void addListeners() {
        // Only the IME search action is consumed; other actions return false so the EditText
        // handles them.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    SoftKeyboardUtils.hideSoftKeyboard(etSearch);
                    String content = etSearch.getText().toString();
                    // An empty box still consumes the action, so the keyboard hides but no request
                    // is sent.
                    if (TextUtils.isEmpty(content)) {
                        return true;
                    }
                    searchGoods(content, FruitApplication.getAddressInfo().getLongitude(), FruitApplication.getAddressInfo().getLatitude());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }

    /**
     * Returns without a request when the keyword is empty or either coordinate is exactly 0, so no
     * search is sent with a 0 coordinate.
     */
    private void searchGoods(String content, double longitude, double latitude) {
        if (TextUtils.isEmpty(content) || 0 == longitude || 0 == latitude)
            return;
        Interface.HomeSearch request = CommonUtils.getRetrofit().create(Interface.HomeSearch.class);
        HomeSearchParam param = new HomeSearchParam();
        param.setKeyword(content);
        // The shop id is sent only when it is non-null and non-zero; otherwise the field is null.
        param.setShopid(null!=shopId&&shopId!=0?String.valueOf(shopId):null);
        param.setLongitude(longitude);
        param.setLatitude(latitude);
        param.setSign(CommonUtils.getMapParams(param));
        // The dialog is shown before enqueue, and both callbacks hide it before handling anything
        // else.
        showDialog(true);
        Call<BaseResult> call = request.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String dataBeans) {
                        // Skips the update if the screen closed while the request was running.
                        if (null != mBaseActivity && !mBaseActivity.isFinishing()) {
                            HomeSearchResult searchResult = null;
                            try {
                                searchResult = SingleGson.getGson().fromJson(dataBeans, HomeSearchResult.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Old results are dropped even when parsing failed, which leaves an
                            // empty list.
                            goodsListBeans.clear();
                            if (null != searchResult && null != searchResult.getGoodsList()) {
                                goodsListBeans.addAll(searchResult.getGoodsList());
                            }
                            // The adapter is set again before notifying, which rebinds the
                            // RecyclerView to the same list.
                            recyclerview.setAdapter(goodsAdapter);
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String error_code, String error_msg) {
                        CommonUtils.showErrorToast(mBaseActivity, error_msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // A transport failure only hides the dialog; the previous results stay on screen
                // and no toast is shown.
                showDialog(false);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.colorPrimary;
    }
}
