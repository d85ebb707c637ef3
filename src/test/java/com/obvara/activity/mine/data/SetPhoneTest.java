/*
 * Checks that changing the phone number requires the payment password first. With it, a code is
 * sent to the new number and the profile's phone changes. Without one set, the warning dialog
 * leads to payment settings, and a wrong password is refused with no screen started. Accounts come
 * from MineAccounts.fresh, where true sets payment password 112233.
 */
package com.obvara.activity.mine.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.mine.MineAccounts;
import com.obvara.activity.mine.payment_password.PaymentSettingsActivity;
import com.obvara.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetPhoneTest {
    @Test
    public void payPasswordThenCodeChangesThePhone() {
        MineAccounts.fresh("13700000002", true);
        PersonalInformationActivity a = PersonalInformationTest.open().get();
        a.findViewById(R.id.ll_phone).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Typing the six digits on the dialog's keypad submits the payment password; the correct
        // one opens SetPhoneActivity.
        MineAccounts.keypad(pay.getWindow().getDecorView(), "112233");
        SetPhoneActivity s = PersonalInformationTest.next(a, SetPhoneActivity.class);
        ((EditText) s.findViewById(R.id.phone)).setText("13700000092");
        s.findViewById(R.id.send_code).performClick();
        // Waits for the backend to issue a code for the new number, then types that code.
        assertTrue(TestApp.idleUntil(() -> TestApp.backend().lastCode("13700000092") != null));
        ((EditText) s.findViewById(R.id.code)).setText(TestApp.backend().lastCode("13700000092"));
        s.findViewById(R.id.finish).performClick();
        assertTrue(TestApp.idleUntil(s::isFinishing));
        assertEquals("13700000092", MineAccounts.info(CommonUtils.getUserToken(RuntimeEnvironment.getApplication())).get("phone").getAsString());
    }

    @Test
    public void withoutPayPasswordTheWarningLeadsToSetOne_andAWrongOneIsRefused() {
        MineAccounts.fresh("13700000003", false);
        PersonalInformationActivity a = PersonalInformationTest.open().get();
        a.findViewById(R.id.ll_phone).performClick();
        // With no payment password set, the dialog's go button leads to PaymentSettingsActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        PersonalInformationTest.next(a, PaymentSettingsActivity.class);

        // A second fresh account, this one with payment password 112233, so a wrong entry can be
        // tested.
        MineAccounts.fresh("13700000013", true);
        PersonalInformationActivity b = PersonalInformationTest.open().get();
        b.findViewById(R.id.ll_phone).performClick();
        MineAccounts.keypad(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "654321");
        assertTrue(TestApp.idleUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The refused password must not start the phone screen.
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
