/*
 * Robolectric tests for the feedback screen. When a signed-in user submits from settings, the text
 * reaches the backend and the contact phone is prefilled. The screen refuses empty content, counts
 * the characters typed and shows the message for a malformed phone number while staying open.
 */
package com.obvara.activity.mine.setting;

import static com.obvara.activity.login.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.login.LoginActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    @Test
    public void feedbackFromSettingsReachesTheShopWithTheUsersContact() {
        assertTrue(TestApp.login("13900139000", "123456"));
        SettingsActivity settings = SettingsActivityTest.settingsFrom(LoginActivityTest.mineTab().get());
        click(settings.findViewById(R.id.feedback));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The contact field is prefilled with the signed-in user's phone.
        assertEquals("13900139000", ((EditText) feedback.findViewById(R.id.phone)).getText().toString());
        ((EditText) feedback.findViewById(R.id.content)).setText("希望增加夜间配送");
        click(feedback.findViewById(R.id.commit));
        // Waits for the screen to close, then checks the toast and the text the backend recorded.
        assertTrue(TestApp.idleUntil(feedback::isFinishing));
        assertEquals("意见反馈提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加夜间配送", TestApp.backend().lastFeedback());
    }

    @Test
    public void contentIsRequiredCounterFollowsAndServerMessageIsShown() {
        // Built directly without signing in, so these checks do not depend on a session.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback.findViewById(R.id.commit));
        // An empty content field gets the prompt toast at once, with no wait.
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.content)).setText("水果很新鲜");
        // The counter shows characters typed out of 200; 水果很新鲜 is five characters, hence 5/200.
        assertEquals("5/200", ((TextView) feedback.findViewById(R.id.tip)).getText().toString());
        ((EditText) feedback.findViewById(R.id.phone)).setText("12345");
        click(feedback.findViewById(R.id.commit));
        // The phone-format message arrives asynchronously, so it is waited for, and the screen
        // must still be open afterwards.
        assertTrue(TestApp.idleUntil(() -> "联系电话格式不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(feedback.isFinishing());
    }
}
