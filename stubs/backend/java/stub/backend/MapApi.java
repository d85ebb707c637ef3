// Stand-in of the map web services (place search by keyword and distance over the seed's gazetteer, bicycling
// route between two points) and of the shop endpoints the map screens call: the cities, a grab-mode order's state
// (a shop near the delivery point takes it) and an order's rider position.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.backend.Backend.Req;
import stub.backend.State.Shop;
import stub.backend.State.User;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stub.backend.State.map;
import static stub.backend.State.num;

final class MapApi {
    private final State st;
    private final JsonObject set;

    MapApi(Backend b) {
        st = b.st;
        set = st.seed.getAsJsonObject("mapSettings");
        for (JsonElement e : st.seed.getAsJsonArray("mapOrders")) {
            Map<String, Object> o = Backend.GSON.fromJson(e, Map.class);
            st.users.stream().filter(u -> u.id == ((Number) o.get("user")).longValue()).forEach(u -> u.orders.add(o));
        }
        b.raw.put("/ws/place/v1/search", this::search);
        b.raw.put("/ws/direction/v1/bicycling", this::bicycling);
        b.api.put("home/cityList", q -> map("cityList", st.seed.get("cityList")));
        b.api.put("order/getOrderState", this::orderState);
        b.api.put("order/refreshRider", this::rider);
    }

    private static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static double[] point(String latLng) {
        String[] p = latLng.split(",");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    /** Named places (not whole cities) whose address holds the keyword, or whose name the keyword holds,
     *  within the radius of boundary=nearby(lat,lng,radius[,autoExtend]), nearest first. */
    private Object search(Req q) {
        String kw = q.s("keyword"), b = q.s("boundary");
        if (kw.isEmpty() || !b.startsWith("nearby(")) return map("status", 310, "message", "请求参数信息有误");
        String[] nb = b.substring(7, b.length() - 1).split(",");
        double lat = Double.parseDouble(nb[0]), lng = Double.parseDouble(nb[1]), radius = Double.parseDouble(nb[2]);
        boolean extend = nb.length > 3 && nb[3].trim().equals("1");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("gazetteer")) {
            JsonObject p = e.getAsJsonObject();
            String full = s(p, "province") + s(p, "city") + s(p, "district") + s(p, "street") + s(p, "name");
            if (!s(p, "district").isEmpty() && (full.contains(kw) || kw.contains(s(p, "name")))) hits.add(p);
        }
        hits.sort(Comparator.comparingDouble(p -> km(lat, lng, p)));
        List<JsonObject> near = hits.stream().filter(p -> km(lat, lng, p) * 1000 <= radius).collect(Collectors.toList());
        if (!extend || !near.isEmpty()) hits = near;
        int size = q.i("page_size", 10), from = (q.i("page_index", 1) - 1) * size;
        List<Object> data = hits.stream().skip(Math.max(from, 0)).limit(size).map(p -> map("id", s(p, "name").hashCode() + "",
                "title", s(p, "name"), "address", s(p, "province") + (s(p, "city").equals(s(p, "province")) ? "" : s(p, "city")) + s(p, "district") + s(p, "street"),
                "location", map("lat", p.get("lat").getAsDouble(), "lng", p.get("lng").getAsDouble()),
                "ad_info", map("province", s(p, "province"), "city", s(p, "city"), "district", s(p, "district"))))
                .collect(Collectors.toList());
        return map("status", 0, "message", "query ok", "count", hits.size(), "data", data);
    }

    private static double km(double lat, double lng, JsonObject p) {
        return State.km(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
    }

    /** A street-grid ride from "from" to "to": along the latitude first, then along the longitude. */
    private Object bicycling(Req q) {
        double[] a, z;
        try {
            a = point(q.s("from"));
            z = point(q.s("to"));
        } catch (RuntimeException e) {
            return map("status", 310, "message", "请求参数信息有误");
        }
        // The distance is an L-shaped path, first along the latitude and then along the longitude;
        // the Tencent direction service instead gives a route along real roads.
        double km = State.km(a[0], a[1], z[0], a[1]) + State.km(z[0], a[1], z[0], z[1]);
        // The polyline holds plain latitude and longitude values, whereas the Tencent direction
        // service sends the points after the first as compressed differences.
        return map("status", 0, "message", "query ok", "result", map("routes", List.of(map("mode", "BICYCLING",
                "distance", Math.round(km * 1000), "duration", Math.round(km / set.get("bikeKmh").getAsDouble() * 60),
                "direction", "", "polyline", List.of(a[0], a[1], z[0], a[1], z[0], z[1])))));
    }

    private List<Shop> nearShops(double lat, double lng) {
        return st.shops.stream().filter(s -> State.km(lat, lng, s.lat, s.lng) <= set.get("grabKm").getAsDouble())
                .sorted(Comparator.comparingDouble(s -> State.km(lat, lng, s.lat, s.lng))).collect(Collectors.toList());
    }

    private Map<String, Object> order(Req q) {
        User u = q.user();
        long id = q.l("orderid");
        return u.orders.stream().filter(o -> (long) num(o, "dataid") == id).findFirst().orElseThrow(() -> Backend.fail("订单不存在"));
    }

    /** A paid grab-mode order waits for a shop (state 1); at the grabPolls-th look the nearest shop selling its goods
     *  takes it (state 2). */
    @SuppressWarnings("unchecked")
    private Object orderState(Req q) {
        Map<String, Object> o = order(q);
        if (num(o, "state") == 1 && num(o, "accept_type") == 1) {
            o.put("polls", (int) num(o, "polls") + 1);
            List<Long> shops = ((List<Map<String, Object>>) o.get("goodsList")).stream()
                    .map(g -> st.goods((long) num(g, "goodsid"))).filter(g -> g != null).map(g -> g.shopid).collect(Collectors.toList());
            List<Shop> near = nearShops(num(o, "latitude"), num(o, "longitude")).stream().filter(s -> shops.contains(s.id))
                    .collect(Collectors.toList());
            if ((int) num(o, "polls") >= set.get("grabPolls").getAsInt() && !near.isEmpty()) {
                Shop s = near.get(0);
                o.put("state", 2);
                o.put("shop_id", s.id);
                o.put("shop_name", s.title);
                o.put("shop_tel", s.tel);
                double km = State.km(num(o, "latitude"), num(o, "longitude"), s.lat, s.lng);
                o.put("want_time", LocalTime.now().plusMinutes(20 + Math.round(km / set.get("bikeKmh").getAsDouble() * 60))
                        .format(DateTimeFormatter.ofPattern("HH:mm")));
            }
        }
        int state = (int) num(o, "state");
        return map("orderState", state, "waitMsg", state == 2 ? "预计" + o.get("want_time") + "送达，请耐心等待" : "正在为您匹配门店");
    }

    /** The rider's last reported position and status (0,0 before the rider has reported one). */
    private Object rider(Req q) {
        Map<String, Object> o = order(q);
        return map("latitude", num(o, "rider_latitude"), "longitude", num(o, "rider_longitude"), "status", (int) num(o, "rider_status"));
    }
}
