// Stand-in of the shop backend: the try-eat draw (onepay/*: draws left, 1-yuan draw orders, the draw against the
// prize stock), the group-buy application and the merchant settle-in application (kept as received forms).
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.backend.Backend.Req;
import stub.backend.State.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stub.backend.State.map;

final class ServiceApi {
    private final State st;
    private final JsonObject tryEat;
    /** Draw orders by order number: the user's id and whether it was paid. */
    private final Map<String, Object[]> drawOrders = new HashMap<>();

    ServiceApi(Backend b) {
        st = b.st;
        tryEat = st.seed.getAsJsonObject("tryEat");
        b.api.put("onepay/getHome", this::home);
        b.api.put("onepay/payOrder", this::payOrder);
        b.api.put("onepay/getResult", this::draw);
        b.api.put("home/groupBuy", q -> form(q, "groupBuy", "name", "phone", "city", "address", "content"));
        b.api.put("home/settleIn", q -> {
            q.user();
            return form(q, "settleIn", "name", "phone", "address", "address_detail");
        });
    }

    /** The user's try-eat record: lastcount (free draws left), invitecount, incount, outcount, paid (draws bought). */
    private JsonObject record(User u) {
        JsonObject users = tryEat.getAsJsonObject("users");
        if (!users.has(String.valueOf(u.id)))
            users.add(String.valueOf(u.id), Backend.GSON.toJsonTree(map("lastcount", 0, "invitecount", 0, "incount", 0, "outcount", 0, "paid", 0)));
        return users.getAsJsonObject(String.valueOf(u.id));
    }

    private int n(JsonObject o, String k) {
        return o.get(k).getAsInt();
    }

    private Object home(Req q) {
        User u = q.userOrNull();
        JsonObject r = u == null ? null : record(u);
        List<State.Shop> from = st.shopsIn(q.s("cityName"));
        return map("homeInfo", map("bgUrl", tryEat.get("bgUrl"), "agreement", tryEat.get("agreement"),
                "lastcount", r == null ? 0 : n(r, "lastcount"), "invitecount", r == null ? 0 : n(r, "invitecount"),
                "incount", r == null ? 0 : n(r, "incount"), "outcount", r == null ? 0 : n(r, "outcount"),
                "canbuy", r == null || n(r, "paid") < n(tryEat, "buyLimit") ? 1 : 0,
                "giftGoodsList", st.items(tryEat.getAsJsonArray("giftGoods"), from, u),
                "fruitGoodsList", st.items(tryEat.getAsJsonArray("fruitGoods"), from, u)));
    }

    /** A 1-yuan draw order, unpaid until the payment service confirms it. */
    private Object payOrder(Req q) {
        User u = q.user();
        if (n(record(u), "paid") >= n(tryEat, "buyLimit")) throw Backend.fail("抽奖已达上限，请期待下次开放");
        String num = "E" + System.currentTimeMillis() + drawOrders.size();
        drawOrders.put(num, new Object[]{u.id, false});
        Object model;
        if (q.s("pay_type").equals("1"))
            model = map("body", "out_trade_no=" + num + "&total_amount=1.00&subject=" + tryEat.get("subject").getAsString());
        else if (q.s("pay_type").equals("2"))
            model = map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "0000000000", "prepayid", "wx" + num, "noncestr", num,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString(num.hashCode()));
        else throw Backend.fail("请选择支付方式");
        return map("pay_info", map("order_num", num, "pay_model", model));
    }

    /** Uses a free draw (order_num "") or a paid draw order; wins while the prize stock lasts. */
    private Object draw(Req q) {
        User u = q.user();
        JsonObject r = record(u);
        if (q.s("order_num").isEmpty()) {
            if (n(r, "lastcount") <= 0) throw Backend.fail("抽奖次数已用完");
            r.addProperty("lastcount", n(r, "lastcount") - 1);
        } else {
            Object[] o = drawOrders.get(q.s("order_num"));
            if (o == null || (long) o[0] != u.id) throw Backend.fail("订单不存在");
            if (!(boolean) o[1]) throw Backend.fail("订单未支付");
            drawOrders.remove(q.s("order_num"));
        }
        for (JsonElement e : tryEat.getAsJsonArray("prizes")) {
            JsonObject p = e.getAsJsonObject();
            if (n(p, "stock") <= 0) continue;
            p.addProperty("stock", n(p, "stock") - 1);
            long couponid = p.get("couponid").getAsLong();
            JsonObject c = null;
            for (JsonElement ce : st.seed.getAsJsonArray("coupons"))
                if (ce.getAsJsonObject().get("id").getAsLong() == couponid) c = ce.getAsJsonObject();
            u.coupons.add(map("dataid", u.coupons.stream().mapToLong(x -> (long) State.num(x, "dataid")).max().orElse(0) + 1,
                    "couponid", couponid, "state", 0));
            return map("luckDrawResult", map("state", 1, "coupon", map("price", c.get("price").getAsInt()), "popBg", tryEat.get("popBg")));
        }
        return map("luckDrawResult", map("state", 0, "coupon", map("price", 0), "popBg", tryEat.get("popBg")));
    }

    /** Keeps a received application form; each named field is required. */
    private Object form(Req q, String kind, String... required) {
        for (String k : required) q.need(k, "请填写完整信息");
        Map<String, String> f = new TreeMap<>(q.p);
        f.remove("sign");
        f.remove("token");
        f.put("kind", kind);
        st.forms.add(f);
        return new Backend.Msg("操作成功");
    }
}
