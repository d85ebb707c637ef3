/*
 * Robolectric test of resetting a forgotten password with an SMS code. It goes from the login
 * screen to the forgot screen and requests a code. It then runs reset() first with a code that
 * cannot match, then with the code the backend last sent, and finally logs in with the new
 * password. reset() fills in the code, taps reset, checks that the phone is passed on, builds the
 * reset screen and confirms the same password twice.
 */
package com.obvara.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.obvara.R;
import com.obvara.TestApp;

import static com.obvara.activity.login.LoginActivityTest.click;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * The phone parameter is only compared with the extra; the phone itself must already be typed
     * into the forgot screen.
     */
    private static ResetPasswordActivity reset(ForgotPasswordActivity forgot, String phone, String code, String pw) {
        ((EditText) forgot.findViewById(R.id.code)).setText(code);
        click(forgot.findViewById(R.id.reset));
        // Robolectric records the start instead of launching, so the reset screen is built from
        // this intent by hand.
        Intent next = shadowOf(forgot).getNextStartedActivity();
        assertEquals(phone, next.getStringExtra("phone"));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.password)).setText(pw);
        ((EditText) reset.findViewById(R.id.confirm_password)).setText(pw);
        click(reset.findViewById(R.id.confirm));
        return reset;
    }

    @Test
    public void resetWithSmsCodeClosesBothScreensAndNewPasswordLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forgot_password));
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) forgot.findViewById(R.id.phone)).setText("13900139000");
        click(forgot.findViewById(R.id.get_code));
        assertTrue(TestApp.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));

        // The wrong code is picked so it never equals the one sent: 111111 if the last code is
        // 000000, otherwise 000000.
        ResetPasswordActivity wrong = reset(forgot, "13900139000", "000000".equals(TestApp.backend().lastCode("13900139000")) ? "111111" : "000000", "second123");
        assertTrue(TestApp.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A rejected code must leave the reset screen open.
        assertFalse(wrong.isFinishing());

        // The same forgot screen is reused, this time with the real code taken from the backend.
        ResetPasswordActivity reset = reset(forgot, "13900139000", TestApp.backend().lastCode("13900139000"), "second123");
        // A successful reset must finish both the reset screen and the forgot screen.
        assertTrue(TestApp.idleUntil(() -> reset.isFinishing() && forgot.isFinishing()));
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        // Logging in with second123 shows that the new password was stored.
        assertTrue(TestApp.login("13900139000", "second123"));
    }
}
