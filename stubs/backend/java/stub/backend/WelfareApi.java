// Stand-in of the shop backend: the welfare centre (shared coupons offered by shops, got free or bought),
// the user's coupons from it, and complaints about them.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.backend.Backend.Req;
import stub.backend.State.Shop;
import stub.backend.State.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stub.backend.Backend.fail;
import static stub.backend.State.map;
import static stub.backend.State.num;

final class WelfareApi {
    private final State st;
    private final List<JsonObject> offers = new ArrayList<>();
    private long nextId = 9100, nextOrder = 1;

    WelfareApi(Backend b) {
        st = b.st;
        st.seed.getAsJsonArray("welfareCoupons").forEach(e -> offers.add(e.getAsJsonObject()));
        for (JsonElement e : st.seed.getAsJsonArray("welfareOwned")) {
            JsonObject o = e.getAsJsonObject();
            st.byPhone(o.get("phone").getAsString()).welfare.add(map("dataid", o.get("dataid").getAsLong(),
                    "couponid", o.get("couponid").getAsLong(), "state", o.get("state").getAsInt(),
                    "complaintState", o.get("complaintState").getAsInt(), "got", LocalDate.now().toString(),
                    "getType", o.has("getType") ? o.get("getType").getAsInt() : 0));
        }
        b.api.put("welfare/getCategory", q -> map("clist", st.seed.get("welfareCategories")));
        b.api.put("welfare/getShareCoupon", q -> State.page(rows(q, o -> o.get("catid").getAsLong() == q.l("cid")
                && (q.s("shopid").isEmpty() || o.get("shopid").getAsLong() == q.l("shopid"))), q.i("page", 1), 10, "couponlist"));
        b.api.put("welfare/searchCoupon", q -> map("couponlist", rows(q, o -> !q.s("keyword").isEmpty() && o.get("name").getAsString().contains(q.s("keyword")))));
        b.api.put("welfare/couponInfo", this::info);
        b.api.put("welfare/getCoupon", q -> {
            User u = q.user();
            JsonObject o = offer(q.l("couponid"));
            if (o.get("price").getAsDouble() != 0) throw fail("该券需购买");
            grant(u, o);
            return new Backend.Msg("领取成功");
        });
        b.api.put("welfare/addOrder", this::buy);
        b.api.put("welfare/myCouponList", this::mine);
        b.api.put("welfare/couponDetail", this::detail);
        b.api.put("welfare/complaint", q -> {
            Map<String, Object> c = owned(q.user(), q.l("couponid"));
            if (num(c, "complaintState") == 1) throw fail("投诉处理中");
            c.put("content", q.need("content", "请输入投诉内容"));
            c.put("complaintState", 1);
            return new Backend.Msg("投诉成功");
        });
        b.api.put("welfare/cancelComplaint", q -> {
            Map<String, Object> c = owned(q.user(), q.l("couponid"));
            if (num(c, "complaintState") != 1) throw fail("没有处理中的投诉");
            c.put("complaintState", 2);
            return new Backend.Msg("已取消投诉");
        });
        b.api.put("welfare/complaintList", this::complaints);
    }

    private JsonObject offer(long id) {
        return offers.stream().filter(o -> o.get("id").getAsLong() == id).findFirst().orElseThrow(() -> fail("优惠券不存在"));
    }

    private Map<String, Object> owned(User u, long dataid) {
        return u.welfare.stream().filter(c -> num(c, "dataid") == dataid).findFirst().orElseThrow(() -> fail("优惠券不存在"));
    }

    private static String validity(String from, int days) {
        LocalDate d = LocalDate.parse(from);
        return d + "至" + d.plusDays(days);
    }

    private double km(Req q, Shop s) {
        double lat = q.s("latitude").isEmpty() ? s.lat : Double.parseDouble(q.s("latitude"));
        double lng = q.s("longitude").isEmpty() ? s.lng : Double.parseDouble(q.s("longitude"));
        return State.round2(State.km(lat, lng, s.lat, s.lng));
    }

    /** Offers as the coupon lists read them (WCRightBean / SearchCouponBean rows). */
    private List<Object> rows(Req q, Predicate<JsonObject> keep) {
        return offers.stream().filter(keep).map(o -> {
            Shop s = st.shop(o.get("shopid").getAsLong());
            return (Object) map("couponid", o.get("id"), "name", o.get("name"), "des", o.get("des"), "picurl", s.logo,
                    "time", validity(LocalDate.now().toString(), o.get("days").getAsInt()), "distance", km(q, s),
                    "lastcount", o.get("stock"), "price", o.get("price"), "priceDis", o.get("priceDis"),
                    "priceNeed", o.get("priceNeed"), "type", o.get("type"), "shopName", s.title);
        }).collect(Collectors.toList());
    }

    private Object info(Req q) {
        JsonObject o = offer(q.l("couponid"));
        Shop s = st.shop(o.get("shopid").getAsLong());
        LocalDate d = LocalDate.now();
        return map("couponInfo", map("name", o.get("name"), "type", o.get("type"), "priceNeed", o.get("priceNeed"),
                "priceDis", o.get("priceDis"), "picurl", s.logo, "price", o.get("price"), "startTime", d.toString(),
                "endTime", d.plusDays(o.get("days").getAsInt()).toString(), "useDetail", o.get("useDetail"),
                "shopInfo", map("logourl", s.logo, "name", s.title, "distance", km(q, s), "tel", s.tel,
                        "latitude", s.lat, "longitute", s.lng, "address", s.address)));
    }

