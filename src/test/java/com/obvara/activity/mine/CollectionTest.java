/*
 * Tests the favourite-shops list reached from Mine's service grid. It waits for three shops, opens
 * one shop's detail through the intent its row starts, and removes another after a confirm dialog.
 * It then checks that both the adapter and the server's list have shrunk to two.
 */
package com.obvara.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.store.ShopDetailActivity;
import com.obvara.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Reads the shop name from the given row of the list.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) PointsFlow.row(list, row).findViewById(R.id.name)).getText().toString();
    }

    /** The favourite shops from Mine's service grid: a shop opens its detail, and one is removed after confirming. */
    @Test
    public void favouriteShopsOpenAndRemove() {
        assertTrue(TestApp.login(PointsFlow.PHONE, "123456"));
        MineFragment mine = PointsFlow.mineTab();
        RecyclerView services = mine.getView().findViewById(R.id.rvMyService);
        // Row 2 of the service grid must be the favourites entry before it is tapped.
        assertEquals("我的收藏", ((TextView) PointsFlow.row(services, 2).findViewById(R.id.tvName)).getText().toString());
        PointsFlow.row(services, 2).performClick();
        CollectionActivity shops = PointsFlow.next(mine.getActivity(), CollectionActivity.class);
        RecyclerView list = shops.findViewById(R.id.recyclerView);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("鲜果坊(滨江店)", name(list, 1));

        PointsFlow.row(list, 0).findViewById(R.id.layout).performClick();
        Intent detail = shadowOf(shops).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing dataid fail the check; the first shop's id is 1.
        assertEquals(1L, detail.getLongExtra("dataid", 0));
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, detail).setup().get();
        // The detail screen fills its name after its own request, hence the wait.
        assertTrue(TestApp.idleUntil(() -> "鲜果坊(武林店)".equals(((TextView) shop.findViewById(R.id.tv_name)).getText().toString())));

        // The delete button sits on row 1, separate from the row's layout, and asks for
        // confirmation first.
        PointsFlow.row(list, 1).findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog text is the shop name, a newline, then the question.
        assertEquals("鲜果坊(滨江店)\n确认取消收藏该商家吗？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        confirm.findViewById(R.id.sure).performClick();
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        // After the removal, the former third shop moves up to row 1.
        assertEquals("赣南脐橙果园", name(list, 1));
        // The server's own list must agree with the adapter, not just the screen.
        assertEquals(2, PointsFlow.api("user/getMyFavShop", "page", "1").getAsJsonArray("shopList").size());
    }
}
