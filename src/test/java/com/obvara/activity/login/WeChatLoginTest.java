/*
 * Covers WeChat login end to end without the WeChat app. A fake package makes the SDK see WeChat
 * as installed, the outgoing auth request is checked, and the reply is forged through the SDK's
 * own message channel into WXEntryActivity. A new WeChat user is sent to bind a phone, which logs
 * them in and opens Main. After the stored user info is cleared, the same reply logs the user in
 * directly. Without the package, tapping the button shows a toast and starts nothing.
 */
package com.obvara.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.EditText;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.app.FruitApplication;
import com.obvara.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import static com.obvara.activity.login.LoginActivityTest.click;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** The WeChat app's answer as it reaches the app: the SDK channel's intent to the app's WXEntryActivity. */
    public static Intent wechatAnswers(BaseResp resp) {
        // The reply is addressed to this app's package and its WXEntryActivity class, the way
        // WeChat would address it.
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        // The response's fields go into the bundle through the SDK's own toBundle, so
        // WXEntryActivity reads them back as it would a real reply.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        // MMessageActV2.send starts the activity from the application, so the resulting intent is
        // taken from the application's shadow rather than from any activity.
        return shadowOf(app).getNextStartedActivity();
    }

    private static LoginActivity askWeChat() {
        // Only the package name is set, and that is enough for the shadow package manager to list
        // the package as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.we_chat));
        Intent req = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The request must go to the WeChat package, not to this app, and must ask for the
        // user-info scope.
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", req.getStringExtra("_wxapi_sendauth_req_scope"));
        return login;
    }

    private static SendAuth.Resp code(String code) {
        // A successful auth answer carrying the given code and the state "fruit".
        SendAuth.Resp r = new SendAuth.Resp();
        r.errCode = BaseResp.ErrCode.ERR_OK;
        r.code = code;
        r.state = "fruit";
        return r;
    }

    @Test
    public void newWeChatUserBindsAPhoneThenLogsInDirectly() {
        askWeChat();
        // The answer intent is fed to a freshly built WXEntryActivity. The test expects this code
        // to stand for a user with no phone yet, so the entry screen finishes and opens the bind
        // screen with that user's unionId.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatAnswers(code("wx-code-new"))).setup().get();
        assertTrue(TestApp.idleUntil(entry::isFinishing));
        Intent bind = shadowOf(entry).getNextStartedActivity();
        assertEquals("uWx002", bind.getStringExtra("unionId"));

        // BindPhoneActivity is built from the bind intent so that it receives the unionId extra.
        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        ((EditText) phone.findViewById(R.id.phone)).setText("15100151000");
        click(phone.findViewById(R.id.get_code));
        // The code is read from the backend only after the send toast confirms that the request
        // was answered.
        assertTrue(TestApp.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) phone.findViewById(R.id.code)).setText(TestApp.backend().lastCode("15100151000"));
        click(phone.findViewById(R.id.confirm));
        assertTrue(TestApp.idleUntil(phone::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("15100151000", FruitApplication.getUserInfo().getPhone(phone));
        // Binding also logs the user in: the phone is stored in the user info and Main is started.
        assertEquals(MainActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());

        // Clearing the stored user info logs the user out, so the second pass must log in from the
        // WeChat reply alone.
        FruitApplication.getUserInfo().clear(phone);
        askWeChat();
        WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class, wechatAnswers(code("wx-code-new"))).setup().get();
        assertTrue(TestApp.idleUntil(again::isFinishing));
        // The same code now belongs to a user with a bound phone, so the entry screen goes
        // straight to Main and stores the phone and a token.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("15100151000", FruitApplication.getUserInfo().getPhone(again));
        assertNotNull(FruitApplication.getUserInfo().getToken(again));
    }

    @Test
    public void withoutWeChatTheLoginScreenSaysSo() {
        // No package is installed in this test, so the SDK finds no WeChat app.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.we_chat));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // No activity may be started, whether the WeChat request or anything else.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
