/*
 * Drives the order complaint screens end to end: a complaint started from an order row, the form's
 * content and picture checks, and the complaint list with its withdraw button. Tests reach the
 * screens through the shared Orders helpers. pick attaches pictures by faking the picker's
 * activity result, and commit submits the form and returns the next started activity. Outcomes are
 * checked by reading the order back from the server with Orders.order, so each assertion covers
 * what the screen sent, not only what it showed.
 */
package com.obvara.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.mine.order.complain.ComplainOrderActivity;
import com.obvara.activity.mine.order.complain.ComplainOrderListActivity;
import com.obvara.activity.shoppingcar.PayResultActivity;
import com.obvara.bean.CommonBean;
import com.obvara.dialog.PhotoDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ComplainOrderTest {
    /** Taps the add tile (the photo sheet opens) and hands back n album pictures the way the picker returns them. */
    @SuppressWarnings("unchecked")
    private static void pick(ComplainOrderActivity c, int n) throws Exception {
        // A real PNG is fetched from the server, so the picture paths handed back point to an
        // existing image file.
        File png = File.createTempFile("picked", ".png");
        try (InputStream in = new URL(TestApp.backend().url() + "/img/apple.png").openStream()) {
            Files.write(png.toPath(), in.readAllBytes());
        }
        RecyclerView photos = c.findViewById(R.id.rv_complain);
        // The add tile is the adapter's last item, and tapping it must open the PhotoDialog before
        // any result is delivered.
        Orders.at(photos, photos.getAdapter().getItemCount() - 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoDialog);
        List<LocalMedia> media = new ArrayList<>();
        // All n entries share the same temporary file; only the count matters to the later checks.
        for (int i = 0; i < n; i++) {
            LocalMedia m = new LocalMedia();
            m.setPath(png.getPath());
            media.add(m);
        }
        // Delivers the list as if the picker had returned it for CHOOSE_REQUEST with RESULT_OK, so
        // the real picker is never shown.
        shadowOf(c).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        List<CommonBean> shown = ((BaseQuickAdapter<CommonBean, ?>) photos.getAdapter()).getData();
        // Only items with a non-null id are counted, so the wait ends when n pictures carry an id,
        // not merely when n rows exist.
        assertTrue(TestApp.idleUntil(() -> shown.stream().filter(p -> p.getId() != null).count() == n));
    }

    /**
     * The wait's result is not asserted here, so a caller gets null back when nothing started in
     * time.
     */
    private static Intent commit(ComplainOrderActivity c, String content) {
        ((EditText) c.findViewById(R.id.et_content)).setText(content);
        Orders.click(c, R.id.tv_commit);
        TestApp.idleUntil(() -> shadowOf(c).peekNextStartedActivity() != null);
        return shadowOf(c).getNextStartedActivity();
    }

    @Test
    public void complainWithPictureFromTheList() throws Exception {
        // Enters the order screen through Mine's to-evaluate entry, then finds order 5105 in state
        // 4 on tab 4.
        OrderActivity orders = Orders.start(OrderActivity.class, Orders.fromMine("13900139000", R.id.ll_order_to_evaluate));
        View row = Orders.row(Orders.tab(orders, 4), 5105, 4);
        assertEquals("投诉", ((TextView) row.findViewById(R.id.tv_control1)).getText().toString());
        row.findViewById(R.id.tv_control1).performClick();
        assertTrue(TestApp.idleUntil(() -> shadowOf(orders).peekNextStartedActivity() != null));
        // The complaint screen is started with the exact intent the list produced, so the order
        // data it carries comes from the row.
        ComplainOrderActivity c = Orders.start(ComplainOrderActivity.class, shadowOf(orders).getNextStartedActivity());
        pick(c, 1);
        Intent result = commit(c, "车厘子不新鲜");
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("投诉订单", result.getStringExtra("title"));
        JsonObject o = Orders.order(5105);
        // complaint_state 1, the stored content and the single picture together confirm that the
        // submission reached the server.
        assertEquals(1, o.get("complaint_state").getAsInt());
        assertEquals("车厘子不新鲜", o.get("complaint_content").getAsString());
        assertEquals(1, o.getAsJsonArray("complaint_piclist").size());
    }

    @Test
    public void complaintNeedsContentAndOneToNinePictures() throws Exception {
        assertTrue(TestApp.login("13900139000", "123456"));
        // Opened directly, with the order's JSON as the data extra and without going through the
        // list; the login above supplies the token.
        ComplainOrderActivity c = Robolectric.buildActivity(ComplainOrderActivity.class,
                new Intent().putExtra("data", Orders.order(5120).toString())).setup().get();
        // The content check comes before the picture check, so an empty form shows the content
        // toast first.
        Orders.click(c, R.id.tv_commit);
        assertEquals("请输入投诉内容", Orders.toast());
        ((EditText) c.findViewById(R.id.et_content)).setText("坏果");
        Orders.click(c, R.id.tv_commit);
        assertEquals("请上传图片", Orders.toast());

        // Nine pictures is the upper bound named by the test, and the server must keep all nine.
        pick(c, 9);
        commit(c, "坏果");
        assertEquals(9, Orders.order(5120).getAsJsonArray("complaint_piclist").size());
    }

    @Test
    public void complaintListShowsStatesAndWithdraws() {
        ComplainOrderListActivity list = Orders.start(ComplainOrderListActivity.class, Orders.fromMine("13900139000", R.id.ll_complain));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Each entry holds the order id, the row's expected state, the status text and the
        // tv_control2 text, which is empty when that button is hidden.
        String[][] expected = {{"5107", "4", "商家拒绝退款，平台处理中", "取消投诉"}, {"5112", "5", "商家已退款", ""},
                {"5113", "5", "平台已退款", ""}, {"5114", "5", "平台拒绝退款", ""}, {"5118", "4", "投诉处理中", "取消投诉"}};
        for (String[] e : expected) {
            View row = Orders.row(rows, Long.parseLong(e[0]), Integer.parseInt(e[1]));
            TextView cancel = row.findViewById(R.id.tv_control2);
            // The order id serves as the failure message, and status and button are joined with |,
            // so a single assertion names the row that differs.
            assertEquals(e[0], e[2] + "|" + e[3], ((TextView) row.findViewById(R.id.tv_status)).getText()
                    + "|" + (cancel.getVisibility() == View.VISIBLE ? cancel.getText() : ""));
        }
        // Withdrawing 5107 must reset complaint_state to 0 on the server and also drop the row
        // from the reloaded list. Requiring a non-empty list stops noneMatch from passing on a
        // list that was only cleared before reloading.
        Orders.row(rows, 5107, 4).findViewById(R.id.tv_control2).performClick();
        assertTrue(TestApp.idleUntil(() -> Orders.order(5107).get("complaint_state").getAsInt() == 0
                && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > 0
                && ((BaseQuickAdapter<com.obvara.bean.order.OrderListBean, ?>) rows.getAdapter()).getData().stream().noneMatch(b -> b.getDataid() == 5107)));
    }
}
