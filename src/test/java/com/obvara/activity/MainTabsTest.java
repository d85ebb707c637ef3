package com.obvara.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.fruit_share.FruitShareFragment;
import com.obvara.activity.login.LoginActivity;
import com.obvara.fragment.MineFragment;
import com.obvara.fragment.NewHomePageFragment;
import com.obvara.fragment.NewStoreFragment;
import com.obvara.fragment.ShoppingCarFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Returns the first visible fragment in the manager's list, or null before any is shown, which
     * makes the instanceof checks in the wait conditions simply false.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void homeTabShowsBackendSectionsAndOpenTabsNeedNoLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestApp.idleUntil(() -> shown(main) instanceof NewHomePageFragment
                && ((RecyclerView) shown(main).getView().findViewById(R.id.rvContent)).getAdapter().getItemCount() > 0));

        main.findViewById(R.id.store).performClick();
        assertTrue(TestApp.idleUntil(() -> shown(main) instanceof NewStoreFragment));
        main.findViewById(R.id.mine).performClick();
        assertTrue(TestApp.idleUntil(() -> shown(main) instanceof MineFragment));
    }

    @Test
    public void cartAndFruitShareAskForLoginFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idleUntil(() -> shown(main) instanceof NewHomePageFragment);
        main.findViewById(R.id.shopping_car).performClick();
        // With a condition that always holds, this waits for the app's calls (up to 5 s), runs the
        // looper once and returns, so the click's started activity is recorded.
        TestApp.idleUntil(() -> true);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The tab stays on home: the click asked for a login instead of switching.
        assertTrue(shown(main) instanceof NewHomePageFragment);
        main.findViewById(R.id.fruit_share).performClick();
        TestApp.idleUntil(() -> true);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(shown(main) instanceof FruitShareFragment);
    }

    @Test
    public void loggedInUserReachesCartAndFruitShare() {
        assertTrue(TestApp.login("13800138000", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Not asserted; it only lets the home tab settle before the tab clicks.
        TestApp.idleUntil(() -> shown(main) instanceof NewHomePageFragment);
        main.findViewById(R.id.shopping_car).performClick();
        assertTrue(TestApp.idleUntil(() -> shown(main) instanceof ShoppingCarFragment));
        main.findViewById(R.id.fruit_share).performClick();
        assertTrue(TestApp.idleUntil(() -> shown(main) instanceof FruitShareFragment));
    }
}
