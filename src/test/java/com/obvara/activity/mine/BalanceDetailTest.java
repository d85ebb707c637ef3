/*
 * Checks the balance history screen, reached from Mine through the balance screen. Before opening
 * it, the test places a bean order and pays it from the balance through PointsFlow.api, so the
 * newest history row is a payment made today. It then reads the first page of rows, pulls up for
 * more, and checks that the first page stays in front of the added rows.
 */
package com.obvara.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BalanceDetailTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Flattens every row the adapter holds into "time|type|money" so that whole pages can be
     * compared as lists of strings.
     */
    private static List<String> lines(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = PointsFlow.row(list, i);
            out.add(((TextView) row.findViewById(R.id.time)).getText() + "|" + ((TextView) row.findViewById(R.id.type)).getText()
                    + "|" + ((TextView) row.findViewById(R.id.money)).getText());
        }
        return out;
    }

    /** The balance history from the balance screen, a page at a time; whole amounts show no decimals, others two. */
    @Test
    public void balanceHistoryPagesWithAmountsFormatted() {
        assertTrue(TestApp.login(PointsFlow.PHONE, "123456"));
        // an Alipay bean order left unpaid, then paid from the balance as its order-list row does
        String order = PointsFlow.api("exchange/addOrder", "goodsId", "2", "addressid", "301", "sendprice", "5", "pay_type", "1")
                .get("orderid").getAsString();
        // The pay password goes to the server hashed through MineAccounts.hash, not as typed.
        PointsFlow.api("order/payOrder", "orderid", order, "pay_type", "3", "pay_password", MineAccounts.hash("112233"));
        MineFragment mine = PointsFlow.mineTab();
        mine.getView().findViewById(R.id.ll_balance).performClick();
        BalanceActivity balance = PointsFlow.next(mine.getActivity(), BalanceActivity.class);
        PointsFlow.tap(balance.findViewById(R.id.tvDetail));
        BalanceDetailActivity detail = PointsFlow.next(balance, BalanceDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The first request loads exactly 10 rows, and the assertions run only once they are in.
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 10));
        List<String> page = lines(list);
        // The newest row is today's payment: a date from LocalDate.now(), a time, the
        // order-payment type and a negative amount.
        assertTrue(page.get(0), page.get(0).matches(java.time.LocalDate.now() + " [0-9:]+\\|订单支付\\|-[0-9.]+"));
        // Amounts follow the format rule: a payment of 73.8 shows as "-73.80", while a recharge of
        // 200 shows as "200" with no decimals.
        assertTrue(page.toString(), page.contains("2026-11-28 18:20|订单支付|-73.80"));
        assertTrue(page.toString(), page.contains("2026-11-26 18:21|充值|200"));

        PointsFlow.pullUp(detail.findViewById(R.id.refresh));
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() > 10));
        List<String> all = lines(list);
        // Loading more appends rows: the first ten stay unchanged at the front.
        assertEquals(page, all.subList(0, 10));
        // After the second page, the last row is the oldest record, a recharge of 100.
        assertEquals("2026-11-06 18:31|充值|100", all.get(all.size() - 1));
    }
}
