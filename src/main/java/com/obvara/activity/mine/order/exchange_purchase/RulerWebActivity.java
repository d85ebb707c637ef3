/*
 * Shows server-supplied HTML text in a WebView under a toolbar titled by the caller. startActivity
 * packs a title and a type into the intent, and initViews applies the title and configures the
 * WebView's scripting, zoom and layout. requestOnCreate then asks the GetAgreement endpoint for
 * that type. On success the JSON result's content field is loaded into the WebView, while service
 * errors and network failures show an error toast instead.
 */
package com.obvara.activity.mine.order.exchange_purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;

import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;

import org.json.JSONObject;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RulerWebActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Both extras are read back from getIntent() later: title in initViews and type in initData,
     * so a caller that omits type sends a null key to the server.
     */
    public static void startActivity(Context context, String name, String type) {
        context.startActivity(new Intent(context, RulerWebActivity.class)
                .putExtra("title", name)
                .putExtra("type", type));
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_ruler_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (null == getIntent()) {
            finish();
        }
        initCustomToolbar(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);//设置支持Js
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setBuiltInZoomControls(true); //启用内置缩放
        settings.setSupportZoom(true); //支持缩放
        // Text zoom is a percentage, so 100 leaves page text at the sizes the page and the default
        // font size give it.
        settings.setDefaultFontSize(40);
        webView.getSettings().setTextZoom(100);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The default zoom is picked from the screen density. 240 dpi, xhigh (320) and TV (213)
        // get FAR, 160 gets MEDIUM and 120 gets CLOSE. Any unlisted density falls to the last
        // branch, so a 480 dpi screen uses MEDIUM.
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            settings.setDefaultZoom(ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            settings.setDefaultZoom(ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(ZoomDensity.MEDIUM);
        }
        // NARROW_COLUMNS asks the WebView to keep text columns no wider than the screen where it
        // can.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    public void requestOnCreate() {
        // The base request step runs first, then the content fetch starts.
        super.requestOnCreate();
        initData();
    }

    /**
     * The call is asynchronous, and Retrofit on Android delivers callbacks on the main thread,
     * which lets onSuccess touch the WebView directly.
     */
    private void initData() {
        CommonUtils.getRetrofit().create(Interface.GetAgreement.class)
                .get(getIntent().getStringExtra("type"))
                .enqueue(new Callback<BaseResult>() {
                    @Override
                    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                        // response.body() is null for unsuccessful HTTP responses and is passed to
                        // the handler as is. The handler chooses between onSuccess with the result
                        // string and onError with a code and message.
                        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler
                                .OnHandleListener<BaseResult>() {
                            @Override
                            public void onSuccess(String resultBody) {
                                // resultBody must be a JSON object with a string content field.
                                // Malformed JSON or a missing field throws, is only printed, and
                                // leaves the WebView empty.
                                try {
                                    JSONObject json = new JSONObject(resultBody);
                                    // The HTML is loaded with a null base URL so characters such as
                                    // '#' or '%' inside the content are kept as written.
                                    webView.loadDataWithBaseURL(null, json.getString("content"),
                                            "text/html", "UTF-8", null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String code, String msg) {
                                CommonUtils.showErrorToast(mBaseActivity, msg);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<BaseResult> call, Throwable t) {
                        // Transport or conversion failures pass no message, leaving the toast
                        // wording to showErrorToast.
                        CommonUtils.showErrorToast(mBaseActivity, null);
                    }
                });
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }
}
