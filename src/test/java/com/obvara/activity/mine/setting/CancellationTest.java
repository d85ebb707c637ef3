/*
 * Robolectric test of closing an account. It goes from settings through the cancellation rules and
 * their agreement link to the SMS-code screen, and ends by checking that the old session no longer
 * counts. Each step builds the next activity from the intent the previous one started. The code
 * that is typed is read back from the backend's record of the last code sent to the phone. setUp
 * calls TestApp.backend() before each test, as the other settings tests do.
 */
package com.obvara.activity.mine.setting;

import static com.obvara.activity.login.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.login.LoginActivity;
import com.obvara.activity.login.LoginActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CancellationTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    @Test
    public void cancelWithSmsCodeThenTheOldTokenIsRefused() {
        assertTrue(TestApp.login("13900139000", "123456"));
        SettingsActivity settings = SettingsActivityTest.settingsFrom(LoginActivityTest.mineTab().get());
        click(settings.findViewById(R.id.rlCancellation));
        CancellationActivity rules = Robolectric.buildActivity(CancellationActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        Spanned ruler = (Spanned) ((TextView) rules.findViewById(R.id.tvRuler)).getText();
        // Takes the first clickable span in the rules text; the text it covers must be the
        // agreement title.
        ClickableSpan link = ruler.getSpans(0, ruler.length(), ClickableSpan.class)[0];
        assertEquals("《用户注销协议》", ruler.subSequence(ruler.getSpanStart(link), ruler.getSpanEnd(link)).toString());
        link.onClick(rules.findViewById(R.id.tvRuler));
        assertEquals(CancellationRulerActivity.class.getName(), shadowOf(rules).getNextStartedActivity().getComponent().getClassName());

        click(rules.findViewById(R.id.tvNext));
        CancellationCodeActivity code = Robolectric.buildActivity(CancellationCodeActivity.class, shadowOf(rules).getNextStartedActivity()).setup().get();
        assertEquals("短信验证码将发送至绑定手机号139****9000请输入验证码以验证您的身份", ((TextView) code.findViewById(R.id.tvDes)).getText().toString());
        // Confirming with an empty code field gets the prompt toast at once, before any code has
        // been requested.
        click(code.findViewById(R.id.confirm));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(code.findViewById(R.id.get_code));
        assertTrue(TestApp.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) code.findViewById(R.id.code)).setText(TestApp.backend().lastCode("13900139000"));
        click(code.findViewById(R.id.confirm));
        assertTrue(TestApp.idleUntil(() -> "账号注销成功".equals(ShadowToast.getTextOfLatestToast())));
        // After a successful cancellation the code screen starts the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());

        // Opening Mine again must now lead to login. The wait reads the application's started
        // activities, because the start is not tied to a screen the test holds.
        LoginActivityTest.mineTab();
        assertTrue(TestApp.idleUntil(() -> {
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }
}
