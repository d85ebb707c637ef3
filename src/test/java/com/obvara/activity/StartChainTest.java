package com.obvara.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.fragment.NewHomePageFragment;
import com.obvara.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    @Test
    public void guidePagesComeFromBackendAndLastPageOpensMainOnce() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertTrue(TestApp.idleUntil(() -> pager.getAdapter().getCount() == 3));

        // false skips the smooth scroll, so the pager moves at once with no animation to wait for.
        pager.setCurrentItem(2, false);
        TestApp.idleUntil(() -> pager.getChildCount() > 0);
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // This flag is what makes the second GuidePageActivity below redirect at once.
        assertTrue(SharedPreferencesUtil.getBooleanData(guide, "isFirstInstall"));
        // Built from the guide's own intent, so whatever it carries reaches MainActivity; the home
        // fragment is then found by its "home" tag.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(TestApp.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("home") instanceof NewHomePageFragment
                && main.getSupportFragmentManager().findFragmentByTag("home").isVisible()));

        GuidePageActivity again = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // No idling here: the redirect has already been started, and the guide is finishing, by
        // the end of setup.
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void earlierGuidePagesIgnoreTaps() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertTrue(TestApp.idleUntil(() -> pager.getAdapter().getCount() == 3 && pager.getChildCount() > 0));
        pager.getChildAt(0).performClick();
        // null means the tap on page 0 started no activity.
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
    }
}
