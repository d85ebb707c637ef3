/*
 * Checks the reorder screen: rebuilding a past order into a cart, the totals and count shown by
 * the select-all and per-row checks, quantity limits, and the hand-off to order confirmation. The
 * confirmation intent's goodsjson and data extras are the contract checked here; one test sends
 * that goodsjson back to cart/addOrder. Rows are read through Orders.at.
 */
package com.obvara.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.shoppingcar.Checkout;
import com.obvara.activity.shoppingcar.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgainOrderTest {
    /** The footer's total or button (the rows have their own tv_price, so the screen's bound fields are read). */
    private static String text(AgainOrderActivity a, int id) {
        return (id == R.id.tv_price ? a.tvPrice : a.tvBalance).getText().toString();
    }

    /**
     * Taps the given control inside the row at that adapter position.
     */
    private static void tap(RecyclerView list, int row, int id) {
        Orders.at(list, row).findViewById(id).performClick();
    }

    private static String count(RecyclerView list, int row) {
        return ((TextView) Orders.at(list, row).findViewById(R.id.tv_number)).getText().toString();
    }

    @Test
    public void reorderCancelledOrderGoesToConfirmation() {
        OrderActivity orders = Orders.start(OrderActivity.class, Orders.fromMine("13900139000", R.id.check_all_order));
        // tv_control2 on order 5108's row, in the first tab, starts the reorder screen.
        Orders.row(Orders.tab(orders, 0), 5108, 6).findViewById(R.id.tv_control2).performClick();
        AgainOrderActivity again = Orders.start(AgainOrderActivity.class, shadowOf(orders).getNextStartedActivity());
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        Orders.click(again, R.id.ll_all_check);
        // Two goods are selected: goods 101 ×2 and goods 103 ×1 total ￥65.5.
        assertEquals("￥65.5", text(again, R.id.tv_price));
        assertEquals("去结算(2)", text(again, R.id.tv_balance));

        Orders.click(again, R.id.tv_balance);
        assertTrue(TestApp.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null));
        Intent confirm = shadowOf(again).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // Each goods line carries origin 1 alongside goodsid, type and count.
        assertEquals("[{\"goodsid\":101,\"type\":1,\"count\":2,\"origin\":1},{\"goodsid\":103,\"type\":1,\"count\":1,\"origin\":1}]",
                confirm.getStringExtra("goodsjson"));
        JsonObject preview = new JsonParser().parse(confirm.getStringExtra("data")).getAsJsonObject();
        assertEquals(65.5, preview.get("price").getAsDouble(), 0.001);
        assertEquals(2, preview.getAsJsonArray("goodsListVO").size());
    }

    @Test
    public void reorderedOwnShopGoodsIsPlaced() {
        assertTrue(TestApp.login("13900139000", "123456"));
        // A fresh order is placed directly for goods 107, and its goodsList seeds the reorder
        // screen.
        long id = Checkout.api("cart/addOrder", "rider_type", "3", "shopid", "1", "pay_type", "1",
                "goodsjson", "[{\"goodsid\":107,\"type\":1,\"count\":1}]").get("orderid").getAsLong();   // a 独营 goods
        AgainOrderActivity again = Robolectric.buildActivity(AgainOrderActivity.class,
                new Intent().putExtra("data", Orders.order(id).get("goodsList").toString())).setup().get();
        Orders.click(again, R.id.ll_all_check);
        Orders.click(again, R.id.tv_balance);
        assertTrue(TestApp.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null));
        // The generated goodsjson is sent back to cart/addOrder as the backend's acceptance check.
        Checkout.api("cart/addOrder", "rider_type", "3", "shopid", "1", "pay_type", "1",
                "goodsjson", shadowOf(again).getNextStartedActivity().getStringExtra("goodsjson"));
    }

    @Test
    public void quantityStaysWithinOneToNinetyNineAndTotalFollowsTheChecks() {
        assertTrue(TestApp.login("13900139000", "123456"));
        // Counts of 1 and 98 start the two rows at and next to the quantity bounds.
        AgainOrderActivity again = Robolectric.buildActivity(AgainOrderActivity.class, new Intent().putExtra("data",
                "[{\"dataid\":101,\"name\":\"红富士苹果\",\"price\":12.8,\"count\":1},{\"dataid\":102,\"name\":\"海南香蕉\",\"price\":6.9,\"count\":98}]"))
                .setup().get();
        RecyclerView list = again.findViewById(R.id.recyclerview);
        Orders.click(again, R.id.tv_balance);
        // With nothing checked, settling is refused.
        assertEquals("请选择商品", Orders.toast());

        // Minus at 1 keeps the count at 1; two pluses from 98 stop at 99 rather than 100.
        tap(list, 0, R.id.iv_delete);
        assertEquals("1", count(list, 0));
        tap(list, 1, R.id.iv_add);
        tap(list, 1, R.id.iv_add);
        assertEquals("99", count(list, 1));

        Orders.click(again, R.id.ll_all_check);
        // The expected label joins the unrounded double sum 12.8 + 6.9×99 as Java prints it, so
        // the screen must show that exact text.
        assertEquals("￥" + (12.8 + 6.9 * 99), text(again, R.id.tv_price));
        assertEquals("去结算(2)", text(again, R.id.tv_balance));
        // Select-all toggles off, leaving 0. Checking only row 0 then gives its price and a count
        // of 1.
        Orders.click(again, R.id.ll_all_check);
        assertEquals("去结算(0)", text(again, R.id.tv_balance));
        tap(list, 0, R.id.iv_check);
        assertEquals("￥12.8", text(again, R.id.tv_price));
        assertEquals("去结算(1)", text(again, R.id.tv_balance));
    }
}
