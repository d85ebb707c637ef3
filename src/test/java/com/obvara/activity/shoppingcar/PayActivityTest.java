/*
 * Robolectric tests check PayActivity, reached through Checkout.confirm and Checkout.pay, for
 * balance, Alipay and default payments. Results are checked on the backend through Checkout.api:
 * order state, pay price, balance and cart. A state of 2 means a balance payment went through, and
 * 0 means the order is unpaid. The password paths cover a wrong PIN and an account without a
 * payment password.
 */
package com.obvara.activity.shoppingcar;

import static com.obvara.activity.shoppingcar.Checkout.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.mine.order.OrderActivity;
import com.obvara.activity.mine.payment_password.set.SetPaymentPasswordStepOneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    static final String ONE_SHOP = "[{\"goodsid\":101,\"type\":1,\"count\":2}]";

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Takes the first entry of page 1 of the type-0 order list; the last test treats it as the
     * newest order by comparing dataid values.
     */
    private static JsonObject newestOrder() {
        return Checkout.api("order/orderList", "type", "0", "page", "1").getAsJsonArray("orderList").get(0).getAsJsonObject();
    }

    @Test
    public void balancePaymentWithThePasswordPaysTheOrderInTheStandIn() {
        PayActivity pay = Checkout.pay(Checkout.confirm(PHONE, ONE_SHOP, 1));
        double before = Checkout.balance();
        // The one-shop cart with the default options comes to 33.6.
        assertEquals("待支付 ￥33.6", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        Checkout.payFromBalance(pay, "112233");
        // After a balance payment, the screen starts PayResultActivity with ishow false, sets
        // result code 259 and finishes.
        Intent result = Checkout.next(pay);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("ishow", true));
        assertEquals(259, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());

        JsonObject order = Checkout.api("order/orderDetail", "orderid", "" + result.getLongExtra("data", 0)).getAsJsonObject("orderInfo");
        assertEquals(2, order.get("state").getAsInt());
        assertEquals(33.6, order.get("payprice").getAsDouble(), 0.001);
        assertEquals("鲜果坊(武林店)", order.get("shop_name").getAsString());
        assertEquals("红富士苹果", order.getAsJsonArray("goodsList").get(0).getAsJsonObject().get("name").getAsString());
        // Exactly 33.6 leaves the balance, and the cart is empty afterwards.
        assertEquals(before - 33.6, Checkout.balance(), 0.001);
        assertEquals(0, Checkout.api("cart/getInfo").getAsJsonArray("shopList").size());
    }

    @Test
    public void aWrongPasswordIsRefusedAndWithoutOneTheUserIsOfferedToSetIt() {
        PayActivity pay = Checkout.pay(Checkout.confirm(PHONE, ONE_SHOP, 1));
        double before = Checkout.balance();
        // A wrong PIN keeps the PIN dialog open, clears its sixth digit and leaves the balance and
        // the screen unchanged.
        Dialog pin = Checkout.payFromBalance(pay, "111111");
        assertTrue(TestApp.idleUntil(() -> "支付密码错误".equals(Checkout.toast())));
        assertTrue(pin.isShowing());
        assertEquals("", ((TextView) pin.findViewById(R.id.payment_password_the_sixth)).getText().toString());
        assertEquals(before, Checkout.balance(), 0.001);
        assertFalse(pay.isFinishing());

        // BARE gets an address only when it has none, so the order screen can go to payment. BARE
        // has no payment password, so a balance payment offers to set one.
        assertTrue(TestApp.login(Checkout.BARE, "123456"));
        if (Checkout.api("user/getAddressList").getAsJsonArray("addressList").size() == 0)
            Checkout.api("user/addAddress", "name", "赵女士", "phone", "13600136000", "province", "浙江省", "address", "杭州市拱墅区武林广场",
                    "addressdetail", "3幢", "defaultstate", "1", "latitude", "30.276", "longitude", "120.166");
        pay = Checkout.pay(Checkout.confirm(Checkout.BARE, ONE_SHOP, 1));
        // ll_money selects balance as the payment method before commit.
        Checkout.tap(pay.findViewById(R.id.ll_money));
        Checkout.tap(pay.findViewById(R.id.tv_commit));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您还未设置支付密码,现在去设置吗", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        Checkout.tap(ask.findViewById(R.id.tv_ok));
        assertEquals(SetPaymentPasswordStepOneActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaidAndAlipayOpensTheOrderList() {
        PayActivity pay = Checkout.pay(Checkout.confirm(PHONE, ONE_SHOP, 1));
        Checkout.tap(pay.findViewById(R.id.ll_ali));
        Checkout.tap(pay.findViewById(R.id.tv_commit));
        // An Alipay attempt that fails shows 支付失败 and opens the order list with type 1, and the
        // order is left with state 0 at its full price.
        Intent list = Checkout.next(pay);
        assertEquals(OrderActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("type", 0));
        assertEquals("支付失败", Checkout.toast());
        JsonObject order = newestOrder();
        assertEquals(0, order.get("state").getAsInt());
        assertEquals(33.6, order.get("payprice").getAsDouble(), 0.001);
        long alipayOrder = order.get("dataid").getAsLong();

        PayActivity wx = Checkout.pay(Checkout.confirm(PHONE, ONE_SHOP, 1));
        // No method is tapped, so the screen's default is used. It finishes with 259, and a newer
        // order is left unpaid.
        Checkout.tap(wx.findViewById(R.id.tv_commit));
        // The message shows the last toast, so a failure shows why the screen did not finish.
        assertTrue("toast: " + Checkout.toast(), TestApp.idleUntil(wx::isFinishing));
        assertEquals(259, shadowOf(wx).getResultCode());
        order = newestOrder();
        assertTrue(order.get("dataid").getAsLong() > alipayOrder);
        assertEquals(0, order.get("state").getAsInt());
    }
}
