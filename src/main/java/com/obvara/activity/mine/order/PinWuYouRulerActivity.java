/*
 * Shows the guarantee rules: on creation it asks the agreement endpoint for type "12", takes the
 * "content" string out of the returned data and renders it as HTML in webView. The title bar comes
 * from BaseActivity's custom toolbar, and request or server errors end as error toasts.
 */
package com.obvara.activity.mine.order;

import android.os.Bundle;
import android.webkit.WebView;

import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the rules of the 品无忧 order guarantee, the agreement of type "12".
 */
public class PinWuYouRulerActivity extends BaseActivity {
    WebView webView;

    @Override
    public int initLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("品无忧规则");
    }

    @Override
    public void requestOnCreate() {
        CommonUtils.getRetrofit().create(Interface.GetAgreement.class).get("12").enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // ResultHandler gets the raw body and chooses between onSuccess, with the data as
                // a JSON string, and onError, with the server's code and message.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // A null base URL loads the page as about:blank, so relative links and
                            // images in the content do not resolve. A missing "content" key
                            // throws, which is caught and leaves the view empty.
                            webView.loadDataWithBaseURL(null, new JSONObject(data).getString("content"), "text/html", "utf-8", null);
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
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }
}
