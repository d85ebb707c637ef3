/*
 * Static helpers for the welfare-center coupon screens: three of them send coupon requests
 * (complain, withdraw a complaint, claim) and two map a coupon status code to a background
 * drawable or a colour. Each request method builds a parameter object carrying the user token and
 * coupon id, posts it through the shared Retrofit instance with CommonUtils.getPostMap, and lets
 * ResultHandler split the reply into success or error. The caller's ReceiveCouponCallBack gets
 * success(data) with the payload string, or failed(...) with either a wrapped server error or the
 * transport Throwable.
 */
package com.obvara.activity.home.welfarecenter.util;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.R;
import com.obvara.activity.home.welfarecenter.pop.ComplaintPop;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.interf.ReceiveCouponCallBack;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponUtil {

    /**
     * Opens a ComplaintPop and sends nothing until the user confirms it with text; the request is
     * sent from inside onYes, so control returns to the caller before any network call starts.
     */
    public static void complaint(BaseActivity activity, Long dataid,ReceiveCouponCallBack callBack) {
        ComplaintPop pop = new ComplaintPop(activity);
        pop.setCallBackListener(new ComplaintPop.CallBack() {

            @Override
            public void onYes(String content) {
                // Only this method shows the activity's loading dialog, which is why it takes a
                // BaseActivity rather than a plain Context; both response paths below hide it
                // again.
                activity.showDialog(true);
                Interface.WelfareComplaint get = CommonUtils.getRetrofit().create(Interface.WelfareComplaint.class);
                WelfareComplaintParam param = new WelfareComplaintParam();
                param.setToken(CommonUtils.getUserToken(activity));
                param.setCouponid(dataid);
                param.setContent(content);
                // The call is enqueued asynchronously, so the callbacks below run later on
                // Retrofit's callback executor, not inside complaint().
                get.get(CommonUtils.getPostMap(param))
                        .enqueue(new Callback<BaseResult>() {
                            @Override
                            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                                // The dialog is hidden before the result is handled, so it is
                                // closed whether the server reports success or an error.
                                activity.showDialog(false);
                                ResultHandler.Handle(activity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                                    @Override
                                    public void onSuccess(String data) {
                                        callBack.success(data);
                                    }

                                    @Override
                                    public void onError(String code, String message) {
                                        CommonUtils.showErrorToast(activity, message);
                                        // Server errors reach the caller as an Exception whose
                                        // message joins both fields, e.g. code "500" and message
                                        // "busy" give "code: 500 message: busy".
                                        callBack.failed(new Exception("code: " + code + " message: " + message));
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Call<BaseResult> call, Throwable t) {
                                // A transport failure has no server message, so null is passed and
                                // CommonUtils.showErrorToast decides what text to show.
                                CommonUtils.showErrorToast(activity, null);
                                activity.showDialog(false);
                                callBack.failed(t);
                            }
                        });
            }

            @Override
            public void onNo() {
                // Dismissing the popup only shows a short toast; the callback is never told, so
                // the caller sees neither success nor failure in that case.
                ToastUtils.showShort("您取消了投诉");
            }
        });
        pop.showPopupWindow();
    }

    /**
     * Withdraws a complaint; unlike complaint() there is no popup and no loading dialog, and the
     * request goes out as soon as the method is called.
     */
    public static void cancelComplaint(Context context, Long couponId,ReceiveCouponCallBack callBack) {
        Interface.WelfareCancelComplaint get = CommonUtils.getRetrofit().create(Interface.WelfareCancelComplaint.class);
        // The complaint parameter type is reused with content left unset; its getContent() then
        // returns an empty string instead of null.
        WelfareComplaintParam param = new WelfareComplaintParam();
        param.setToken(CommonUtils.getUserToken(context));
        param.setCouponid(couponId);
        get.get(CommonUtils.getPostMap(param))
                .enqueue(new Callback<BaseResult>() {
                    @Override
                    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                        ResultHandler.Handle(context, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                            @Override
                            public void onSuccess(String data) {
                                callBack.success(data);
                            }

                            @Override
                            public void onError(String code, String message) {
                                CommonUtils.showErrorToast(context, message);
                                callBack.failed(new Exception("code: " + code + " message: " + message));
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<BaseResult> call, Throwable t) {
                        CommonUtils.showErrorToast(context, null);
                        callBack.failed(t);
                    }
                });
    }

    /**
     * Claims a coupon with the same request, result handling and error-wrapping pattern as
     * cancelComplaint, but through the WelfareGetCoupon endpoint.
     */
    public static void receiveCoupon(Context context, Long couponId, ReceiveCouponCallBack callBack) {
        // 领取
        Interface.WelfareGetCoupon get = CommonUtils.getRetrofit().create(Interface.WelfareGetCoupon.class);
        // This parameter class has only token and coupon id and does not extend BaseParam, unlike
        // the complaint parameters.
        WelfareGetCouponParam param = new WelfareGetCouponParam();
        param.setToken(CommonUtils.getUserToken(context));
        param.setCouponid(couponId);
        get.get(CommonUtils.getPostMap(param))
                .enqueue(new Callback<BaseResult>() {
                    @Override
                    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                        ResultHandler.Handle(context, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                            @Override
                            public void onSuccess(String data) {
                                callBack.success(data);
                            }

                            @Override
                            public void onError(String code, String message) {
                                CommonUtils.showErrorToast(context, message);
                                callBack.failed(new Exception("code: " + code + " message: " + message));
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<BaseResult> call, Throwable t) {
                        CommonUtils.showErrorToast(context, null);
                        callBack.failed(t);
                    }
                });
    }

    // 根据状态获取背景
    public static int getBgRes(int status) {
        int res;
        // Status 1 to 5 each pick a fixed drawable, and anything else, including 0 or negative
        // codes, falls through to the grey default.
        switch (status) {
            case 1:
                res = R.drawable.corners_solide_77c110;
                break;
            case 2:
                res = R.drawable.corners_solide_ec635d;
                break;
            case 3:
                res = R.drawable.corners_solide_ffab44;
                break;
            case 4:
                // Status 4 reuses the same drawable as status 1, so the two look identical.
                res = R.drawable.corners_solide_77c110;
                break;
            case 5:
                res = R.drawable.corners_solide_20cceb;
                break;
            default:
                res = R.drawable.corners_solide_666666;
                break;
        }
        return res;
    }

    /**
     * Returns the same per-status mapping as getBgRes but as an ARGB colour int, for places that
     * need a colour instead of a drawable; each colour matches the hex suffix of the drawable
     * picked for that status.
     */
    public static int getCouponColor(int status) {
        int color;
        switch (status) {
            case 1:
                // The 0xFF high byte makes every colour fully opaque.
                color = 0xFF77C110;
                break;
            case 2:
                color = 0xFFEC635D;
                break;
            case 3:
                color = 0xFFFFAB44;
                break;
            case 4:
                color = 0xFF77C110;
                break;
            case 5:
                color = 0xFF20CCEB;
                break;
            default:
                // Unknown statuses get grey, mirroring the default drawable in getBgRes.
                color = 0xFF666666;
                break;
        }
        return color;
    }
}
