package com.obvara.activity.mine;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.util.CommonUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Test helper: an account of its own per test (registered at the stand-in), so that changes stay with it. */
public final class MineAccounts {
    private MineAccounts() {
    }

    /** md5(md5(pw) + pw), as the app sends passwords. */
    public static String hash(String pw) {
        return CommonUtils.MD5(CommonUtils.MD5(pw, false) + pw, false);
    }

    /** A POST to the stand-in; the answer's JSON. */
    public static JsonObject post(String path, String... kv) {
        try {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2)
                b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.backend().url() + "/mafruits/api/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(b.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers the phone (password 123456), sets payment password 112233 when asked, and logs in through the app. */
    public static void fresh(String phone, boolean payPassword) {
        post("user/common/getVcode", "phone", phone, "type", "1");
        post("user/user/register", "phone", phone, "password", hash("123456"), "vcode", TestApp.backend().lastCode(phone));
        if (payPassword) {
            String token = post("user/user/login", "phone", phone, "password", hash("123456"))
                    .getAsJsonObject("multidata").getAsJsonObject("user").get("token").getAsString();
            post("user/common/getVcode", "phone", phone, "type", "5");
            post("user/user/setPayPassword", "token", token, "paypassword", hash("112233"), "vcode", TestApp.backend().lastCode(phone));
        }
        if (!TestApp.login(phone, "123456")) throw new IllegalStateException("login " + phone);
    }

    /** The signed-in user's profile as the stand-in holds it (user/myInfo). */
    public static JsonObject info(String token) {
        return post("user/user/myInfo", "token", token).getAsJsonObject("multidata").getAsJsonObject("user");
    }

    /** Taps digits on a 6-digit keypad (keyboard_zero .. keyboard_nine) under the view. */
    public static void keypad(View root, String digits) {
        int[] keys = {R.id.keyboard_zero, R.id.keyboard_one, R.id.keyboard_two, R.id.keyboard_three, R.id.keyboard_four,
                R.id.keyboard_five, R.id.keyboard_six, R.id.keyboard_seven, R.id.keyboard_eight, R.id.keyboard_nine};
        for (char ch : digits.toCharArray()) {
            root.findViewById(keys[ch - '0']).performClick();
            TestApp.idleUntil(() -> true);
        }
    }
}
