package com.obvara.activity.shoppingcar;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.fragment.ShoppingCarFragment;
import com.obvara.util.CommonUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper for the checkout tests: the stand-in as the signed-in user, the cart tab, and the way on to the order screen. */
public final class Checkout {
    /** The seeded checkout account (payment password 112233, two addresses, the default one in Zhejiang). */
    public static final String PHONE = "13700137000";
    /** The seeded account with no payment password and no address. */
    public static final String BARE = "13600136000";

    private Checkout() {
    }

    /** Signs in and puts these goods lines in the user's cart in the stand-in. */
    public static void loginWithCart(String phone, String cartJson) {
        boolean in = TestApp.login(phone, "123456");
        assertTrue("login: " + toast(), in);
        api("cart/editShopCart", "json", cartJson);
    }

    /** A form POST to the stand-in as the signed-in user; its multidata, or the envelope when there is none. */
    public static JsonObject api(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder("token=" + CommonUtils.getUserToken(RuntimeEnvironment.getApplication()));
            for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.backend().url() + "/mafruits/api/user/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(UTF_8));
            }
            JsonObject env = new JsonParser().parse(new String(c.getInputStream().readAllBytes(), UTF_8)).getAsJsonObject();
            assertEquals(env.toString(), 200, env.get("code").getAsInt());
            return env.has("multidata") && env.get("multidata").isJsonObject() ? env.getAsJsonObject("multidata") : env;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the cart tab from the main screen and waits until it shows this many goods rows. */
    public static ShoppingCarFragment openCart(int rows) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Checkout.tap(main.findViewById(R.id.shopping_car));
        boolean ok = TestApp.idleUntil(() -> {
            frame();
            if (cart(main) == null) main.findViewById(R.id.shopping_car).performClick();
            return cart(main) != null && views(cart(main).getView(), R.id.iv_check).size() == rows;
        });
        Intent started = shadowOf(main).peekNextStartedActivity();
        assertTrue("cart " + cart(main) + ", started " + (started == null ? null : started.getComponent()) + ", toast " + toast(), ok);
        return cart(main);
    }

    private static ShoppingCarFragment cart(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ShoppingCarFragment && f.isVisible()) return (ShoppingCarFragment) f;
        return null;
    }

    /** The shown views with this id below the root, in layout order. */
    public static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root == null || root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** Lets the app run, clicks, and lets it run again (ButterKnife ignores a second click until the first has been handled). */
    public static void tap(View v) {
        TestApp.idleUntil(() -> true);
        v.performClick();
        TestApp.idleUntil(Checkout::frame);
    }

    /** Lets the next frame come (the main looper's clock only moves when told), so that changed lists are laid out. */
    public static boolean frame() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return true;
    }

    /** Clicks the n-th shown view with this id and lets the app run. */
    public static void click(View root, int id, int n) {
        tap(views(root, id).get(n));
    }

    /** The n-th row shown by the list with this id below the root (laid out first when its window has not been). */
    public static View row(View root, int listId, int n) {
        android.support.v7.widget.RecyclerView list = root.findViewById(listId);
        TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > n);
        if (list.getChildCount() <= n) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list.getChildAt(n);
    }

    /** The text of the latest toast, after letting the app run: the app's own toasts and utilcode's (a toast with its own view). */
    public static String toast() {
        TestApp.idleUntil(() -> true);
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        List<String> own = t == null || t.getView() == null ? List.of() : TestApp.texts(t.getView());
        return own.isEmpty() ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : own.get(0);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next activity the app starts from this one (waiting for the stand-in's answer). */
    public static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        TestApp.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing started; toast: " + toast(), next[0]);
        return next[0];
    }

    /** Commits the order screen and opens the pay screen it starts. */
    public static PayActivity pay(ConfirmOrderActivity c) {
        Checkout.tap(c.findViewById(R.id.tv_commit));
        Intent open = shadowOf(c).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(PayActivity.class, open).setup().get();
    }

    /** Pays on the pay screen from the balance, typing this PIN on the password dialog's keys. */
    public static android.app.Dialog payFromBalance(PayActivity pay, String pin) {
        Checkout.tap(pay.findViewById(R.id.ll_money));
        Checkout.tap(pay.findViewById(R.id.tv_commit));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        int[] keys = {R.id.keyboard_zero, R.id.keyboard_one, R.id.keyboard_two, R.id.keyboard_three, R.id.keyboard_four,
                R.id.keyboard_five, R.id.keyboard_six, R.id.keyboard_seven, R.id.keyboard_eight, R.id.keyboard_nine};
        for (char ch : pin.toCharArray()) tap(d.findViewById(keys[ch - '0']));
        return d;
    }

    public static double balance() {
        return api("user/myInfo").getAsJsonObject("user").get("balance").getAsDouble();
    }

    /** Signs in with this cart, selects it all in the cart tab, settles, and opens the order screen. */
    public static ConfirmOrderActivity confirm(String phone, String cartJson, int rows) {
        loginWithCart(phone, cartJson);
        ShoppingCarFragment cart = openCart(rows);
        Checkout.tap(cart.getView().findViewById(R.id.ll_all_check));
        Checkout.tap(cart.getView().findViewById(R.id.tv_balance));
        Intent intent = next(cart.getActivity());
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        TestApp.idleUntil(() -> true);
        return confirm;
    }
}
