/*
 * Handles WeChat SDK results for login authorization and for message sharing. A successful
 * authorization hands over a one-time code, which is exchanged for an access token and openid,
 * then for the user's profile, and finally for a login on the app's own backend. Each step is
 * started from the previous step's callback. The two OkHttp requests share the call field, so a
 * back press can cancel whichever one is in flight. A successful share is reported to the backend
 * or simply closes the screen, depending on the static SHARE_TYPE flag.
 */
package com.obvara.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obvara.R;
import com.obvara.activity.MainActivity;
import com.obvara.activity.login.BindPhoneActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseResult;
import com.obvara.bean.UserBean;
import com.obvara.bean.WeChatTokenBean;
import com.obvara.bean.WeChatUserInfoBean;
import com.obvara.common.Host;
import com.obvara.common.Interface;
import com.obvara.dialog.LoadingDialog;
import com.obvara.event.GTRegisterEvent;
import com.obvara.event.LoginSuccessEvent;
import com.obvara.param.ShareParam;
import com.obvara.param.ThirdLoginParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Taken from the application-wide static instance rather than created here, so it works only
     * if the app registered it earlier; if it is null, onCreate closes the screen.
     */
    private IWXAPI api;
    /**
     * Holds the most recent OkHttp call. getToken and getWeChatUserInfo each overwrite it, so
     * onBackPressed cancels the request that is currently running.
     */
    private Call call;
    /**
     * Created lazily by showDialog and then reused, so the activity holds at most one
     * LoadingDialog instance.
     */
    LoadingDialog dialog;

    /**
     * Static and public, so its value outlives this activity instance. When true, a successful
     * share is reported through shareSuccess before the screen closes; when false, the screen just
     * closes.
     */
    public static boolean SHARE_TYPE = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        api = FruitApplication.iwxapi;
        // With no registered API there is nothing to dispatch the launching intent to, so the
        // screen closes right away.
        if (api == null) {
            finish();
        } else
            api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this activity instance is reused, the new intent carries the next SDK result and is
        // dispatched to onResp. getIntent() is not replaced here.
        api.handleIntent(intent, this);
    }

    /**
     * Requests that originate from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Dispatches first on the result code and then, for success, on which command produced the
        // response: authorization or message sending.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:

                        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                            // Only the one-time code is taken from the auth response; it starts
                            // the token, profile and backend-login chain.
                            String code = ((SendAuth.Resp) resp).code;
                            getToken(code);
                        } else {
                            ToastUtil.showShortToast(this, resp.errStr);
                            finish();
                        }

                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                            // 分享结果回调
                            ToastUtil.showShortToast(this,"微信分享成功");
                            if(SHARE_TYPE){
                                shareSuccess();
                            }else{
                                finish();
                            }
                        } else {
                            return;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                // falls through
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Only response type 2 gets the cancellation toast; both branches close the
                // screen.
                if (2 == resp.getType()) {
                    ToastUtil.showShortToast(this, "分享取消");
                    finish();
                } else {
                    finish();
                }
                break;

        }
    }

    /**
     * Exchanges the authorization code for an access token and openid at WeChat's OAuth endpoint.
     * Each call builds a fresh client with 60-second connect, read and write timeouts. On success
     * it chains into getWeChatUserInfo directly from OkHttp's background callback thread.
     */
    private void getToken(String code) {
        OkHttpClient client = new OkHttpClient();
        client = client.newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // Only the base prefix passes through Host.url; the app id, secret, code and grant type
        // are appended to whatever that call returns.
        Request request = new Request.Builder()
                .url(Host.url("https://api.weixin.qq.com/sns/oauth2/access_token?appid=")
                        + "YOUR_WECHAT_APP_ID"
                        + "&secret="
                        + "YOUR_WECHAT_APP_SECRET"
                        + "&code="
                        + code
                        + "&grant_type=authorization_code")
                .get()
                .build();
        call = client.newCall(request);
        // The callbacks run off the UI thread, so any UI work from them goes through failureToast,
        // which posts to the UI thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failureToast();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx response, a status other than 200, a body that parses to null, and
                    // a network failure all end in the same toast-and-finish path.
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            // The body is read line by line and the lines are joined without
                            // separators; JSON needs no newlines, so parsing is unaffected.
                            Reader reader = response.body().charStream();
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            StringBuilder sb = new StringBuilder();
                            String line = null;
                            while ((line = bufferedReader.readLine()) != null) {
                                sb.append(line);
                            }

                            String json = sb.toString();
                            // Gson returns null for an empty body, which the null check below
                            // treats as a failure.
                            WeChatTokenBean token = SingleGson.getGson().fromJson(json, WeChatTokenBean.class);
                            if (token != null) {
                                getWeChatUserInfo(token.getAccess_token(),token.getOpenid());
                            }else {
                                failureToast();
                            }

                        } else {
                            failureToast();
                        }
                    } else {
                        failureToast();
                    }
                } finally {
                    // Closing in finally releases the connection even when reading or parsing
                    // throws.
                    response.close();
                }
            }
        });
    }

    /**
     * Second step of the chain: fetches the WeChat profile with the token and openid, then passes
     * it to login on the same background thread. A new client with the same 60-second timeouts is
     * built again.
     */
    private void getWeChatUserInfo(String access_token, String openid) {
        OkHttpClient client = new OkHttpClient();
        client = client.newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // As in getToken, only the prefix goes through Host.url, and the token and openid are
        // concatenated after it.
        Request request = new Request.Builder()
                .url(Host.url("https://api.weixin.qq.com/sns/userinfo?access_token=")
                        + access_token
                        + "&openid="
                        + openid)
                .get()
                .build();
        call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failureToast();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            Reader reader = response.body().charStream();
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            StringBuilder sb = new StringBuilder();
                            String line = null;
                            while ((line = bufferedReader.readLine()) != null) {
                                sb.append(line);
                            }

                            String json = sb.toString();
                            // A null profile stops the chain with the shared failure message, so
                            // login is never reached.
                            WeChatUserInfoBean user = SingleGson.getGson().fromJson(json, WeChatUserInfoBean.class);
                            if (user != null) {
                                login(user);
                            } else {
                                failureToast();
                            }
                        } else {
                            failureToast();
                        }
                    } else {
                        failureToast();
                    }
                } finally {
                    response.close();
                }
            }
        });

    }

    /**
     * Reports a completed share to the backend, using the stored user token and a signature over
     * the parameters. Whichever callback runs, the screen closes.
     */
    private void shareSuccess() {
        Interface.ShareSuccess shareSuccess = CommonUtils.getRetrofit().create(Interface.ShareSuccess.class);
        ShareParam param = new ShareParam();
        param.setToken(FruitApplication.getUserInfo().getToken(getApplicationContext()));
        // The sign is computed from the param after the token has been set; any field set after
        // this line would not feed into it.
        param.setSign(CommonUtils.getMapParams(param));
        shareSuccess.get(CommonUtils.getPostMap(param)).enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResult> call, final retrofit2.Response<BaseResult> response) {
                ResultHandler.Handle(WXEntryActivity.this, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        finish();
                    }

                    @Override
                    public void onError(String desc, String code) {
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResult> call, Throwable t) {
                finish();
            }
        });
    }

    /**
     * Signs in to the app backend with the WeChat unionid, nickname and avatar. The returned
     * user's phonestate selects the route. A value of 1 saves the user and token, posts
     * GTRegisterEvent and restarts into MainActivity. Any other value opens BindPhoneActivity with
     * the unionid as the unionId extra. LoginSuccessEvent is posted before either route.
     */
    private void login(final WeChatUserInfoBean userInfo) {
        Interface.ThirdLogin thirdLogin = CommonUtils.getRetrofit().create(Interface.ThirdLogin.class);
        ThirdLoginParam param = new ThirdLoginParam();
        param.setWxuninid(userInfo.getUnionid());
        param.setNickname(userInfo.getNickname());
        param.setAvatarurl(userInfo.getHeadimgurl());
        // Signed last, after all three profile fields are set, so the sign is computed from the
        // filled param.
        param.setSign(CommonUtils.getMapParams(param));

        thirdLogin.get(CommonUtils.getPostMap(param)).enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(final retrofit2.Call<BaseResult> call, retrofit2.Response<BaseResult> response) {
                ResultHandler.Handle(WXEntryActivity.this, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        UserBean user = SingleGson.getGson().fromJson(data, UserBean.class);
                        if (user != null) {
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            // Users whose phonestate is not 1 get nothing saved here; only their
                            // unionid is handed on.
                            if (user.getPhonestate() != 1) {
                                    Intent intent = new Intent();
                                    intent.setClass(WXEntryActivity.this, BindPhoneActivity.class);
                                    intent.putExtra("unionId", userInfo.getUnionid());
                                    startActivity(intent);
                            } else {
                                FruitApplication.getUserInfo().save(getApplicationContext(), user.getUser());
                                SharedPreferencesUtil.saveData(getApplicationContext(), "info",
                                        user.getUser() != null ? user.getUser().getToken() : "");
                                EventBus.getDefault().post(new GTRegisterEvent());
                                    Intent intent = new Intent();
                                    intent.setClass(WXEntryActivity.this, MainActivity.class);
                                    // NEW_TASK together with CLEAR_TASK drops the existing back
                                    // stack, so back from the main screen does not return through
                                    // the login screens.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                            }
                        } else {
                            ToastUtil.showShortToast(WXEntryActivity.this, "登录失败");
                        }
                        // Runs after any navigation has been started, so this entry screen closes
                        // whether the login succeeded, needs phone binding, or returned no user.
                        finish();
                    }

                    @Override
                    public void onError(String desc, String code) {
                        ToastUtil.showShortToast(WXEntryActivity.this, "登录失败");
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResult> call, Throwable t) {
                ToastUtil.showShortToast(WXEntryActivity.this, "登录失败");
                finish();
            }
        });
    }

    /**
     * Called from OkHttp background threads, so the toast and finish are posted to the UI thread.
     */
    private void failureToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast(WXEntryActivity.this, "获取用户信息失败");
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // isExecuted becomes true once a call is enqueued, so a back press cancels the token or
        // profile request still in flight before the screen closes.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        finish();
    }

    /**
     * Creates the dialog as non-cancelable on first use, and shows it only when its dialog is
     * absent or hidden, so repeated calls do not stack dialogs.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog();
            dialog.setCancelable(false);
        }
        if (dialog.getDialog() == null || !dialog.getDialog().isShowing()) {
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Does nothing if showDialog never created a dialog.
     */
    private void cancleDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
