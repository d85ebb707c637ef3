// Stand-in of the shop backend: on the same server, the outside services the app calls by URL, i.e. the Tencent
// geocoder (ws/geocoder/v1: address → location, location → address) over the seed's gazetteer, and WeChat sign-in
// (sns/oauth2/access_token, sns/userinfo) over the seed's WeChat accounts.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.backend.Backend.Req;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stub.backend.State.map;

final class OutsideApi {
    private final State st;
    /** WeChat access token → account. */
    private final Map<String, JsonObject> wxTokens = new HashMap<>();

    OutsideApi(Backend b) {
        st = b.st;
        b.raw.put("/ws/geocoder/v1/", this::geocoder);
        b.raw.put("/ws/geocoder/v1", this::geocoder);
        b.raw.put("/sns/oauth2/access_token", this::accessToken);
        b.raw.put("/sns/userinfo", this::userInfo);
    }

    private static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private Object geocoder(Req q) {
        // Any non-empty key is accepted here, whereas the Tencent geocoder rejects a key it has
        // not issued.
        if (q.s("key").isEmpty()) return map("status", 311, "message", "key格式错误");
        if (!q.s("location").isEmpty()) return reverse(q.s("location"));
        String a = q.s("address");
        if (a.isEmpty()) return map("status", 310, "message", "请求参数信息有误");
        JsonObject hit = null;
        for (JsonElement e : st.seed.getAsJsonArray("gazetteer")) {
            JsonObject p = e.getAsJsonObject();
            String full = s(p, "province") + s(p, "city") + s(p, "district") + s(p, "street") + s(p, "name");
            if (s(p, "name").equals(a)) {
                hit = p;
                break;
            }
            if (hit == null && (full.contains(a) || a.contains(s(p, "name")))) hit = p;
        }
        if (hit == null) return map("status", 347, "message", "查询无结果");
        return map("status", 0, "message", "查询成功", "result", map("title", s(hit, "name"),
                "location", map("lat", hit.get("lat").getAsDouble(), "lng", hit.get("lng").getAsDouble()),
                "address_components", map("province", s(hit, "province"), "city", s(hit, "city"),
                        "district", s(hit, "district"), "street", s(hit, "street"))));
    }

    /** The nearest named place (not a whole city) to "lat,lng". */
    private Object reverse(String location) {
        double lat, lng;
        try {
            String[] ll = location.split(",");
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) {
            return map("status", 310, "message", "请求参数信息有误");
        }
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : st.seed.getAsJsonArray("gazetteer")) {
            JsonObject p = e.getAsJsonObject();
            double km = State.km(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            if (!s(p, "district").isEmpty() && km < bestKm) {
                best = p;
                bestKm = km;
            }
        }
        if (best == null) return map("status", 347, "message", "查询无结果");
        return map("status", 0, "message", "query ok", "result", map("location", map("lat", lat, "lng", lng),
                "address", s(best, "province") + (s(best, "city").equals(s(best, "province")) ? "" : s(best, "city")) + s(best, "district") + s(best, "street"),
                "formatted_addresses", map("recommend", s(best, "name"), "rough", s(best, "district") + s(best, "name")),
                "address_component", map("nation", "中国", "province", s(best, "province"), "city", s(best, "city"),
                        "district", s(best, "district"), "street", s(best, "street")),
                "ad_info", map("nation", "中国", "province", s(best, "province"), "city", s(best, "city"), "district", s(best, "district"))));
    }

    /** Exchanges a sign-in code of a seeded WeChat account for an access token. */
    private Object accessToken(Req q) {
        if (q.s("appid").isEmpty()) return map("errcode", 40013, "errmsg", "invalid appid");
        for (JsonElement e : st.seed.getAsJsonArray("wechat")) {
            JsonObject a = e.getAsJsonObject();
            // Here a code can be exchanged any number of times and no app secret is checked,
            // unlike WeChat, where a sign-in code works only once and a wrong secret is refused.
            if (s(a, "code").equals(q.s("code")) && q.s("grant_type").equals("authorization_code")) {
                String token = UUID.randomUUID().toString().replace("-", "");
                // Tokens stay in this map for as long as the process runs and never expire,
                // although expires_in reports 7200 seconds, which WeChat does enforce.
                wxTokens.put(token, a);
                return map("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                        "openid", s(a, "openid"), "scope", "snsapi_userinfo", "unionid", s(a, "unionid"));
            }
        }
        return map("errcode", 40029, "errmsg", "invalid code");
    }

    private Object userInfo(Req q) {
        JsonObject a = wxTokens.get(q.s("access_token"));
        if (a == null || !s(a, "openid").equals(q.s("openid")))
            return map("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
        return map("openid", s(a, "openid"), "nickname", s(a, "nickname"), "sex", a.get("sex").getAsInt(),
                "province", "", "city", "", "country", "CN", "headimgurl", s(a, "headimgurl"), "privilege", List.of(),
                "unionid", s(a, "unionid"));
    }
}
