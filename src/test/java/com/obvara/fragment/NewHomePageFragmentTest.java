/*
 * Tests check the home tab of the main screen: its sections, pull-to-refresh, banners, cart icons,
 * the back-to-top tab, location handling, the message dot and the seckill time line. openHome
 * clears the city and waits until the home adapter has rows. home, list and adapter find the
 * visible home fragment, its list and its adapter. after turns a header title into a row index,
 * and row scrolls a list until a position is bound. Tests that set the obvara.location system
 * property clear it at their end.
 */
package com.obvara.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.home.LocationActivity;
import com.obvara.activity.mine.setting.SettingsActivity;
import com.obvara.activity.store.ShopDetailActivity;
import com.obvara.adapter.home.NewHomePageAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.home.HomeSection;
import com.obvara.bean.home.NewHomeData;
import com.obvara.common.Constants;
import com.obvara.util.SingleGson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class NewHomePageFragmentTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** MainActivity once its home tab shows the stand-in's sections (no city chosen yet, as in a new app process). */
    public static MainActivity openHome() {
        // The city is static, so it is cleared here to keep a city from an earlier test in the
        // same process from changing the sections.
        Constants.setCity(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestApp.idleUntil(() -> home(main) != null && adapter(main).getItemCount() > 0));
        return main;
    }

    public static NewHomePageFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a fragment with a view counts, so home returns null until the tab is created;
            // openHome polls for that.
            if (f instanceof NewHomePageFragment && f.getView() != null) return (NewHomePageFragment) f;
        }
        return null;
    }

    public static RecyclerView list(MainActivity main) {
        return home(main).getView().findViewById(R.id.rvContent);
    }

    public static NewHomePageAdapter adapter(MainActivity main) {
        return (NewHomePageAdapter) list(main).getAdapter();
    }

    /** The row right after the header with this title (its banner), or the n-th row after it. */
    public static int after(MainActivity main, String header, int n) {
        List<HomeSection> data = adapter(main).getData();
        for (int i = 0; i < data.size(); i++) {
            // For example, a header at index 4 with n = 2 gives row 6.
            if (data.get(i).getItemType() == HomeSection.HEADER && header.equals(data.get(i).getValue())) return i + n;
        }
        throw new AssertionError("no header " + header);
    }

    public static View row(RecyclerView rv, int pos) {
        // RecyclerView only binds holders near the visible area, so a position is scrolled to
        // before its holder is looked up; until then the lookup returns null.
        rv.scrollToPosition(pos);
        assertTrue(TestApp.idleUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null));
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Clicks the first page view of the row's banner pager.
     */
    public static void clickBanner(View row) {
        ((ConvenientBanner) row.findViewById(R.id.banner)).getViewPager().getChildAt(0).performClick();
    }

    @Test
    public void homeShowsSectionsRefreshesOpensBannerAddsCardAndScrollsToTop() {
        assertTrue(TestApp.login("13900139000", "123456"));
        MainActivity main = openHome();
        // Section order expected for this user when no city is set.
        assertEquals(List.of("限时秒杀", "预售专区", "当季热卖", "为您优选"), headers(main));
        View share = row(list(main), 0);
        assertTrue(TestApp.idleUntil(() -> ((ImageView) share.findViewById(R.id.ivTryEat)).getDrawable() != null
                && ((ImageView) share.findViewById(R.id.photo)).getDrawable() != null));
        // The first goods in the seckill section's line must be laid out, with a price such as
        // "￥12.8元/份".
        TextView price = row(row(list(main), after(main, "限时秒杀", 1)).findViewById(R.id.rvLineGoods), 0).findViewById(R.id.tvGoodsPrice);
        assertTrue(price.getWidth() > 0 && price.getText().toString().matches("￥[0-9.]+元/份"));

        // Emptying the list first means a count above zero can only come from the refresh.
        adapter(main).setNewData(new ArrayList<>());
        SmartRefreshLayout refresh = home(main).getView().findViewById(R.id.smartRefresh);
        refresh.autoRefresh();
        assertTrue(TestApp.idleUntil(() -> !refresh.isRefreshing() && adapter(main).getItemCount() > 0));

        // The 当季热卖 banner must open the detail of shop 1.
        clickBanner(row(list(main), after(main, "当季热卖", 1)));
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1L, shop.getLongExtra("dataid", 0));

        // Two rows after the 为您优选 header is a goods card whose value is a GoodsListBean.
        int card = after(main, "为您优选", 2);
        long goodsid = ((GoodsListBean) adapter(main).getItem(card).getValue()).getGoodsid();
        int before = HomeStandIn.cartCount(goodsid, 1);
        row(list(main), card).findViewById(R.id.ivShopCart).performClick();
        // The wait's result is ignored; the next line asserts the toast to give a clear failure.
        TestApp.idleUntil(() -> "添加成功".equals(HomeStandIn.toast()));
        assertEquals("添加成功", HomeStandIn.toast());
        assertEquals(before + 1, HomeStandIn.cartCount(goodsid, 1));

        TextView tab = main.findViewById(R.id.tv_home_page);
        // After scrolling down, the home tab's label must read 回顶部. Tapping it then scrolls back
        // to the top and the label returns to 首页.
        list(main).scrollBy(0, 3000);
        assertTrue(TestApp.idleUntil(() -> "回顶部".equals(tab.getText().toString())));
        main.findViewById(R.id.home_page).performClick();
        assertTrue(TestApp.idleUntil(() -> "首页".equals(tab.getText().toString()) && !list(main).canScrollVertically(-1)));
    }

    private static List<Object> headers(MainActivity main) {
        List<Object> headers = new ArrayList<>();
        for (HomeSection s : adapter(main).getData()) if (s.getItemType() == HomeSection.HEADER) headers.add(s.getValue());
        return headers;
    }

    @Test
    public void firstStartLocatesThePlaceShowsItAndLoadsItsRows() {
        // The property is set before the screen opens and cleared at the end, because system
        // properties last for the whole JVM.
        System.setProperty("obvara.location", "25.859,114.942");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        MainActivity main = openHome();
        TextView place = main.findViewById(R.id.tvLocation);
        assertTrue(TestApp.idleUntil(() -> "赣州火车站".equals(place.getText().toString())
                && headers(main).equals(List.of("为您优选"))));
        // Both coordinates must match within 1e-9.
        assertEquals(25.859, FruitApplication.getAddressInfo().getLatitude(), 1e-9);
        assertEquals(114.942, FruitApplication.getAddressInfo().getLongitude(), 1e-9);
        System.clearProperty("obvara.location");
    }

    @Test
    public void savedAddressInAnotherCityChangesTheRowsAndALaterFixKeepsIt() {
        System.setProperty("obvara.location", "no fix yet");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        assertTrue(TestApp.login("13700137000", "123456"));
        MainActivity main = openHome();
        assertTrue(headers(main).contains("预售专区"));
        main.findViewById(R.id.tvLocation).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // LocationActivity is built from the intent the click started, so its result can be handed
        // back to the main screen.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, open).setup().get();
        RecyclerView saved = location.findViewById(R.id.recyclerview);
        assertTrue(TestApp.idleUntil(() -> saved.getAdapter().getItemCount() == 2));
        row(saved, 1).performClick();
        // Delivers the location screen's result to the main activity as if it had returned with
        // RESULT_OK.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        assertTrue(TestApp.idleUntil(() -> headers(main).equals(List.of("为您优选"))));
        String picked = FruitApplication.getAddressInfo().getAddress();
        System.clearProperty("obvara.location");
        // After the property is cleared, 10 s of main-looper time lets any later location fix
        // arrive. The wait must then time out with the chosen address unchanged, which is why it
        // is wrapped in assertFalse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(TestApp.idleUntil(() -> !picked.equals(FruitApplication.getAddressInfo().getAddress())));
    }

    /** Shows the main tab with this id, and waits until the home tab is hidden or shown to match. */
    private static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // The home fragment must be hidden for every tab except home_page.
        assertTrue(TestApp.idleUntil(() -> home(main).isHidden() == (id != R.id.home_page)));
    }

    @Test
    public void messageDotShowsWhileAMessageIsUnreadAndNotAfterLogOut() {
        assertTrue(TestApp.login("13800138000", "123456"));
        MainActivity main = openHome();
        View dot = main.findViewById(R.id.vMessageFlag);
        // This user has an unread message, so the dot must show.
        assertTrue(TestApp.idleUntil(dot::isShown));
        tab(main, R.id.mine);
        main.findViewById(R.id.setting).performClick();
        Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get()
                .findViewById(R.id.exit).performClick();
        assertTrue(TestApp.idleUntil(() -> "已退出登录".equals(HomeStandIn.toast())));
        tab(main, R.id.home_page);
        // After logging out, the dot must be GONE when home is shown again.
        assertTrue(TestApp.idleUntil(() -> dot.getVisibility() == View.GONE));

        assertTrue(TestApp.login("13800138000", "123456"));
        // Switching away and back to home, after logging in again, lets the dot show again.
        tab(main, R.id.mine);
        tab(main, R.id.home_page);
        assertTrue(TestApp.idleUntil(dot::isShown));
        HomeStandIn.get("home/getMessageDetail", "dataid", "2");
        tab(main, R.id.mine);
        tab(main, R.id.home_page);
        assertTrue(TestApp.idleUntil(() -> dot.getVisibility() == View.GONE));
    }

    @Test
    public void cartIconAddsWithTheBuyTypeOfItsList() {
        assertTrue(TestApp.login("13900139000", "123456"));
        MainActivity main = openHome();
        // Counts are taken per buy type: the presale goods 108 under type 4, and the 当季热卖 goods
        // 101 under type 1.
        int presale = HomeStandIn.cartCount(108, 4), hot = HomeStandIn.cartCount(101, 1);
        RecyclerView cards = row(list(main), after(main, "预售专区", 2)).findViewById(R.id.recyclerView);
        row(cards, 0).findViewById(R.id.ivShopCart).performClick();
        assertTrue(TestApp.idleUntil(() -> HomeStandIn.cartCount(108, 4) == presale + 1));
        cards = row(list(main), after(main, "当季热卖", 2)).findViewById(R.id.recyclerView);
        row(cards, 0).findViewById(R.id.ivShopCart).performClick();
        assertTrue(TestApp.idleUntil(() -> HomeStandIn.cartCount(101, 1) == hot + 1));
        assertEquals(3, HomeSection.getBuyType(1));
    }

    /**
     * Builds the JSON of one seckill slot holding one goods, with goodsid 1 and lastcount 5.
     */
    private static String slot(String time, String goods) {
        return "{\"time\":\"" + time + "\",\"goodsList\":[{\"goodsid\":1,\"name\":\"" + goods + "\",\"lastcount\":5}]}";
    }

    /** The time line's texts by position, and the text of the selected slot under key -1. */
    private static Map<Integer, String> timeLine(MainActivity main, String slots) {
        // With seckillState 1 and the given slots, the parsed sections are expected to put the
        // time line in row 2.
        NewHomeData data = SingleGson.getGson().fromJson("{\"seckillState\":1,\"goodsBannerList\":[],\"seckillList\":[" + slots + "]}", NewHomeData.class);
        adapter(main).setNewData(HomeSection.parse(data));
        View row = row(list(main), 2);
        RecyclerView line = row.findViewById(R.id.rvTimeLine);
        Map<Integer, String> out = new TreeMap<>();
        TestApp.idleUntil(() -> line.getChildCount() > 0);
        for (int i = 0; i < line.getChildCount(); i++) {
            TextView t = (TextView) line.getChildAt(i);
            out.put(line.getChildAdapterPosition(t), t.getText().toString());
            // The selected slot is the one drawn in this colour; key -2 below holds the first
            // goods name shown for it.
            if (t.getCurrentTextColor() == 0xffff4646) out.put(-1, t.getText().toString());
        }
        RecyclerView goods = row.findViewById(R.id.rvLineGoods);
        out.put(-2, ((TextView) row(goods, 0).findViewById(R.id.tvGoodsName)).getText().toString());
        return out;
    }

    @Test
    public void seckillTimeLineSortsDropsBadTimesMarksFutureAndPicksTheHour() {
        MainActivity main = openHome();
        StringBuilder day = new StringBuilder();
        // Makes 24 hourly slots on a past date. The slot for the current hour must be selected and
        // labelled " HH:00\n已开抢", and its goods gN shown.
        for (int h = 0; h < 24; h++) day.append(h == 0 ? "" : ",").append(slot(String.format("2000-01-01 %02d:00:00", h), "g" + h));
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Map<Integer, String> line = timeLine(main, day.toString());
        assertEquals(String.format(" %02d:00\n已开抢", hour), line.get(-1));
        assertEquals("g" + hour, line.get(-2));

        // The "bad" time gets no row, leaving three. They are sorted by full date and time, so
        // 2999 at 07:00 comes last and is labelled 未开始.
        line = timeLine(main, slot("bad", "x") + "," + slot("2999-01-01 07:00:00", "f") + ","
                + slot("2000-01-01 09:00:00", "b") + "," + slot("2000-01-01 08:00:00", "a"));
        assertEquals(" 08:00\n已开抢", line.get(0));
        assertEquals(" 09:00\n已开抢", line.get(1));
        assertEquals(" 07:00\n未开始", line.get(2));
        assertFalse(line.containsKey(3));
        // Which slot is selected depends on the current hour, so the test only requires that the
        // goods shown match the selected slot.
        String shown = line.get(-1).equals(line.get(0)) ? "a" : line.get(-1).equals(line.get(1)) ? "b" : "f";
        assertEquals(shown, line.get(-2));
    }
}
