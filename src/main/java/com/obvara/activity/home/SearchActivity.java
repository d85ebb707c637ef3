/*
 * Runs a location-aware search for goods and merchants and shows the two result lists in swipeable
 * tabs. initViews builds the pager with one fragment per list and fires an empty-keyword search,
 * and addListeners repeats the search on every text change. search builds a signed request from
 * the keyword and the stored address coordinates and records the call in searchCall. Its callbacks
 * then push the parsed lists into both fragments. The view fields are filled by
 * SearchActivity_ViewBinding before these methods touch them.
 */
package com.obvara.activity.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.adapter.FragmentManagerAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.HomeSearchResult;
import com.obvara.common.Interface;
import com.obvara.fragment.SearchGoodsFragment;
import com.obvara.fragment.SearchMerchantFragment;
import com.obvara.param.HomeSearchParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.SoftKeyboardUtils;
import com.obvara.util.ToastUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    /**
     * Assigned by the binding class; its text is read on each edit to build the keyword.
     */
    EditText etSearch;
    TextView tvCancle;

    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Kept as fields so the network callbacks push results into the same instances the pager
     * shows.
     */
    private SearchGoodsFragment goodsFragment;
    private SearchMerchantFragment merchantFragment;
    /**
     * The most recently enqueued search; callbacks compare their own call against it.
     */
    private Call<BaseResult> searchCall;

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
        return R.layout.activity_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Tabs appear in the order added, goods first and merchants second, matching the two
        // setList calls made for each reply in search.
        FragmentManagerAdapter fragmentManagerAdapter = new FragmentManagerAdapter(getSupportFragmentManager());
        goodsFragment = new SearchGoodsFragment();
        merchantFragment = new SearchMerchantFragment();
        fragmentManagerAdapter.addFragment(goodsFragment,"商品");
        fragmentManagerAdapter.addFragment(merchantFragment,"商家");
        viewPager.setAdapter(fragmentManagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Deferred with post so it runs after the current UI pass, once setupWithViewPager has
        // filled the tab strip that is child 0 of the TabLayout.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout ll = (LinearLayout) tabLayout.getChildAt(0);
                ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                ll.setDividerDrawable(ContextCompat.getDrawable(mBaseActivity,R.drawable.tablayout_divider));
                // The padding is in pixels and insets each divider from the strip's top and bottom
                // edges.
                ll.setDividerPadding(20);
            }
        });
        // An empty keyword is sent on open, so both tabs are filled before the user types
        // anything.
        search("");
    }

    @Override
    public void requestOnCreate() {
    }

    @Override
    public void addListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new request with no debounce or cancel; replies may arrive
                // out of order, so only the reply to the latest request is applied.
                search(etSearch.getText().toString());
            }
        });
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void destroy() {

    }


    /**
     * Wired to the cancel text by the binding class; the keyboard is hidden first so it does not
     * stay up after the screen closes.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_cancle) {
            SoftKeyboardUtils.hideSoftKeyboard(this);
            finish();
        }
    }

    private void search(String keyword) {
        Retrofit retrofit = CommonUtils.getRetrofit();
        Interface.HomeSearch homeSearch = retrofit.create(Interface.HomeSearch.class);
        HomeSearchParam param = new HomeSearchParam();
        param.setKeyword(keyword);
        param.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        param.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        // Set last because the sign is computed from the param object, so keyword, longitude and
        // latitude must already be filled in.
        param.setSign(CommonUtils.getMapParams(param));
        Call<BaseResult> homeCall = homeSearch.get(CommonUtils.getPostMap(param));
        // Stored before enqueue so searchCall already names this call when its reply arrives; a
        // later search overwrites it and makes this reply stale.
        searchCall = homeCall;
        homeCall.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // Reference comparison: for searches A then B, A's reply finds searchCall == B and
                // returns without touching the fragments.
                if (call != searchCall) {
                    return;
                }
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String body) {
                        // A reply that arrives while the screen is finishing is dropped rather
                        // than pushed into its fragments.
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        HomeSearchResult homeSearchResult = null;
                        // A body that fails to parse leaves homeSearchResult null, so the else
                        // branch below runs instead of an exception escaping.
                        try {
                            homeSearchResult = SingleGson.getGson().fromJson(body, HomeSearchResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (homeSearchResult != null) {
                            goodsFragment.setList(homeSearchResult.getGoodsList());
                            merchantFragment.setList(homeSearchResult.getShopList());
                        } else {
                            goodsFragment.setList(new ArrayList<>());
                            merchantFragment.setList(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(String errorcode, String errortext) {
                        // A server error passes null to both fragments, while a parse failure
                        // above passes empty lists, so setList sees the two cases differently.
                        goodsFragment.setList(null);
                        merchantFragment.setList(null);
                        CommonUtils.showErrorToast(mBaseActivity,errortext);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                if (call != searchCall) {
                    return;
                }
                // A network failure clears both lists the same way as a server error, but shows a
                // fixed toast instead of the server's text.
                goodsFragment.setList(null);
                merchantFragment.setList(null);
                ToastUtil.showShortToast(mBaseActivity,"搜索失败");

            }
        });
    }
}
