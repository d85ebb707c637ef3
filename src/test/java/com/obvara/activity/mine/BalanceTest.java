/*
 * Tests the recharge on the balance screen. open logs in, goes from Mine to the balance screen and
 * waits for its four amount tiles. toastAfter taps recharge and reports which toast, if any,
 * follows. One test sends recharges through both payment methods and checks that the balance is
 * unchanged. The other walks through the checks in the order they fire and checks the bonus shown
 * for a typed amount.
 */
package com.obvara.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    private static BalanceActivity open() {
        assertTrue(TestApp.login(PointsFlow.PHONE, "123456"));
        MineFragment mine = PointsFlow.mineTab();
        mine.getView().findViewById(R.id.ll_balance).performClick();
        BalanceActivity balance = PointsFlow.next(mine.getActivity(), BalanceActivity.class);
        RecyclerView tiles = balance.findViewById(R.id.recyclerView);
        // The tiles come from a request, so the screen is ready only once all four are in.
        assertTrue(TestApp.idleUntil(() -> tiles.getAdapter().getItemCount() == 4));
        return balance;
    }

    /** The toast the recharge button gives; when it sends the recharge, the one its answer gives. */
    private static String toastAfter(BalanceActivity balance, boolean sends) {
        // Clearing old toasts first means a null result says this tap showed none.
        ShadowToast.reset();
        PointsFlow.tap(balance.findViewById(R.id.btnRecharge));
        if (sends) {
            // Only a sent recharge has an answer to wait for; the checks respond at once.
            PointsFlow.settle();
        }
        Toast toast = ShadowToast.getLatestToast();
        // utilcode's ToastUtils shows its text in the toast's own view.
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", TestApp.texts(toast.getView()));
    }

    /** A recharge through Alipay or WeChat goes to the payment service; unpaid, the balance stays. */
    @Test
    public void rechargeWithAlipayOrWeChatLeavesTheBalanceUnpaid() {
        BalanceActivity balance = open();
        double before = PointsFlow.balance();
        TextView shown = balance.findViewById(R.id.balance);
        // The shown balance has two decimals, so the expected value is formatted the same way for
        // comparison.
        assertTrue(TestApp.idleUntil(() -> shown.getText().toString().equals(String.format("%.2f", before))));
        RecyclerView tiles = balance.findViewById(R.id.recyclerView);
        assertEquals("100元", ((TextView) PointsFlow.row(tiles, 0).findViewById(R.id.money)).getText().toString());
        PointsFlow.row(tiles, 0).performClick();
        PointsFlow.tap(balance.findViewById(R.id.rb_alipay));
        // A null result means no check failed and the answer raised no toast either.
        assertEquals(null, toastAfter(balance, true));
        PointsFlow.tap(balance.findViewById(R.id.rb_wechat));
        assertEquals(null, toastAfter(balance, true));
        // Nothing was paid, so the server's balance and the shown one both still equal the
        // starting value.
        assertEquals(before, PointsFlow.balance(), 0);
        assertEquals(String.format("%.2f", before), shown.getText().toString());
    }

    /** check(): an amount and a method; a custom amount of at least 1 and in hundreds; its bonus is (int)(amount × set). */
    @Test
    public void rechargeChecksAmountMethodAndCustomHundreds() {
        BalanceActivity balance = open();
        RecyclerView tiles = balance.findViewById(R.id.recyclerView);
        EditText amount = balance.findViewById(R.id.etNumber);
        TextView bonus = balance.findViewById(R.id.tvSend);
        assertEquals("请选择充值金额", toastAfter(balance, false));
        // Tile 3 asks for a typed amount, so once a method is chosen the empty amount field is the
        // next check.
        PointsFlow.row(tiles, 3).performClick();
        assertEquals("请选择充值方式", toastAfter(balance, false));
        PointsFlow.tap(balance.findViewById(R.id.rb_alipay));
        assertEquals("请输入充值金额", toastAfter(balance, false));
        amount.setText("0");
        assertEquals("输入金额不能小于1", toastAfter(balance, false));
        amount.setText("250");
        // The bonus text follows the typed amount even when the amount will be refused. A rate of
        // 0.55 fits both values: 250 × 0.55 = 137.5, cut to 137, and 300 × 0.55 = 165.
        assertEquals("充值可获赠137水果豆", bonus.getText().toString());
        assertEquals("输入金额必须为100的倍数", toastAfter(balance, false));
        amount.setText("300");
        assertEquals("充值可获赠165水果豆", bonus.getText().toString());
        // 300 passes every check, so the recharge is sent and no toast appears.
        assertEquals(null, toastAfter(balance, true));
    }
}
