package com.obvara.activity.home.welfarecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.StandIn;
import com.obvara.TestApp;
import com.obvara.activity.home.welfarecenter.mywelfare.MyWelfareActivity;
import com.obvara.activity.home.welfarecenter.pay.CouponPayActivity;
import com.obvara.activity.store.ShopDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelfareCenterActivityTest {
    @org.junit.Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * This helper assumes the view with the given id is a TextView. checkDetail reuses it on whole
     * activity windows.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * These fields are set either by openFromSharedShop or directly by a test before the rows are
     * read.
     */
    WelfareCenterActivity center;
    RecyclerView right;

    /** The welfare centre as a shared-certified shop's detail opens it. */
    void openFromSharedShop() {
        assertTrue(TestApp.login("13800138000", "123456"));
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("dataid", 5L)).setup().get();
        // The certification text appears only once the shop detail has loaded. The test waits for
        // it so the entry tap reaches a loaded, shared-certified shop.
        assertTrue(TestApp.idleUntil(() -> "共享认证".equals(text(shop.getWindow().getDecorView(), R.id.tvStoreCertification))));
        shop.findViewById(R.id.tv_in).performClick();
        center = StandIn.next(shop, WelfareCenterActivity.class);
        right = center.findViewById(R.id.recyclerview_right);
        // The first category offers exactly two coupons; every test waits for both before reading
        // rows.
        assertTrue(TestApp.idleUntil(() -> right.getAdapter().getItemCount() == 2));
    }

    int unused() {
        // Reads the unusecoount field from page 1 of the type 1 coupon list.
        return StandIn.get("welfare/myCouponList", "type", "1", "page", "1").get("unusecoount").getAsInt();
    }

    @Test
    public void sharedShopOffersAFreeCouponToGetAndAPaidOneBoughtFromTheBalance() {
        openFromSharedShop();
        assertEquals("到店美食", text(center.getWindow().getDecorView(), R.id.tvTitle));
        // In this category row 0 is the free coupon and row 1 the paid one, as their button texts
        // then confirm.
        View free = StandIn.row(right, 0), paid = StandIn.row(right, 1);
        assertEquals("立即领取", text(free, R.id.tvShop));
        assertEquals("立即购买", text(paid, R.id.tvShop));
        assertEquals("满减券", text(paid, R.id.tvCouponType));
        assertEquals("满50元可用", text(paid, R.id.tvUseful));
        assertEquals("20", text(paid, R.id.tvPrice));

        // The baseline is taken first; the free coupon must raise it to before + 1, and the paid
        // one to before + 2.
        int before = unused();
        free.findViewById(R.id.tvShop).performClick();
        // Getting the coupon is a request, so the test waits until the centre has started the next
        // screen before reading it.
        assertTrue(TestApp.idleUntil(() -> shadowOf(center).peekNextStartedActivity() != null));
        assertEquals(MyWelfareActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before + 1, unused());

        // The balance before paying is kept so the final check can require a drop of exactly the
        // 9.9 shown on the pay screen.
        double balance = StandIn.get("user/myInfo").getAsJsonObject("user").get("balance").getAsDouble();
        StandIn.row(right, 1).findViewById(R.id.tvShop).performClick();
        CouponPayActivity pay = StandIn.next(center, CouponPayActivity.class);
        assertEquals("待支付 ￥9.9", text(pay.getWindow().getDecorView(), R.id.tv_price));
        // The ll_money option is chosen, and idling lets that choice settle before commit is
        // pressed.
        pay.findViewById(R.id.ll_money).performClick();
        TestApp.idleUntil(() -> true);
        pay.findViewById(R.id.tv_commit).performClick();
        // The payment PIN dialog is taken as the latest dialog; the six key presses enter 1, 1, 2,
        // 2, 3, 3.
        Dialog pin = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.keyboard_one, R.id.keyboard_one, R.id.keyboard_two, R.id.keyboard_two, R.id.keyboard_three, R.id.keyboard_three})
            pin.findViewById(id).performClick();
        assertTrue(TestApp.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null));
        assertEquals(MyWelfareActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before + 2, unused());
        // The 0.001 tolerance absorbs double rounding in balance minus 9.9.
        assertEquals(balance - 9.9, StandIn.get("user/myInfo").getAsJsonObject("user").get("balance").getAsDouble(), 0.001);
    }

    /** The distance label as the stand-in's distance (km) gives it. */
    static String label(double km) {
        // Distances above 1 km show in km with at most one decimal place; anything up to and
        // including 1 km shows in metres. For example, 0.35 gives "350m", 1.24 gives "1.2km" and
        // 2.0 gives "2km", because "#.#" drops the trailing zero.
        return km > 1 ? new java.text.DecimalFormat("#.#").format(km) + "km" : new java.text.DecimalFormat("#.#").format(km * 1000) + "m";
    }

    @Test
    public void labelsFollowPriceTypeAndDistance() {
        assertTrue(TestApp.login("13800138000", "123456"));
        com.obvara.app.FruitApplication.setAddressInfo(0L, 120.1551, 30.2741, "武林广场");
        center = Robolectric.buildActivity(WelfareCenterActivity.class).setup().get();
        right = center.findViewById(R.id.recyclerview_right);
        assertTrue(TestApp.idleUntil(() -> right.getAdapter().getItemCount() == 2));
        double near = StandIn.get("welfare/getShareCoupon", "cid", "1", "page", "1", "latitude", "30.2741", "longitude", "120.1551")
                .getAsJsonArray("couponlist").get(0).getAsJsonObject().get("distance").getAsDouble();
        assertTrue(near < 1);
        assertEquals(label(near), text(StandIn.row(right, 0), R.id.tvDistance));
        // The first row's usage-condition line is expected to be hidden.
        assertEquals(View.GONE, StandIn.row(right, 0).findViewById(R.id.tvUseful).getVisibility());

        // Each row opens its detail screen. The paid coupon's detail spells its condition as
        // 满50.0元可用 and prefixes the distance with 距您.
        StandIn.row(right, 1).performClick();
        checkDetail(StandIn.next(center, com.obvara.activity.home.welfarecenter.shop_coupon_detail.BuyCouponDetailActivity.class),
                "满减券 满50.0元可用", "立即购买", "距您" + label(near));
        StandIn.row(right, 0).performClick();
        checkDetail(StandIn.next(center, com.obvara.activity.home.welfarecenter.shop_coupon_detail.BuyCouponDetailActivity.class),
                "兑换券", "立即领取", "距您" + label(near));

        // Tapping the second left-hand category must switch both the title and the right-hand
        // list, which holds five coupons there. The test waits for both changes together.
        StandIn.row(center.findViewById(R.id.recyclerview_left), 1).performClick();
        assertTrue(TestApp.idleUntil(() -> "水果生鲜".equals(text(center.getWindow().getDecorView(), R.id.tvTitle))
                && right.getAdapter().getItemCount() == 5));
        double far = StandIn.get("welfare/getShareCoupon", "cid", "2", "page", "1", "latitude", "30.2741", "longitude", "120.1551")
                .getAsJsonArray("couponlist").get(0).getAsJsonObject().get("distance").getAsDouble();
        assertTrue(far > 1);
        assertEquals(label(far), text(StandIn.row(right, 0), R.id.tvDistance));

        // The search box opens a popup. Idling lets it show before the latest popup window is read
        // from the application shadow.
        center.findViewById(R.id.ll_search).performClick();
        TestApp.idleUntil(() -> true);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.EditText) pop.findViewById(R.id.etSearch)).setText("果汁");
        pop.findViewById(R.id.tvSearch).performClick();
        RecyclerView found = pop.findViewById(R.id.recyclerview);
        // Searching for 果汁 must return one free coupon, and its button must read 立即领取.
        assertTrue(TestApp.idleUntil(() -> found.getAdapter().getItemCount() == 1));
        assertEquals("鲜榨果汁兑换券", text(StandIn.row(found, 0), R.id.tvName));
        assertEquals("立即领取", text(StandIn.row(found, 0), R.id.tvShop));
    }

    @Test
    public void balancePayAsksToSetAPaymentPasswordWhenThereIsNone() {
        // This account is the one used to show the no-password path. With no payment password set,
        // committing a balance payment must ask to set one instead of opening the PIN pad.
        assertTrue(TestApp.login("13900139000", "123456"));
        center = Robolectric.buildActivity(WelfareCenterActivity.class).setup().get();
        right = center.findViewById(R.id.recyclerview_right);
        assertTrue(TestApp.idleUntil(() -> right.getAdapter().getItemCount() == 2));
        StandIn.row(right, 1).findViewById(R.id.tvShop).performClick();
        CouponPayActivity pay = StandIn.next(center, CouponPayActivity.class);
        pay.findViewById(R.id.ll_money).performClick();
        TestApp.idleUntil(() -> true);
        pay.findViewById(R.id.tv_commit).performClick();
        // Idling lets the payment-password check finish before the latest dialog is read.
        TestApp.idleUntil(() -> true);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您还未设置支付密码,现在去设置吗", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.tv_ok).performClick();
        assertEquals(com.obvara.activity.mine.payment_password.set.SetPaymentPasswordStepOneActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The wait uses the button text as the sign that the detail has loaded; the explanation and
     * distance are then read without further waiting.
     */
    static void checkDetail(android.app.Activity a, String explain, String button, String distance) {
        assertTrue(TestApp.idleUntil(() -> button.equals(text(a.getWindow().getDecorView(), R.id.btnBuy))));
        assertEquals(explain, text(a.getWindow().getDecorView(), R.id.tvExplain));
        assertEquals(distance, text(a.getWindow().getDecorView(), R.id.tvDistance));
    }
}
