/*
 * Robolectric tests for the address screens. They cover picking a saved address from the home
 * header's location label, searching the map screen by keyword and returning the picked place, and
 * listing nearby places after the locate button is tapped. Each test signs in through
 * TestApp.login and builds each next screen from the Intent the previous screen recorded with
 * getNextStartedActivity, because under Robolectric startActivity only records the request.
 * Results are handed back by hand with receiveResult. Assertions check the visible text and the
 * shared state left in FruitApplication, SPUtils and Constants.
 */
package com.obvara.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.TencentMapActivity;
import com.obvara.app.FruitApplication;
import com.obvara.bean.home.AddressInfo;
import com.obvara.common.Constants;
import com.obvara.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    /**
     * Returns the list with the given id after idling until it has at least one child, so callers
     * can index getChildAt(0); the wait's boolean is ignored here, so an empty list only fails
     * later, on a null child.
     */
    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        TestApp.idleUntil(() -> rv.getChildCount() > 0);
        return rv;
    }

    @Test
    public void savedAddressPickedFromHomeHeaderBecomesTheCurrentAddress() {
        assertTrue(TestApp.login("13800138000", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestApp.idleUntil(() -> main.findViewById(R.id.tvLocation) != null));
        main.findViewById(R.id.tvLocation).performClick();
        // The click only records the start request; LocationActivity is built from that same
        // Intent so it receives whatever extras the header passed.
        Intent open = shadowOf(main).getNextStartedActivity();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, open).setup().get();
        RecyclerView rv = list(location, R.id.recyclerview);
        assertTrue(TestApp.texts(rv).contains("浙江省杭州市拱墅区武林广场8号楼1201"));
        // Row 0 is expected to be the saved address just checked, and tapping it must both make it
        // current and finish the screen.
        rv.getChildAt(0).performClick();

        assertTrue(location.isFinishing());
        AddressInfo now = FruitApplication.getAddressInfo();
        assertEquals("浙江省杭州市拱墅区武林广场8号楼1201", now.getAddress());
        assertEquals(30.2756, now.getLatitude(), 1e-9);
        // Longitude is read back from SPUtils as a string, while latitude above is compared as a
        // double within 1e-9.
        assertEquals("120.1655", SPUtils.get("LONGITUDE"));
        // Delivering the location screen's result Intent to MainActivity by hand drives its result
        // path, which must set the header label to a shorter form of the picked address.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        assertEquals("浙江省杭州市拱墅区武林广场", ((TextView) main.findViewById(R.id.tvLocation)).getText().toString());
    }

    @Test
    public void mapKeywordSearchListsMatchingPlacesAndThePickReturnsNameAddressAndCoordinates() {
        assertTrue(TestApp.login("13800138000", "123456"));
        // Location permissions are granted up front, unlike in the last test, so this one covers
        // the located case.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        location.findViewById(R.id.ll_location).performClick();
        Intent open = shadowOf(location).getNextStartedActivity();
        TencentMapActivity map = Robolectric.buildActivity(TencentMapActivity.class, open).setup().get();
        RecyclerView near = list(map, R.id.near);
        assertEquals("杭州市", ((TextView) map.findViewById(R.id.address)).getText().toString());
        assertEquals("武林广场", ((TextView) near.getChildAt(0).findViewById(R.id.name)).getText().toString());

        EditText search = map.findViewById(R.id.et_search);
        search.setText("西湖");
        // The keyword search is fired through the editor's send action, as the keyboard's send key
        // would do.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(TestApp.idleUntil(() -> ((TextView) near.getChildAt(0).findViewById(R.id.name)).getText().toString().equals("西湖文化广场")));
        // Exactly one match is in the adapter, so the earlier nearby results have been replaced
        // rather than extended.
        assertEquals(1, near.getAdapter().getItemCount());

        search.setText("火车站");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A second keyword whose match lies in another city replaces the results again, so the
        // pick below can show that the city-level state follows the pick.
        assertTrue(TestApp.idleUntil(() -> ((TextView) near.getChildAt(0).findViewById(R.id.name)).getText().toString().equals("赣州火车站")));

        near.getChildAt(0).performClick();
        // Name, address and coordinates come back as extras on the map screen's result Intent.
        Intent picked = shadowOf(map).getResultIntent();
        assertEquals("赣州火车站", picked.getStringExtra("name"));
        assertEquals("江西省赣州市章贡区站前路赣州火车站", picked.getStringExtra("address"));
        assertEquals(25.859, picked.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(114.942, picked.getDoubleExtra("longitude", 0), 1e-9);
        // Picking also updates the city in Constants and the area name in SPUtils before
        // LocationActivity sees the result.
        assertEquals("赣州市", Constants.getCity());
        assertEquals("江西省赣州市章贡区", SPUtils.get("areaName"));

        // LocationActivity relays the map's pick: it sets its own result with the same name and
        // makes the picked place the current address.
        shadowOf(location).receiveResult(open, Activity.RESULT_OK, picked);
        assertEquals("赣州火车站", shadowOf(location).getResultIntent().getStringExtra("name"));
        assertEquals("江西省赣州市章贡区站前路赣州火车站", FruitApplication.getAddressInfo().getAddress());
        assertEquals(114.942, FruitApplication.getAddressInfo().getLongitude(), 1e-9);
    }

    @Test
    public void locateTapWithoutLocationPermissionStillListsTheNearbyPlaces() {
        assertTrue(TestApp.login("13800138000", "123456"));
        // Built with no Intent and with no permissions granted in this test; the nearby list must
        // still fill with the same first place as in the located case.
        TencentMapActivity map = Robolectric.buildActivity(TencentMapActivity.class).setup().get();
        map.findViewById(R.id.ivLocation).performClick();
        RecyclerView near = list(map, R.id.near);
        assertEquals("武林广场", ((TextView) near.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }
}
