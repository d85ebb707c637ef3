/*
 * Tests the group-buy request form. A complete form whose city comes from the picker popup is
 * posted as a groupBuy form, and the activity finishes with a success toast. Each of the five
 * fields is checked in order with its own toast, and nothing is posted until all are filled. The
 * public toast helper is reused by ResidenceActivityTest, and posted forms are read back through
 * TestApp.backend().forms.
 */
package com.obvara.activity.home.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obvara.R;
import com.obvara.TestApp;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** No screen of the app routes to the group-buy form, so the tests start it directly. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyActivityTest {
    /** The latest toast's text, also for utilcode's ToastUtils, which shows its text in a view of its own. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // With no toast, or a toast without a view, the list is empty and the plain shadow text is
        // returned; otherwise the first text found in the toast's view wins.
        List<String> texts = t == null || t.getView() == null ? List.of() : TestApp.texts(t.getView());
        return texts.isEmpty() ? ShadowToast.getTextOfLatestToast() : texts.get(0);
    }

    private static void type(GroupBuyActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void submit(GroupBuyActivity a) {
        a.findViewById(R.id.btnRequest).performClick();
        // The boolean from idleUntil is not needed, because callers check the toast or isFinishing
        // themselves.
        TestApp.idleUntil(() -> true);
    }

    @Test
    public void applicationWithACityFromThePickerIsSentAndTheFormCloses() {
        TestApp.backend();
        GroupBuyActivity form = Robolectric.buildActivity(GroupBuyActivity.class).setup().get();
        type(form, R.id.etName, "赵女士");
        type(form, R.id.etPhone, "13611112222");
        form.findViewById(R.id.tvCity).performClick();
        // Tapping tvCity shows the picker as a popup window, so rvCity is read from the latest
        // popup's content view.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView cities = pop.getContentView().findViewById(R.id.rvCity);
        // Exactly three cities are expected, and index 1 is the one picked.
        assertTrue(TestApp.idleUntil(() -> cities.getChildCount() == 3));
        assertEquals("杭州市", ((TextView) cities.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        cities.getChildAt(1).performClick();
        assertEquals("杭州市", ((TextView) form.findViewById(R.id.tvCity)).getText().toString());
        type(form, R.id.etDetailedAddress, "西湖区文三路100号");
        type(form, R.id.etContent, "阳光玫瑰葡萄 20箱");
        submit(form);

        assertTrue(TestApp.idleUntil(form::isFinishing));
        assertEquals("申请成功", toast());
        // forms returns the groupBuy forms posted so far, so the last entry is this test's
        // submission.
        List<Map<String, String>> sent = TestApp.backend().forms("groupBuy");
        Map<String, String> last = sent.get(sent.size() - 1);
        assertEquals("杭州市", last.get("city"));
        assertEquals("阳光玫瑰葡萄 20箱", last.get("content"));
    }

    @Test
    public void eachOfTheFiveFieldsIsRequired() {
        // The count is taken first, so the check after the loop shows that no invalid submit
        // posted a form.
        int before = TestApp.backend().forms("groupBuy").size();
        GroupBuyActivity form = Robolectric.buildActivity(GroupBuyActivity.class).setup().get();
        // The arrays line up by index: toasts[i] is the toast shown while field i is the first
        // empty one, and values[i] then fills it.
        String[] toasts = {"请输入您的姓名", "请输入您的电话", "请选择您所在的城市", "请输入详细地址", "请输入您具体要团购的商品及数量"};
        int[] fields = {R.id.etName, R.id.etPhone, R.id.tvCity, R.id.etDetailedAddress, R.id.etContent};
        String[] values = {"赵女士", "13611112222", "上海市", "徐汇区漕溪北路1号", "车厘子 5箱"};
        // Pass i submits with fields 0 to i-1 filled, expects field i's toast and then fills field
        // i; the city is set as plain text on tvCity, without the picker.
        for (int i = 0; i < fields.length; i++) {
            submit(form);
            assertEquals(toasts[i], toast());
            ((TextView) form.findViewById(fields[i])).setText(i == 0 ? "   " : values[i]);
            // For the name, three spaces are tried first and must still give the name toast, so
            // whitespace-only input counts as empty.
            if (i == 0) {
                submit(form);
                assertEquals(toasts[0], toast());
                ((TextView) form.findViewById(fields[0])).setText(values[0]);
            }
        }
        assertFalse(form.isFinishing());
        assertEquals(before, TestApp.backend().forms("groupBuy").size());
        submit(form);
        // All five fields are filled by now, so this submit must finish the form.
        assertTrue(TestApp.idleUntil(form::isFinishing));
    }
}
