/*
 * Tests the promotion detail page reached from a home-page presale banner. Its coupon is claimed
 * on the first tap and refused on the second. Its goods can be added to the cart, and a guest who
 * taps a coupon is sent to login. The helpers open and goodsRow poll through HomeStandIn.frames;
 * OptimizationActivityDetailActivityTest reuses goodsRow.
 */
package com.obvara.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.login.LoginActivity;
import com.obvara.fragment.NewHomePageFragmentTest;
import com.obvara.fragment.HomeStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewActivityDetailActivityTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** The promotion page once its content has loaded and its coupon and goods rows show. */
    private static NewActivityDetailActivity open(Intent intent) {
        // Only create() runs at first, so the web view's successful page-load callbacks are
        // delivered before start, resume and visible.
        ActivityController<NewActivityDetailActivity> c = Robolectric.buildActivity(NewActivityDetailActivity.class, intent).create();
        NewActivityDetailActivity a = c.get();
        shadowOf(a.webview).performSuccessfulPageLoadClientCallbacks();
        c.start().resume().visible();
        // The page counts as open once at least one coupon row is laid out; the assertion fails if
        // frames reports that never happened.
        assertTrue(HomeStandIn.frames(() -> a.mRecyclerCoupons.getChildCount() > 0));
        return a;
    }

    /** The goods row whose name reads so. */
    static View goodsRow(RecyclerView goods, String name) {
        // A one-element array lets the lambda store the match, since a lambda can capture only
        // effectively final locals; if several rows match the last one wins, and if none do, null
        // is returned once frames stops polling.
        View[] found = new View[1];
        HomeStandIn.frames(() -> {
            for (int i = 0; i < goods.getChildCount(); i++) {
                TextView t = goods.getChildAt(i).findViewById(R.id.tvDes);
                if (t != null && name.equals(t.getText().toString())) found[0] = goods.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void presaleBannerOpensPromotionWhoseCouponIsClaimedOnceAndGoodsAdd() {
        assertTrue(TestApp.login("13900139000", "123456"));
        MainActivity main = NewHomePageFragmentTest.openHome();
        NewHomePageFragmentTest.clickBanner(NewHomePageFragmentTest.row(NewHomePageFragmentTest.list(main),
                NewHomePageFragmentTest.after(main, "预售专区", 1)));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewActivityDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewActivityDetailActivity a = open(intent);

        // Row 0 is the promotion's coupon: the first tap must claim it, and the second must bring
        // the already-claimed toast.
        assertEquals("全店抵扣3元", ((TextView) a.mRecyclerCoupons.getChildAt(0).findViewById(R.id.tv_coupon_title)).getText().toString());
        a.mRecyclerCoupons.getChildAt(0).performClick();
        assertTrue(TestApp.idleUntil(() -> "领取成功".equals(HomeStandIn.toast())));
        a.mRecyclerCoupons.getChildAt(0).performClick();
        assertTrue(TestApp.idleUntil(() -> "您已领取过该优惠券".equals(HomeStandIn.toast())));

        View peach = goodsRow(a.mRecyclerGoods, "阳山水蜜桃");
        assertEquals("截止时间: 2027-01-31 23:59", ((TextView) peach.findViewById(R.id.tvTime)).getText().toString());
        // The cart count for these arguments is read before the tap, so the check is relative to
        // whatever the cart already holds.
        int before = HomeStandIn.cartCount(108, 4);
        peach.findViewById(R.id.ivShop).performClick();
        assertTrue(TestApp.idleUntil(() -> HomeStandIn.cartCount(108, 4) == before + 1));
        // The row is found again after the add, and its llShopPR view must have become visible.
        assertTrue(HomeStandIn.frames(() -> goodsRow(a.mRecyclerGoods, "阳山水蜜桃").findViewById(R.id.llShopPR).getVisibility() == View.VISIBLE));
    }

    @Test
    public void couponTapAsksForLoginFirst() {
        // A bare Intent carrying only dataid opens the page with no login, so the coupon tap must
        // start LoginActivity instead of claiming.
        NewActivityDetailActivity a = open(new Intent().putExtra("dataid", 1L));
        a.mRecyclerCoupons.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
