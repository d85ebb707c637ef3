/*
 * Robolectric tests that reach the rider-location screen the way a user does, through an order's
 * detail screen, and check what it shows for two seeded orders. openFromOrderDetail signs in,
 * waits for the detail's rider card to appear, taps it and builds the screen from the intent the
 * detail screen started. The controller is kept in screen so tearDown can pause and stop it after
 * each test. Each test first waits for the status text, because it fills in asynchronously, and
 * then reads the map camera's target.
 */
package com.obvara.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RiderLocationActivityTest {
    /**
     * Set only by openFromOrderDetail; it stays null when a test fails before the screen is built,
     * which is why tearDown checks for null.
     */
    private ActivityController<RiderLocationActivity> screen;

    /** Stops the screen, and with it its 9 s polling, before the next test's stand-in starts. */
    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop();
    }

    /** Opens the order's detail and follows its rider-location card. */
    private RiderLocationActivity openFromOrderDetail(long orderId) {
        assertTrue(TestApp.login("13800138000", "123456"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("dataid", orderId)).setup().get();
        View card = detail.findViewById(R.id.cv_rider_location);
        // The card becomes visible only once the detail screen has loaded the order, so the click
        // has to wait for it.
        assertTrue(TestApp.idleUntil(() -> card.getVisibility() == View.VISIBLE));
        card.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(RiderLocationActivity.class.getName(), open.getComponent().getClassName());
        // Built from the exact intent the card started, so whatever extras the detail screen put
        // on it reach the rider screen.
        screen = Robolectric.buildActivity(RiderLocationActivity.class, open).setup();
        return screen.get();
    }

    private static String status(RiderLocationActivity a) {
        return ((TextView) a.findViewById(R.id.tv_status)).getText().toString();
    }

    private static LatLng camera(RiderLocationActivity a) {
        return ((MapView) a.findViewById(R.id.mapview)).getMap().getCameraPosition().target;
    }

    @Test
    public void riderOfADeliveringOrderIsShownOnTheMap() {
        RiderLocationActivity rider = openFromOrderDetail(9002);
        assertTrue(TestApp.idleUntil(() -> status(rider).equals("骑手已取货，正在配送中")));
        // For order 9002 the camera centres on the rider's position; the 1e-9 tolerance allows
        // only floating-point noise.
        assertEquals(30.2830, camera(rider).latitude, 1e-9);
        assertEquals(120.1900, camera(rider).longitude, 1e-9);
        assertEquals("浙江省杭州市上城区杭州东站", ((TextView) rider.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void riderWithoutAPositionShowsTheOrdersOwnLocationAndTheDeliveryServicesState() {
        RiderLocationActivity rider = openFromOrderDetail(9003);
        assertTrue(TestApp.idleUntil(() -> status(rider).equals("骑手已接单")));
        // Order 9003 has no rider position, so the camera is centred on a different point from the
        // first test.
        assertEquals(30.2084, camera(rider).latitude, 1e-9);
        assertEquals(120.2120, camera(rider).longitude, 1e-9);
    }
}
