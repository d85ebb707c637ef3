/*
 * Tests the recommendation page opened from the background image of the home row after the '为您优选'
 * heading. Tapping a regular item opens GoodsDetailActivity with its id and goodsType 0, and
 * tapping a presale item passes goodsType 2. Adding the presale item raises its cart count by one
 * and shows llShopPR. It reuses goodsRow from NewActivityDetailActivityTest and the home helpers
 * from NewHomePageFragmentTest.
 */
package com.obvara.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.fragment.NewHomePageFragmentTest;
import com.obvara.fragment.HomeStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptimizationActivityDetailActivityTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    @Test
    public void catalogImageOpensRecommendationWhosePresaleGoodsOpenAndAddAsPresale() {
        assertTrue(TestApp.login("13900139000", "123456"));
        MainActivity main = NewHomePageFragmentTest.openHome();
        NewHomePageFragmentTest.row(NewHomePageFragmentTest.list(main), NewHomePageFragmentTest.after(main, "为您优选", 1))
                .findViewById(R.id.ivBg).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OptimizationActivityDetailActivity.class.getName(), intent.getComponent().getClassName());
        // As in NewActivityDetailActivityTest.open, page-load callbacks are delivered between
        // create() and start(), but there is no wait for coupon rows, because goodsRow polls on
        // its own.
        ActivityController<OptimizationActivityDetailActivity> c = Robolectric.buildActivity(OptimizationActivityDetailActivity.class, intent).create();
        OptimizationActivityDetailActivity a = c.get();
        shadowOf(a.webview).performSuccessfulPageLoadClientCallbacks();
        c.start().resume().visible();

        View cherry = NewActivityDetailActivityTest.goodsRow(a.mRecyclerGoods, "智利车厘子");
        cherry.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // dataid carries the item's id, and goodsType 0 marks a regular item, against 2 for the
        // presale peach below.
        assertEquals(104L, detail.getLongExtra("dataid", 0));
        assertEquals(0, detail.getIntExtra("goodsType", -1));

        View peach = NewActivityDetailActivityTest.goodsRow(a.mRecyclerGoods, "阳山水蜜桃");
        peach.performClick();
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("goodsType", -1));
        // Same cart-count arguments as in NewActivityDetailActivityTest, checked relative to the
        // value before the tap.
        int before = HomeStandIn.cartCount(108, 4);
        peach.findViewById(R.id.ivShop).performClick();
        assertTrue(TestApp.idleUntil(() -> HomeStandIn.cartCount(108, 4) == before + 1));
        assertTrue(HomeStandIn.frames(() -> NewActivityDetailActivityTest.goodsRow(a.mRecyclerGoods, "阳山水蜜桃").findViewById(R.id.llShopPR).getVisibility() == View.VISIBLE));
    }
}
