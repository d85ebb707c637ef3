/*
 * Robolectric tests for setting, changing and recovering the payment password. Each test walks the
 * screens from personal information through payment settings and types PINs on the keypad. next
 * waits until one activity has started another, checks its class and builds it from that intent,
 * so the chain of steps follows the app's own navigation. check asks the backend directly whether
 * a PIN matches, so each test confirms what was stored and not only what the screens show. Each
 * test starts from a fresh account; the accounts created with true already accept 112233, as the
 * check calls show.
 */
package com.obvara.activity.mine.payment_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.mine.MineAccounts;
import com.obvara.activity.mine.data.PersonalInformationActivity;
import com.obvara.activity.mine.payment_password.find.FindPaymentPasswordStepOneActivity;
import com.obvara.activity.mine.payment_password.find.FindPaymentPasswordStepTwoActivity;
import com.obvara.activity.mine.payment_password.set.SetPaymentPasswordStepOneActivity;
import com.obvara.activity.mine.payment_password.set.SetPaymentPasswordStepTwoActivity;
import com.obvara.activity.mine.payment_password.update.UpdatePaymentPasswordStepOneActivity;
import com.obvara.activity.mine.payment_password.update.UpdatePaymentPasswordStepTwoActivity;
import com.obvara.app.FruitApplication;
import com.obvara.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PaymentPasswordTest {
    /** The stand-in's answer to the payment password check (user/checkPayPassword). */
    private static String check(String pin) {
        // The PIN is hashed with MineAccounts.hash before posting with the user's token; only the
        // reply's msg text is returned, for example 验证成功 on a match.
        return MineAccounts.post("user/user/checkPayPassword", "token", CommonUtils.getUserToken(RuntimeEnvironment.getApplication()),
                "paypassword", MineAccounts.hash(pin)).get("msg").getAsString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The start may come only after a backend answer, so it waits first. The result of
        // idleUntil is ignored here, so a start that never comes fails on the next line instead.
        TestApp.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Payment settings, reached from the personal data screen, with one of its entries tapped. */
    private static PaymentSettingsActivity settings(int entry) {
        PersonalInformationActivity p = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // Each payment-settings entry starts its own step-one screen, which the caller then
        // fetches with next.
        p.findViewById(R.id.ll_pay_password).performClick();
        PaymentSettingsActivity s = next(p, PaymentSettingsActivity.class);
        s.findViewById(entry).performClick();
        return s;
    }

    private static String sendCode(Activity a, String phone) {
        // Remembers the last code sent to this phone, so the wait below ends only when a new code
        // has been issued and not on an older one.
        String before = TestApp.backend().lastCode(phone);
        a.findViewById(R.id.send_code).performClick();
        assertTrue(TestApp.idleUntil(() -> !TestApp.backend().lastCode(phone).equals(before)));
        return TestApp.backend().lastCode(phone);
    }

    @Test
    public void setPasswordSendsOnTheSixthDigitAndClosesTheSteps() {
        MineAccounts.fresh("13700000004", false);
        SetPaymentPasswordStepOneActivity one = next(settings(R.id.set_payment), SetPaymentPasswordStepOneActivity.class);
        ((EditText) one.findViewById(R.id.code)).setText(sendCode(one, "13700000004"));
        one.findViewById(R.id.validation).performClick();
        SetPaymentPasswordStepTwoActivity two = next(one, SetPaymentPasswordStepTwoActivity.class);
        // After five digits the backend still reports no password set, showing that nothing has
        // been submitted yet.
        MineAccounts.keypad(two.getWindow().getDecorView(), "24680");
        assertEquals("未设置支付密码", check("24680"));
        MineAccounts.keypad(two.getWindow().getDecorView(), "2");
        // The sixth digit submits; the wait lasts until the backend accepts the full six-digit
        // PIN.
        assertTrue(TestApp.idleUntil(() -> "验证成功".equals(check("246802"))));
        assertTrue(TestApp.idleUntil(() -> {
            // Moves the main looper's clock forward one second per try, so that posted, delayed
            // work such as closing the step screens gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return two.isFinishing() && one.isFinishing();
        }));
        // The cached user info now records a payment password state of 1.
        assertEquals(Integer.valueOf(1), FruitApplication.getUserInfo().getPaypasswordstate(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void updatePasswordChecksTheOldThenSetsTheNew() {
        MineAccounts.fresh("13700000005", true);
        UpdatePaymentPasswordStepOneActivity one = next(settings(R.id.update_payment), UpdatePaymentPasswordStepOneActivity.class);
        // 112233 is the fresh account's current password; a correct old PIN leads on to step two.
        MineAccounts.keypad(one.getWindow().getDecorView(), "112233");
        UpdatePaymentPasswordStepTwoActivity two = next(one, UpdatePaymentPasswordStepTwoActivity.class);
        MineAccounts.keypad(two.getWindow().getDecorView(), "778899");
        assertTrue(TestApp.idleUntil(() -> "验证成功".equals(check("778899"))));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        MineAccounts.fresh("13700000015", true);
        UpdatePaymentPasswordStepOneActivity one = next(settings(R.id.update_payment), UpdatePaymentPasswordStepOneActivity.class);
        MineAccounts.keypad(one.getWindow().getDecorView(), "000000");
        assertTrue(TestApp.idleUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A refused old PIN starts no step-two screen.
        assertNull(shadowOf(one).getNextStartedActivity());
        // Step two is built by hand with the hash of the wrong PIN as its code extra, so the
        // refusal must come from the backend and not from step one.
        UpdatePaymentPasswordStepTwoActivity two = Robolectric.buildActivity(UpdatePaymentPasswordStepTwoActivity.class,
                new Intent().putExtra("code", MineAccounts.hash("000000"))).setup().get();
        MineAccounts.keypad(two.getWindow().getDecorView(), "778899");
        assertTrue(TestApp.idleUntil(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // After both refusals the original password still matches.
        assertEquals("验证成功", check("112233"));
    }

    @Test
    public void findPasswordBySmsCodeShowsTheMaskedPhone() {
        MineAccounts.fresh("13700000006", true);
        FindPaymentPasswordStepOneActivity one = next(settings(R.id.find_payment), FindPaymentPasswordStepOneActivity.class);
        // The phone is masked to its first three and last four digits, so 13700000006 becomes
        // 137****0006.
        assertEquals("137****0006", ((TextView) one.findViewById(R.id.phone)).getText().toString());
        ((EditText) one.findViewById(R.id.code)).setText(sendCode(one, "13700000006"));
        one.findViewById(R.id.validation).performClick();
        // Two seconds of clock time let the validation's follow-up work run before step two is
        // looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FindPaymentPasswordStepTwoActivity two = next(one, FindPaymentPasswordStepTwoActivity.class);
        MineAccounts.keypad(two.getWindow().getDecorView(), "135790");
        assertTrue(TestApp.idleUntil(() -> "验证成功".equals(check("135790"))));
    }

    @Test
    public void findPasswordWithAWrongCodeIsRefused() {
        MineAccounts.fresh("13700000016", true);
        // Opened directly with 000000 as the code extra, a code that the backend refuses for this
        // account.
        FindPaymentPasswordStepTwoActivity two = Robolectric.buildActivity(FindPaymentPasswordStepTwoActivity.class,
                new Intent().putExtra("code", "000000")).setup().get();
        MineAccounts.keypad(two.getWindow().getDecorView(), "135790");
        assertTrue(TestApp.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The refused recovery leaves the existing password in place.
        assertEquals("验证成功", check("112233"));
    }
}
