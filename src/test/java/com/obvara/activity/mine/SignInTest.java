/*
 * Drives the sign-in screen, reached from the Mine tab, and checks three things on the first visit
 * and after a sign-in: the streak text, the size of the month grid, and the bean total that the
 * backend reports. The first test expects user PointsFlow.PHONE to have prior sign-ins yesterday
 * and three days ago. The second test runs with nobody logged in.
 */
package com.obvara.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** Signing in from Mine adds the beans, marks today in the month grid and counts the signed days; a second tap sends nothing. */
    @Test
    public void signInFromMineAddsBeansAndMarksToday() {
        assertTrue(TestApp.login(PointsFlow.PHONE, "123456"));
        MineFragment mine = PointsFlow.mineTab();
        mine.getView().findViewById(R.id.tvSign).performClick();
        SignInActivity sign = PointsFlow.next(mine.getActivity(), SignInActivity.class);
        RecyclerView grid = sign.findViewById(R.id.recycler_view);
        TextView text = sign.findViewById(R.id.text);
        assertTrue(TestApp.idleUntil(() -> grid.getAdapter() != null && text.length() > 0));
        LocalDate today = LocalDate.now();
        // Only prior sign-ins in the current month count toward the streak. On the 2nd, yesterday
        // is the 1st but three days ago is last month, so the count is 1. On the 10th both count,
        // giving 2.
        long before = Stream.of(today.minusDays(1), today.minusDays(3)).filter(d -> d.getMonth() == today.getMonth()).count();
        assertEquals("已连续签到" + before + "天，继续加油！", text.getText().toString());
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Grid size is the leading blanks plus the days of the month. DAY_OF_WEEK runs from 1
        // (Sunday) to 7, so a 31-day month starting on a Wednesday (4) expects 3 + 31 = 34 cells.
        assertEquals(first.get(Calendar.DAY_OF_WEEK) - 1 + today.lengthOfMonth(), grid.getAdapter().getItemCount());

        // The beans are read from the backend before the tap, so the +5 checks below hold whatever
        // the starting total is.
        int points = PointsFlow.point();
        sign.findViewById(R.id.sign_in).performClick();
        assertTrue(TestApp.idleUntil(() -> text.getText().toString().equals("已连续签到" + (before + 1) + "天，继续加油！")));
        // The reward popup is the latest PopupWindow the application shadow recorded; its points
        // label must match the 5 beans added on the server.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("5", ((TextView) pop.getContentView().findViewById(R.id.points)).getText().toString());
        assertEquals(points + 5, PointsFlow.point());

        // A second tap on the same day must show no new toast and leave the beans unchanged;
        // settle() first lets any call the tap issued answer.
        int toasts = ShadowToast.shownToastCount();
        sign.findViewById(R.id.sign_in).performClick();
        PointsFlow.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(points + 5, PointsFlow.point());
    }

    @Test
    public void signInWithoutLoginAsksToLogIn() {
        MineFragment mine = PointsFlow.mineTab();
        mine.getView().findViewById(R.id.tvSign).performClick();
        SignInActivity sign = PointsFlow.next(mine.getActivity(), SignInActivity.class);
        sign.findViewById(R.id.sign_in).performClick();
        PointsFlow.settle();
        // Without a login, the tap only yields a prompt to log in.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
