/*
 * Robolectric tests cover the screen shown after a balance payment. paid builds an order through
 * Checkout and pays it from the balance with the correct PIN, then returns the intent for
 * PayResultActivity. A one-shop order stays on the result screen, shows the coupon popup and links
 * to the order detail and the home screen. A two-shop grab order reaches state 1 instead of 2, and
 * the result screen passes it straight to the waiting map.
 */
package com.obvara.activity.shoppingcar;

import static com.obvara.activity.shoppingcar.Checkout.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.mine.order.OrderDetailActivity;
import com.obvara.pop.HomeCouponPop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * rows is the row count Checkout.confirm expects for cart, 1 for ONE_SHOP and 2 for TWO_SHOPS.
     */
    private static Intent paid(String cart, int rows) {
        PayActivity pay = Checkout.pay(Checkout.confirm(PHONE, cart, rows));
        Checkout.payFromBalance(pay, "112233");
        return Checkout.next(pay);
    }

    @Test
    public void resultOfAShopOrderShowsTheCouponPopAndLinksToTheOrderAndHome() {
        Intent result = paid(PayActivityTest.ONE_SHOP, 1);
        long id = result.getLongExtra("data", 0);
        PayResultActivity r = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        // The coupon popup is shown after the screen's work has run, so the test waits until the
        // latest popup is a HomeCouponPop that is showing.
        assertTrue(TestApp.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof HomeCouponPop
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        assertFalse(r.isFinishing());
        assertEquals("支付成功", ((TextView) r.findViewById(R.id.tv_content)).getText().toString());
        Checkout.tap(r.findViewById(R.id.tv_order));
        Intent order = shadowOf(r).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(id, order.getLongExtra("dataid", 0));
        assertEquals(2, Checkout.api("order/orderDetail", "orderid", "" + id).getAsJsonObject("orderInfo").get("state").getAsInt());
        Checkout.tap(r.findViewById(R.id.tv_home));
        Intent home = shadowOf(r).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home is opened with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void resultOfAGrabOrderHandsOnToTheWaitingMap() {
        Intent result = paid(ConfirmOrderActivityTest.TWO_SHOPS, 2);
        assertTrue(result.getBooleanExtra("ishow", false));
        // The paid grab order has state 1, not the 2 of a one-shop order, and ishow is true.
        assertEquals(1, Checkout.api("order/orderDetail", "orderid", "" + result.getLongExtra("data", 0)).getAsJsonObject("orderInfo").get("state").getAsInt());
        PayResultActivity r = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        // The result screen finishes at once and starts OrderGrabbingMapActivity.
        assertTrue(r.isFinishing());
        assertEquals(OrderGrabbingMapActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }
}
