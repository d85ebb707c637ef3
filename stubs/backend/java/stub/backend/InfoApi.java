// Stand-in of the shop backend: news and help articles, the agreement texts by type, the app's update check,
// feedback and the WeChat share report.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.backend.Backend.Msg;
import stub.backend.Backend.Req;
import stub.backend.State.User;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.backend.Backend.fail;
import static stub.backend.State.map;

final class InfoApi {
    private final State st;

    InfoApi(Backend b) {
        st = b.st;
        b.api.put("info/newsList", q -> list(q, "news", "newsList"));
        b.api.put("info/helpList", q -> list(q, "help", "helpList"));
        b.api.put("info/newsDetail", q -> detail(q, "news"));
        b.api.put("info/helpDetail", q -> detail(q, "help"));
        b.api.put("common/getAgreement", q -> {
            JsonElement c = st.seed.getAsJsonObject("agreementTexts").get(q.s("type"));
            if (c == null) throw fail("协议不存在");
            return map("content", c.getAsString());
        });
        b.api.put("common/checkVersion", this::checkVersion);
        b.api.put("common/feedBack", this::feedback);
        b.api.put("common/shareSuccess", q -> {
            q.user().shares++;
            return new Msg("分享成功");
        });
    }

    /** The articles of a kind ("news" or "help"): the seed's list, then its archive. */
    private List<JsonObject> articles(String kind) {
        List<JsonObject> l = new ArrayList<>();
        for (String key : new String[]{kind, kind + "Archive"})
            if (st.seed.has(key)) for (JsonElement e : st.seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private Object list(Req q, String kind, String listKey) {
        String k = q.s("keyword");
        List<Object> rows = new ArrayList<>();
        for (JsonObject a : articles(kind)) {
            if (!k.isEmpty() && !a.get("title").getAsString().contains(k) && !a.get("content").getAsString().contains(k)) continue;
            rows.add(kind.equals("news") ? map("dataid", a.get("id").getAsLong(), "title", a.get("title").getAsString(),
                    "timestr", a.get("time").getAsString(), "picurl", a.get("pic").getAsString())
                    : map("dataid", a.get("id").getAsLong(), "title", a.get("title").getAsString()));
        }
        return State.page(rows, q.i("page", 1), 10, listKey);
    }

    private Object detail(Req q, String kind) {
        for (JsonObject a : articles(kind))
            if (a.get("id").getAsLong() == q.l("dataid"))
                return map("info", map("title", a.get("title").getAsString(),
                        "timestr", a.has("time") ? a.get("time").getAsString() : null, "content", a.get("content").getAsString()));
        throw fail("文章不存在");
    }

    /** Releases newer than the app's version: none is up to date; any forced one among them forces the update. */
    private Object checkVersion(Req q) {
        String version = q.need("version", "参数错误");
        JsonObject latest = null;
        boolean forced = false;
        for (JsonElement e : st.seed.getAsJsonArray("appReleases")) {
            JsonObject r = e.getAsJsonObject();
            if (newer(r.get("version").getAsString(), version)) {
                forced |= r.get("force").getAsInt() == 1;
                latest = r;
            }
        }
        if (latest == null) return map("versionInfo", null);
        return map("versionInfo", map("versiontype", forced ? 1 : 0, "downloadurl", latest.get("downloadurl").getAsString()));
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++)
            if (part(x, i) != part(y, i)) return part(x, i) > part(y, i);
        return false;
    }

    private static int part(String[] v, int i) {
        String d = i < v.length ? v[i].replaceAll("\\D", "") : "";
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    private Object feedback(Req q) {
        User u = q.userOrNull();
        String content = q.need("content", "请输入反馈意见");
        if (!q.s("phone").isEmpty() && !q.s("phone").matches("1\\d{10}")) throw fail("联系电话格式不正确");
        Map<String, Object> f = map("userid", u == null ? null : u.id, "content", content, "name", q.s("name"),
                "phone", q.s("phone"), "time", LocalDateTime.now().toString());
        st.feedbacks.add(f);
        return new Msg("提交成功");
    }
}
