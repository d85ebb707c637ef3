package com.obvara.activity.mine.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.app.FruitApplication;
import com.obvara.bean.order.OrderListBean;
import com.obvara.fragment.MineFragment;
import com.obvara.util.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test helper for the order screens: reach them from the Mine tab, find rows, read orders back from the stand-in. */
final class Orders {
    private Orders() {
    }

    /** Logs in, opens the Mine tab and taps one of its order entries; returns the intent it starts. */
    static Intent fromMine(String phone, int entryId) {
        assertTrue(TestApp.login(phone, "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        assertTrue(TestApp.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragment && f.isVisible())));
        main.findViewById(entryId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(cls.getName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The list of the order screen's tab (0 all .. 4 to evaluate). */
    static RecyclerView tab(OrderActivity orders, int tab) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments())
            if (String.valueOf(tab).equals(f.getArguments().getString("tag"))) return f.getView().findViewById(R.id.recyclerview);
        throw new AssertionError("no tab " + tab);
    }

    /** Waits for the order's row in a list (in the given state), pulling up for further pages, lays it out and returns it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, long dataid, int state) {
        List<OrderListBean> data = ((com.chad.library.adapter.base.BaseQuickAdapter<OrderListBean, ?>) list.getAdapter()).getData();
        SmartRefreshLayout smart = (SmartRefreshLayout) list.getParent();
        int[] at = {-1};
        assertTrue("order " + dataid + " in state " + state, TestApp.idleUntil(() -> {
            for (int i = 0; i < data.size(); i++)
                if (data.get(i).getDataid() == dataid && data.get(i).getState() == state) return (at[0] = i) >= 0;
            if (!data.isEmpty() && !smart.isRefreshing() && !smart.isLoading()) {
                at(list, data.size() - 1);
                long t = SystemClock.uptimeMillis();
                smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1500, 0));
                smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 200, 0));
            }
            return false;
        }));
        return at(list, at[0]);
    }

    /** Lays the list out tall enough to hold its rows and returns the row at this position. */
    static View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view and lets the tap settle (ButterKnife ignores a second tap until the main loop runs). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the latest dialog's OK button. */
    static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_ok).performClick();
    }

    /** The latest toast's text, also for toasts that show their own view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return String.join("", TestApp.texts(t.getView()));
    }

    /** The order as the stand-in now holds it, read with the signed-in user's token. */
    static JsonObject order(long dataid) {
        return api("order/orderDetail", "&orderid=" + dataid).getAsJsonObject("orderInfo");
    }

    /** A shop endpoint's payload, asked with the signed-in user's token. */
    static JsonObject api(String path, String query) {
        try (InputStream in = new URL(TestApp.backend().url() + "/mafruits/api/user/" + path + "?token="
                + CommonUtils.getUserToken(FruitApplication.getInstance()) + query).openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("multidata");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
