/*
 * Shows the home screen popups in sequence. An activity popup is fetched and shown first, and the
 * coupon popup follows once it is dismissed, or at once if there is nothing to show. Both requests
 * run asynchronously through Retrofit, and their results pass through ResultHandler before the
 * "popList" array is parsed with Gson. A network failure, an error result or a parse exception
 * ends the chain silently, and the coupon popup is then not shown either. The coupon popup is kept
 * in a static field, so a newer one replaces whichever is still open.
 */
package com.obvara.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.NewHomeData;
import com.obvara.common.Interface;
import com.obvara.interf.OnSharedListener;
import com.obvara.param.HomeCouponBean;
import com.obvara.param.HomeParam;
import com.obvara.pop.HomeActivityPop;
import com.obvara.pop.HomeCouponPop;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPopUtil {
    /**
     * The most recent coupon popup shown by this class. It is dismissed before a new one is
     * created, so this class keeps at most one on screen.
     */
    private static HomeCouponPop homeCouponPop;

    /**
     * Sends type to the popup list request and starts the activity-then-coupon chain. The method
     * returns before any response arrives.
     */
    public static void showActivityPop(Context context, int type) {
        //首页弹窗
        Interface.getPopList getPopList = CommonUtils.getRetrofit().create(Interface.getPopList.class);

        HomeParam param = new HomeParam();
        param.setType(type);
        getPopList.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(context, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            JSONArray jsonArray = object.getJSONArray("popList");
                            List<NewHomeData.BannerBean> mList = SingleGson.getGson().fromJson(jsonArray.toString(),
                                    new TypeToken<List<NewHomeData.BannerBean>>() {
                                    }.getType());
                            // An empty list, for example from "popList": [], skips the activity
                            // popup and goes straight to the coupon check.
                            if (!mList.isEmpty()) {
                                HomeActivityPop pop = new HomeActivityPop(context, new ArrayList<>(mList));
                                // Chaining through the dismiss listener keeps the coupon popup
                                // from appearing on top of the activity popup.
                                pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        showCouponPop(context);
                                    }
                                });
                                pop.showPopupWindow();

                            } else {
                                showCouponPop(context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Error results are ignored, so the coupon popup is not requested on this
                    // path.
                    @Override
                    public void onError(String msg, String code) {

                    }
                });
            }

            // A transport failure likewise ends the chain with nothing shown.
            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {

            }
        });
    }

    /**
     * Convenience form that reports neither the coupon count nor the dismissal.
     */
    public static void showCouponPop(Context context) {
        showCouponPop(context, null);
    }

    /**
     * With a listener, the caller learns how many unclaimed coupons there are and when the popup
     * closes.
     */
    public static void showCouponPop(Context context, OnSharedListener listener) {
        // Only signed-in users, meaning those with a non-empty token, are queried. Otherwise the
        // method returns without a request and the listener is never called.
        if (TextUtils.isEmpty(FruitApplication.getUserInfo().getToken(context))) {
            return;
        }

        //优惠弹窗
        Interface.getUnclaimedPopList getPopList = CommonUtils.getRetrofit().create(Interface.getUnclaimedPopList.class);

        HomeParam param = new HomeParam();
        param.setToken(FruitApplication.getUserInfo().getToken(context));
        getPopList.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(context, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            JSONArray jsonArray = object.getJSONArray("popList");
                            List<HomeCouponBean> mList = SingleGson.getGson().fromJson(jsonArray.toString(),
                                    new TypeToken<List<HomeCouponBean>>() {
                                    }.getType());
                            // The count is reported even when it is zero and before any popup is
                            // built. For example, three coupons give onCouponCount(3) and then the
                            // popup.
                            if (listener != null) {
                                listener.onCouponCount(mList.size());
                            }
                            if (!mList.isEmpty()) {
                                // Closes a coupon popup still open from an earlier call before
                                // replacing it, so two are never shown at once from here.
                                if (homeCouponPop != null) {
                                    homeCouponPop.dismiss();
                                }
                                homeCouponPop = new HomeCouponPop(context, mList);
                                homeCouponPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Only this call's listener is told of the dismissal, and
                                        // only if one was given.
                                        if (listener != null) {
                                            listener.onDismiss();
                                        }
                                    }
                                });
                                homeCouponPop.showPopupWindow();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On an error result the listener gets no count and no popup is shown.
                    @Override
                    public void onError(String msg, String code) {

                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {

            }
        });
    }
}
