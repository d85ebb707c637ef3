/*
 * Robolectric tests for the news and help screen reached from Mine's service grid. A ViewPager
 * holds a headlines tab and a help tab, each a fragment with its own RecyclerView. The helpers
 * find a tab's list among the activity's fragments, count its items, lay it out so that rows
 * exist, and fake an upward drag. The tests cover paging in more headlines, opening the detail
 * screens for both kinds of item, and a search keyword that reloads both lists.
 */
package com.obvara.activity.news;

import static com.obvara.activity.login.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.login.LoginActivityTest;
import com.obvara.fragment.news.FrontPageHeadlinesFragment;
import com.obvara.fragment.news.HelpCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    private static RecyclerView list(NewsActivity news, Class<? extends Fragment> tab) {
        for (Fragment f : news.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
        return null;
    }

    private static int count(NewsActivity news, Class<? extends Fragment> tab) {
        RecyclerView rv = list(news, tab);
        // -1 stands for a tab that has not been created yet, so waits on a count keep retrying
        // instead of failing on null.
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static String title(RecyclerView rv, int position) {
        // Lays the list out at 480 by 4000 pixels so holders exist for the rows asked about;
        // without a layout, findViewHolderForAdapterPosition finds none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    /** A finger dragged upwards over the list: the refresh layout's load-more gesture. */
    private static void swipeUp(View v) {
        // Down at y 400, a move to y 50 and up there: a 350-pixel drag upward, all within 60 ms of
        // event time.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    private static NewsActivity fromMine() {
        assertTrue(TestApp.login("13900139000", "123456"));
        MainActivity main = LoginActivityTest.mineTab().get();
        RecyclerView services = main.findViewById(R.id.rvMyService);
        // Position 6 of the service grid is the news and help entry; the wait lasts until the grid
        // has bound that row.
        assertTrue(TestApp.idleUntil(() -> services.findViewHolderForAdapterPosition(6) != null));
        assertEquals("资讯|帮助", ((TextView) services.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.tvName)).getText().toString());
        click(services.findViewHolderForAdapterPosition(6).itemView);
        return Robolectric.buildActivity(NewsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void newsPagesAndHelpOpenTheirDetails() {
        NewsActivity news = fromMine();
        assertTrue(TestApp.idleUntil(() -> count(news, FrontPageHeadlinesFragment.class) == 10));
        // Scrolls the headlines to the end so the upward drag triggers load-more instead of
        // scrolling the list.
        list(news, FrontPageHeadlinesFragment.class).scrollBy(0, 100000);
        swipeUp(news.findViewById(R.id.refreshLayout));
        // The first page holds 10 items; loading more brings the count to 11, so the next page
        // adds one item in this data.
        assertTrue(TestApp.idleUntil(() -> count(news, FrontPageHeadlinesFragment.class) == 11));

        RecyclerView headlines = list(news, FrontPageHeadlinesFragment.class);
        assertEquals("赣南脐橙开园啦", title(headlines, 1));
        // The click goes to the row's layout view, where the item opens its detail.
        click(headlines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        assertTrue(TestApp.idleUntil(() -> "赣南脐橙开园啦".equals(((TextView) detail.findViewById(R.id.title)).getText().toString())));
        assertEquals("2024-11-05 10:00", ((TextView) detail.findViewById(R.id.time)).getText().toString());
        // The article body is loaded into the WebView as HTML with a base URL, so its data must
        // contain the text.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("产地直发"));

        ((ViewPager) news.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        assertTrue(TestApp.idleUntil(() -> count(news, HelpCenterFragment.class) == 3));
        RecyclerView help = list(news, HelpCenterFragment.class);
        assertEquals("如何申请退款？", title(help, 2));
        click(help.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title));
        Intent open = shadowOf(news).getNextStartedActivity();
        // Help items open the same detail screen with the flag extra set, and there the time line
        // is hidden.
        assertTrue(open.getBooleanExtra("flag", false));
        NewsDetailActivity answer = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        assertTrue(TestApp.idleUntil(() -> "如何申请退款？".equals(((TextView) answer.findViewById(R.id.title)).getText().toString())));
        assertEquals(View.GONE, answer.findViewById(R.id.time).getVisibility());
    }

    @Test
    public void searchKeywordReloadsBothLists() {
        NewsActivity news = fromMine();
        assertTrue(TestApp.idleUntil(() -> count(news, FrontPageHeadlinesFragment.class) == 10));
        ViewPager pager = news.findViewById(R.id.viewpager);
        // Both tabs are created before searching, so the keyword reloads both lists.
        pager.setCurrentItem(1, false);
        assertTrue(TestApp.idleUntil(() -> count(news, HelpCenterFragment.class) == 3));
        pager.setCurrentItem(0, false);

        EditText search = news.findViewById(R.id.search);
        search.setText("配送");
        // The enter key on the search field starts the search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(TestApp.idleUntil(() -> count(news, FrontPageHeadlinesFragment.class) == 1));
        // The keyword leaves one headline and one help item, each checked in its own tab.
        assertEquals("元宵节配送安排", title(list(news, FrontPageHeadlinesFragment.class), 0));
        pager.setCurrentItem(1, false);
        assertTrue(TestApp.idleUntil(() -> count(news, HelpCenterFragment.class) == 1));
        assertEquals("订单多久送达？", title(list(news, HelpCenterFragment.class), 0));
    }
}