    private void grant(User u, JsonObject o) {
        if (o.get("stock").getAsInt() <= 0) throw fail("优惠券已抢光");
        o.addProperty("stock", o.get("stock").getAsInt() - 1);
        u.welfare.add(map("dataid", nextId++, "couponid", o.get("id").getAsLong(), "state", 0, "complaintState", 0,
                "got", LocalDate.now().toString(), "getType", 0));
    }

    /** Buys a paid coupon: from the balance with the payment password at once; Alipay/WeChat leave it unpaid. */
    private Object buy(Req q) {
        User u = q.user();
        JsonObject o = offer(q.l("couponId"));
        double price = o.get("price").getAsDouble();
        long orderid = nextOrder++;
        switch (q.s("pay_type")) {
            case "3":
                if (u.paypassword == null) throw fail("未设置支付密码");
                if (!u.paypassword.equals(q.s("pay_password"))) throw fail("支付密码错误");
                if (u.balance < price) throw fail("余额不足");
                grant(u, o);
                st.addBalance(u, -price, "购买福利券");
                return map("orderid", orderid, "orderids", String.valueOf(orderid), "order_type", 2020, "pay_type", 3);
            case "1":
                return map("orderid", orderid, "order_type", 2020, "pay_type", 1,
                        "data", map("body", "app_id=stand-in&out_trade_no=W" + orderid + "&total_amount=" + price));
            case "2":
                return map("orderid", orderid, "order_type", 2020, "pay_type", 2, "data", map("appid", "stand-in",
                        "partnerid", "stand-in", "prepayid", "W" + orderid, "noncestr", Long.toHexString(orderid), "timestamp",
                        String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned"));
            default:
                throw fail("请选择支付方式");
        }
    }

    /** A user coupon with its offer's fields, as MyWelfareBean and CouponComplainBean rows read it. */
    private Map<String, Object> row(Map<String, Object> c) {
        JsonObject o = offer((long) num(c, "couponid"));
        Shop s = st.shop(o.get("shopid").getAsLong());
        return map("dataid", c.get("dataid"), "couponid", c.get("couponid"), "name", o.get("name"), "des", o.get("des"),
                "time", validity((String) c.get("got"), o.get("days").getAsInt()), "rule", o.get("rule"),
                "title", o.get("title"), "price", o.get("type").getAsInt() == 1 ? o.get("priceDis") : o.get("price"),
                "type", o.get("useType"), "shopid", s.type == 2 ? null : s.id, "shopName", s.title,
                "goodsid", o.has("goodsid") ? o.get("goodsid") : null, "state", c.get("state"), "complaintState", c.get("complaintState"), "getType", c.get("getType"));
    }

    private long count(User u, Predicate<Map<String, Object>> p) {
        return u.welfare.stream().filter(p).count();
    }

    private Object mine(Req q) {
        User u = q.user();
        int state = q.i("type", 1) - 1;
        List<Object> l = u.welfare.stream().filter(c -> num(c, "state") == state).map(this::row).collect(Collectors.toList());
        Map<String, Object> m = State.page(l, q.i("page", 1), 10, "couponlist");
        m.put("unusecoount", count(u, c -> num(c, "state") == 0));
        m.put("usedcount", count(u, c -> num(c, "state") == 1));
        m.put("overcount", count(u, c -> num(c, "state") == 2));
        return m;
    }

    private Object detail(Req q) {
        User u = q.user();
        Map<String, Object> c = owned(u, q.l("couponid"));
        Map<String, Object> r = row(c);
        Shop s = st.shop(offer((long) num(c, "couponid")).get("shopid").getAsLong());
        double km = km(q, s);
        return map("coupon", map("name", r.get("name"), "des", r.get("des"), "price", r.get("price"), "time", r.get("time"),
                "rule", r.get("rule"), "distance", km > 1 ? km + "km" : Math.round(km * 1000) + "m", "shopname", s.title,
                "address", s.address, "telphone", s.tel, "latitude", s.lat, "longitude", s.lng, "state", c.get("complaintState"),
                "title", r.get("title"), "type", r.get("type"), "use_code", "WF" + c.get("dataid") + "-" + u.id));
    }

    /** Complained coupons: type 0 all, 1 pending (1), 2 handled by the shop (3), 3 cancelled (2). */
    private Object complaints(Req q) {
        User u = q.user();
        int[] states = {-1, 1, 3, 2};
        int want = states[Math.max(0, Math.min(3, q.i("type", 0)))];
        Predicate<Map<String, Object>> any = c -> num(c, "complaintState") != 0;
        List<Object> l = u.welfare.stream().filter(any).filter(c -> want < 0 || num(c, "complaintState") == want)
                .map(this::row).collect(Collectors.toList());
        Map<String, Object> m = State.page(l, q.i("page", 1), 10, "couponlist");
        m.put("allcount", count(u, any));
        m.put("waitcount", count(u, c -> num(c, "complaintState") == 1));
        m.put("backcount", count(u, c -> num(c, "complaintState") == 3));
        m.put("cancelcount", count(u, c -> num(c, "complaintState") == 2));
        return m;
    }
}
