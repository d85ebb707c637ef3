package com.obvara;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvara.app.FruitApplication;
import com.obvara.util.CommonUtils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Test helper for the store and welfare tests: reads the stand-in's state over HTTP as the signed-in user. */
public final class StandIn {
    private StandIn() {
    }

    /** The multidata of GET path?token=..&k=v.. for the app's signed-in user. */
    public static JsonObject get(String path, String... kv) {
        StringBuilder u = new StringBuilder(TestApp.backend().url() + "/mafruits/api/user/" + path + "?token="
                + CommonUtils.getUserToken(FruitApplication.getInstance()));
        for (int i = 0; i < kv.length; i += 2) u.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        try (InputStream in = new URL(u.toString()).openStream()) {
            JsonObject o = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (o.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + o.get("msg"));
            return o.getAsJsonObject("multidata");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** This user's cart line of a goods from cart/getInfo, or null. */
    public static JsonObject cartRow(long goodsid) {
        for (var shop : get("cart/getInfo").getAsJsonArray("shopList"))
            for (var g : shop.getAsJsonObject().getAsJsonArray("goodsList"))
                if (g.getAsJsonObject().get("dataid").getAsLong() == goodsid) return g.getAsJsonObject();
        return null;
    }

    public static int cartCount(long goodsid) {
        return cartCount(goodsid, null);
    }

    /** The count of a goods in this user's cart, of all combos or (subIds given) of one combo choice. */
    public static int cartCount(long goodsid, String subIds) {
        int n = 0;
        for (var shop : get("cart/getInfo").getAsJsonArray("shopList"))
            for (var g : shop.getAsJsonObject().getAsJsonArray("goodsList")) {
                JsonObject o = g.getAsJsonObject();
                if (o.get("dataid").getAsLong() == goodsid && (subIds == null || o.has("subIds") && subIds.equals(o.get("subIds").getAsString())))
                    n += o.get("count").getAsInt();
            }
        return n;
    }

    /** The row view at an adapter position, scrolled into view. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        TestApp.idleUntil(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Builds and sets up the activity the given one started last. */
    public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        android.content.Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !i.getComponent().getClassName().equals(type.getName())) throw new AssertionError("started " + i);
        return org.robolectric.Robolectric.buildActivity(type, i).setup().get();
    }
}
