/*
 * Tests exchanging fruit beans for goods. The order helper opens the bean list, taps a row's
 * exchange button and builds the order screen that the tap starts. pickAddress takes the first
 * saved address through the address screen's result. Goods priced wholly in beans are ordered at
 * once and open the pay result. Goods with a cash part open PayActivity instead, where the test
 * pays from the balance with a six-key PIN and checks that both the balance and the beans went
 * down.
 */
package com.obvara.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.mine.address.AddressManagementActivity;
import com.obvara.activity.mine.fruitbean.FruitBeanActivity;
import com.obvara.activity.mine.fruitbean.entityorder.EntityOrderActivity;
import com.obvara.activity.shoppingcar.PayActivity;
import com.obvara.activity.shoppingcar.PayResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EntityOrderTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** The order screen for the goods in the bean list's row. */
    private static EntityOrderActivity order(int row) {
        FruitBeanActivity beans = PointsFlow.fruitBeans();
        PointsFlow.row(beans.findViewById(R.id.recyclerView), row).findViewById(R.id.tvUse).performClick();
        // The exchange button starts the order screen only after a request, so this waits for the
        // started intent before building the screen.
        assertTrue(TestApp.idleUntil(() -> shadowOf(beans).peekNextStartedActivity() != null));
        return PointsFlow.next(beans, EntityOrderActivity.class);
    }

    /** Picks the user's first address in the address list and hands it back to the order screen. */
    private static void pickAddress(EntityOrderActivity order) {
        order.findViewById(R.id.rl_add_info).performClick();
        // The start-for-result intent is kept before the picker is built, because receiveResult
        // needs that intent to find the request it answers.
        Intent request = shadowOf(order).peekNextStartedActivityForResult().intent;
        AddressManagementActivity picker = PointsFlow.next(order, AddressManagementActivity.class);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() > 0));
        PointsFlow.row(list, 0).performClick();
        // Tapping an address finishes the picker with that address as its result.
        assertTrue(picker.isFinishing());
        shadowOf(order).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The exchange card appears only once the order screen has an address.
        assertTrue(TestApp.idleUntil(() -> order.findViewById(R.id.cardViewExchange).getVisibility() == View.VISIBLE));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Goods wholly paid in beans: the order is made at once and the pay result opens. */
    @Test
    public void freeGoodsForBeansGoStraightToTheResult() {
        assertTrue(TestApp.login(PointsFlow.PHONE, "123456"));
        int points = PointsFlow.point();
        EntityOrderActivity order = order(2);
        pickAddress(order);
        // Row 2's goods cost only beans, so nothing is left to pay.
        assertEquals("￥0", text(order, R.id.tv_bottom_price));
        order.findViewById(R.id.tv_commit).performClick();
        assertTrue(TestApp.idleUntil(() -> shadowOf(order).peekNextStartedActivity() != null));
        Intent result = shadowOf(order).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // A positive "data" extra is required; 0, the default, would mean the extra is missing.
        assertTrue(result.getLongExtra("data", 0) > 0);
        // Row 2's goods take 200 beans.
        assertEquals(points - 200, PointsFlow.point());
    }

    /** An address is required; the total is goods + delivery + add-ons, half-up; PayActivity charges it all, delivery included. */
    @Test
    public void cashPartWithDeliveryAndAddOnIsPaidFromBalance() {
        assertTrue(TestApp.login(PointsFlow.PHONE, "123456"));
        int points = PointsFlow.point();
        double balance = PointsFlow.balance();
        EntityOrderActivity order = order(3);
        order.findViewById(R.id.tv_commit).performClick();
        // Submitting without an address is refused at once with a toast, before any screen opens.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Runs the main looper so the click debounce re-arms and the later commit tap is not
        // swallowed.
        TestApp.idleUntil(() -> true);

        pickAddress(order);
        // Goods and delivery together come to 14.9.
        assertEquals("￥14.9", text(order, R.id.tv_bottom_price));
        PointsFlow.row(order.findViewById(R.id.rvExchange), 0).performClick();
        // Add-on row 0 adds 3.9: 14.9 + 3.9 = 18.8.
        assertEquals("￥18.8", text(order, R.id.tv_bottom_price));
        order.findViewById(R.id.tv_commit).performClick();
        PayActivity pay = PointsFlow.next(order, PayActivity.class);
        // The pay screen charges the full 18.8, delivery included.
        assertEquals("待支付 ￥18.8", text(pay, R.id.tv_price));

        // Chooses the balance as the payment method, then idles so the next tap is accepted.
        pay.findViewById(R.id.ll_money).performClick();
        TestApp.idleUntil(() -> true);
        pay.findViewById(R.id.tv_commit).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        // The six keys spell 112233, the same pay password that BalanceDetailTest sends hashed.
        for (int key : new int[]{R.id.keyboard_one, R.id.keyboard_one, R.id.keyboard_two, R.id.keyboard_two,
                R.id.keyboard_three, R.id.keyboard_three}) {
            pin.findViewById(key).performClick();
        }
        assertTrue(TestApp.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null));
        assertEquals(PayResultActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The values are doubles, so the balance is compared within 0.001.
        assertEquals(balance - 18.8, PointsFlow.balance(), 0.001);
        // Row 3's goods take 300 beans on top of the cash.
        assertEquals(points - 300, PointsFlow.point());
    }
}
