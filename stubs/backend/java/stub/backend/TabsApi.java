// Stand-in of the shop backend: what the main screen's tabs load when they open
// (home, store, cart, mine, fruit share) and the home coupon pop.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.backend.Backend.Req;
import stub.backend.State.Goods;
import stub.backend.State.Line;
import stub.backend.State.Shop;
import stub.backend.State.User;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static stub.backend.State.map;

final class TabsApi {
    private final State st;

    TabsApi(Backend b) {
        st = b.st;
        b.api.put("home/homeInfoNew", this::home);
        b.api.put("home/getUnclaimedPopList", this::unclaimedPops);
        b.api.put("mall/getGoodsListNew", this::store);
        b.api.put("cart/getInfo", this::cart);
        b.api.put("user/myUpPic", q -> map("info_up_picurl", st.settings.get("info_up_picurl")));
        b.api.put("user/getSignState", this::signState);
        b.api.put("promotion/userInfo", this::promoter);
        b.api.put("promotion/listPromotion2", this::promotionGoods);
    }

    /** A copy of a seed entry with its "goods" ids replaced by the visible goods rows. */
    private Map<String, Object> withGoods(JsonObject o, List<Shop> from, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        o.entrySet().stream().filter(e -> !e.getKey().equals("goods")).forEach(e -> m.put(e.getKey(), e.getValue()));
        m.put("goodsList", st.items(o.getAsJsonArray("goods"), from, u));
        return m;
    }

    /** The home rows from the shops near the sent coordinates, or without them (0,0) from the city's. */
    private Object home(Req q) {
        User u = q.userOrNull();
        List<Shop> from = st.around(q);
        JsonObject h = st.seed.getAsJsonObject("home");
        List<Object> seckill = new ArrayList<>(), banners = new ArrayList<>(), recommend = new ArrayList<>();
        for (JsonElement e : h.getAsJsonArray("seckill")) {
            JsonObject slot = e.getAsJsonObject();
            LocalDateTime start = LocalDate.now().atTime(LocalTime.parse(slot.get("time").getAsString()));
            Map<String, Object> row = st.slot(slot, start, from, u);
            row.put("state", LocalDateTime.now().isBefore(start) ? 0 : 1);
            if (!((List<?>) row.get("goodsList")).isEmpty()) seckill.add(row);
        }
        for (JsonElement e : h.getAsJsonArray("goodsBanners")) banners.add(withGoods(e.getAsJsonObject(), from, u));
        banners.removeIf(g -> ((List<?>) ((Map<?, ?>) g).get("goodsList")).isEmpty());
        for (JsonElement e : h.getAsJsonArray("recommend")) recommend.add(withGoods(e.getAsJsonObject(), from, u));
        JsonObject presale = h.getAsJsonObject("presale");
        List<Object> presaleGoods = st.items(presale.getAsJsonArray("goods"), from, u);
        return map("activeType", h.get("activeType"), "eat_state", h.get("eat_state"), "onePic", h.get("onePic"),
                "home_model", h.get("home_model"), "btnList", h.get("btnList"),
                "seckillState", seckill.isEmpty() ? 0 : 1, "seckillList", seckill,
                "presaleState", presaleGoods.isEmpty() ? 0 : 1,
                "presaleInfo", map("banner", presale.get("banner"), "goodsList", presaleGoods),
                "goodsBannerList", banners, "welfareState", recommend.isEmpty() ? 0 : 1, "recommendList", recommend);
    }

