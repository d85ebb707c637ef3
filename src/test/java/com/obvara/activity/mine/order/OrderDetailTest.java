/*
 * Checks what the order detail screen shows for different orders: the number, status, total and
 * delivery id, the comment, complaint and shop cards, and the call-shop and rules links. open
 * starts the screen with a dataid extra and waits until the order number has loaded; text and
 * shown read a view's text and visibility.
 */
package com.obvara.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private static String text(OrderDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(OrderDetailActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static OrderDetailActivity open(long dataid) {
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("dataid", dataid)).setup().get();
        // The number is NO2024120 followed by the id, so 5111 shows NO20241205111; waiting for it
        // means the detail request has finished.
        assertTrue(TestApp.idleUntil(() -> text(d, R.id.tv_order_number).equals("NO2024120" + dataid)));
        return d;
    }

    @Test
    public void expressOrderDetailShowsNumberTotalCallsShopAndRules() {
        OrderActivity orders = Orders.start(OrderActivity.class, Orders.fromMine("13900139000", R.id.ll_order_to_evaluate));
        // Tapping the row's layout, not one of its buttons, opens the detail screen.
        Orders.row(Orders.tab(orders, 4), 5110, 4).findViewById(R.id.layout).performClick();
        OrderDetailActivity d = Orders.start(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        assertTrue(TestApp.idleUntil(() -> text(d, R.id.tv_order_number).equals("NO20241205110")));
        assertEquals("已完成", text(d, R.id.tv_status));
        assertEquals("SF1234567890", text(d, R.id.tvDeliveryId));
        assertTrue(shown(d, R.id.cvDeliveryId));
        // 39.8 + 5 + 1 + 0.3 - 3 - 2.33 sums to 40.769999999999996 in doubles
        assertEquals("￥40.77", text(d, R.id.tv_all_price));

        d.findViewById(R.id.rl_call_shop).performClick();
        // The call needs a dialog confirmation before ACTION_DIAL is started.
        Orders.confirmDialog();
        assertTrue(TestApp.idleUntil(() -> shadowOf(d).peekNextStartedActivity() != null));
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0797-8200003", dial.getDataString());

        // Orders.click idles the main looper, so the rules activity is already queued when it is
        // read.
        Orders.click(d, R.id.cvPinWuYou);
        PinWuYouRulerActivity rules = Orders.start(PinWuYouRulerActivity.class, shadowOf(d).getNextStartedActivity());
        WebView web = rules.findViewById(R.id.web_view);
        // The rules page is loaded as data with a base URL, so the test waits for that load and
        // then searches its HTML.
        assertTrue(TestApp.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("品无忧规则"));
    }

    @Test
    public void cardsFollowTheStateAndComplaint() {
        assertTrue(TestApp.login("13900139000", "123456"));
        // Each open waits for its own order number, so the three screens load one after another.
        OrderDetailActivity evaluated = open(5111);
        assertEquals("已评价", text(evaluated, R.id.tv_status));
        assertTrue(shown(evaluated, R.id.cv_comment) && shown(evaluated, R.id.cv_shop_info));
        assertEquals("我:很新鲜", text(evaluated, R.id.tv_comment));
        assertEquals("商家回复:感谢支持", text(evaluated, R.id.tv_reply));
        assertEquals("￥31.6", text(evaluated, R.id.tv_all_price));   // 12.8 x 2 + 5 + 1; not an express order
        // cvDeliveryId stays hidden for an order that is not express.
        assertTrue(!shown(evaluated, R.id.cvDeliveryId));

        OrderDetailActivity complained = open(5118);
        assertEquals("投诉订单", text(complained, R.id.tv_status));
        assertTrue(shown(complained, R.id.cv_complain) && !shown(complained, R.id.cv_comment));
        assertEquals("车厘子有压伤", text(complained, R.id.tv_complain));
        // The complaint card's picture list holds exactly one item.
        assertEquals(1, ((RecyclerView) complained.findViewById(R.id.rv_complain)).getAdapter().getItemCount());

        OrderDetailActivity cancelled = open(5108);
        assertEquals("已取消", text(cancelled, R.id.tv_status));
        // A cancelled order shows none of the shop, comment or complaint cards.
        assertTrue(!shown(cancelled, R.id.cv_shop_info) && !shown(cancelled, R.id.cv_comment) && !shown(cancelled, R.id.cv_complain));
    }
}
