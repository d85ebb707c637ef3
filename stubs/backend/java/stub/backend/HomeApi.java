// Stand-in of the shop backend: the home tab's further endpoints (pops and coupons, search, promotion and
// recommendation pages, messages, the flash sale and its reminders).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.backend.Backend.Req;
import stub.backend.State.Goods;
import stub.backend.State.Shop;
import stub.backend.State.User;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stub.backend.Backend.fail;
import static stub.backend.State.map;

final class HomeApi {
    private final State st;
    /** The users' messages (seed "messages"), with their read state. */
    private final List<Map<String, Object>> messages = new ArrayList<>();

    HomeApi(Backend b) {
        st = b.st;
        for (JsonElement e : st.seed.getAsJsonArray("messages")) messages.add(Backend.GSON.fromJson(e, Map.class));
        b.api.put("home/getPopList", this::pops);
        b.api.put("home/getCoupon", this::getCoupon);
        b.api.put("home/search", this::search);
        b.api.put("home/activeDetail", this::activeDetail);
        b.api.put("home/recommendSelect", this::recommend);
        b.api.put("home/getMessageList", this::messageList);
        b.api.put("home/getMessageDetail", this::messageDetail);
        b.api.put("common/refreshMessageCount", q -> map("message_count",
                mine(q.user()).stream().filter(m -> State.num(m, "readState") == 0).count()));
        b.api.put("home/homeSeckillInfo", this::seckill);
        b.api.put("order/remind", this::remind);
    }

