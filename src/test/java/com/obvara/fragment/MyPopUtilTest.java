package com.obvara.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.pop.HomeActivityPop;
import com.obvara.pop.HomeCouponPop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPopUtilTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    private static PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the home tab and closes the activity pop it shows first. */
    private static MainActivity homeAfterActivityPop() {
        MainActivity main = NewHomePageFragmentTest.openHome();
        // The activity pop must be showing before it can be closed through ivClose.
        assertTrue(TestApp.idleUntil(() -> latest() instanceof HomeActivityPop && latest().isShowing()));
        ((HomeActivityPop) latest()).findViewById(R.id.ivClose).performClick();
        return main;
    }

    @Test
    public void homeShowsTheCouponPopAfterTheActivityPopAndATapClaimsIt() {
        assertTrue(TestApp.login("13800138000", "123456"));
        homeAfterActivityPop();
        // The coupon pop must replace the activity pop once the user is signed in.
        assertTrue(TestApp.idleUntil(() -> latest() instanceof HomeCouponPop && latest().isShowing()));
        ((HomeCouponPop) latest()).findViewById(R.id.frame_root).performClick();
        assertTrue(TestApp.idleUntil(() -> "领取成功，快去“我的福利”使用吧！".equals(HomeStandIn.toast())));
        assertTrue(HomeStandIn.get("home/getUnclaimedPopList").contains("\"popList\":[]"));
    }

    @Test
    public void noCouponPopWithoutAToken() {
        // No login, so there is no token. Calling showCouponPop directly and waiting 1.5 s must
        // leave the activity pop as the latest window and start no activity.
        MainActivity main = homeAfterActivityPop();
        MyPopUtil.showCouponPop(main);
        long end = System.currentTimeMillis() + 1500;
        TestApp.idleUntil(() -> System.currentTimeMillis() > end);
        assertTrue(latest() instanceof HomeActivityPop);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
