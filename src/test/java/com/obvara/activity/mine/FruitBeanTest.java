/*
 * Tests redeeming fruit beans for a coupon on the bean screen. The first test checks that the
 * shown count matches the server and that the rules popup opens. It then checks that a redemption
 * takes 100 beans, adds a coupon and leaves a dialog showing. The second test uses an account
 * short of beans and checks that the refusal leaves the shown and stored counts equal.
 */
package com.obvara.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.mine.fruitbean.FruitBeanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FruitBeanTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** A coupon bought with beans: the beans are taken, the coupon is the user's, the screen lowers its count. */
    @Test
    public void redeemBeansForCouponFromMine() {
        assertTrue(TestApp.login(PointsFlow.PHONE, "123456"));
        int points = PointsFlow.point();
        // The coupon count is read from the server before and after, so the check does not depend
        // on the starting value.
        int coupons = PointsFlow.api("user/myInfo").getAsJsonObject("user").get("couponcount").getAsInt();
        FruitBeanActivity beans = PointsFlow.fruitBeans();
        TextView number = beans.findViewById(R.id.tvNumber);
        assertEquals(String.valueOf(points), number.getText().toString());
        PointsFlow.tap(beans.findViewById(R.id.ivRuler));
        // The rules come up in a popup window, found through the application's shadow rather than
        // as a dialog.
        PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("水果豆规则", ((TextView) rules.getContentView().findViewById(R.id.tvTitle)).getText().toString());
        rules.dismiss();

        // Row 0's coupon costs 100 beans.
        PointsFlow.row(beans.findViewById(R.id.recyclerView), 0).findViewById(R.id.tvUse).performClick();
        // The screen lowers its count a second after the answer.
        assertTrue(TestApp.idleUntil(() -> {
            // Each poll moves the main looper on by 100 ms, so the one-second delay can pass while
            // idleUntil keeps checking.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return number.getText().toString().equals(String.valueOf(points - 100));
        }));
        assertEquals(points - 100, PointsFlow.point());
        // A dialog is still showing after the redemption.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(coupons + 1, PointsFlow.api("user/myInfo").getAsJsonObject("user").get("couponcount").getAsInt());
    }

    @Test
    public void redeemWithTooFewBeansIsRefused() {
        // This account has too few beans for row 0's coupon.
        assertTrue(TestApp.login("13900139000", "123456"));
        FruitBeanActivity beans = PointsFlow.fruitBeans();
        TextView number = beans.findViewById(R.id.tvNumber);
        String before = number.getText().toString();
        PointsFlow.row(beans.findViewById(R.id.recyclerView), 0).findViewById(R.id.tvUse).performClick();
        assertTrue(TestApp.idleUntil(() -> "水果豆不足".equals(ShadowToast.getTextOfLatestToast())));
        // The refused redemption must change neither the shown count nor the server's.
        assertEquals(before, number.getText().toString());
        assertEquals(Integer.parseInt(before), PointsFlow.point());
    }
}
