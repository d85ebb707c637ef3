/*
 * Tests the shop-registration form reached from the Mine tab's service grid. A form with name,
 * phone, a map-picked place, a shop type and three uploaded photos is posted as a settleIn form,
 * and a popup reports it is under review. A missing name, phone or shop address, or a blank detail
 * address, each stops submission with its own toast. The map pick is simulated by delivering a
 * result Intent to the form, and photo picks by calling onActivityResult with a PictureSelector
 * result, so neither the map nor the picker runs.
 */
package com.obvara.activity.home.residence;

import static com.obvara.activity.home.groupbuy.GroupBuyActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.TencentMapActivity;
import com.obvara.dialog.PhotoDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResidenceActivityTest {
    /** Signs in and opens the form from the Mine tab's service grid. */
    private static ResidenceActivity openFromMine() {
        assertTrue(TestApp.login("13800138000", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestApp.idleUntil(() -> main.findViewById(R.id.rvContent) != null));
        TestApp.rearmClicks();
        main.findViewById(R.id.mine).performClick();
        assertTrue(TestApp.idleUntil(() -> main.findViewById(R.id.rvMyService) != null
                && TestApp.texts(main.findViewById(R.id.rvMyService)).contains("入驻申请")));
        RecyclerView grid = main.findViewById(R.id.rvMyService);
        // Clicks every grid cell whose texts include the entry's label; only one start is
        // expected, because just the next started Intent is checked.
        for (int i = 0; i < grid.getChildCount(); i++)
            if (TestApp.texts(grid.getChildAt(i)).contains("入驻申请")) grid.getChildAt(i).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ResidenceActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ResidenceActivity.class, open).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks the shop's place on the map screen the form opens (LocationActivityTest covers the map screen itself). */
    private static void pickPlace(ResidenceActivity form) {
        form.findViewById(R.id.tvShopAddress).performClick();
        Intent map = shadowOf(form).getNextStartedActivity();
        assertEquals(TencentMapActivity.class.getName(), map.getComponent().getClassName());
        // The result carries name, address, coordinates, city and province; the posted form later
        // shows the name sent as address and the city as cname.
        shadowOf(form).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("name", "武林广场")
                .putExtra("address", "浙江省杭州市拱墅区武林广场武林广场").putExtra("latitude", 30.2756)
                .putExtra("longitude", 120.1655).putExtra("city", "杭州市").putExtra("province", "浙江省"));
        // The condition is true at once; the call only idles so the form can apply the result
        // before the next step.
        TestApp.idleUntil(() -> true);
    }

    private static void submit(Activity a) {
        a.findViewById(R.id.btnRequest).performClick();
        TestApp.idleUntil(() -> true);
    }

    /**
     * Returns the latest settleIn form; with none posted, the get at index -1 throws and fails the
     * test.
     */
    private static Map<String, String> lastSent() {
        List<Map<String, String>> sent = TestApp.backend().forms("settleIn");
        return sent.get(sent.size() - 1);
    }

    @Test
    public void applicationWithUploadedPhotosIsSentForReview() throws Exception {
        ResidenceActivity form = openFromMine();
        type(form, R.id.etName, "鲜果小铺");
        type(form, R.id.etPhone, "13800138000");
        pickPlace(form);
        // Tapping tvShopType2 makes the form send type "1", while the other test, with no tab
        // tapped, sees "3".
        form.findViewById(R.id.tvShopType2).performClick();
        TestApp.idleUntil(() -> true);

        RecyclerView photos = form.findViewById(R.id.recyclerView);
        // slots is the adapter's own data list, so the ids set after each upload can be polled
        // from it without reading it again.
        @SuppressWarnings("unchecked")
        List<PhotoBean> slots = ((BaseQuickAdapter<PhotoBean, ?>) photos.getAdapter()).getData();
        File picked = File.createTempFile("licence", ".jpg");
        // A real 64x48 JPEG is written so the form has an image file to upload.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        LocalMedia media = new LocalMedia();
        // Only the cut path is set on the LocalMedia, and the same object is delivered for all
        // three slots.
        media.setCutPath(picked.getPath());
        for (int i = 0; i < 3; i++) {
            // Tapping slot i's picture opens PhotoDialog, which is dismissed unused; the pick is
            // then delivered straight to onActivityResult with request code 188 and a one-item
            // list.
            photos.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivPicture).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoDialog);
            ShadowDialog.getLatestDialog().dismiss();
            form.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
            int slot = i;
            // A slot's id is set once its upload finishes, and waiting per slot keeps the three
            // uploads in order.
            assertTrue(TestApp.idleUntil(() -> slots.get(slot).getId() != null));
        }
        submit(form);

        // Success is shown in a popup window, so the test waits for the popup rather than for the
        // form to finish.
        assertTrue(TestApp.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(TestApp.texts(pop).toString(), TestApp.texts(pop).stream().anyMatch(t -> t.startsWith("申请已提交，平台审核中")));
        Map<String, String> sent = lastSent();
        assertEquals("鲜果小铺", sent.get("name"));
        assertEquals("武林广场", sent.get("address"));
        assertEquals("杭州市", sent.get("cname"));
        assertEquals("1", sent.get("type"));
        // Slots 0, 1 and 2 map in order to cardpicid, idfront and idback, each carrying the id
        // returned for that upload.
        assertEquals(slots.get(0).getId(), sent.get("cardpicid"));
        assertEquals(slots.get(1).getId(), sent.get("idfront"));
        assertEquals(slots.get(2).getId(), sent.get("idback"));
        // No health_pic value is posted in this case.
        assertNull(sent.get("health_pic"));
    }

    @Test
    public void nameAndPhoneAndShopAddressAndDetailAreRequiredAndNoTabSelectedSendsTypeThree() {
        ResidenceActivity form = openFromMine();
        // Each submit reports the first missing field, in order: name, then phone, then shop
        // address, then detail address.
        submit(form);
        assertEquals("请输入商家名称", toast());
        type(form, R.id.etName, "鲜果小铺");
        submit(form);
        assertEquals("请输入联系电话", toast());
        type(form, R.id.etPhone, "13800138000");
        submit(form);
        assertEquals("请选择商家地址", toast());
        pickPlace(form);
        // A single space in the detail address must count as empty and post nothing.
        type(form, R.id.etDetailedAddress, " ");
        int before = TestApp.backend().forms("settleIn").size();
        submit(form);
        assertEquals("请输入详细地址", toast());
        assertEquals(before, TestApp.backend().forms("settleIn").size());

        type(form, R.id.etDetailedAddress, "1号门面");
        submit(form);
        assertTrue(TestApp.idleUntil(() -> TestApp.backend().forms("settleIn").size() == before + 1));
        // No shop-type tab was tapped in this test, so type "3" is sent, and the detail address
        // goes out as address_detail.
        assertEquals("3", lastSent().get("type"));
        assertEquals("1号门面", lastSent().get("address_detail"));
    }
}
