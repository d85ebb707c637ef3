package com.obvara.fragment;

import com.obvara.TestApp;
import com.obvara.util.CommonUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Test helper for the home tab tests: asks the backend stand-in directly (with the signed-in user's token), reads toasts, waits through frames. */
public final class HomeStandIn {
    private HomeStandIn() {
    }

    /** The stand-in's answer to GET /mafruits/api/user/{path}?token=…&{k=v…}, as JSON text. */
    public static String get(String path, String... kv) {
        StringBuilder q = new StringBuilder("?token=").append(CommonUtils.getUserToken(RuntimeEnvironment.getApplication()));
        for (int i = 0; i < kv.length; i += 2) {
            q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.backend().url() + "/mafruits/api/user/" + path + q).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** How many of the goods (with this buy type) the signed-in user's cart at the stand-in holds. */
    public static int cartCount(long goodsid, int type) {
        int n = 0;
        String cart = get("cart/getInfo");
        if (!cart.contains("shopList")) throw new AssertionError(cart);
        for (JsonElement shop : new JsonParser().parse(cart).getAsJsonObject()
                .getAsJsonObject("multidata").getAsJsonArray("shopList")) {
            for (JsonElement g : shop.getAsJsonObject().getAsJsonArray("goodsList")) {
                if (g.getAsJsonObject().get("dataid").getAsLong() == goodsid && g.getAsJsonObject().get("type").getAsInt() == type) {
                    n += g.getAsJsonObject().get("count").getAsInt();
                }
            }
        }
        return n;
    }

    /** The latest toast's text, also for utilcode's ToastUtils, which shows its text in a view of its own. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : text(t.getView());
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = text(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    /** Like TestApp.idleUntil, letting the main looper's clock run on so that layout passes and posted frames happen. */
    public static boolean frames(java.util.function.BooleanSupplier condition) {
        return TestApp.idleUntil(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }
}
