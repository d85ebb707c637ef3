// Stand-in of the shop backend: its in-memory state (catalogue, users, codes, files), loaded from seed.json,
// and the views of it that several endpoints share.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

final class State {
    static final DateTimeFormatter COMMISSION_TIME = DateTimeFormatter.ofPattern("yy-MM-dd HH:mm"),
            RECORD_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"), SLOT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class User {
        long id, inviter;
        String phone, password, paypassword, nickname, avatarUrl, sex = "", invite_code, wxuninid, wxopenid, token, pushkey;
        /** The Alipay account withdrawals go to; "yyyy-MM-dd HH:mm" times. */
        String alipayName, alipayAccount, registerTime = "", lastOnlineTime = "";
        double balance, promotionAmount;
        int point, shares;
        List<Line> cart = new ArrayList<>();
        Set<Long> favs = new LinkedHashSet<>(), reminders = new HashSet<>();
        /** Records with the app's field names: coupons {dataid, couponid, state}, orders {state, complaint_state, ...},
         *  commissions {id, userId, amount, createTime, statues, statuesName}. */
        List<Map<String, Object>> coupons = new ArrayList<>(), orders = new ArrayList<>(), commissions = new ArrayList<>();
        /** Saved delivery addresses (AddressInfo's fields). */
        List<Map<String, Object>> addresses = new ArrayList<>();
        /** Welfare-centre coupons {dataid, couponid (offer), state 0/1/2, complaintState 0-3, got}. */
        List<Map<String, Object>> welfare = new ArrayList<>();
        /** Signed-in days, "yyyy-MM-dd". */
        Set<String> signDays = new TreeSet<>();
        /** Ledgers {timestr, typestr, count}, newest first. */
        List<Map<String, Object>> pointRecords = new ArrayList<>(), balanceRecords = new ArrayList<>();
    }

    /** A cart line: goods, buy type (1 normal, 3 seckill, 4 presale), count, combo children. */
    static final class Line {
        long goodsid;
        int type = 1, count;
        String subIds;
    }

    static final class Shop {
        long id;
        String title, logo, city, address, tel, subdes, open_time, close_time;
        int type, insurance_state;
        double lat, lng, send_price, point;
    }

    /** origin 1 is delivered by the shop; 2 and 3 are sent by express from the place of origin. */
    static final class Goods {
        long id, shopid, catid;
        String name, subtitle, pic, tags, content, endtime;
        double price, price_old, buyAmount, shareAmount;
        int stock, sold, origin = 1, goods_type = 1, boom_state;
        boolean offSale;
    }

    final String url;
    final JsonObject seed, settings;
    final List<Shop> shops;
    final List<Goods> goods;
    final List<User> users;
    /** phone → last code sent (the SMS outbox); "phone/type" → code awaiting use. */
    final Map<String, String> sms = new HashMap<>(), codes = new HashMap<>();
    final List<byte[]> files = new ArrayList<>();
    /** Feedback sent from the app: {userid, content, name, phone, time}. */
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    /** Application forms received (group buy, merchant settle-in), each with its "kind". */
    final List<Map<String, String>> forms = new ArrayList<>();
    /** WeChat profiles (nickname, avatar) by unionid, kept until the phone is bound. */
    final Map<String, String[]> wxPending = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Random rnd = new Random();

    State(String url) {
        this.url = url;
        seed = new JsonParser().parse(readSeed().replace("{host}", url)).getAsJsonObject();
        for (String part : seedParts())
            new JsonParser().parse(part.replace("{host}", url)).getAsJsonObject().entrySet().forEach(e -> seed.add(e.getKey(), e.getValue()));
        settings = seed.getAsJsonObject("settings");
        shops = list("shops", Shop.class);
        goods = list("goods", Goods.class);
        users = list("users", User.class);
        for (User u : users)
            for (Map<String, Object> c : u.commissions) {
                c.put("userId", u.id);
                c.put("createTime", LocalDateTime.now().minusDays(((Number) c.remove("daysAgo")).longValue()).format(COMMISSION_TIME));
            }
    }

    private static String readSeed() {
        try {
            Path p = Path.of(System.getProperty("obvara.seed", "stubs/backend/seed.json"));
            if (Files.exists(p)) return Files.readString(p);
            try (InputStream in = Objects.requireNonNull(State.class.getResourceAsStream("/seed.json"), "seed.json not found")) {
                return new String(in.readAllBytes(), UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The seed's further parts, seed-*.json beside seed.json (one per group of screens), each adding top-level keys. */
    private static List<String> seedParts() {
        Path dir = Path.of(System.getProperty("obvara.seed", "stubs/backend/seed.json")).toAbsolutePath().getParent();
        try (var files = Files.list(dir)) {
            List<String> parts = new ArrayList<>();
            for (Path p : files.filter(f -> f.getFileName().toString().matches("seed-.*\\.json")).sorted().collect(Collectors.toList()))
                parts.add(Files.readString(p));
            return parts;
        } catch (IOException e) {
            return List.of();
        }
    }

    private <T> List<T> list(String key, Class<T> type) {
        List<T> l = Backend.GSON.fromJson(seed.get(key), TypeToken.getParameterized(List.class, type).getType());
        return new ArrayList<>(l);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static double num(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** One page of a list, as {listKey: [...], havemore: 0/1}; pages count from 1. */
    static Map<String, Object> page(List<?> all, int page, int size, String listKey) {
        int from = Math.min(Math.max(page - 1, 0) * size, all.size()), to = Math.min(from + size, all.size());
        return map(listKey, new ArrayList<>(all.subList(from, to)), "havemore", to < all.size() ? 1 : 0);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    /** Adds (or takes, when negative) points and writes the ledger line. */
    void addPoints(User u, int n, String type) {
        u.point += n;
        u.pointRecords.add(0, map("timestr", LocalDateTime.now().format(RECORD_TIME), "typestr", type, "count", n));
    }

    void addBalance(User u, double amount, String type) {
        u.balance = round2(u.balance + amount);
        u.balanceRecords.add(0, map("timestr", LocalDateTime.now().format(RECORD_TIME), "typestr", type, "count", amount));
    }

    /** An unpaid order read after its pay deadline is closed as cancelled; its beans go back. */
    Map<String, Object> expire(User u, Map<String, Object> o) {
        if (num(o, "state") == 0 && num(o, "paydeadline") > 0 && num(o, "paydeadline") < System.currentTimeMillis()) {
            if (num(o, "point") > 0) addPoints(u, (int) num(o, "point"), "订单退还");
            o.put("state", 6);
        }
        return o;
    }

    User byToken(String t) {
        return users.stream().filter(u -> t.equals(u.token)).findFirst().orElse(null);
    }

    User byPhone(String p) {
        return users.stream().filter(u -> p.equals(u.phone)).findFirst().orElse(null);
    }

    User byUnion(String w) {
        return users.stream().filter(u -> w.equals(u.wxuninid)).findFirst().orElse(null);
    }

    Shop shop(long id) {
        return shops.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    Goods goods(long id) {
        return goods.stream().filter(g -> g.id == id).findFirst().orElse(null);
    }

    User newUser(String phone) {
        User u = new User();
        u.id = users.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
        u.phone = phone;
        u.registerTime = u.lastOnlineTime = LocalDateTime.now().format(RECORD_TIME);
        u.nickname = phone.substring(0, 3) + "****" + phone.substring(7);
        do u.invite_code = String.format("%06X", rnd.nextInt(0x1000000));
        while (users.stream().anyMatch(x -> u.invite_code.equals(x.invite_code)));
        users.add(u);
        return u;
    }

    String newToken(User u) {
        u.lastOnlineTime = LocalDateTime.now().format(RECORD_TIME);
        return u.token = UUID.randomUUID().toString().replace("-", "");
    }

    void sendCode(String phone, int type) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone + "/" + type, code);
        sms.put(phone, code);
        System.out.println("[sms] " + phone + ": 您的验证码是" + code);
    }

    /** Uses up the code sent to this phone for this purpose (any purpose when type is null). */
    void useCode(String phone, Integer type, String code) {
        String key = codes.entrySet().stream().filter(e -> e.getValue().equals(code)
                && (type == null ? e.getKey().startsWith(phone + "/") : e.getKey().equals(phone + "/" + type)))
                .map(Map.Entry::getKey).findFirst().orElseThrow(() -> Backend.fail("验证码错误"));
        codes.remove(key);
    }

    int level(int point) {
        int level = 0;
        JsonArray levels = settings.getAsJsonArray("levels");
        for (int i = 0; i < levels.size(); i++)
            if (point >= levels.get(i).getAsJsonObject().get("point").getAsInt()) level = i;
        return level;
    }

    String levelName(int point) {
        return settings.getAsJsonArray("levels").get(level(point)).getAsJsonObject().get("name").getAsString();
    }

    /** The shops serving a city ("杭州" or "杭州市"); all shops when the city has none or is not given. */
    List<Shop> shopsIn(String city) {
        List<Shop> l = shops.stream().filter(s -> !city.isEmpty() && s.city.startsWith(city)).collect(Collectors.toList());
        return l.isEmpty() ? shops : l;
    }

    /** The shops near the request's coordinates, or without them (0,0) the shops of its city_name. */
    List<Shop> around(Backend.Req q) {
        double lat = Double.parseDouble(q.s("latitude").isEmpty() ? "0" : q.s("latitude"));
        double lng = Double.parseDouble(q.s("longitude").isEmpty() ? "0" : q.s("longitude"));
        return lat == 0 && lng == 0 ? shopsIn(q.s("city_name")) : near(lat, lng);
    }

    /** The shops within 50 km of a point; all shops when none is. */
    List<Shop> near(double lat, double lng) {
        List<Shop> l = shops.stream().filter(s -> km(lat, lng, s.lat, s.lng) < 50).collect(Collectors.toList());
        return l.isEmpty() ? shops : l;
    }

    /** On sale and deliverable: shop goods from the given shops, express goods from anywhere. */
    boolean visible(Goods g, List<Shop> from) {
        return g != null && !g.offSale && (g.origin != 1 || from.stream().anyMatch(s -> s.id == g.shopid));
    }

    int cartCount(User u, long goodsid) {
        return u == null ? 0 : u.cart.stream().filter(l -> l.goodsid == goodsid).mapToInt(l -> l.count).sum();
    }

    /** The count of a goods' cart lines of one buy type. */
    int cartCount(User u, long goodsid, int type) {
        return u == null ? 0 : u.cart.stream().filter(l -> l.goodsid == goodsid && l.type == type).mapToInt(l -> l.count).sum();
    }

    /** The buy type a goods row adds to the cart: 4 for goods of the 预售专区 category, else 1. */
    int buyType(Goods g) {
        for (JsonElement c : seed.getAsJsonArray("categories"))
            if (c.getAsJsonObject().get("id").getAsLong() == g.catid && c.getAsJsonObject().get("name").getAsString().equals("预售专区")) return 4;
        return 1;
    }

    /** A goods row as the app's lists read it (GoodsListBean). */
    Map<String, Object> item(Goods g, User u) {
        Shop s = shop(g.shopid);
        return map("dataid", g.id, "goodsid", g.id, "name", g.name, "pic_url", g.pic, "picurl", g.pic,
                "subtitle", g.subtitle, "des", g.subtitle, "price", g.price, "price_old", g.price_old, "oldprice", g.price_old,
                "saleTotal", "已售" + g.sold + "份", "total_count", g.stock, "cartcount", cartCount(u, g.id, buyType(g)),
                "origin", g.origin, "isDirect", g.origin != 1 ? 1 : 0, "goods_type", g.goods_type, "goodsType", g.goods_type,
                "boom_state", g.boom_state, "tags", g.tags, "endtime", g.endtime, "invalid", g.offSale || g.stock <= 0 ? 1 : 0,
                "shopname", s == null ? null : s.title);
    }

    /** Goods rows for a list of goods ids from the seed, keeping those visible from the given shops. */
    List<Object> items(JsonArray ids, List<Shop> from, User u) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : ids) {
            Goods g = goods(e.getAsLong());
            if (visible(g, from)) l.add(item(g, u));
        }
        return l;
    }

    /** Slot rows of the home seed's flash sale starting at the given time. */
    Map<String, Object> slot(JsonObject s, LocalDateTime start, List<Shop> from, User u) {
        List<Object> goods = new ArrayList<>();
        for (JsonElement ge : s.getAsJsonArray("goods")) {
            JsonObject o = ge.getAsJsonObject();
            Goods g = goods(o.get("id").getAsLong());
            if (!visible(g, from)) continue;
            Map<String, Object> m = item(g, u);
            m.put("price", o.get("price").getAsDouble());
            m.put("lastcount", o.get("stock").getAsInt());
            m.put("type", o.has("type") ? o.get("type").getAsInt() : 0);
            m.put("remindme", u != null && u.reminders.contains(g.id) ? 1 : 0);
            m.put("cartcount", cartCount(u, g.id, 3));
            goods.add(m);
        }
        return map("time", start.format(SLOT_TIME), "goodsList", goods);
    }

    byte[] picture(String file) {
        JsonArray p = seed.getAsJsonObject("pictures").getAsJsonArray(file.replaceAll("\\.(png|gif)$", ""));
        if (p == null) return null;
        int w = p.get(0).getAsInt(), h = p.get(1).getAsInt(), rgb = Integer.parseInt(p.get(2).getAsString(), 16);
        return pictures.computeIfAbsent(file, n -> n.endsWith(".gif") ? Backend.gif(w, h, rgb) : Backend.png(w, h, rgb));
    }

    byte[] file(String name) {
        try {
            int id = Integer.parseInt(name.replaceAll("\\..*", ""));
            return id >= 1 && id <= files.size() ? files.get(id - 1) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    String fileUrl(int id) {
        return url + "/files/" + id + ".jpg";
    }
}
