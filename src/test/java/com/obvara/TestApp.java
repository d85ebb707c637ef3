package com.obvara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.obvara.activity.login.LoginActivity;
import com.obvara.activity.mine.fruitbean.entityorder.EntityOrderActivity;
import com.obvara.activity.shoppingcar.ConfirmOrderActivity;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.app.FruitApplication;
import com.obvara.bean.home.AddressInfo;
import com.obvara.common.Constants;
import com.obvara.fragment.MyPopUtil;
import com.obvara.fragment.NewsFragment;
import com.obvara.util.CommonUtils;
import com.obvara.util.ToastUtil;
import com.obvara.wxapi.WXEntryActivity;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

/** Test helper: the backend stand-in on this machine, and waiting for the app's calls to it. */
public final class TestApp {
    private static Backend backend;
    private static Application app;

    private TestApp() {
    }

    /**
     * Starts the stand-in once per JVM and points the app at it (the app reads obvara.backend);
     * its state is seeded afresh for each test.
     * Robolectric leaves java.vm.name as the host JVM's; as on a device, Retrofit must see Dalvik
     * to hand its callbacks to the main thread.
     */
    public static synchronized Backend backend() {
        if (backend == null) {
            System.setProperty("java.vm.name", "Dalvik");
            backend = Backend.start(0);
            System.setProperty("obvara.backend", backend.url());
        } else if (app != RuntimeEnvironment.getApplication()) {
            // A new test (Robolectric gives each its own Application) starts as a new app process
            // would: the last test's requests answered, a new event bus (its screens stay subscribed
            // to the old one), the app's static fields as they start, clicks enabled, and the stand-in
            // seeded afresh on the same port, which the app's Retrofit client keeps.
            for (int round = 0; round < 2; round++) {
                for (int i = 0; i < 250 && callsInFlight() > 0; i++) {
                    pause(20);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            setStatic(EventBus.class, "defaultInstance", null);
            setStatic(FruitApplication.class, "addressInfo", new AddressInfo());
            setStatic(Constants.class, "city", null);
            setStatic(MyPopUtil.class, "homeCouponPop", null);
            setStatic(ToastUtil.class, "toast", null);
            ShopCarUtil.shoppingCarList.clear();
            NewsFragment.SEARCH_KEYWORDS = "";
            ConfirmOrderActivity.MIN_ORDER_MONEY = 0;
            EntityOrderActivity.MIN_ORDER_MONEY = 0;
            WXEntryActivity.SHARE_TYPE = true;
            rearmClicks();
            String url = backend.url();
            backend.stop();
            backend = Backend.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        }
        if (app != RuntimeEnvironment.getApplication()) {
            // AndPermission's bridge service doesn't run here: a permission request (the home page's
            // location on a first start) stays unanswered, as by a user who has not answered yet.
            shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(
                    RuntimeEnvironment.getApplication().getPackageName() + ".andpermission.bridge");
        }
        app = RuntimeEnvironment.getApplication();
        return backend;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void setStatic(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the app's login screen; true once it has finished with success. */
    public static boolean login(String phone, String password) {
        backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return idleUntil(login::isFinishing);
    }

    /** The app's calls to the stand-in that have not been answered yet. */
    private static int callsInFlight() {
        Dispatcher calls = ((OkHttpClient) CommonUtils.getRetrofit().callFactory()).dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount();
    }

    /**
     * Runs the main looper until the condition holds; false when it still fails after 10 s.
     * While the stand-in runs, the condition is checked only once the app's calls are answered
     * (or after 5 s), so a screen is not read between the answers of its calls.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            boolean answered = backend == null || callsInFlight() == 0 || System.currentTimeMillis() > end - 5_000;
            shadowOf(Looper.getMainLooper()).idle();
            if (answered && condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            pause(20);
        }
    }

    /** The texts of the shown TextViews below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Re-arms ButterKnife's click debounce: a click disables all bound clicks until the main looper runs its
     * re-enable task, which is lost when a test ends right after a click.
     */
    public static void rearmClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
