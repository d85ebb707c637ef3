/*
 * Tests the registration screen. The register helper signs up a phone from the Mine tab and
 * reports whether it succeeded; one test uses it and then logs in with the new account. Another
 * test checks each input rule in order and the countdown on the code button. register reaches the
 * screen through LoginActivityTest's helpers, asks for a code, reads the code the backend produced
 * for the phone and submits it with the password typed twice.
 */
package com.obvara.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;

import static com.obvara.activity.login.LoginActivityTest.click;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisteredAccountActivityTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Fills all four fields at once; the password is given twice so a test can make the two
     * differ.
     */
    private static void type(RegisteredAccountActivity a, String phone, String code, String pw, String confirm) {
        ((EditText) a.findViewById(R.id.phone)).setText(phone);
        ((EditText) a.findViewById(R.id.code)).setText(code);
        ((EditText) a.findViewById(R.id.password)).setText(pw);
        ((EditText) a.findViewById(R.id.confirm_password)).setText(confirm);
    }

    /** Registers through the register screen reached from Mine; true once it has opened the login screen. */
    private static boolean register(String phone, String pw) {
        MainActivity main = LoginActivityTest.mineTab().get();
        click(main.findViewById(R.id.register));
        RegisteredAccountActivity reg = Robolectric.buildActivity(RegisteredAccountActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) reg.findViewById(R.id.phone)).setText(phone);
        click(reg.findViewById(R.id.get_code));
        // The code is sent by a request, so this waits until the backend holds a code for the
        // phone before typing it.
        TestApp.idleUntil(() -> TestApp.backend().lastCode(phone) != null);
        type(reg, phone, TestApp.backend().lastCode(phone), pw, pw);
        click(reg.findViewById(R.id.register));
        // Success needs all three conditions: the screen finishing, the success toast, and
        // LoginActivity as the next started activity, compared by class name from the intent's
        // component.
        return TestApp.idleUntil(reg::isFinishing) && "注册成功".equals(ShadowToast.getTextOfLatestToast())
                && LoginActivity.class.getName().equals(shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerFromMineThenLogIn() {
        assertTrue(register("15000150000", "fruit2024"));
        assertTrue(TestApp.login("15000150000", "fruit2024"));
    }

    @Test
    public void phoneAndPasswordRulesAndCodeCountdown() {
        RegisteredAccountActivity reg = Robolectric.buildActivity(RegisteredAccountActivity.class).setup().get();
        // Rows are phone, code, password, confirmation and expected toast, ordered so each row
        // passes every earlier rule and trips only one. The passwords bound the length to 6
        // through 20: "abc12" has 5 characters and the long one has 21. Both an ASCII space and
        // U+3000 count as spaces.
        String[][] cases = {{"1500015000", "1", "abc123", "abc123", "请输入正确的手机号"},
                {"12000150000", "1", "abc123", "abc123", "请输入正确的手机号"},
                {"15000150009", "", "abc123", "abc123", "请输入验证码"},
                {"15000150009", "1", "abc12", "abc12", "密码最少6位"},
                {"15000150009", "1", "abcdefghij0123456789x", "abcdefghij0123456789x", "密码最多20位"},
                {"15000150009", "1", "abc123果", "abc123果", "密码不能包含中文"},
                {"15000150009", "1", "abc 123", "abc 123", "密码不能包含空格"},
                {"15000150009", "1", "abc\u3000123", "abc\u3000123", "密码不能包含空格"},
                {"15000150009", "1", "abc@123", "abc@123", "密码不能包含特殊字符"},
                {"15000150009", "1", "abc123", "abc124", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(reg, c[0], c[1], c[2], c[3]);
            click(reg.findViewById(R.id.register));
            // The assertion message names the phone and password, so a failure shows which row
            // broke.
            assertEquals(c[0] + " " + c[2], c[4], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected submissions may close the screen.
        assertFalse(reg.isFinishing());

        TextView getCode = reg.findViewById(R.id.get_code);
        click(getCode);
        assertTrue(TestApp.idleUntil(() -> "60s后重新获取".equals(getCode.getText().toString())));
        // The phone field still holds the last row's number, so the code went to 15000150009.
        String sent = TestApp.backend().lastCode("15000150009");
        click(getCode);
        // A second tap during the countdown only sees the timer tick down to 59s, and the
        // backend's last code for the phone is still the first one.
        assertTrue(TestApp.idleUntil(() -> "59s后重新获取".equals(getCode.getText().toString())));
        assertEquals(sent, TestApp.backend().lastCode("15000150009"));
    }
}
