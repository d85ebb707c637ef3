package com.obvara.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.mine.fruitbean.FruitBeanActivity;
import com.obvara.fragment.MineFragment;
import com.obvara.util.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Test steps shared by the sign-in, fruit-bean, balance and favourite tests (user 13500135030 of seed-points.json). */
final class PointsFlow {
    static final String PHONE = "13500135030";

    private PointsFlow() {
    }

    /** The Mine tab of a freshly started main screen. */
    static MineFragment mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        assertTrue(TestApp.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragment && f.isVisible())));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError();
    }

    /** The screen the activity started last, of the given class, created and resumed. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The row at the position, the list laid out at full height first. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The fruit-bean screen, reached from Mine's beans entry once its list has loaded. */
    static FruitBeanActivity fruitBeans() {
        MineFragment mine = mineTab();
        mine.getView().findViewById(R.id.ll_points).performClick();
        FruitBeanActivity beans = next(mine.getActivity(), FruitBeanActivity.class);
        RecyclerView list = beans.findViewById(R.id.recyclerView);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 4));
        return beans;
    }

    /** Pulls the list up past its end, as a user asks for the next page. */
    static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** A tap, then one turn of the main loop (ButterKnife takes a tap only after that). */
    static void tap(View view) {
        view.performClick();
        TestApp.idleUntil(() -> true);
    }

    /** Lets the app's pending calls answer, for steps that must have no effect. */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        TestApp.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** A call to the stand-in with the signed-in user's token: its multidata, or the whole envelope when it has none. */
    static JsonObject api(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder("token=" + SharedPreferencesUtil.getStringData(RuntimeEnvironment.getApplication(), "info"));
            for (int i = 0; i < kv.length; i += 2) {
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.backend().url() + "/mafruits/api/user/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                JsonObject env = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                return env.get("multidata").isJsonObject() ? env.getAsJsonObject("multidata") : env;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static int point() {
        return api("user/myInfo").getAsJsonObject("user").get("point").getAsInt();
    }

    static double balance() {
        return api("user/myInfo").getAsJsonObject("user").get("balance").getAsDouble();
    }
}
