/*
 * Drives the store tab of MainActivity under Robolectric, after TestApp.backend() has prepared the
 * backend, and checks three things: the category list on the left, the goods list on the right,
 * and what taps on rows, category entries and the cart buttons do. Every UI test calls openStore()
 * first. It switches to the store tab, waits until the visible NewStoreFragment's right list has
 * goods, and keeps both lists in the left and right fields, which goods(), indexOf() and
 * StandIn.row() then read. Cart results are read back through StandIn.cartCount, StandIn.cartRow
 * and cartTotal(). The last test works on ShopCarUtil's static cart list with no UI at all.
 */
package com.obvara.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.StandIn;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.adapter.store.NewStoreRightAdapter;
import com.obvara.bean.home.GoodsListBean;

import java.util.List;

import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.bean.home.ShoppingCarJsonBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewStoreFragmentTest {
    @org.junit.Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Stays null until openStore() runs.
     */
    MainActivity main;
    /**
     * Both are null until openStore() finds a visible NewStoreFragment, and both are re-read on
     * each poll, so they refer to that fragment's current views.
     */
    RecyclerView left, right;

    /** Opens the store tab from the app's main screen and waits for its goods. */
    void openStore() {
        TestApp.backend();
        // setup() takes the activity through create, start and resume, so the store tab button
        // exists before it is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.store).performClick();
        // The test fails here unless idleUntil reports that the condition came true.
        assertTrue(TestApp.idleUntil(() -> {
            // Only a fragment that is both a NewStoreFragment and visible is used, so a hidden
            // copy of the fragment cannot satisfy the wait.
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof NewStoreFragment && f.isVisible()) {
                    left = f.getView().findViewById(R.id.recyclerview_left);
                    right = f.getView().findViewById(R.id.recyclerview_right);
                    // The goods count as loaded once the right adapter has at least one item;
                    // until then the poll returns false and waiting goes on.
                    return right.getAdapter().getItemCount() > 0;
                }
            return false;
        }));
    }

    List<GoodsListBean> goods() {
        // Reads the adapter's data afresh on each call, so it reflects any reload. The cast throws
        // if the right list holds another adapter.
        return ((NewStoreRightAdapter) right.getAdapter()).getData();
    }

    int indexOf(long dataid) {
        // A linear scan by dataid that returns the first match. goods() is fetched again on each
        // step.
        for (int i = 0; i < goods().size(); i++) if (goods().get(i).getDataid() == dataid) return i;
        // Failing with the missing id named gives a clearer error than returning -1 and indexing
        // with it.
        throw new AssertionError("no goods " + dataid);
    }

    String text(View row, int id) {
        // The cast throws if the id belongs to a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void storeListsCategoriesBesideTheirGoodsAndFollowsTaps() {
        openStore();
        List<String> cats = TestApp.texts(left);
        assertEquals("当季鲜果", cats.get(0));
        assertTrue(cats.contains("预售专区"));
        // StandIn.row gives the row view at the adapter position found by indexOf.
        View apple = StandIn.row(right, indexOf(101));
        assertEquals("红富士苹果", text(apple, R.id.tvGoodsName));
        assertEquals("￥12.8元/份", text(apple, R.id.tvGoodsPrice));
        assertEquals(View.VISIBLE, apple.findViewById(R.id.tvBoomState).getVisibility());
        View platter = StandIn.row(right, indexOf(106));
        // Goods 106 shows that a whole price is printed without decimals (25, not 25.0), with its
        // own unit after the slash.
        assertEquals("￥25元/组", text(platter, R.id.tvGoodsPrice));

        int presale = cats.indexOf("预售专区");
        // Taps the left entry at the presale category's position in the category list.
        StandIn.row(left, presale).performClick();
        // The condition is always true, so this call is made only for the idling it does before
        // the position is read.
        TestApp.idleUntil(() -> true);
        int first = ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition();
        // The right list is grouped by category through getParentName. After the tap, the first
        // visible row must be a goods item of the presale category, so a tap scrolls the right
        // list to that category's first goods.
        assertEquals("预售专区", goods().get(first).getParentName());
        assertEquals(View.VISIBLE, StandIn.row(right, first).findViewById(R.id.tvPresaleState).getVisibility());
    }

    @Test
    public void presaleAddsAsBuyTypeFourCombosAndPresaleRowsOpenTheirDetail() {
        // Adding to the cart needs a logged-in user, so a failed login stops the test here.
        assertTrue(TestApp.login("13900139000", "123456"));
        openStore();
        StandIn.row(right, indexOf(108)).findViewById(R.id.ivShop).performClick();
        assertTrue(TestApp.idleUntil(() -> StandIn.cartCount(108) > 0));
        // For presale goods 108, the cart line the backend holds has type 4.
        assertEquals(4, StandIn.cartRow(108).get("type").getAsInt());

        // Tapping the cart button of combo goods 106 adds nothing; it opens GoodsDetailActivity
        // for that goods instead, which is why 106's cart count stays 0.
        StandIn.row(right, indexOf(106)).findViewById(R.id.ivShop).performClick();
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // later call sees the next started activity in order.
        Intent combo = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), combo.getComponent().getClassName());
        assertEquals(106, combo.getLongExtra("dataid", 0));
        assertEquals(0, StandIn.cartCount(106));

        StandIn.row(right, indexOf(108)).performClick();
        Intent presale = shadowOf(main).getNextStartedActivity();
        assertEquals(108, presale.getLongExtra("dataid", 0));
        // Tapping a presale row's body sends goodsType 2 with the detail intent.
        assertEquals(2, presale.getIntExtra("goodsType", 0));
        StandIn.row(right, indexOf(101)).performClick();
        // The default of -1 means a missing extra cannot pass as the expected 0 of an ordinary
        // goods item.
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("goodsType", -1));
    }

    /**
     * Sums count over every goods line of every shop in the backend's cart/getInfo reply; an empty
     * cart gives 0.
     */
    int cartTotal() {
        int n = 0;
        for (var shop : StandIn.get("cart/getInfo").getAsJsonArray("shopList"))
            for (var g : shop.getAsJsonObject().getAsJsonArray("goodsList")) n += g.getAsJsonObject().get("count").getAsInt();
        return n;
    }

    @Test
    public void addingFromTheStoreFillsTheCartAndTheBadge() {
        assertTrue(TestApp.login("13900139000", "123456"));
        openStore();
        StandIn.row(right, indexOf(102)).findViewById(R.id.ivShop).performClick();
        // The row's tvValue shows "1" once the first add has been applied.
        assertTrue(TestApp.idleUntil(() -> "1".equals(text(StandIn.row(right, indexOf(102)), R.id.tvValue))));
        assertEquals(1, StandIn.cartCount(102));
        TextView badge = main.findViewById(R.id.tvShopCount);
        // The badge mirrors cartTotal(), capped as "99+": a total of 3 shows "3", and a total of
        // 100 shows "99+". cartTotal() queries the backend twice on each poll.
        assertTrue(TestApp.idleUntil(() -> badge.getText().toString().equals(cartTotal() > 99 ? "99+" : String.valueOf(cartTotal()))));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge must have been laid out with a width, and its right edge must sit inside its
        // parent's width.
        assertTrue(HomeStandIn.frames(() -> badge.getWidth() > 0 && badge.getRight() <= ((View) badge.getParent()).getWidth()));
    }

    @Test
    public void stepperChangesTheCountAndDropsTheGoodsAtZero() {
        assertTrue(TestApp.login("13900139000", "123456"));
        openStore();
        StandIn.row(right, indexOf(107)).findViewById(R.id.ivShop).performClick();
        // Waits until both the backend count for 107 and ShopCarUtil's own total agree with the
        // backend total, so that the steps below start from a settled count of 1.
        assertTrue(TestApp.idleUntil(() -> StandIn.cartCount(107) == 1 && ShopCarUtil.getShopGoodsCount() == cartTotal()));
        StandIn.row(right, indexOf(107)).findViewById(R.id.tvPlus).performClick();
        assertTrue(TestApp.idleUntil(() -> "2".equals(text(StandIn.row(right, indexOf(107)), R.id.tvValue))));
        assertEquals(2, StandIn.cartCount(107));
        // Two reductions from 2, to 1 and then to 0. want copies n because the lambda needs an
        // effectively final value, and each step waits for the backend and the adapter's
        // getCartcount to match.
        for (int n = 1; n >= 0; n--) {
            int want = n;
            StandIn.row(right, indexOf(107)).findViewById(R.id.tvReduce).performClick();
            assertTrue(TestApp.idleUntil(() -> StandIn.cartCount(107) == want && goods().get(indexOf(107)).getCartcount() == want));
        }
        // At zero the row shows its add button again.
        assertEquals(View.VISIBLE, StandIn.row(right, indexOf(107)).findViewById(R.id.ivShop).getVisibility());
        assertTrue(ShopCarUtil.shoppingCarList.stream().noneMatch(l -> l.getGoodsid() == 107));
    }

    @Test
    public void cartJsonTakesOrAddsOneToTheMatchingLineAndDropsLinesAtZero() {
        // shoppingCarList is static and shared with the UI tests, so it is emptied first.
        ShopCarUtil.shoppingCarList.clear();
        // From the JSON checked below, the arguments are goodsid, type, count and origin. The list
        // then holds 101/type 1 ×2, 101/type 4 ×1 and 102/type 1 ×1.
        ShopCarUtil.shoppingCarList.add(new ShoppingCarJsonBean(101, 1, 2, 1));
        ShopCarUtil.shoppingCarList.add(new ShoppingCarJsonBean(101, 4, 1, 1));
        ShopCarUtil.shoppingCarList.add(new ShoppingCarJsonBean(102, 1, 1, 1));
        // With 1 as the first argument, one is taken from the line matching goodsid 101 and type
        // 4. That line drops from 1 to 0 and is removed, while 101/type 1 is left untouched. The
        // returned JSON lists the remaining lines.
        String json = ShopCarUtil.getJsonShoppingInfo(1, 4, 101, null);
        assertEquals("[{\"goodsid\":101,\"type\":1,\"count\":2,\"origin\":1},{\"goodsid\":102,\"type\":1,\"count\":1,\"origin\":1}]", json);
        // With 2, one is added to 102/type 1, taking it from 1 to 2. It now sits at index 1, and
        // the total is 2 + 2 = 4.
        ShopCarUtil.getJsonShoppingInfo(2, 1, 102, null);
        assertEquals(2, ShopCarUtil.shoppingCarList.get(1).getCount());
        assertEquals(4, ShopCarUtil.getShopGoodsCount());
    }
}
