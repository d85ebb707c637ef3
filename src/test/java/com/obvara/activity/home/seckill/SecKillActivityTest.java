package com.obvara.activity.home.seckill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.home.SpikeInTime;
import com.obvara.fragment.NewHomePageFragmentTest;
import com.obvara.fragment.HomeStandIn;
import com.obvara.util.SingleGson;
import com.obvara.widget.SpikeInTimeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SecKillActivityTest {
    /**
     * The default TimeZone is JVM-wide, so the zone found at construction is kept here; tearDown
     * restores it, otherwise the shifted zone would leak into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The screen is read at 10:xx local time, when the 00:00 slot has started and the 20:00 one is still to come. */
    @Before
    public void setUp() {
        // The offset is 10 minus the current UTC hour, so local time always reads 10:xx. For
        // example, at 03:40 UTC the offset is +7, giving 10:40; at 23:10 UTC it is -13, giving
        // 10:10. Every result stays within ZoneOffset's ±18 hour range.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(10 - LocalTime.now(ZoneOffset.UTC).getHour())));
        TestApp.backend();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** The flash sale screen reached from the home seckill row's "more" link, with goods shown. */
    private static SecKillActivity open() {
        // The login must succeed before the home page is opened, because the seckill row and its
        // goods are loaded for the signed-in account.
        assertTrue(TestApp.login("13900139000", "123456"));
        MainActivity main = NewHomePageFragmentTest.openHome();
        // The row is located through the home list helpers using the 限时秒杀 heading, and only that
        // row's more link is clicked.
        NewHomePageFragmentTest.row(NewHomePageFragmentTest.list(main), NewHomePageFragmentTest.after(main, "限时秒杀", 0))
                .findViewById(R.id.tvMoreSecKill).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // here and the screen is built from it by hand on the next line but one.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SecKillActivity.class.getName(), intent.getComponent().getClassName());
        SecKillActivity a = Robolectric.buildActivity(SecKillActivity.class, intent).setup().get();
        // Goods arrive asynchronously, so the helper waits until at least one row is laid out;
        // callers then read child 0 and adapter item 0.
        assertTrue(TestApp.idleUntil(() -> a.rvLineGoods.getChildCount() > 0));
        return a;
    }

    private static SecKillAdapter adapter(SecKillActivity a) {
        return (SecKillAdapter) a.rvLineGoods.getAdapter();
    }

    /** The cart button's part: 0 reminder, 1 minus, 2 count, 3 plus. */
    private static View button(SecKillActivity a, int row, int part) {
        // RecyclerView binds view holders only for positions on screen, so
        // findViewHolderForAdapterPosition returns null until the scroll has been laid out. That
        // is why the helper waits for frames before reading the holder.
        a.rvLineGoods.scrollToPosition(row);
        HomeStandIn.frames(() -> a.rvLineGoods.findViewHolderForAdapterPosition(row) != null);
        // The part index follows the javadoc: a child index of 3 is the plus control and 0 is the
        // reminder control.
        return ((ViewGroup) a.rvLineGoods.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.shopCartButton)).getChildAt(part);
    }

    /** The reminder flag the stand-in keeps for the goods in its upcoming slots. */
    private static int remindme(long goodsid) {
        for (JsonElement slot : new JsonParser().parse(HomeStandIn.get("home/homeSeckillInfo")).getAsJsonObject()
                .getAsJsonObject("multidata").getAsJsonArray("seckillList2")) {
            for (JsonElement g : slot.getAsJsonObject().getAsJsonArray("goodsList")) {
                if (g.getAsJsonObject().get("goodsid").getAsLong() == goodsid) return g.getAsJsonObject().get("remindme").getAsInt();
            }
        }
        // -1 means the goods is in none of the upcoming slots, which keeps it apart from the 0 and
        // 1 flags the test asserts.
        return -1;
    }

    @Test
    public void moreLinkOpensFlashSaleWhereGoodsAddAndUpcomingOnesTakeReminders() {
        SecKillActivity a = open();
        assertTrue(a.tab1.isChecked());
        TextView price = a.rvLineGoods.getChildAt(0).findViewById(R.id.tvGoodsPrice);
        // A width above zero proves the price was actually laid out. The pattern requires text
        // such as ￥12.5元/份.
        assertTrue(price.getWidth() > 0 && price.getText().toString().matches("￥[0-9.]+元/份"));
        long shown = adapter(a).getItem(0).getGoodsid();
        // Because setUp puts local time at 10:xx, the first tab shows the slot that started at
        // 00:00, and its first goods is expected to be 101.
        assertEquals(101, shown);   // the slot that started last (00:00)
        // The count is taken before clicking so that each later check compares an increment of
        // one, not an absolute cart count.
        int before = HomeStandIn.cartCount(shown, 3);
        button(a, 0, 3).performClick();
        assertTrue(TestApp.idleUntil(() -> HomeStandIn.cartCount(shown, 3) == before + 1));
        button(a, 0, 3).performClick();
        assertTrue(TestApp.idleUntil(() -> HomeStandIn.cartCount(shown, 3) == before + 2));

        a.findViewById(R.id.tab2).performClick();
        // Switching to the second tab reloads the list. The wait ends only when the first item
        // carries a count of -2, which is the value the test uses to recognise the upcoming slot's
        // data.
        assertTrue(TestApp.idleUntil(() -> adapter(a).getItemCount() > 0 && adapter(a).getItem(0).getCount() == -2));
        // the countdown runs to the upcoming slot's start, not to 23:59:59 as the first tab's did
        String start = new JsonParser().parse(HomeStandIn.get("home/homeSeckillInfo")).getAsJsonObject().getAsJsonObject("multidata")
                .getAsJsonArray("seckillList2").get(0).getAsJsonObject().get("time").getAsString();
        // The expected hours are (slot start − now) in milliseconds divided by 3,600,000,
        // truncated by long division and padded to two digits. For example, a start at 20:00 with
        // now at 10:30 gives 9.5 h, which shows as "09".
        assertTrue(TestApp.idleUntil(() -> a.mSpikeInTimeView.getEndHour().equals(String.format("%02d",
                (java.sql.Timestamp.valueOf(start).getTime() - System.currentTimeMillis()) / 3_600_000))));
        long goodsid = adapter(a).getItem(0).getGoodsid();
        button(a, 0, 0).performClick();
        assertTrue(TestApp.idleUntil(() -> "开抢前5分钟将会提醒你哦".equals(HomeStandIn.toast())));
        assertEquals(1, remindme(goodsid));
        button(a, 0, 0).performClick();
        assertTrue(TestApp.idleUntil(() -> "提醒已取消，你可能会抢不到哦".equals(HomeStandIn.toast())));
        assertEquals(0, remindme(goodsid));
    }

    @Test
    public void addingStopsAtTheStockLeftAndGroupItemsOpenTheirDetail() {
        SecKillActivity a = open();
        List<GoodsListBean> rows = adapter(a).getData();
        // The adapter's own list is emptied and refilled in place, so after notifyDataSetChanged
        // the screen shows just these two rows.
        rows.clear();
        // Goods 101 already has 2 in the cart against 2 left, so pressing plus must be refused.
        // Goods 103 has type 1, and its plus control opens the goods detail instead of adding.
        rows.add(SingleGson.getGson().fromJson("{\"goodsid\":101,\"type\":0,\"lastcount\":2,\"cartcount\":2}", GoodsListBean.class));
        rows.add(SingleGson.getGson().fromJson("{\"goodsid\":103,\"type\":1,\"lastcount\":5,\"cartcount\":0}", GoodsListBean.class));
        adapter(a).notifyDataSetChanged();
        int before = HomeStandIn.cartCount(101, 3);
        button(a, 0, 3).performClick();
        // The toast is checked straight after the click without waiting, so the refusal is
        // expected before any request is sent.
        assertEquals("秒杀数量不足", HomeStandIn.toast());
        button(a, 1, 3).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(103L, detail.getLongExtra("dataid", 0));
        // Idling once lets any pending request finish, so an unwanted add for either goods would
        // show up in the counts checked next.
        TestApp.idleUntil(() -> true);
        assertEquals(before, HomeStandIn.cartCount(101, 3));
        assertEquals(0, HomeStandIn.cartCount(103, 3));
    }

    @Test
    public void theEndOfTheCountdownReloads() {
        SecKillActivity a = open();
        GoodsListBean shown = adapter(a).getItem(0);
        String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2000));
        SpikeInTimeView timer = new SpikeInTimeView(a);
        timer.setOnTimeSelectChangeListener((i, t) -> { });
        // A separate countdown view is attached to the activity and given one slot that is about
        // to start. The test expects the activity to reload once that countdown reaches zero.
        a.addContentView(timer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        timer.setTime(new ArrayList<>(List.of(new SpikeInTime(soon, true, -2))));
        // The reload is detected by identity: the first item must be a different object from the
        // one captured before, not merely one with different contents.
        assertTrue(HomeStandIn.frames(() -> adapter(a).getItemCount() > 0 && adapter(a).getItem(0) != shown));
    }
}
