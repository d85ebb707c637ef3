// Stand-in of the shop backend: the cart's add and edit, goods and shop details and favourite shops
// (the store tab, goods detail, shop screens).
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static stub.backend.Backend.fail;
import static stub.backend.State.map;

final class StoreApi {
    private final State st;

    StoreApi(Backend b) {
        st = b.st;
        if (st.seed.has("storeShops"))
            st.shops.addAll(Backend.GSON.fromJson(st.seed.get("storeShops"), new com.google.gson.reflect.TypeToken<List<Shop>>() { }.getType()));
        b.api.put("cart/addShopCart", this::add);
        b.api.put("cart/editShopCart", this::edit);
        b.api.put("mall/getGoodsDetail", this::detail);
        b.api.put("mall/getShopDetail", q -> map("shopDetail", shopBean(shop(q.s("shopid")), q.userOrNull()),
                "min_order_money", st.settings.get("min_order_money")));
        b.api.put("user/shopFav", q -> {
            User u = q.user();
            u.favs.add(shop(q.s("shopid")).id);
            return new Backend.Msg("收藏成功");
        });
        b.api.put("user/delShopFav", q -> {
            User u = q.user();
            for (String id : q.need("shopids", "请选择店铺").split(",")) u.favs.remove(Long.parseLong(id.trim()));
            return new Backend.Msg("已取消收藏");
        });
    }

    private Shop shop(String id) {
        Shop s = id.matches("\\d+") ? st.shop(Long.parseLong(id)) : null;
        if (s == null) throw fail("店铺不存在");
        return s;
    }

    /** ShopBean as the shop screens read it. */
    Map<String, Object> shopBean(Shop s, User u) {
        JsonObject since = st.seed.getAsJsonObject("shopSince");
        return map("dataid", s.id, "title", s.title, "logo_url", s.logo, "type", s.type,
                "isfav", u != null && u.favs.contains(s.id) ? 1 : 0, "isstar", s.point >= 4.8 ? 1 : 0,
                "insurance_state", s.insurance_state, "subdes", s.subdes, "point", s.point, "picList", List.of(s.logo),
                "create_time_str", since != null && since.has(String.valueOf(s.id)) ? since.get(String.valueOf(s.id)).getAsString() : "",
                "open_time_str", s.open_time + "-" + s.close_time, "address", s.address);
    }

    private Goods goods(long id) {
        Goods g = st.goods(id);
        if (g == null || g.offSale) throw fail("商品已下架");
        return g;
    }

    /** Seckill stock of a goods in today's slots, or -1 when it is in none. */
    private int seckillStock(long id) {
        for (JsonElement e : st.seed.getAsJsonObject("home").getAsJsonArray("seckill"))
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods"))
                if (g.getAsJsonObject().get("id").getAsLong() == id) return g.getAsJsonObject().get("stock").getAsInt();
        return -1;
    }

    private int stock(Goods g, int buyType) {
        int s = buyType == 3 ? seckillStock(g.id) : g.stock;
        return s < 0 ? g.stock : s;
    }

    private List<Object> lines(User u) {
        return u.cart.stream().map(l -> map("goodsid", l.goodsid, "type", l.type, "count", l.count,
                "origin", st.goods(l.goodsid) == null ? 1 : st.goods(l.goodsid).origin, "subIds", l.subIds)).collect(Collectors.toList());
    }

    private Object add(Req q) {
        User u = q.user();
        Goods g = goods(q.l("goodsid"));
        int type = q.i("type", 1);
        String sub = q.s("subIds").isEmpty() ? null : q.s("subIds");
        Line line = u.cart.stream().filter(l -> l.goodsid == g.id && l.type == type && Objects.equals(l.subIds, sub)).findFirst().orElse(null);
        if (st.cartCount(u, g.id) >= stock(g, type)) throw fail("库存不足");
        if (line == null) {
            line = new Line();
            line.goodsid = g.id;
            line.type = type;
            line.subIds = sub;
            u.cart.add(line);
        }
        line.count++;
        return map("jsonList", lines(u));
    }

    /** Replaces the cart with the app's whole list ([{goodsid, type, count, origin, subIds}]). */
    private Object edit(Req q) {
        User u = q.user();
        List<Line> cart = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(q.need("json", "参数错误")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Line l = new Line();
            l.goodsid = o.get("goodsid").getAsLong();
            l.type = o.has("type") ? o.get("type").getAsInt() : 1;
            l.count = o.get("count").getAsInt();
            JsonElement sub = o.has("subIds") ? o.get("subIds") : o.get("subids");
            l.subIds = sub == null || sub.isJsonNull() || sub.getAsString().isEmpty() ? null : sub.getAsString();
            Goods g = st.goods(l.goodsid);
            if (g == null) throw fail("商品不存在");
            if (l.count > stock(g, l.type) && g.stock > 0 && !g.offSale) throw fail(g.name + "库存不足");
            if (l.count > 0) cart.add(l);
        }
        u.cart = cart;
        return new Backend.Msg("修改成功");
    }

    private Object detail(Req q) {
        User u = q.userOrNull();
        Goods g = goods(q.l("dataid"));
        int type = q.i("type", 0);
        Shop s = st.shop(g.shopid);
        JsonObject combo = st.seed.getAsJsonObject("combos").getAsJsonObject(String.valueOf(g.id));
        List<Object> com = new ArrayList<>();
        if (combo != null)
            for (JsonElement e : combo.getAsJsonArray("items")) {
                Goods c = st.goods(e.getAsLong());
                com.add(map("dataid", c.id, "picurl", c.pic, "name", c.name));
            }
        JsonObject tags = st.seed.getAsJsonObject("extensionTags");
        Map<String, Object> info = map("dataid", g.id, "name", g.name, "price", g.price, "price_old", g.price_old,
                "pic_url", g.pic, "bannerList", List.of(g.pic), "comList", com, "select_count", combo == null ? 0 : combo.get("select_count").getAsInt(),
                "lastCount", stock(g, type == 1 ? 3 : 1), "sell_count", g.sold, "sale_total", g.sold, "type", g.goods_type,
                "boom_state", g.boom_state, "isDirect", g.origin != 1 ? 1 : 0, "origin", s == null ? "" : s.city,
                "subdes", g.subtitle, "extension_tag", tags.has(String.valueOf(g.id)) ? tags.get(String.valueOf(g.id)).getAsString() : "",
                "sendTimeFormat", g.origin == 1 ? "门店配送，最快30分钟送达" : "产地直发，48小时内发货", "content", g.content,
                "min_order_money", st.settings.get("min_order_money").getAsDouble(), "buyAmount", g.buyAmount, "shareAmount", g.shareAmount,
                "shopInfo", s == null ? null : shopBean(s, u));
        if (type == 1 && seckillStock(g.id) >= 0) info.put("price", seckillPrice(g.id));
        List<Object> rec = st.goods.stream().filter(o -> o.shopid == g.shopid && o.id != g.id && !o.offSale).limit(4)
                .map(o -> map("dataid", o.id, "name", o.name, "pic_url", o.pic, "subtitle", o.subtitle, "price", o.price,
                        "price_old", o.price_old, "type", o.goods_type, "boom_state", o.boom_state, "des", o.subtitle))
                .collect(Collectors.toList());
        return map("goodsInfo", info, "recommendList", rec);
    }

    private double seckillPrice(long id) {
        for (JsonElement e : st.seed.getAsJsonObject("home").getAsJsonArray("seckill"))
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods"))
                if (g.getAsJsonObject().get("id").getAsLong() == id) return g.getAsJsonObject().get("price").getAsDouble();
        return 0;
    }
}
