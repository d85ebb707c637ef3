/*
 * Shows guide pages on first launch, then hands over to MainActivity. A stored boolean flag, which
 * the enter button sets to true, decides the path. If it is set, getIntentData jumps straight to
 * MainActivity and finishes. If not, initViews binds the pager to mList and fetches the page
 * images, whose picture URLs are appended to that shared list before the adapter is refreshed.
 */
package com.obvara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.obvara.R;
import com.obvara.adapter.GuidePageAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuidePageActivity extends BaseActivity {
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	private GuidePageAdapter adapter;
	/**
	 * The adapter receives this same list, so adding items and calling notifyDataSetChanged is how
	 * fetched pages reach the pager.
	 */
	private List<String> mList = new ArrayList<>();

	@Override
	public void getIntentData() {
		if (SharedPreferencesUtil.getBooleanData(mBaseActivity, "isFirstInstall")) {
			//判断不是第一次安装应用
			Intent intent = new Intent();
			intent.setClass(mBaseActivity, MainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public int setStatusBarColor() {
		return 0;
	}

	@Override
	public boolean isNeedToChangeStatusBarColor() {
		return false;
	}

	@Override
	public int initLayout() {
		return R.layout.activity_guide_page;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		// The adapter is created only on this path; when the flag is set it stays null, and
		// addListeners checks for that.
		if (!SharedPreferencesUtil.getBooleanData(mBaseActivity, "isFirstInstall")) {
			//判断是第一次安装应用
			adapter = new GuidePageAdapter(mBaseActivity, mList);
			viewPager.setAdapter(adapter);
			getGuidePage();
		}


	}

	@Override
	public void requestOnCreate() {

	}

	private void getGuidePage() {
		// Retrofit runs the call asynchronously and on Android delivers the callback on the main
		// thread, so the adapter is updated directly inside it.
		CommonUtils.getRetrofit()
				.create(Interface.getGuidePage.class).
				get().enqueue(new Callback<BaseResult>() {
			@Override
			public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
				ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
					@Override
					public void onSuccess(String data) {
						try {
							// Expects data like {"guidePageList":[{"picurl":"a"},{"picurl":"b"}]},
							// which appends "a" then "b" to mList in server order.
							JSONArray jsonArray = new JSONObject(data).getJSONArray("guidePageList");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject object = (JSONObject) jsonArray.get(i);
								String ad = object.getString("picurl");
								mList.add(TextUtil.nullToStr(ad));
							}
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
							adapter.notifyDataSetChanged();
						}
					}

					// Error results are ignored, so the list keeps whatever it held, which is
					// empty since it is fetched only once.
					@Override
					public void onError(String result, String msg) {

					}
				});
			}

			// Network failures are likewise ignored and leave the pager without pages.
			@Override
			public void onFailure(Call<BaseResult> call, Throwable t) {

			}
		});
	}

	@Override
	public void addListeners() {
		if (adapter != null) {
			// Saving the flag before leaving means later launches take the getIntentData path and
			// skip the guide.
			adapter.setOnClickToEnterClickListener(new GuidePageAdapter.OnClickToEnterClickListener() {
				@Override
				public void onClickToEnterClickListener() {
					//点击按钮存储状态跳转到首页
					SharedPreferencesUtil.saveData(mBaseActivity, "isFirstInstall", true);
					Intent intent = new Intent();
					intent.setClass(mBaseActivity, MainActivity.class);
					startActivity(intent);
					finish();
				}
			});
		}
	}

	@Override
	public void destroy() {

	}
}
