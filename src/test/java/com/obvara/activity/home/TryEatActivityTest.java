/*
 * Tests the try-eat draw screen opened from the home page's try-eat image. A signed-in user with
 * one draw gets a result dialog and the counter drops to zero. The next tap goes to PayActivity,
 * where a failed payment leaves the counter at zero. A guest is sent to login, and an account at
 * the buy limit gets a toast and no new screen. openFromHome waits until the counter text is
 * non-empty, so tests can read it at once.
 */
package com.obvara.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.login.LoginActivity;
import com.obvara.activity.shoppingcar.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TryEatActivityTest {
    /** Opens the try-eat page from the home row's try-eat image, once its draws are shown. */
    private static TryEatActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestApp.idleUntil(() -> main.findViewById(R.id.ivTryEat) != null
                && main.findViewById(R.id.ivTryEat).getVisibility() == View.VISIBLE));
        main.findViewById(R.id.ivTryEat).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TryEatActivity.class.getName(), open.getComponent().getClassName());
        TryEatActivity tryEat = Robolectric.buildActivity(TryEatActivity.class, open).setup().get();
        // The counter view must exist and show text before the page is handed back, so draws()
        // never reads an unbound label.
        assertTrue(TestApp.idleUntil(() -> tryEat.findViewById(R.id.tvTimesCount) != null && !draws(tryEat).isEmpty()));
        return tryEat;
    }

    private static String draws(TryEatActivity a) {
        return ((TextView) a.findViewById(R.id.tvTimesCount)).getText().toString();
    }

    @Test
    public void freeDrawShowsTheResultThenAPaidDrawGoesThroughTheUnpaidAlipayPath() {
        assertTrue(TestApp.login("13800138000", "123456"));
        TryEatActivity tryEat = openFromHome();
        assertEquals("1", draws(tryEat));

        tryEat.findViewById(R.id.clTryEat).performClick();
        assertTrue(TestApp.idleUntil(() -> tryEat.getSupportFragmentManager().findFragmentByTag("drawResult") != null));
        DialogFragment result = (DialogFragment) tryEat.getSupportFragmentManager().findFragmentByTag("drawResult");
        // After this draw none are left, and the dialog keeps its try-again button INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, result.getView().findViewById(R.id.btnTryAgain).getVisibility());
        assertTrue(TestApp.idleUntil(() -> draws(tryEat).equals("0")));
        result.dismiss();

        tryEat.findViewById(R.id.clTryEat).performClick();
        Intent pay = shadowOf(tryEat).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // With the counter at zero, the tap starts PayActivity with orderType 1 instead of
        // drawing.
        assertEquals(1, pay.getIntExtra("orderType", 0));
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertEquals(View.GONE, payActivity.findViewById(R.id.ll_money).getVisibility());
        payActivity.findViewById(R.id.ll_ali).performClick();
        // The condition is true at once and the result is ignored; the call only lets idleUntil
        // idle between choosing the payment row and committing.
        TestApp.idleUntil(() -> true);
        payActivity.findViewById(R.id.tv_commit).performClick();
        // The failure message is the latest toast text, so a failing run shows which toast
        // appeared instead of the payment-failed one.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), TestApp.idleUntil(() -> ShadowToast.showedToast("支付失败")));
        // A failed payment must not add a draw to the counter.
        assertEquals("0", draws(tryEat));
    }

    @Test
    public void drawAsksForLoginFirstAndStopsAtTheBuyLimit() {
        // The first screen is opened without any login call, so its tap must go to LoginActivity.
        TestApp.backend();
        TryEatActivity guest = openFromHome();
        guest.findViewById(R.id.clTryEat).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        assertTrue(TestApp.login("13900139000", "123456"));
        TryEatActivity tryEat = openFromHome();
        // This account starts at zero draws and is at the buy limit, so the tap must only toast.
        assertEquals("0", draws(tryEat));
        tryEat.findViewById(R.id.clTryEat).performClick();
        assertEquals("抽奖已达上限，请期待下次开放", ShadowToast.getTextOfLatestToast());
        // A null next Intent shows that neither login nor PayActivity was started.
        assertNull(shadowOf(tryEat).getNextStartedActivity());
    }
}
