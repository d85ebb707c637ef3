/*
 * Exercises the order list opened from Mine's all-orders entry: each row's status and three
 * buttons per order state, cancelling, confirming and withdrawing from a row, the unpaid
 * countdown, and the refusal to reorder bean orders. setUp opens a fresh screen before every test.
 * text renders a hidden view as a dash, and shown joins the status and buttons with |, so a single
 * string describes a row. State changes are confirmed by reading the order back from the server.
 */
package com.obvara.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.shoppingcar.Checkout;
import com.obvara.bean.order.OrderListBean;
import com.obvara.adapter.mine.order.OrderContentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    /**
     * Reassigned by setUp before each test, so tests share no list state.
     */
    private OrderActivity orders;

    @Before
    public void setUp() {
        orders = Orders.start(OrderActivity.class, Orders.fromMine("13900139000", R.id.check_all_order));
    }

    private static String text(View row, int id) {
        TextView v = row.findViewById(id);
        // A hidden view becomes "-", which tells a hidden button apart from an empty label.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "-";
    }

    /** Status, then the three buttons ("-" when hidden). */
    private static String shown(View row) {
        return text(row, R.id.tv_status) + "|" + text(row, R.id.tv_control0) + "|" + text(row, R.id.tv_control1) + "|" + text(row, R.id.tv_control2);
    }

    @Test
    public void cancelConfirmAndWithdrawComplaintFromTheList() {
        RecyclerView list = Orders.tab(orders, 0);
        View unpaid = Orders.row(list, 5101, 0);
        assertEquals("待付款|-|立即支付|取消订单", shown(unpaid));
        // The cancel needs the dialog's OK, and afterwards the same id is found again in state 6.
        unpaid.findViewById(R.id.tv_control2).performClick();
        Orders.confirmDialog();
        assertEquals("已取消|-|-|重新下单", shown(Orders.row(list, 5101, 6)));
        assertEquals(6, Orders.order(5101).get("state").getAsInt());

        // On 5103 in state 3, the second button moves the order to state 4 once it is confirmed.
        Orders.row(list, 5103, 3).findViewById(R.id.tv_control2).performClick();
        Orders.confirmDialog();
        Orders.row(list, 5103, 4);
        assertEquals(4, Orders.order(5103).get("state").getAsInt());

        View complained = Orders.row(list, 5106, 4);
        assertEquals("投诉处理中|-|-|取消投诉", shown(complained));
        complained.findViewById(R.id.tv_control2).performClick();
        // The withdraw shows no dialog, and the wait polls the server until complaint_state is 0.
        assertTrue(TestApp.idleUntil(() -> Orders.order(5106).get("complaint_state").getAsInt() == 0));

        // 5103 is looked up in its new state 4 before its detail opens, and the detail intent
        // carries the id as the long extra dataid.
        Orders.row(list, 5103, 4).findViewById(R.id.layout).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5103, detail.getLongExtra("dataid", 0));
    }

    @Test
    public void buttonsAndLabelsFollowStateComplaintPayAfterAndRider() {
        RecyclerView list = Orders.tab(orders, 0);
        assertEquals("待接单|-|-|-", shown(Orders.row(list, 5102, 1)));          // Meituan: no cancel
        assertEquals("已取消|-|-|重新下单", shown(Orders.row(list, 5109, 7)));
        // page 2 (row() pulls up past the end)
        assertEquals("配送方式: 快递配送", text(Orders.row(list, 5110, 4), R.id.tvSendType));
        assertEquals("已完成", text(Orders.row(list, 5110, 4), R.id.tv_status));
        assertEquals("商家已退款|-|-|-", shown(Orders.row(list, 5112, 5)));
        assertEquals("平台已退款|-|-|-", shown(Orders.row(list, 5113, 5)));
        assertEquals("平台拒绝退款|-|-|-", shown(Orders.row(list, 5114, 5)));
        assertEquals("等待商家送货|-|-|立即支付", shown(Orders.row(list, 5115, 2)));
        assertEquals("待评价|投诉|立即支付|立即评价", shown(Orders.row(list, 5116, 4)));
        assertEquals("已取消|-|-|重新下单", shown(Orders.row(list, 5121, 6)));   // unpaid past its pay time
        // A second account's list must show both a grab order and a bean order created just now
        // through exchange/addOrder, paid with the hashed payment password.
        Intent mine = Orders.fromMine("13800138000", R.id.check_all_order);
        long bean = Checkout.api("exchange/addOrder", "goodsId", "2", "addressid", "1", "sendprice", "5", "pay_type", "3",
                "pay_password", com.obvara.activity.mine.MineAccounts.hash("112233")).get("orderid").getAsLong();
        // The bean order's id is taken from the create response, so its row can be found whatever
        // number the server assigns.
        RecyclerView grab = Orders.tab(Orders.start(OrderActivity.class, mine), 0);
        assertEquals("待接单|-|-|取消订单", shown(Orders.row(grab, 9001, 1)));   // a paid grab order
        assertEquals("待接单|-|-|取消订单", shown(Orders.row(grab, bean, 1)));   // a bean order paid from the balance
    }

    private static String hms(long s) {
        // Hours do not wrap, so 3725 seconds gives 01:02:05.
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    @Test
    public void unpaidOrderCountsDownAsHoursMinutesSeconds() {
        RecyclerView list = Orders.tab(orders, 0);
        View row = Orders.row(list, 5117, 0);
        OrderListBean bean = ((OrderContentAdapter) list.getAdapter()).getData().stream().filter(b -> b.getDataid() == 5117).findFirst().get();
        long s = bean.getDowntime();
        // Requiring more than an hour left makes sure the hours field is exercised.
        assertTrue(s > 3600);
        String shown = text(row, R.id.tv_time);   // the first tick may come a few milliseconds later
        // Either the exact downtime or one second less is accepted, because a tick may land
        // between reading the bean and reading the view.
        assertTrue(shown, shown.equals(hms(s)) || shown.equals(hms(s - 1)));

        // A new unpaid order is created to check that the server's downtime itself falls over
        // time, independent of the view.
        long id = Checkout.api("cart/addOrder", "rider_type", "3", "shopid", "1", "pay_type", "1",
                "goodsjson", "[{\"goodsid\":101,\"type\":1,\"count\":1}]").get("orderid").getAsLong();
        long left = Orders.order(id).get("downtime").getAsLong();
        // left is read only once, and the wait passes as soon as a later read is smaller.
        assertTrue(TestApp.idleUntil(() -> Orders.order(id).get("downtime").getAsLong() < left));
    }

    @Test
    public void fruitBeanOrderIsNotReordered() {
        Orders.row(Orders.tab(orders, 0), 5109, 7).findViewById(R.id.tv_control2).performClick();
        // This wait is not asserted; the equality check below reports the toast if it never
        // appeared.
        TestApp.idleUntil(() -> "水果豆订单不可重新下单".equals(Orders.toast()));
        assertEquals("水果豆订单不可重新下单", Orders.toast());
        // No activity may start, which shows that the reorder did not go ahead.
        assertNull(shadowOf(orders).getNextStartedActivity());
    }
}