    /** Coupons offered in the home pop that this user has not claimed yet. */
    private Object unclaimedPops(Req q) {
        User u = q.user();
        List<Object> pops = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            long id = c.get("id").getAsLong();
            if (c.has("popPic") && u.coupons.stream().noneMatch(x -> State.num(x, "couponid") == id))
                pops.add(map("picUrl", c.get("popPic"), "couponid", id));
        }
        return map("popList", pops);
    }

    /** The goods by category, for one shop or for the shops near the sent coordinates (without them, the city's). */
    private Object store(Req q) {
        User u = q.userOrNull();
        Shop one = q.s("shopid").isEmpty() ? null : st.shop(q.l("shopid"));
        if (!q.s("shopid").isEmpty() && one == null) throw Backend.fail("店铺不存在");
        List<Shop> from = one != null ? List.of(one) : st.around(q);
        List<Object> cats = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            long id = c.get("id").getAsLong();
            List<Object> goods = st.goods.stream().filter(g -> g.catid == id && st.visible(g, from) && (one == null || g.shopid == one.id))
                    .map(g -> st.item(g, u)).collect(Collectors.toList());
            if (!goods.isEmpty()) cats.add(map("dataid", id, "name", c.get("name"), "goodsList", goods));
        }
        return map("catList", cats);
    }

    /** The user's cart, grouped by shop (ShoppingCarResult). */
    @SuppressWarnings("unchecked")
    private Object cart(Req q) {
        User u = q.user();
        Map<Long, Map<String, Object>> byShop = new LinkedHashMap<>();
        for (Line l : u.cart) {
            Goods g = st.goods(l.goodsid);
            Shop s = g == null ? null : st.shop(g.shopid);
            if (s == null) continue;
            Map<String, Object> shop = byShop.computeIfAbsent(s.id, k -> map("dataid", s.id, "shopid", s.id, "shopname", s.title,
                    "logo_url", s.logo, "shoptype", s.type, "insurance_state", s.insurance_state, "goodsList", new ArrayList<>()));
            Map<String, Object> row = st.item(g, u);
            row.put("count", l.count);
            row.put("type", l.type);
            row.put("subIds", l.subIds);
            ((List<Object>) shop.get("goodsList")).add(row);
        }
        return map("min_order_money", st.settings.get("min_order_money"), "shopList", new ArrayList<>(byShop.values()));
    }

    private Object signState(Req q) {
        User u = q.user();
        LocalDate d = LocalDate.now();
        List<Object> days = u.signDays.stream().map(LocalDate::parse)
                .filter(x -> x.getYear() == d.getYear() && x.getMonth() == d.getMonth())
                .map(x -> map("day", x.getDayOfMonth(), "today_sign", 1)).collect(Collectors.toList());
        return map("today_sign", u.signDays.contains(d.toString()) ? 1 : 0, "sign_tip", "", "dayList", days,
                "year", String.valueOf(d.getYear()), "month_day", String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth()),
                "weekOfMonth", d.get(WeekFields.of(Locale.CHINA).weekOfMonth()));
    }

    /** The promoter's summary (FruitShareBean): commission balance, today's and this month's income. */
    private Object promoter(Req q) {
        User u = q.user();
        LocalDate today = LocalDate.now();
        double day = 0, month = 0;
        for (Map<String, Object> c : u.commissions) {
            if (State.num(c, "statues") != 0) continue;
            LocalDate at = LocalDateTime.parse((String) c.get("createTime"), State.COMMISSION_TIME).toLocalDate();
            if (at.equals(today)) day += State.num(c, "amount");
            if (at.getYear() == today.getYear() && at.getMonth() == today.getMonth()) month += State.num(c, "amount");
        }
        return map("headImg", u.avatarUrl, "inviteCode", u.invite_code, "nickname", u.nickname, "userId", u.id,
                "promotionAmount", State.round2(u.promotionAmount), "todayAmount", State.round2(day), "monthAmount", State.round2(month),
                "withdrawRecordVOList", st.seed.get("withdrawTicker"), "bannerList", st.seed.get("promotionBanners"));
    }

    /** Goods that pay a commission; orderType 1 by commission, 2 by sales, with asc/desc. */
    private Object promotionGoods(Req q) {
        q.userOrNull();
        List<Goods> l = st.goods.stream().filter(g -> !g.offSale && g.shareAmount > 0).collect(Collectors.toList());
        Comparator<Goods> by = q.s("orderType").equals("1") ? Comparator.comparingDouble(g -> g.shareAmount)
                : q.s("orderType").equals("2") ? Comparator.comparingInt(g -> g.sold) : null;
        if (by != null) l.sort(q.s("asc").equals("asc") ? by : by.reversed());
        List<Object> rows = l.stream().map(g -> map("goodsId", g.id, "goodsName", g.name, "goodsTitle", g.subtitle,
                "goodsImg", g.pic, "goodsPrice", g.price, "goodsSellCount", g.sold, "buyAmount", g.buyAmount,
                "shareAmount", g.shareAmount, "picId", g.id)).collect(Collectors.toList());
        return State.page(rows, q.i("page", 1), 10, "promotionList");
    }
}
