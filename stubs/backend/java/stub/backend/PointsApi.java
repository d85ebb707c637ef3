// Stand-in of the shop backend: daily sign-in, fruit beans (points) redeemed for coupons and goods, the points and
// balance ledgers, balance recharge (paid through the billing stand-ins, which answer unpaid) and favourite shops.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stub.backend.Backend.Msg;
import stub.backend.Backend.Req;
import stub.backend.State.Goods;
import stub.backend.State.Shop;
import stub.backend.State.User;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import static stub.backend.Backend.fail;
import static stub.backend.State.map;
import static stub.backend.State.num;
import static stub.backend.State.round2;

final class PointsApi {
    private final State st;
    /** Recharge orders awaiting payment {ordernum, userId, money, point}. */
    private final List<Map<String, Object>> recharges = new ArrayList<>();

    PointsApi(Backend b) {
        st = b.st;
        for (JsonElement e : st.seed.getAsJsonArray("pointsUsers")) {
            User u = Backend.GSON.fromJson(e, User.class);
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("signDaysAgo"))
                u.signDays.add(LocalDate.now().minusDays(d.getAsLong()).toString());
            st.users.add(u);
        }
        b.api.put("user/sign", this::sign);
        b.api.put("user/getPointCoupon", this::exchangeList);
        b.api.put("user/pointGetCoupon", this::exchangeCoupon);
        b.api.put("exchange/order", this::exchangeOrder);
        b.api.put("exchange/addOrder", this::exchangeAddOrder);
        b.api.put("user/getPointList", q -> State.page(q.user().pointRecords, q.i("page", 1), 10, "recordList"));
        b.api.put("common/getRechargeSet", q -> st.seed.get("rechargeSet"));
        b.api.put("user/recharge", this::recharge);
        b.api.put("user/getBalanceList", q -> State.page(q.user().balanceRecords, q.i("page", 1), 10, "recordList"));
        b.api.put("user/getMyFavShop", this::favShops);
        b.api.put("welfare/getSuperValueGoods", q -> map("couponList", superValue()));
    }

    private Object sign(Req q) {
        User u = q.user();
        if (!u.signDays.add(LocalDate.now().toString())) throw fail("今天已经签到过了");
        int n = st.seed.get("signPoint").getAsInt();
        st.addPoints(u, n, "签到");
        return map("point", n);
    }

    /** The beans, the coupons they buy and the goods they buy (FruitBeanBean). */
    private Object exchangeList(Req q) {
        User u = q.user();
        List<Object> coupons = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("pointCoupons")) {
            JsonObject o = e.getAsJsonObject(), c = coupon(o.get("couponid").getAsLong());
            double need = c.get("price_need").getAsDouble();
            coupons.add(map("dataid", c.get("id"), "title", c.get("title"), "price", c.get("price"), "point", o.get("point"),
                    "sub_title", need > 0 ? "满" + c.get("price_need").getAsBigDecimal().stripTrailingZeros().toPlainString() + "元可用" : "无门槛", "limit_str", "兑换后" + c.get("days") + "天内有效",
                    "instructions", o.get("instructions")));
        }
        return map("point", u.point, "couponList", coupons, "exchangeGoodsList", st.seed.get("exchangeGoods"));
    }

    private JsonObject coupon(long id) {
        for (JsonElement e : st.seed.getAsJsonArray("coupons"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw fail("优惠券不存在");
    }

    private Object exchangeCoupon(Req q) {
        User u = q.user();
        long id = q.l("couponid");
        JsonObject offer = null;
        for (JsonElement e : st.seed.getAsJsonArray("pointCoupons"))
            if (e.getAsJsonObject().get("couponid").getAsLong() == id) offer = e.getAsJsonObject();
        if (offer == null) throw fail("优惠券不存在");
        int cost = offer.get("point").getAsInt();
        if (u.point < cost) throw fail("水果豆不足");
        st.addPoints(u, -cost, "兑换优惠券");
        long next = st.users.stream().flatMap(x -> x.coupons.stream()).mapToLong(c -> (long) num(c, "dataid")).max().orElse(0) + 1;
        u.coupons.add(map("dataid", next, "couponid", id, "state", 0));
        return new Msg("兑换成功");
    }

    private JsonObject exchangeGoods(long id) {
        for (JsonElement e : st.seed.getAsJsonArray("exchangeGoods"))
            if (e.getAsJsonObject().get("dataid").getAsLong() == id) return e.getAsJsonObject();
        throw fail("商品不存在");
    }

    /** Checks that the goods can be had for this user's beans and answers its order preview (FruitEntityBean). */
    private Object exchangeOrder(Req q) {
        User u = q.user();
        JsonObject g = exchangeGoods(q.l("goodsId"));
        if (g.get("sell_count").getAsInt() >= g.get("total_count").getAsInt()) throw fail("商品已兑完");
        if (u.point < g.get("point").getAsInt()) throw fail("水果豆不足");
        return map("goodsInfo", g, "point", u.point, "price_send", g.get("send_money"));
    }

    /** The add-on goods offered at a special price (ExchangePurchaseBean rows). */
    private List<Object> superValue() {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("pointsSuperValue")) {
            Goods g = st.goods(e.getAsJsonObject().get("goodsid").getAsLong());
            l.add(map("dataid", g.id, "name", g.name, "picurl", g.pic, "price", e.getAsJsonObject().get("price")));
        }
        return l;
    }

    /** Creates the beans order: beans taken at once; cash (goods + delivery + add-ons) by pay_type 0 none, 1 Alipay, 2 WeChat, 3 balance. */
    private Object exchangeAddOrder(Req q) {
        User u = q.user();
        JsonObject g = exchangeGoods(q.l("goodsId"));
        long addressid = q.s("addressid").isEmpty() ? 0 : q.l("addressid");
        Map<String, Object> a = u.addresses.stream().filter(x -> (long) num(x, "dataid") == addressid).findFirst()
                .orElseThrow(() -> fail("请选择收货地址"));
        int point = g.get("point").getAsInt(), type = q.i("pay_type", -1);
        if (g.get("sell_count").getAsInt() >= g.get("total_count").getAsInt()) throw fail("商品已兑完");
        if (u.point < point) throw fail("水果豆不足");
        double send = q.s("sendprice").isEmpty() ? 0 : Double.parseDouble(q.s("sendprice")), price = g.get("price").getAsDouble() + send;
        List<Object> goods = new ArrayList<>();
        goods.add(map("dataid", g.get("dataid"), "name", g.get("name"), "picurl", g.get("picurl"), "price", g.get("price"),
                "count", 1, "point", point, "goodsType", 5));
        if (!q.s("superValuejson").isEmpty())
            for (JsonElement e : new JsonParser().parse(q.s("superValuejson")).getAsJsonArray()) {
                long id = e.getAsJsonObject().get("goodsid").getAsLong();
                @SuppressWarnings("unchecked")
                Map<String, Object> sv = superValue().stream().map(x -> (Map<String, Object>) x)
                        .filter(x -> Objects.equals(x.get("dataid"), id)).findFirst().orElseThrow(() -> fail("换购商品不存在"));
                price += ((JsonElement) sv.get("price")).getAsDouble();
                goods.add(map("dataid", id, "name", sv.get("name"), "picurl", sv.get("picurl"), "price", sv.get("price"), "count", 1));
            }
        price = round2(price);
        if (type < 0 || type > 3 || (type == 0) != (price == 0)) throw fail("支付方式有误");
        if (type == 3) {
            if (u.paypassword == null) throw fail("未设置支付密码");
            if (!u.paypassword.equals(q.s("pay_password"))) throw fail("支付密码错误");
            if (u.balance < price) throw fail("余额不足");
            st.addBalance(u, -price, "水果豆兑换");
        }
        st.addPoints(u, -point, "兑换商品");
        g.addProperty("sell_count", g.get("sell_count").getAsInt() + 1);
        long id = st.users.stream().flatMap(x -> x.orders.stream()).mapToLong(o -> (long) num(o, "dataid")).max().orElse(0) + 1;
        String no = "E" + System.currentTimeMillis() + id;
        u.orders.add(0, map("dataid", id, "ordernum", no, "state", type == 0 || type == 3 ? 1 : 0, "pay_type", type,
                "eat_pay_state", 1, "paydeadline", type == 0 || type == 3 ? 0 : System.currentTimeMillis() + 900_000,
                "price", price, "payprice", price, "sendprice", send, "point", point, "rider_type", 4, "origin", 2,
                "name", a.get("name"), "phone", a.get("phone"), "address", a.get("address") + "" + a.get("address_detail"),
                "longitude", a.get("longitude"), "latitude", a.get("latitude"), "message", q.s("tips"),
                "addtime_str", LocalDateTime.now().format(State.RECORD_TIME), "goodsList", goods));
        switch (type) {
            case 0:
                return map("orderids", id);
            case 1:
                return map("orderid", id, "order_type", 0, "pay_type", 1, "data", map("orderid", id, "body", alipay(no, price, "水果豆兑换")));
            case 2:
                return map("orderid", id, "orderids", id, "order_type", 0, "pay_type", 2, "data", wxpay(no));
            default:
                return map("orderid", id, "orderids", id, "order_type", 0, "pay_type", 3);
        }
    }

    /** A recharge order for Alipay (1) or WeChat (2); the bonus is the tier's, or (int)(money × set) for other amounts. */
    private Object recharge(Req q) {
        User u = q.user();
        double money;
        try {
            money = Double.parseDouble(q.s("money"));
        } catch (NumberFormatException e) {
            throw fail("请输入充值金额");
        }
        int type = q.i("type", 0);
        if (money < 1) throw fail("输入金额不能小于1");
        if (type != 1 && type != 2) throw fail("请选择充值方式");
        JsonObject set = st.seed.getAsJsonObject("rechargeSet");
        long point = (long) (money * set.get("set").getAsDouble());
        for (JsonElement e : set.getAsJsonArray("rechargeList"))
            if (e.getAsJsonObject().get("money").getAsDouble() == money) point = e.getAsJsonObject().get("point").getAsLong();
        String no = "R" + System.currentTimeMillis() + recharges.size();
        recharges.add(map("ordernum", no, "userId", u.id, "money", money, "point", point));
        return map("data", type == 1 ? map("body", alipay(no, money, "余额充值")) : wxpay(no));
    }

    /** The order string handed to Alipay's SDK. */
    private static String alipay(String no, double amount, String subject) {
        return "out_trade_no=" + no + "&total_amount=" + String.format("%.2f", amount) + "&subject=" + subject;
    }

    /** The WeChat Pay request fields (WxPayBean). */
    private static Map<String, Object> wxpay(String no) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        return map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stand-in", "prepayid", "wx" + no, "noncestr", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((no + nonce).hashCode()));
    }

    private Object favShops(Req q) {
        User u = q.user();
        List<Object> rows = u.favs.stream().map(st::shop).filter(Objects::nonNull).map((Shop s) -> map("shopid", s.id,
                "title", s.title, "logourl", s.logo, "subdes", s.subdes, "type", s.type)).collect(Collectors.toList());
        return State.page(rows, q.i("page", 1), 10, "shopList");
    }
}
