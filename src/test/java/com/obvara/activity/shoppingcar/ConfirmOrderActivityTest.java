/*
 * Robolectric tests drive the order-confirmation screen against the backend that TestApp.backend()
 * prepares before each test. They check the preview text, how the total moves with the range,
 * coupon and points, how the invoice result is handled, and what the intent handed to PayActivity
 * carries. Each test builds the screen with Checkout.confirm from an account, a goods JSON and a
 * row count. commit taps submit and takes the next started intent. invoice fills in
 * InvoiceActivity, returns its result to the order screen and then commits.
 */
package com.obvara.activity.shoppingcar;

import static com.obvara.activity.shoppingcar.Checkout.PHONE;
import static com.obvara.activity.shoppingcar.Checkout.row;
import static com.obvara.activity.shoppingcar.Checkout.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.JsonElement;
import com.obvara.R;
import com.obvara.TestApp;

import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    /**
     * Cart JSON that DistributionModeActivityTest and PayResultActivityTest also use; callers pass
     * 2 as its row count to Checkout.confirm, and 1 for ONE_SHOP.
     */
    static final String TWO_SHOPS = "[{\"goodsid\":101,\"type\":1,\"count\":2},{\"goodsid\":104,\"type\":1,\"count\":1}]";
    static final String ONE_SHOP = "[{\"goodsid\":101,\"type\":1,\"count\":2}]";

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Returns null when the tap started nothing, which the missing-address case relies on; each
     * call takes one queued intent off the shadow.
     */
    private static Intent commit(ConfirmOrderActivity c) {
        Checkout.tap(c.findViewById(R.id.tv_commit));
        return shadowOf(c).getNextStartedActivity();
    }

    /** On a phone's height the goods list starts inside the page's first screen, which is where rows went missing. */
    @Test
    @Config(qualifiers = "h640dp")
    public void orderScreenShowsThePreviewAndHandsTheOrderToPay() {
        // The h640dp qualifier from the test's own comment applies here, so every adapter row must
        // be attached as a child view for the next check to pass.
        ConfirmOrderActivity c = Checkout.confirm(PHONE, TWO_SHOPS, 2);
        View v = c.getWindow().getDecorView();
        assertTrue(TestApp.texts(v).containsAll(List.of("红富士苹果", "智利车厘子", "李先生", "13700137000", "杭州市拱墅区武林广场2幢202室")));
        android.support.v7.widget.RecyclerView goods = c.findViewById(R.id.recyclerview);
        assertEquals(goods.getAdapter().getItemCount(), goods.getChildCount());
        assertEquals("抢单模式", text(v, R.id.tv_order_type));
        assertEquals("3.0km", text(v, R.id.tv_receive_range));
        assertEquals("￥4.0", text(v, R.id.tv_deliver_price));
        // The 4.0 delivery fee is included here; the other test shows that the range, coupon and
        // points move this figure.
        assertEquals("￥121.6", c.tvAllPrice.getText().toString());

        Checkout.tap(v.findViewById(R.id.ll_time));
        Dialog time = ShadowDialog.getLatestDialog();
        Checkout.tap(time.findViewById(R.id.tv_tomorrow));
        Checkout.tap(row(time.getWindow().getDecorView(), R.id.recyclerview, 0));
        // Tomorrow's date followed by the first slot row in the time dialog's list.
        String when = LocalDate.now().plusDays(1) + " 08:00-10:00";
        assertEquals(when, text(v, R.id.tv_time));

        Intent pay = commit(c);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("121.6", pay.getStringExtra("price"));
        assertEquals("3", pay.getStringExtra("addressid"));
        assertEquals(when, pay.getStringExtra("send_time"));
        assertEquals("4.0", pay.getStringExtra("sendprice"));
        assertEquals("3.0", pay.getStringExtra("accept_distance"));
        assertEquals(2, pay.getIntExtra("rider_type", 0));
        // Both shops are still in the cart after commit, so submitting the order does not empty
        // it; only a completed payment does, as PayActivityTest checks.
        assertEquals(2, Checkout.api("cart/getInfo").getAsJsonArray("shopList").size());
    }

    @Test
    public void totalFollowsTheRangeTheCouponAndThePoints() {
        ConfirmOrderActivity c = Checkout.confirm(PHONE, TWO_SHOPS, 2);
        View v = c.getWindow().getDecorView();
        Checkout.tap(v.findViewById(R.id.ll_receive_range));
        // Row 1 of the range dialog is 5.0km, and it raises the delivery fee by 2.0: 121.6 becomes
        // 123.6, and sendprice is later 6.0 = 4.0 + 2.0.
        Checkout.tap(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerview, 1));
        assertEquals("5.0km", text(v, R.id.tv_receive_range));
        assertEquals("￥123.6", c.tvAllPrice.getText().toString());

        Checkout.tap(v.findViewById(R.id.ll_coupon));
        // Row 0 is the 满30减5 coupon, which takes 5 off: 123.6 becomes 118.6.
        Checkout.tap(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerview, 0));
        assertEquals("满30减5", text(v, R.id.tv_coupon));
        assertEquals("￥118.6", c.tvAllPrice.getText().toString());

        // 6.0 of credit is available, and turning on the switch takes it off the total: 118.6
        // becomes 112.6. The bottom bar shows the same figure.
        assertEquals("6.0", text(v, R.id.credit_amount));
        ((Switch) v.findViewById(R.id.switch_use)).setChecked(true);
        assertEquals("￥112.6", c.tvAllPrice.getText().toString());
        assertEquals("￥112.6", text(v, R.id.tv_bottom_price));

        // Reopening the dialog, unticking the coupon and closing it removes the 5 off: 112.6 + 5 =
        // 117.6, while the points stay applied.
        Checkout.tap(v.findViewById(R.id.ll_coupon));
        Dialog coupons = ShadowDialog.getLatestDialog();
        Checkout.tap(coupons.findViewById(R.id.llChecked));
        Checkout.tap(coupons.findViewById(R.id.iv_cancle));
        assertEquals("未使用优惠券", text(v, R.id.tv_coupon));
        assertEquals("￥117.6", c.tvAllPrice.getText().toString());

        Intent pay = commit(c);
        assertEquals("117.6", pay.getStringExtra("price"));
        // 600 points are sent for the 6.0 of credit used, 100 points for each unit.
        assertEquals(600, pay.getIntExtra("point_count", 0));
        assertEquals("6.0", pay.getStringExtra("sendprice"));
    }

    /**
     * A company invoice with a tax number has to fail on its first OK with the tax-number toast;
     * the number is then entered and OK is tapped again. Pass null as number for a personal
     * invoice, which is accepted at once.
     */
    static Intent invoice(ConfirmOrderActivity c, boolean company, String name, String number) {
        Checkout.tap(c.findViewById(R.id.ll_invoice));
        Intent open = shadowOf(c).getNextStartedActivity();
        InvoiceActivity inv = Robolectric.buildActivity(InvoiceActivity.class, open).setup().get();
        Checkout.tap(inv.findViewById(company ? R.id.ll_company : R.id.ll_person));
        ((EditText) inv.findViewById(R.id.et_name)).setText(name);
        Checkout.tap(inv.findViewById(R.id.tv_ok));
        if (number != null) {
            assertEquals("请输入税号", Checkout.toast());
            ((EditText) inv.findViewById(R.id.et_number)).setText(number);
            Checkout.tap(inv.findViewById(R.id.tv_ok));
        }
        assertTrue(inv.isFinishing());
        // Returns InvoiceActivity's result intent to the order screen as though it had come back
        // from that launch.
        shadowOf(c).receiveResult(open, Activity.RESULT_OK, shadowOf(inv).getResultIntent());
        return commit(c);
    }

    @Test
    public void withoutTheOrderDataTheScreenSaysSoAndCloses() {
        // No extras are given, so the screen has no goods; it shows a toast and finishes during
        // create.
        ConfirmOrderActivity c = Robolectric.buildActivity(ConfirmOrderActivity.class).create().get();
        assertEquals("请选择商品", Checkout.toast());
        assertTrue(c.isFinishing());
    }

    @Test
    public void invoiceTypeFollowsTheTaxNumberAndAnAddressIsRequired() {
        ConfirmOrderActivity c = Checkout.confirm(PHONE, ONE_SHOP, 1);
        // With a company and a tax number, invoice_type is "2" and the name and number are passed
        // through; a personal invoice gives "1" and no number.
        Intent pay = invoice(c, true, "果友科技有限公司", "91330100MA2XXXXX0X");
        assertEquals("2", pay.getStringExtra("invoice_type"));
        assertEquals("果友科技有限公司", pay.getStringExtra("invoice_company"));
        assertEquals("91330100MA2XXXXX0X", pay.getStringExtra("invoice_number"));
        pay = invoice(c, false, "李先生", null);
        assertEquals("1", pay.getStringExtra("invoice_type"));
        assertNull(pay.getStringExtra("invoice_number"));

        // Logs in as BARE and deletes every saved address, so the next order screen opens with
        // none.
        assertTrue(TestApp.login(Checkout.BARE, "123456"));
        for (JsonElement a : Checkout.api("user/getAddressList").getAsJsonArray("addressList"))
            Checkout.api("user/delAddress", "addressid", String.valueOf(a.getAsJsonObject().get("dataid").getAsLong()));
        c = Checkout.confirm(Checkout.BARE, ONE_SHOP, 1);
        // With no address, the add-address prompt is shown, and commit starts nothing and keeps
        // the screen open.
        assertEquals(View.VISIBLE, c.findViewById(R.id.rl_add_info).getVisibility());
        assertNull(commit(c));
        assertEquals("请选择收货地址", Checkout.toast());
        assertFalse(c.isFinishing());
    }
}