    private Object pops(Req q) {
        int type = q.i("type", 1);
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("homePops"))
            if (e.getAsJsonObject().get("type").getAsInt() == type) l.add(e);
        return map("popList", l);
    }

    private static JsonObject byId(JsonArray a, long id) {
        for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    private boolean holds(User u, long couponid) {
        return u.coupons.stream().anyMatch(x -> State.num(x, "couponid") == couponid);
    }

    private void grant(User u, long couponid) {
        long id = st.users.stream().flatMap(x -> x.coupons.stream()).mapToLong(x -> (long) State.num(x, "dataid")).max().orElse(0) + 1;
        u.coupons.add(map("dataid", id, "couponid", couponid, "state", 0));
    }

    /** Claims one coupon, or with no couponid every pop coupon the user has not claimed yet. */
    private Object getCoupon(Req q) {
        User u = q.user();
        JsonArray coupons = st.seed.getAsJsonArray("coupons");
        if (!q.s("couponid").isEmpty()) {
            long id = q.l("couponid");
            if (byId(coupons, id) == null) throw fail("优惠券不存在");
            if (holds(u, id)) throw fail("您已领取过该优惠券");
            grant(u, id);
            return new Backend.Msg("领取成功");
        }
        int n = 0;
        for (JsonElement e : coupons) {
            long id = e.getAsJsonObject().get("id").getAsLong();
            if (e.getAsJsonObject().has("popPic") && !holds(u, id)) {
                grant(u, id);
                n++;
            }
        }
        if (n == 0) throw fail("暂无可领取的优惠券");
        return new Backend.Msg("领取成功");
    }

    private boolean presale(Goods g) {
        for (JsonElement e : st.seed.getAsJsonObject("home").getAsJsonObject("presale").getAsJsonArray("goods"))
            if (e.getAsLong() == g.id) return true;
        return false;
    }

    /** Goods rows of a page, presale ones flagged. */
    private List<Object> goodsRows(JsonArray ids, List<Shop> from, User u) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : ids) {
            Goods g = st.goods(e.getAsLong());
            if (!st.visible(g, from)) continue;
            Map<String, Object> m = st.item(g, u);
            m.put("isPresale", presale(g) ? 1 : 0);
            l.add(m);
        }
        return l;
    }

    /** The shops nearest the given point (within 50 km) serve the search; express goods come from anywhere. */
    private List<Shop> near(Req q) {
        double lat = Double.parseDouble(q.s("latitude").isEmpty() ? "0" : q.s("latitude"));
        double lng = Double.parseDouble(q.s("longitude").isEmpty() ? "0" : q.s("longitude"));
        return st.near(lat, lng);
    }

    private Object search(Req q) {
        String k = q.s("keyword");
        boolean inShop = !q.s("shopid").isEmpty();
        List<Shop> from = inShop ? List.of(st.shop(q.l("shopid"))) : near(q);
        double lat = Double.parseDouble(q.s("latitude").isEmpty() ? "0" : q.s("latitude"));
        double lng = Double.parseDouble(q.s("longitude").isEmpty() ? "0" : q.s("longitude"));
        List<Object> goods = st.goods.stream().filter(g -> st.visible(g, from) && (!inShop || g.shopid == from.get(0).id)
                && (g.name.contains(k) || String.valueOf(g.subtitle).contains(k)))
                .map(g -> {
                    Map<String, Object> m = st.item(g, q.userOrNull());
                    m.put("type", presale(g) ? 6 : g.goods_type);
                    return m;
                }).collect(Collectors.toList());
        List<Object> shops = from.stream().filter(s -> s.title.contains(k)).map(s -> map("dataid", s.id, "shopid", s.id,
                "shopname", s.title, "shoptype", s.type, "logo_url", s.logo, "distance", State.round2(State.km(lat, lng, s.lat, s.lng)),
                "insurance_state", s.insurance_state, "shop_count", st.goods.stream().filter(g -> g.shopid == s.id && !g.offSale).count(),
                "shopAddress", s.address, "open_time", s.open_time, "close_time", s.close_time)).collect(Collectors.toList());
        return map("goodsList", goods, "shopList", shops);
    }

    private Object activeDetail(Req q) {
        JsonObject a = byId(st.seed.getAsJsonArray("activities"), q.l("dataid"));
        if (a == null) throw fail("活动不存在");
        List<Object> coupons = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("coupons")) {
            JsonObject c = byId(st.seed.getAsJsonArray("coupons"), e.getAsLong());
            coupons.add(map("dataid", c.get("id"), "name", c.get("name"), "price", c.get("price"), "price_need", c.get("price_need"),
                    "coupon_type", c.get("coupon_type")));
        }
        return map("activeInfo", map("content", a.get("content"), "limit_time_str", a.get("limit_time_str"),
                "goodsInfo", goodsRows(a.getAsJsonArray("goods"), near(q), null), "couponInfo", coupons));
    }

    private Object recommend(Req q) {
        JsonObject r = byId(st.seed.getAsJsonArray("recommendPages"), q.l("dataid"));
        if (r == null) throw fail("优选不存在");
        return map("recommendDetail", map("dataid", r.get("id"), "content", r.get("content"),
                "goodsList", goodsRows(r.getAsJsonArray("goods"), near(q), null)));
    }

    private List<Map<String, Object>> mine(User u) {
        return messages.stream().filter(m -> State.num(m, "user") == u.id).collect(Collectors.toList());
    }

    private Object messageList(Req q) {
        User u = q.user();
        List<Object> rows = mine(u).stream().map(m -> map("dataid", ((Number) m.get("id")).longValue(), "title", m.get("title"),
                "content", m.get("content"), "time", m.get("time"), "readState", (int) State.num(m, "readState"))).collect(Collectors.toList());
        return State.page(rows, q.i("page", 1), 10, "messageList");
    }

    /** Opening a message marks it read. */
    private Object messageDetail(Req q) {
        User u = q.user();
        long id = q.l("dataid");
        Map<String, Object> m = mine(u).stream().filter(x -> State.num(x, "id") == id).findFirst().orElseThrow(() -> fail("消息不存在"));
        m.put("readState", 1);
        return map("messageDetail", map("title", m.get("title"), "content", m.get("content"), "time", m.get("time"), "readState", 1));
    }

    /** Tab 1: today's slots that have started; tab 2: those that start later today (the app counts down to today's time). */
    private Object seckill(Req q) {
        User u = q.userOrNull();
        List<Shop> from = st.around(q);
        List<Object> now = new ArrayList<>(), next = new ArrayList<>();
        LocalDateTime t = LocalDateTime.now();
        for (JsonElement e : st.seed.getAsJsonObject("home").getAsJsonArray("seckill")) {
            JsonObject s = e.getAsJsonObject();
            LocalDateTime start = LocalDate.now().atTime(LocalTime.parse(s.get("time").getAsString()));
            (start.isAfter(t) ? next : now).add(st.slot(s, start, from, u));
        }
        return map("seckillList1", now, "seckillList2", next);
    }

    private Object remind(Req q) {
        User u = q.user();
        Goods g = st.goods(q.l("goodsid"));
        if (g == null) throw fail("商品不存在");
        if (q.i("remindme", 0) == 1) u.reminders.add(g.id);
        else u.reminders.remove(g.id);
        return new Backend.Msg("操作成功");
    }
}
