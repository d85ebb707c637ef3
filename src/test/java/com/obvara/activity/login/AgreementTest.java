/*
 * One test builds the login, register and bind-phone screens and waits until each agreement text
 * has become Spanned. It checks the login and register wording, then clicks the second link on the
 * bind-phone screen. Finally it checks that the page this starts shows the privacy-policy title
 * and HTML.
 */
package com.obvara.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    @Test
    public void loginRegisterAndBindPhoneLinkEachAgreementToItsText() {
        TextView login = Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tvExplain);
        TextView register = Robolectric.buildActivity(RegisteredAccountActivity.class).setup().get().findViewById(R.id.tvArgument);
        BindPhoneActivity bindPhone = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        TextView bind = bindPhone.findViewById(R.id.tvArgument);
        // The agreement texts become Spanned after the screens are set up, so the test waits until
        // all three are Spanned before reading them.
        assertTrue(TestApp.idleUntil(() -> login.getText() instanceof Spanned && register.getText() instanceof Spanned
                && bind.getText() instanceof Spanned));
        assertEquals("点击“立即注册/登录”即表示您同意《用户服务协议》、《隐私政策》", login.getText().toString());
        assertEquals("温馨提示：注册代表您已同意《用户服务协议》、《隐私政策》", register.getText().toString());

        Spanned text = (Spanned) bind.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links are expected. The second one's covered text is checked before
        // clicking, so a different span order fails here rather than on the page assertions.
        assertEquals(2, links.length);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // onClick is called directly with the TextView; no touch is simulated on the link.
        links[1].onClick(bind);
        StaticWebViewActivity page = Robolectric.buildActivity(StaticWebViewActivity.class,
                shadowOf(bindPhone).getNextStartedActivity()).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The page content is read from the last loadDataWithBaseURL call, so the policy must be
        // loaded from a string for this check to see it.
        String html = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("我们仅在提供服务所必需的范围内收集"));
    }
}
