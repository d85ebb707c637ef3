/*
 * Drives the login screen in Robolectric as a user would, then checks what it shows and what it
 * stores. mineTab and loginFrom are shared helpers. mineTab builds MainActivity, switches to Mine
 * and waits for its login entry. loginFrom taps that entry and builds LoginActivity from the
 * intent Main started. One test walks the whole login, then checks the saved token, the push key
 * the backend recorded and the refreshed profile. The other feeds bad input in a fixed order and
 * then a wrong password.
 */
package com.obvara.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.app.FruitApplication;
import com.obvara.common.Settings;
import com.obvara.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Runs before every test so TestApp's backend is in place before any activity is built; the
     * tests later read sent codes and push keys back from it.
     */
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce re-arms through it). */
    public static void click(View v) {
        v.performClick();
        TestApp.idleUntil(() -> true);
    }

    /** Main's Mine tab, with its login entry shown. */
    public static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get().findViewById(R.id.mine));
        // The login entry appears only after the Mine content has loaded, so this polls for it
        // rather than reading it right after the tap.
        assertTrue(TestApp.idleUntil(() -> c.get().findViewById(R.id.frame_login) != null));
        return c;
    }

    static LoginActivity loginFrom(MainActivity main) {
        click(main.findViewById(R.id.login));
        // getNextStartedActivity takes the intent that Main's tap started, so LoginActivity is
        // built with the extras Main gave it; a second call would no longer return that intent.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void mineLoginSavesUserRegistersPushAndShowsProfile() {
        // Set before login so that the value sent with the login can be found again below as the
        // push key stored for the phone.
        Settings.GTClientId = "cid-login-test";
        ActivityController<MainActivity> main = mineTab();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.frame_login).getVisibility());
        LoginActivity login = loginFrom(main.get());
        ((EditText) login.findViewById(R.id.account)).setText("13900139000");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login.findViewById(R.id.login));

        assertTrue(TestApp.idleUntil(login::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The token the app holds must equal the one written to SharedPreferences under "info".
        String token = FruitApplication.getUserInfo().getToken(login);
        assertEquals(token, SharedPreferencesUtil.getStringData(login, "info"));
        assertTrue(TestApp.idleUntil(() -> "cid-login-test".equals(TestApp.backend().pushkey("13900139000"))));
        // Pausing and resuming Main makes Mine reload now that a user is logged in; the next check
        // waits for the profile nickname, and the login entry must then be gone.
        main.pause().resume();
        assertTrue(TestApp.idleUntil(() -> "果友小张".equals(((TextView) main.get().findViewById(R.id.name)).getText().toString())));
        assertEquals(View.GONE, main.get().findViewById(R.id.frame_login).getVisibility());
    }

    @Test
    public void checksRunInOrderBeforeAnyRequestAndServerRefusalIsShown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = login.findViewById(R.id.account), password = login.findViewById(R.id.password);
        // Each row is account, password and expected toast. The second row has ten digits and the
        // third has eleven digits starting with 12, so both must fail the phone check, the third
        // even with a password present.
        String[][] cases = {{"", "", "请输入账号"}, {"1390013900", "", "请输入正确的手机号"},
                {"12900139000", "123456", "请输入正确的手机号"}, {"13900139000", "", "请输入密码"}};
        for (String[] c : cases) {
            account.setText(c[0]);
            password.setText(c[1]);
            click(login.findViewById(R.id.login));
            // No wait follows the click, so each message has to come from a local check made
            // before any request.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // A well-formed phone with a password the backend rejects: the refusal arrives only after
        // a request, hence the polling, and the screen must stay open.
        password.setText("1234567");
        click(login.findViewById(R.id.login));
        assertTrue(TestApp.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
    }
}
