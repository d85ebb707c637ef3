package com.obvara.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.login.LoginActivity;
import com.obvara.activity.login.RegisteredAccountActivity;
import com.obvara.activity.mine.SignInActivity;
import com.obvara.activity.mine.address.AddressManagementActivity;
import com.obvara.activity.mine.MineAccounts;
import com.obvara.activity.mine.BalanceActivity;
import com.obvara.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DecimalFormat;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /** The Mine tab of a freshly started main screen, once it has shown. */
    static View mineTab(MainActivity main) {
        main.findViewById(R.id.mine).performClick();
        // The wait's result is ignored; if the list never appears, the next line fails with a
        // NullPointerException.
        TestApp.idleUntil(() -> main.findViewById(R.id.rvMyService) != null);
        return main.findViewById(R.id.rvMyService).getRootView();
    }

    static String next(MainActivity main) {
        // peek leaves the intent queued; getNextStartedActivity then removes it, so a later call
        // sees the following start.
        TestApp.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedInShowsProfileAndOpensEntries() {
        assertTrue(TestApp.login("13800138000", "123456"));
        String token = CommonUtils.getUserToken(RuntimeEnvironment.getApplication());
        JsonObject u = MineAccounts.info(token);
        String sign = MineAccounts.post("user/user/getSignState", "token", token).getAsJsonObject("multidata").get("today_sign").getAsInt() == 1 ? "已签到" : "签到";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View v = mineTab(main);
        // Waits until both the name and the sign label are filled in before reading the other
        // fields.
        assertTrue(TestApp.idleUntil(() -> ((TextView) v.findViewById(R.id.name)).getText().length() > 0
                && ((TextView) v.findViewById(R.id.tvSign)).getText().toString().equals(sign)));
        assertEquals(u.get("nickname").getAsString(), ((TextView) v.findViewById(R.id.name)).getText().toString());
        assertEquals(u.get("level_name").getAsString(), ((TextView) v.findViewById(R.id.member)).getText().toString());
        // The balance is expected to have two decimals, so 5 must show as "5.00".
        assertEquals(new DecimalFormat("0.00").format(u.get("balance").getAsDouble()), ((TextView) v.findViewById(R.id.balance)).getText().toString());
        assertEquals(u.get("point").getAsString(), ((TextView) v.findViewById(R.id.points)).getText().toString());
        assertEquals(u.get("couponcount").getAsString(), ((TextView) v.findViewById(R.id.coupon)).getText().toString());
        // When there are no orders waiting for payment, the badge must be INVISIBLE, not GONE; its
        // text is checked only when the count is positive.
        assertEquals(u.get("ordercount1").getAsInt() > 0 ? View.VISIBLE : View.INVISIBLE, v.findViewById(R.id.unread_messages_to_pay).getVisibility());
        if (u.get("ordercount1").getAsInt() > 0)
            assertEquals(u.get("ordercount1").getAsString(), ((TextView) v.findViewById(R.id.unread_messages_to_pay)).getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.frame_login).getVisibility());

        v.findViewById(R.id.tvSign).performClick();
        assertEquals(SignInActivity.class.getName(), next(main));
        v.findViewById(R.id.ll_balance).performClick();
        assertEquals(BalanceActivity.class.getName(), next(main));
        RecyclerView grid = v.findViewById(R.id.rvMyService);
        // Position 3 of the service grid must open address management with flag "0".
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        TestApp.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        android.content.Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressManagementActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("0", i.getStringExtra("flag"));
    }

    @Test
    public void loggedOutShowsLoginAndRegister() {
        TestApp.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View v = mineTab(main);
        assertEquals(View.VISIBLE, v.findViewById(R.id.frame_login).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ll_info).getVisibility());
        v.findViewById(R.id.login).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
        v.findViewById(R.id.register).performClick();
        assertEquals(RegisteredAccountActivity.class.getName(), next(main));
    }
}
