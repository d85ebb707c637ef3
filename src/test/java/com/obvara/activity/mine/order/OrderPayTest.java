/*
 * Tests paying an unpaid order from the to-pay tab, both from the balance with a payment password
 * typed on the keypad dialog and through WeChat or Alipay, neither of which can complete here.
 * payScreen opens the pay screen from a row's first button, and type taps keypad keys digit by
 * digit. Results are checked on the server and in the next started activity.
 */
package com.obvara.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.shoppingcar.PayResultActivity;
import com.obvara.app.FruitApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    /**
     * Indexed by digit value through KEYS[c - '0'], so passwords given to type may use only the
     * digits 0 to 3.
     */
    private static final int[] KEYS = {R.id.keyboard_zero, R.id.keyboard_one, R.id.keyboard_two, R.id.keyboard_three};

    /** Opens the to-pay tab from Mine and taps the order's "立即支付". */
    private static OrderPayActivity payScreen(long dataid) {
        OrderActivity orders = Orders.start(OrderActivity.class, Orders.fromMine("13800138000", R.id.ll_order_to_pay));
        Orders.row(Orders.tab(orders, 1), dataid, 0).findViewById(R.id.tv_control1).performClick();
        return Orders.start(OrderPayActivity.class, shadowOf(orders).getNextStartedActivity());
    }

    private static void type(Dialog keypad, String digits) {
        for (char c : digits.toCharArray()) keypad.findViewById(KEYS[c - '0']).performClick();
    }

    @Test
    public void payFromBalanceWithPaymentPassword() {
        OrderPayActivity pay = payScreen(5001);
        // 31.6 is the amount later expected to leave the balance.
        assertEquals("待支付 ￥31.6", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        double balance = Orders.api("user/myInfo", "").getAsJsonObject("user").get("balance").getAsDouble();
        // ll_money selects the balance, and Orders.click lets each tap settle before the next one.
        Orders.click(pay, R.id.ll_money);
        Orders.click(pay, R.id.tv_commit);
        Dialog keypad = ShadowDialog.getLatestDialog();
        // A wrong password must leave the order in state 0, and the same keypad dialog is reused
        // for the retry.
        type(keypad, "111111");
        assertTrue(TestApp.idleUntil(() -> "支付密码错误".equals(Orders.toast())));
        assertEquals(0, Orders.order(5001).get("state").getAsInt());

        type(keypad, "112233");
        assertTrue(TestApp.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null));
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(5001, result.getLongExtra("data", 0));
        assertEquals(1, Orders.order(5001).get("state").getAsInt());
        // The balance must drop by the order total, within 0.001 to allow for double rounding.
        assertEquals(balance - 31.6, Orders.api("user/myInfo", "").getAsJsonObject("user").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void wechatAndAlipayLeaveTheOrderUnpaid() {
        OrderPayActivity pay = payScreen(5002);
        // Cleared so that the wait below can detect the screen creating a new WeChat API object
        // when it sends the request.
        FruitApplication.iwxapi = null;
        Orders.click(pay, R.id.tv_commit);             // WeChat, preselected: the request goes to WeChat, which is not here
        assertTrue(TestApp.idleUntil(() -> FruitApplication.iwxapi != null));
        assertNull(shadowOf(pay).getNextStartedActivity());

        // With Alipay selected, the failed payment returns to the order list with type 1 and shows
        // a toast, and the order stays unpaid.
        Orders.click(pay, R.id.ll_ali);
        Orders.click(pay, R.id.tv_commit);
        assertTrue(TestApp.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null));
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("支付失败", Orders.toast());
        assertEquals(0, Orders.order(5002).get("state").getAsInt());
    }
}
