/*
 * Robolectric tests cover the delivery-mode screen that the order screen opens, and what it hands
 * back. In delivery mode it lists and deletes saved addresses; in self-pickup mode it lists shops.
 * A choice is returned by giving the mode screen's result intent back to ConfirmOrderActivity, and
 * the tests then check the name, phone, fee and total fields, plus the intent commit sends to
 * payment. choose wraps that round trip for the self-pickup cases.
 */
package com.obvara.activity.shoppingcar;

import static com.obvara.activity.shoppingcar.Checkout.PHONE;
import static com.obvara.activity.shoppingcar.Checkout.row;
import static com.obvara.activity.shoppingcar.Checkout.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.mine.address.AddAddressActivity;
import com.obvara.activity.shoppingcar.distribution.DistributionModeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DistributionModeActivityTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** Opens the mode screen the order screen starts with this control, picks a row, and hands the choice back. */
    private static void choose(ConfirmOrderActivity c, int control, int type, int listId, int rowsShown, int pick) {
        Checkout.tap(c.findViewById(control));
        Intent open = shadowOf(c).getNextStartedActivity();
        assertEquals(type, open.getIntExtra("type", 0));
        DistributionModeActivity d = Robolectric.buildActivity(DistributionModeActivity.class, open).setup().get();
        View v = d.getWindow().getDecorView();
        assertTrue(TestApp.idleUntil(() -> ((android.support.v7.widget.RecyclerView) v.findViewById(listId)).getAdapter().getItemCount() == rowsShown));
        Checkout.tap(row(v, listId, pick));
        assertTrue(d.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        shadowOf(c).receiveResult(open, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        // The condition is already true, so this call is used only to let the order screen finish
        // handling the result before the caller asserts.
        TestApp.idleUntil(() -> true);
    }

    @Test
    public void deliveryListsTheSavedAddressesAndTheChosenOneReturnsToTheOrder() {
        // Goods 112 with a count of 3 come to a total of 32.7 at the default address.
        ConfirmOrderActivity c = Checkout.confirm(PHONE, "[{\"goodsid\":112,\"type\":1,\"count\":3}]", 1);
        View v = c.getWindow().getDecorView();
        assertEquals("￥32.7", c.tvAllPrice.getText().toString());
        // Adds a third, non-default address for the delivery list to show and for the test to
        // delete.
        Checkout.api("user/addAddress", "name", "临时", "phone", "13700137002", "province", "浙江省", "address", "杭州市上城区",
                "addressdetail", "1号", "defaultstate", "0", "latitude", "30.25", "longitude", "120.17");

        Checkout.tap(c.findViewById(R.id.ll_info));
        Intent open = shadowOf(c).getNextStartedActivity();
        // ll_info opens the mode screen in SEND_ONLY, which shows the address list with the
        // recyclerview id; the self-pickup cases use recyclerView instead.
        assertEquals(DistributionModeActivity.SEND_ONLY, open.getIntExtra("type", 0));
        DistributionModeActivity d = Robolectric.buildActivity(DistributionModeActivity.class, open).setup().get();
        View dv = d.getWindow().getDecorView();
        assertTrue(TestApp.idleUntil(() -> ((android.support.v7.widget.RecyclerView) dv.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 3));
        assertTrue(dv.findViewById(R.id.recyclerview).isShown());
        assertTrue(TestApp.texts(row(dv, R.id.recyclerview, 0)).containsAll(java.util.List.of("李先生", "13700137000")));
        assertTrue(TestApp.texts(row(dv, R.id.recyclerview, 2)).contains("临时"));
        // Deleting row 2 through its delete button and the confirm dialog removes it on the
        // backend as well, leaving two addresses.
        Checkout.tap(row(dv, R.id.recyclerview, 2).findViewById(R.id.tv_delete));
        Checkout.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertTrue(TestApp.idleUntil(() -> ((android.support.v7.widget.RecyclerView) dv.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 2));
        assertEquals(2, Checkout.api("user/getAddressList").getAsJsonArray("addressList").size());
        Checkout.tap(dv.findViewById(R.id.add));
        assertEquals(AddAddressActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        // Row 1 is the 李女士 address with id 4. Tapping it sets the result, which the next line
        // hands back.
        Checkout.tap(row(dv, R.id.recyclerview, 1));
        shadowOf(c).receiveResult(open, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        TestApp.idleUntil(() -> true);
        assertEquals("李女士", text(v, R.id.tv_name));
        assertEquals("13700137001", text(v, R.id.tv_phone));
        // The total rises by 10.0, from 32.7 to 42.7, and sendprice is 10.0 for this address.
        assertEquals("￥42.7", c.tvAllPrice.getText().toString());
        Checkout.tap(c.findViewById(R.id.tv_commit));
        Intent pay = shadowOf(c).getNextStartedActivity();
        assertEquals("4", pay.getStringExtra("addressid"));
        assertEquals("10.0", pay.getStringExtra("sendprice"));
        assertEquals("42.7", pay.getStringExtra("price"));
    }

    @Test
    public void storePickReturnsTheShopWithItsDistanceAndNoDeliveryFee() {
        ConfirmOrderActivity c = Checkout.confirm(PHONE, ConfirmOrderActivityTest.TWO_SHOPS, 2);
        View v = c.getWindow().getDecorView();
        // With two shops in the cart, the self-pickup list shows two shops, and row 0 is 鲜果坊(武林店).
        choose(c, R.id.tvSelfGet, DistributionModeActivity.SELF_GET, R.id.recyclerView, 2, 0);
        assertEquals("鲜果坊(武林店)", text(v, R.id.tv_name));
        assertEquals("距您: 70m", text(v, R.id.tv_phone));
        assertEquals("自提模式", text(v, R.id.tv_order_type));
        // Self-pickup sets the delivery fee to 0.0, so the same cart's 121.6 drops by its 4.0 fee
        // to 117.6.
        assertEquals("￥0.0", text(v, R.id.tv_deliver_price));
        assertEquals("￥117.6", c.tvAllPrice.getText().toString());

        choose(c, R.id.tvSelfGet, DistributionModeActivity.SELF_GET, R.id.recyclerView, 2, 1);
        assertEquals("鲜果坊(滨江店)", text(v, R.id.tv_name));
        assertEquals("距您: 8.7km", text(v, R.id.tv_phone));
        Checkout.tap(c.findViewById(R.id.tv_commit));
        Intent pay = shadowOf(c).getNextStartedActivity();
        // Self-pickup sends rider_type 3, where the default grab mode sends 2. Nothing is picked
        // for a time, so send_time keeps the placeholder text.
        assertEquals(3, pay.getIntExtra("rider_type", 0));
        assertEquals("2", pay.getStringExtra("shopid"));
        assertEquals("未选择", pay.getStringExtra("send_time"));
    }

    @Test
    public void storePickForOneShopsGoodsOffersOnlyThatShopAndKeepsTheInvoiceAndAddOns() {
        // A one-shop cart offers only that shop for pickup. The invoice is chosen before the mode
        // switch to check that the switch keeps it.
        ConfirmOrderActivity c = Checkout.confirm(PHONE, ConfirmOrderActivityTest.ONE_SHOP, 1);
        ConfirmOrderActivityTest.invoice(c, false, "李先生", null);
        choose(c, R.id.tvSelfGet, DistributionModeActivity.SELF_GET, R.id.recyclerView, 1, 0);
        assertEquals("鲜果坊(武林店)", text(c.getWindow().getDecorView(), R.id.tv_name));
        // Tapping row 0 of the exchange list adds an item, so goodsjson ends up with two entries:
        // the cart item and the add-on.
        Checkout.tap(row(c.getWindow().getDecorView(), R.id.rvExchange, 0));
        Checkout.tap(c.findViewById(R.id.tv_commit));
        Checkout.tap(c.findViewById(R.id.tv_commit));
        Intent pay = shadowOf(c).getNextStartedActivity();
        assertEquals("李先生", pay.getStringExtra("invoice_company"));
        assertEquals(2, new JsonParser().parse(pay.getStringExtra("goodsjson")).getAsJsonArray().size());
    }
}
