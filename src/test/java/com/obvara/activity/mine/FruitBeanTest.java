package com.obvara.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.mine.fruitbean.FruitBeanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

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
        int coupons = PointsFlow.api("user/myInfo").getAsJsonObject("user").get("couponcount").getAsInt();
        FruitBeanActivity beans = PointsFlow.fruitBeans();
        TextView number = beans.findViewById(R.id.tvNumber);
        assertEquals(String.valueOf(points), number.getText().toString());

        PointsFlow.row(beans.findViewById(R.id.recyclerView), 0).findViewById(R.id.tvUse).performClick();
        assertTrue(TestApp.idleUntil(() -> PointsFlow.point() == points - 100));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(String.valueOf(points - 100), number.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(coupons + 1, PointsFlow.api("user/myInfo").getAsJsonObject("user").get("couponcount").getAsInt());
    }

    @Test
    public void redeemWithTooFewBeansIsRefused() {
        assertTrue(TestApp.login("13900139000", "123456"));
        FruitBeanActivity beans = PointsFlow.fruitBeans();
        TextView number = beans.findViewById(R.id.tvNumber);
        String before = number.getText().toString();
        PointsFlow.row(beans.findViewById(R.id.recyclerView), 0).findViewById(R.id.tvUse).performClick();
        assertTrue(TestApp.idleUntil(() -> "水果豆不足".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, number.getText().toString());
        assertEquals(Integer.parseInt(before), PointsFlow.point());
    }
}
