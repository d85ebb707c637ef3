/*
 * Runs the delivery-address screens end to end: an address is added from the Mine service grid,
 * edited, picked back as a result and deleted, and the add screen's field checks are tested in the
 * order it applies them. Assertions on stored data go through stored(), which reads the list
 * straight from the backend with the app's saved token, so the checks see what the app actually
 * sent. Each test registers its own phone through MineAccounts.fresh, so its address list starts
 * empty and index 0 is the one address it made.
 */
package com.obvara.activity.mine.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.TencentMapActivity;
import com.obvara.activity.mine.MineAccounts;
import com.obvara.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private static JsonArray stored() {
        return MineAccounts.post("user/user/getAddressList", "token", CommonUtils.getUserToken(RuntimeEnvironment.getApplication()))
                .getAsJsonObject("multidata").getAsJsonArray("addressList");
    }

    /**
     * Polls until the activity has recorded a start, then consumes that intent and checks its
     * target class. Because it is consumed, the next call sees the following start rather than
     * this one.
     */
    private static Intent started(Activity from, Class<?> type) {
        TestApp.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The place the map screen hands back (its result fields). */
    private static void pickOnMap(AddAddressActivity a) {
        // Opening the map screen is answered at once with a fixed result, so no map code runs. The
        // extras become the address and address_detail that are later stored.
        a.findViewById(R.id.tv_address).performClick();
        Intent map = started(a, TencentMapActivity.class);
        shadowOf(a).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("longitude", 120.16).putExtra("latitude", 30.28)
                .putExtra("name", "武林广场").putExtra("address", "体育场路1号").putExtra("province", "浙江省杭州市"));
        TestApp.idleUntil(() -> true);
    }

    private static void save(AddAddressActivity a) {
        a.findViewById(R.id.tv_save).performClick();
        TestApp.idleUntil(() -> true);
    }

    /** A view of the first row, once the list's request has been answered. */
    private static View row(Activity a, int id) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // The wait ends only when the app's OkHttp dispatcher has no running or queued calls and
        // row 0 is bound. This way, the row read after a pause/resume comes from the finished
        // reload.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) CommonUtils.getRetrofit().callFactory()).dispatcher();
        TestApp.idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && rv.getAdapter().getItemCount() > 0 && rv.findViewHolderForAdapterPosition(0) != null);
        // One more loop turn lets view updates posted during binding run before the row's child is
        // returned.
        TestApp.idleUntil(() -> true);
        return rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void addEditPickAndDeleteAnAddress() {
        MineAccounts.fresh("13700000007", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        TestApp.idleUntil(() -> main.findViewById(R.id.rvMyService) != null);
        RecyclerView grid = main.findViewById(R.id.rvMyService);
        // Position 3 of the Mine service grid is the entry that opens address management.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        ActivityController<AddressManagementActivity> mc = Robolectric.buildActivity(AddressManagementActivity.class, started(main, AddressManagementActivity.class)).setup();
        AddressManagementActivity m = mc.get();
        // With no addresses, the screen shows frameBg; the delete step expects it again once the
        // list is empty.
        assertTrue(TestApp.idleUntil(() -> m.findViewById(R.id.frameBg).getVisibility() == View.VISIBLE));

        m.findViewById(R.id.add).performClick();
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class, started(m, AddAddressActivity.class)).setup().get();
        ((EditText) a.findViewById(R.id.et_name)).setText("李四");
        // Choosing ll_girl is stored as sex "女", as checked below.
        a.findViewById(R.id.ll_girl).performClick();
        TestApp.idleUntil(() -> true);
        ((EditText) a.findViewById(R.id.et_phone)).setText("13712345678");
        pickOnMap(a);
        save(a);
        // Each poll advances the main looper by a second, so a finish posted after the save answer
        // has time to run.
        assertTrue(TestApp.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return a.isFinishing();
        }));
        JsonObject s = stored().get(0).getAsJsonObject();
        assertEquals("李四", s.get("name").getAsString());
        assertEquals("女", s.get("sex").getAsString());
        assertEquals("武林广场", s.get("address").getAsString());
        assertEquals("体育场路1号", s.get("address_detail").getAsString());

        // The pause/resume cycle is what this test uses to get the management list reloaded before
        // reading row 0.
        mc.pause().resume();
        row(m, R.id.tv_edit).performClick();
        AddAddressActivity e = Robolectric.buildActivity(AddAddressActivity.class, started(m, AddAddressActivity.class)).setup().get();
        assertEquals("李四", ((EditText) e.findViewById(R.id.et_name)).getText().toString());
        ((EditText) e.findViewById(R.id.et_detail_address)).setText("体育场路2号");
        save(e);
        // Editing changes the existing record in place: the detail updates and the list still
        // holds exactly one address.
        assertTrue(TestApp.idleUntil(() -> "体育场路2号".equals(stored().get(0).getAsJsonObject().get("address_detail").getAsString())));
        assertEquals(1, stored().size());

        // flag "1" opens the list in pick mode. Tapping a row sets RESULT_OK with the joined
        // address text and the record's dataid as addressid.
        AddressManagementActivity pick = Robolectric.buildActivity(AddressManagementActivity.class, new Intent().putExtra("flag", "1")).setup().get();
        row(pick, R.id.tv_name);
        ((RecyclerView) pick.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // Place name and detail are joined with no separator: "武林广场" + "体育场路2号".
        assertEquals("武林广场体育场路2号", shadowOf(pick).getResultIntent().getStringExtra("address"));
        assertEquals(stored().get(0).getAsJsonObject().get("dataid").getAsLong(), shadowOf(pick).getResultIntent().getLongExtra("addressid", 0));

        mc.pause().resume();
        row(m, R.id.tv_delete).performClick();
        // Deleting asks for confirmation; only tv_ok in the dialog removes the record on the
        // backend.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(TestApp.idleUntil(() -> stored().size() == 0 && m.findViewById(R.id.frameBg).getVisibility() == View.VISIBLE));
    }

    @Test
    public void saveChecksNamePhoneMapAddressAndDetailInOrder() {
        MineAccounts.fresh("13700000008", false);
        // Opened directly with only a title, so every field starts empty and no address is preset.
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class, new Intent().putExtra("title", "新增收货地址")).setup().get();
        save(a);
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_name)).setText("王五");
        save(a);
        assertEquals("请填写收货人电话", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_phone)).setText("1371234");
        save(a);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_phone)).setText("12345678901");
        save(a);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_phone)).setText("13712345678");
        save(a);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        pickOnMap(a);
        ((EditText) a.findViewById(R.id.et_detail_address)).setText("");
        save(a);
        assertEquals("请填写详细收货地址", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the backend.
        assertEquals(0, stored().size());
    }
}
