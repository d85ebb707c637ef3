// Stand-in of the shop backend: checkout. The order preview, creating an order and paying it from the balance,
// the shops that can serve it and usable coupons.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stub.backend.Backend.Req;
import stub.backend.State.Goods;
import stub.backend.State.Line;
import stub.backend.State.Shop;
import stub.backend.State.User;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static stub.backend.Backend.fail;
import static stub.backend.State.map;
import static stub.backend.State.num;
import static stub.backend.State.round2;

final class CheckoutApi {
    private final State st;
    private final JsonObject cfg;

    CheckoutApi(Backend b) {
        st = b.st;
        cfg = st.seed.getAsJsonObject("checkout");
        b.api.put("cart/order", this::preview);
        b.api.put("cart/addOrder", this::addOrder);
        b.api.put("cart/shopList", this::shopList);
        b.api.put("cart/canUseCouponList", q -> map("couponList", coupons(q.user(), d(q, "orderPrice"))));
    }

    /** The goods lines of a cart JSON array (subIds from the cart, subids from buy-now). */
    private static List<Line> lines(String json) {
        List<Line> out = new ArrayList<>();
        try {
            for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Line l = new Line();
                l.goodsid = o.get("goodsid").getAsLong();
                l.type = o.has("type") ? o.get("type").getAsInt() : 1;
                l.count = o.has("count") ? o.get("count").getAsInt() : 1;
                JsonElement sub = o.has("subIds") ? o.get("subIds") : o.get("subids");
                l.subIds = sub == null || sub.isJsonNull() ? null : sub.getAsString();
                out.add(l);
            }
        } catch (RuntimeException e) {
            throw fail("参数错误");
        }
        return out;
    }

    private static double d(Req q, String k) {
        try {
            return q.s(k).isEmpty() ? 0 : Double.parseDouble(q.s(k));
        } catch (NumberFormatException e) {
            throw fail("参数错误");
        }
    }

    private Goods orderable(Line l) {
        Goods g = st.goods(l.goodsid);
        if (g == null || g.offSale) throw fail("商品已下架");
        if (l.count <= 0) throw fail("参数错误");
        if (l.count > g.stock) throw fail(g.name + "库存不足");
        return g;
    }

    private Map<String, Object> row(Goods g, Line l, User u) {
        Map<String, Object> m = st.item(g, u);
        m.put("count", l.count);
        m.put("type", l.type);
        m.put("goodsType", l.type);
        m.put("subIds", l.subIds);
        return m;
    }

    /** The address with this id, else the default one (or null). */
    private static Map<String, Object> address(User u, String id) {
        return u.addresses.stream().filter(a -> String.valueOf((long) num(a, "dataid")).equals(id)).findFirst()
                .orElse(u.addresses.stream().filter(a -> num(a, "default_state") == 1).findFirst().orElse(null));
    }

    private JsonObject couponDef(long id) {
        for (JsonElement e : st.seed.getAsJsonArray("coupons"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** The user's unused coupons whose threshold the goods total reaches (CouponBean). */
    private List<Object> coupons(User u, double price) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> c : u.coupons) {
            JsonObject def = couponDef((long) num(c, "couponid"));
            if (num(c, "state") != 0 || def == null || def.get("price_need").getAsDouble() > price) continue;
            double need = def.get("price_need").getAsDouble();
            l.add(map("dataid", (long) num(c, "dataid"), "name", def.get("name"), "des", def.get("title"),
                    "rule", need > 0 ? "满" + need + "元可用" : "无门槛", "type", def.get("coupon_type"), "coupon_type", def.get("coupon_type"),
                    "price", def.get("price"), "priceNeed", need, "price_need", need));
        }
        return l;
    }

    /** A shop row; goodsCount counts the given goods it sells (all its goods when null). */
    private Map<String, Object> shopRow(Shop s, double lat, double lng, Set<Long> ids) {
        long goods = st.goods.stream().filter(g -> g.shopid == s.id && !g.offSale && (ids == null || ids.contains(g.id))).count();
        return map("shopid", s.id, "name", s.title, "address", s.address, "distance", round2(State.km(lat, lng, s.lat, s.lng)),
                "latitude", s.lat, "longitude", s.lng, "logourl", s.logo, "send_price", s.send_price, "price_send", s.send_price,
                "open_time", s.open_time, "close_time", s.close_time, "goodsCount", goods);
    }

    /** The order preview: goods of one shop go to that shop; goods of several shops go out in grab mode. */
    private Object preview(Req q) {
        User u = q.user();
        List<Line> lines = lines(q.need("goodsjson", "请选择商品"));
        if (lines.isEmpty()) throw fail("请选择商品");
        List<Object> rows = new ArrayList<>();
        Set<Long> shops = new LinkedHashSet<>();
        double price = 0;
        int origin = 0;
        for (Line l : lines) {
            Goods g = orderable(l);
            if (origin == 0) origin = g.origin;
            shops.add(g.shopid);
            rows.add(row(g, l, u));
            price += g.price * l.count;
        }
        price = round2(price);
        Map<String, Object> addr = address(u, q.s("addressid"));
        Shop fixed = !q.s("shopid").isEmpty() ? st.shop(q.l("shopid")) : origin == 1 && shops.size() == 1 ? st.shop(shops.iterator().next()) : null;
        List<Object> today = new ArrayList<>(), tomorrow = new ArrayList<>();
        for (JsonElement e : cfg.getAsJsonArray("timeSlots")) {
            String slot = e.getAsString();
            if (LocalTime.parse(slot.substring(0, 5)).isAfter(LocalTime.now())) today.add(map("time_str", slot));
            tomorrow.add(map("time_str", slot));
        }
        int per = cfg.get("pointsPerYuan").getAsInt();
        int pointMoney = (int) Math.min(u.point / per, Math.floor(price * cfg.get("pointShare").getAsDouble()));
        return map("origin", origin, "price", price, "server_price", cfg.get("server_price"), "price_package", cfg.get("price_package"),
                "price_send", fixed == null ? 0 : fixed.send_price, "freightJZL", cfg.get("freightJZL"), "freightNotJZL", cfg.get("freightNotJZL"),
                "acceptDistanceList", cfg.get("acceptDistanceList"), "goodsListVO", rows, "couponList", coupons(u, price),
                "todayList", today, "tommorwList", tomorrow, "today", java.time.LocalDate.now().toString(), "addressInfo", addr,
                "shopInfo", fixed == null ? null : shopRow(fixed, addr == null ? fixed.lat : num(addr, "latitude"), addr == null ? fixed.lng : num(addr, "longitude"), null),
                "try_eat_state", 0, "point_count", pointMoney * per, "point_money", pointMoney);
    }

    /** Shops selling the sent goods within range of the point, nearest first; the given (or nearest) one is the default. */
    private Object shopList(Req q) {
        q.user();
        double lat = d(q, "latitude"), lng = d(q, "longitude");
        Set<Long> ids = lines(q.need("goodsjson", "请选择商品")).stream().map(l -> l.goodsid).collect(Collectors.toSet());
        List<Shop> near = st.shops.stream().filter(s -> State.km(lat, lng, s.lat, s.lng) <= cfg.get("shopRangeKm").getAsDouble()
                        && st.goods.stream().anyMatch(g -> g.shopid == s.id && !g.offSale && ids.contains(g.id)))
                .sorted(Comparator.comparingDouble(s -> State.km(lat, lng, s.lat, s.lng))).collect(Collectors.toList());
        Shop def = !q.s("shopid").isEmpty() ? st.shop(q.l("shopid")) : near.isEmpty() ? null : near.get(0);
        return map("shopList", near.stream().filter(s -> s != def).map(s -> shopRow(s, lat, lng, ids)).collect(Collectors.toList()),
                "defualtShop", def == null ? null : shopRow(def, lat, lng, ids));
    }

    /** Creates the order; pay type 3 pays it from the balance with the payment password, 1 and 2 leave it to pay. */
    private Object addOrder(Req q) {
        User u = q.user();
        List<Line> lines = lines(q.need("goodsjson", "请选择商品"));
        int rider = q.i("rider_type", 2);
        List<Object> rows = new ArrayList<>();
        double goods = 0, extra = 0;
        int origin = 0;
        Shop first = null;
        for (Line l : lines) {
            if (l.type == 2) {
                JsonObject sv = null;
                for (JsonElement e : st.seed.getAsJsonArray("pointsSuperValue"))
                    if (e.getAsJsonObject().get("goodsid").getAsLong() == l.goodsid) sv = e.getAsJsonObject();
                if (sv == null) throw fail("换购商品不存在");
                Map<String, Object> r = row(st.goods(l.goodsid), l, u);
                r.put("price", sv.get("price"));
                extra += sv.get("price").getAsDouble();
                rows.add(r);
                continue;
            }
            Goods g = orderable(l);
            if (origin == 0) {
                origin = g.origin;
                first = st.shop(g.shopid);
            }
            goods += g.price * l.count;
            rows.add(row(g, l, u));
        }
        if (rows.isEmpty()) throw fail("请选择商品");
        goods = round2(goods);
        Map<String, Object> addr = rider == 3 ? null : address(u, q.s("addressid"));
        if (rider != 3 && (addr == null || !String.valueOf((long) num(addr, "dataid")).equals(q.s("addressid")))) throw fail("请选择收货地址");
        String sid = q.s("shopid");
        Shop shop = !sid.isEmpty() && !sid.equals("0") ? st.shop(q.l("shopid")) : origin != 1 ? first : null;
        if (rider == 3 && shop == null) throw fail("请选择自提门店");
        Map<String, Object> coupon = null;
        double off = 0;
        if (!q.s("couponid").isEmpty() && !q.s("couponid").equals("0")) {
            coupon = u.coupons.stream().filter(c -> String.valueOf((long) num(c, "dataid")).equals(q.s("couponid")) && num(c, "state") == 0)
                    .findFirst().orElseThrow(() -> fail("优惠券不可用"));
            JsonObject def = couponDef((long) num(coupon, "couponid"));
            if (def == null || def.get("price_need").getAsDouble() > goods) throw fail("优惠券不可用");
            off = def.get("price").getAsDouble();
        }
        int points = q.i("point_count", 0);
        double pointMoney = points == 0 ? 0 : d(q, "point_money");
        if (points > u.point) throw fail("积分不足");
        double send = rider == 3 ? 0 : d(q, "sendprice"), server = cfg.get("server_price").getAsDouble(), pack = cfg.get("price_package").getAsDouble();
        double pay = round2(goods + send + server + pack - off - pointMoney + extra);
        boolean paid = q.s("pay_type").equals("3");
        if (paid) {
            if (u.paypassword == null) throw fail("未设置支付密码");
            if (!u.paypassword.equals(q.s("pay_password"))) throw fail("支付密码错误");
            if (u.balance < pay) throw fail("余额不足");
            st.addBalance(u, -pay, "购物消费");
        }
        for (Line l : lines) {
            Goods g = l.type == 2 ? null : st.goods(l.goodsid);
            if (g != null) {
                g.stock -= l.count;
                g.sold += l.count;
            }
        }
        u.cart.removeIf(c -> lines.stream().anyMatch(l -> l.goodsid == c.goodsid && l.type == c.type));
        if (coupon != null) coupon.put("state", 1);
        if (points > 0) st.addPoints(u, -points, "积分抵扣");
        boolean grab = shop == null;
        long id = st.users.stream().flatMap(x -> x.orders.stream()).mapToLong(o -> (long) num(o, "dataid")).max().orElse(0) + 1;
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> o = map("dataid", id, "ordernum", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id,
                "state", paid ? (grab ? 1 : 2) : 0, "complaint_state", 0, "c_state", 0, "r_state", 0, "eat_pay_state", 1,
                "rider_type", rider, "accept_type", grab ? 1 : 0, "origin", origin, "price", goods, "payprice", pay, "sendprice", send,
                "packageprice", pack, "serverprice", server, "couponprice", off, "point", points, "point_money", pointMoney,
                "name", addr == null ? u.nickname : addr.get("name"), "phone", addr == null ? u.phone : addr.get("phone"),
                "address", addr == null ? shop.address : java.util.Objects.toString(addr.get("address"), "") + java.util.Objects.toString(addr.get("address_detail"), ""),
                "latitude", addr == null ? shop.lat : addr.get("latitude"), "longitude", addr == null ? shop.lng : addr.get("longitude"),
                "want_time", q.s("send_time"), "message", q.s("tips"), "addtime_str", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "paydeadline", paid ? 0 : System.currentTimeMillis() + 900_000, "shop_id", grab ? 0 : shop.id, "shop_name", grab ? null : shop.title, "shop_tel", grab ? null : shop.tel,
                "invoice_type", q.i("invoice_type", 0), "invoice_company", q.s("invoice_company"), "invoice_number", q.s("invoice_number"),
                "goodsList", rows);
        u.orders.add(0, o);
        int orderType = grab ? 1 : 0;
        if (paid) return map("orderids", id, "order_type", orderType, "pay_type", 3);
        if (q.s("pay_type").equals("1"))
            return map("orderid", id, "order_type", orderType, "pay_type", 1, "data", map("body", "out_trade_no=" + o.get("ordernum") + "&total_amount=" + pay));
        // Unlike WeChat Pay's app payment, these fields come from nowhere real: a real prepayid is
        // issued by WeChat's unified order call, and a real sign is computed over these fields
        // with the merchant's key. Here the prepayid is only "wx" plus the order number, and the
        // sign is only the pay amount's bits XORed with the order id, so the real WeChat SDK would
        // not accept them.
        return map("orderid", id, "order_type", orderType, "pay_type", 2, "data", map("appid", "wx-stand-in", "partnerid", "1900000000",
                "prepayid", "wx" + o.get("ordernum"), "noncestr", Long.toHexString(System.nanoTime()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Long.toHexString(Double.doubleToLongBits(pay) ^ id)));
    }

}
