/*
 * Tests the search screen opened from the home header. It starts with unfiltered goods and shop
 * tabs, and each text change re-filters both tabs with no submit action. Tapping a result opens
 * goods or shop detail with the item's id and, for goods, its type. The helpers read each tab's
 * adapter data through its fragment rather than its views, so rows that are not laid out still
 * count.
 */
package com.obvara.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.activity.store.ShopDetailActivity;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.home.ShopListBean;
import com.obvara.fragment.NewHomePageFragmentTest;
import com.obvara.fragment.SearchGoodsFragment;
import com.obvara.fragment.SearchMerchantFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Returns the recyclerView of the first attached fragment of the given tab class; throws
     * AssertionError, failing the test, when no such fragment is attached.
     */
    private static RecyclerView list(SearchActivity search, Class<? extends Fragment> tab) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Maps the goods adapter's data to names; the cast to the raw BaseQuickAdapter leaves getData
     * unchecked, so the element type is assumed.
     */
    private static List<String> goods(SearchActivity s) {
        List<GoodsListBean> l = ((BaseQuickAdapter) list(s, SearchGoodsFragment.class).getAdapter()).getData();
        return l.stream().map(GoodsListBean::getName).collect(Collectors.toList());
    }

    private static List<String> shops(SearchActivity s) {
        List<ShopListBean> l = ((BaseQuickAdapter) list(s, SearchMerchantFragment.class).getAdapter()).getData();
        return l.stream().map(ShopListBean::getShopname).collect(Collectors.toList());
    }

    /**
     * Waits for a view holder at adapter position 0, clicks its item view and returns the Intent
     * that click started, or null if it started none.
     */
    private static Intent clickFirst(SearchActivity s, RecyclerView rv) {
        assertTrue(TestApp.idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(s).getNextStartedActivity();
    }

    @Test
    public void searchFromHomeHeaderFiltersOnEachChangeAndOpensGoodsAndShops() {
        MainActivity main = NewHomePageFragmentTest.openHome();
        main.findViewById(R.id.tvSearch).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        // Before any typing, more than three goods and more than one shop must be listed, so that
        // the filters below visibly narrow both tabs.
        assertTrue(TestApp.idleUntil(() -> goods(s).size() > 3 && shops(s).size() > 1));

        EditText et = s.findViewById(R.id.et_search);
        et.setText("5斤");
        // Only setText is used, with no editor action, so the list must react to the text change
        // itself.
        assertTrue(TestApp.idleUntil(() -> goods(s).equals(List.of("赣南脐橙 5斤装"))));
        Intent detail = clickFirst(s, list(s, SearchGoodsFragment.class));
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(109L, detail.getLongExtra("dataid", 0));
        assertEquals(0, detail.getIntExtra("goodsType", -1));

        et.setText("水蜜桃");
        assertTrue(TestApp.idleUntil(() -> goods(s).equals(List.of("阳山水蜜桃"))));
        // The presale item passes goodsType 2, against 0 for the regular item above.
        assertEquals(2, clickFirst(s, list(s, SearchGoodsFragment.class)).getIntExtra("goodsType", -1));

        et.setText("滨江");
        // This keyword leaves exactly one shop and empties the goods tab, showing that both tabs
        // filter on the same text.
        assertTrue(TestApp.idleUntil(() -> shops(s).equals(List.of("鲜果坊(滨江店)")) && goods(s).isEmpty()));
        Intent shop = clickFirst(s, list(s, SearchMerchantFragment.class));
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2L, shop.getLongExtra("dataid", 0));
    }
}
