/*
 * Opens the coupon-complaint list from the Mine service grid as user 13800138000. It checks how
 * rows show their state, then files a follow-up complaint and cancels it. Each step is confirmed
 * on screen and in the coupon's state read from the backend with StandIn.get. Rows are located by
 * coupon dataid, not position, so the checks do not depend on list order.
 */
package com.obvara.activity.mine.coupon_complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.StandIn;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.fragment.MineFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponComplainActivityTest {
    @org.junit.Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * The screen and its list are set when the test opens them; row() reads list.
     */
    CouponComplainActivity screen;
    RecyclerView list;

    /**
     * Searches the adapter data for the coupon id and returns that position's laid-out row. It is
     * called again after each update so the rebound view is read.
     */
    View row(long dataid) {
        List<CouponComplainBean.CouponlistBean> data = ((CouponComplainAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (data.get(i).getDataid() == dataid) return StandIn.row(list, i);
        throw new AssertionError("no coupon " + dataid);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void complaintsListShowsEachCouponByItsStatesAndComplainsAgainThenCancels() {
        assertTrue(TestApp.login("13800138000", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        assertTrue(TestApp.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragment && f.isVisible())));
        RecyclerView services = main.findViewById(R.id.rvMyService);
        // Position 5 of the Mine service grid opens the complaint list.
        StandIn.row(services, 5).performClick();
        screen = StandIn.next(main, CouponComplainActivity.class);
        list = screen.findViewById(R.id.recyclerView);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // The third tab's label carries the count of refunded coupons.
        assertEquals("已退款(1)", text(screen.getWindow().getDecorView(), R.id.tab3));

        // Coupon 9002, already handled by the merchant, offers a follow-up complaint.
        View handled = row(9002);
        assertEquals("商家已处理", text(handled, R.id.tvWaitUse));
        assertEquals("追加投诉", text(handled, R.id.tvComplaint));
        assertEquals(View.VISIBLE, handled.findViewById(R.id.frameComplaint).getVisibility());
        // For the cancelled coupon 9005, tvUse is hidden, so there is no action button.
        View expiredCancelled = row(9005);
        assertEquals("用户已取消", text(expiredCancelled, R.id.tvWaitUse));
        assertEquals(View.GONE, expiredCancelled.findViewById(R.id.tvUse).getVisibility());

        handled.findViewById(R.id.tvComplaint).performClick();
        TestApp.idleUntil(() -> true);
        // The complaint form is the latest PopupWindow; its content view holds the text field and
        // confirm button.
        View pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.etContent)).setText("商家未退款");
        pop.findViewById(R.id.btnYes).performClick();
        assertTrue(TestApp.idleUntil(() -> "处理中".equals(text(row(9002), R.id.tvWaitUse))));
        assertEquals("取消投诉", text(row(9002), R.id.tvUse));
        // The backend's coupon state goes to 1 after the complaint and to 2 after the cancel
        // below, matching the two row labels.
        assertEquals(1, StandIn.get("welfare/couponDetail", "couponid", "9002").getAsJsonObject("coupon").get("state").getAsInt());

        row(9002).findViewById(R.id.tvUse).performClick();
        assertTrue(TestApp.idleUntil(() -> "用户已取消".equals(text(row(9002), R.id.tvWaitUse))));
        assertEquals(2, StandIn.get("welfare/couponDetail", "couponid", "9002").getAsJsonObject("coupon").get("state").getAsInt());
    }
}
