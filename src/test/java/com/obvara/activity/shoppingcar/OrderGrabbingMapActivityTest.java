/*
 * Robolectric tests follow a paid grab-mode order from PayResultActivity to the map screen, which
 * waits for a shop to accept. The waiting countdown is kept in SPUtils under DISPATCH_MINUTE:
 * tests seed it, watch it change while the screen polls, and expect 0 once a shop accepts. The
 * accepting shop is read from the info text, and the route from the private polyline field. The
 * controller is kept in a field so tearDown can stop the screen's polling after each test.
 */
package com.obvara.activity.shoppingcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.util.SPUtils;
import com.obvara.util.SharedPreferencesUtil;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrderGrabbingMapActivityTest {
    /**
     * Null when no screen was opened, or when a test stopped the screen itself, so that tearDown
     * does not stop it a second time.
     */
    private ActivityController<OrderGrabbingMapActivity> screen;

    /** Stops the screen, and with it its 5 s status polling, before the next test's stand-in starts. */
    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop();
    }

    /** Pays order orderId in grab mode (as the checkout leaves it) and follows the pay result to the map. */
    private OrderGrabbingMapActivity openFromPayResult(long orderId) {
        assertTrue(TestApp.login("13800138000", "123456"));
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.saveData(c, "pay_goods_json", "[{\"goodsid\":101,\"type\":1,\"count\":2,\"origin\":1},{\"goodsid\":104,\"type\":1,\"count\":1,\"origin\":1}]");
        SharedPreferencesUtil.saveData(c, "pay_try_eat_type", 0);
        SharedPreferencesUtil.saveData(c, "pay_origin", 1);
        SharedPreferencesUtil.saveData(c, "pay_province", "浙江省");
        SharedPreferencesUtil.saveData(c, "pay_latitude", 30.2750f);
        SharedPreferencesUtil.saveData(c, "pay_longitude", 120.1640f);
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class,
                new Intent(c, PayResultActivity.class).putExtra("data", orderId).putExtra("ishow", true)).setup().get();
        Intent open = shadowOf(result).getNextStartedActivity();
        assertEquals(OrderGrabbingMapActivity.class.getName(), open.getComponent().getClassName());
        screen = Robolectric.buildActivity(OrderGrabbingMapActivity.class, open).setup();
        return screen.get();
    }

    private static String info(OrderGrabbingMapActivity map) {
        return ((TextView) map.findViewById(R.id.tvInfo)).getText().toString();
    }

    /**
     * Reads the private polyline field by reflection; it stays null until a route has been drawn.
     */
    private static List<LatLng> route(OrderGrabbingMapActivity map) throws Exception {
        Field f = OrderGrabbingMapActivity.class.getDeclaredField("polyline");
        f.setAccessible(true);
        Polyline line = (Polyline) f.get(map);
        return line == null ? null : line.options.getPoints();
    }

    @Test
    public void paidGrabOrderWaitsForAShopThenShowsTheAcceptingShopAndItsRoute() throws Exception {
        // Starting from 0, the screen writes a fresh countdown of at least 115.
        SPUtils.saveInt("DISPATCH_MINUTE", 0);
        OrderGrabbingMapActivity map = openFromPayResult(9001);
        assertTrue(TestApp.idleUntil(() -> info(map).contains("2家服务门店")));
        assertTrue(TestApp.idleUntil(() -> SPUtils.getInt("DISPATCH_MINUTE") > 0));
        assertTrue(SPUtils.getInt("DISPATCH_MINUTE") >= 115);

        assertTrue(TestApp.idleUntil(() -> info(map).startsWith("鲜果坊(武林店)已收到您的订单，正在配货中···\n预计")));
        assertTrue(TestApp.texts(map.getWindow().getDecorView()).contains("已接单"));
        // The lambda cannot throw reflection's checked exceptions, so a failed read counts as not
        // drawn yet.
        assertTrue(TestApp.idleUntil(() -> {
            try {
                return route(map) != null;
            } catch (Exception e) {
                return false;
            }
        }));
        List<LatLng> route = route(map);
        // The route starts at latitude 30.2756 and ends at the longitude 120.1640 seeded as
        // pay_longitude.
        assertEquals(30.2756, route.get(0).latitude, 1e-9);
        assertEquals(120.1640, route.get(route.size() - 1).longitude, 1e-4);
        // The countdown is set back to 0 once a shop has accepted.
        assertEquals(0, SPUtils.getInt("DISPATCH_MINUTE"));
    }

    @Test
    public void countdownResumesFromDispatchMinuteAndTheAcceptingShopIsFoundByName() {
        // Starting from 30, the count goes down but stays at 25 or more, so it resumes rather than
        // restarting.
        SPUtils.saveInt("DISPATCH_MINUTE", 30);
        OrderGrabbingMapActivity map = openFromPayResult(9004);
        assertTrue(TestApp.idleUntil(() -> info(map).contains("2家服务门店")));
        assertTrue(TestApp.idleUntil(() -> SPUtils.getInt("DISPATCH_MINUTE") < 30));
        assertTrue(SPUtils.getInt("DISPATCH_MINUTE") >= 25);

        // Order 9004 is accepted by 鲜果坊(滨江店), and the screen names that shop in its info text.
        assertTrue(TestApp.idleUntil(() -> info(map).startsWith("鲜果坊(滨江店)已收到您的订单")));
        assertEquals(0, SPUtils.getInt("DISPATCH_MINUTE"));
    }

    @Test
    public void backDuringTheWaitLeavesTheScreenWithoutACrash() {
        SPUtils.saveInt("DISPATCH_MINUTE", 0);
        OrderGrabbingMapActivity map = openFromPayResult(9001);
        assertTrue(TestApp.idleUntil(() -> SPUtils.getInt("DISPATCH_MINUTE") > 0));
        // Back is pressed while the countdown is running; stopping here and setting screen to null
        // keeps tearDown from stopping it again.
        map.onBackPressed();
        screen.pause().stop();
        screen = null;
    }
}
