// Stand-in of the shop backend: the Mine tab's delivery addresses (list, add, edit, delete).
package stub.backend;

import com.google.gson.JsonElement;
import stub.backend.Backend.Msg;
import stub.backend.Backend.Req;
import stub.backend.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stub.backend.Backend.fail;
import static stub.backend.State.map;

final class MineApi {
    private final State st;
    private long nextAddress = 1;

    @SuppressWarnings("unchecked")
    MineApi(Backend b) {
        st = b.st;
        nextAddress = 1 + (long) st.users.stream().flatMap(u -> u.addresses.stream()).mapToDouble(a -> State.num(a, "dataid")).max().orElse(0);
        if (st.seed.has("mineAddresses"))
            for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("mineAddresses").entrySet())
                for (JsonElement a : e.getValue().getAsJsonArray()) {
                    Map<String, Object> m = Backend.GSON.fromJson(a, Map.class);
                    m.put("dataid", nextAddress);
                    m.put("addressid", nextAddress++);
                    st.byPhone(e.getKey()).addresses.add(m);
                }
        b.api.put("user/getAddressList", this::list);
        b.api.put("user/addAddress", q -> save(q, null));
        b.api.put("user/editAddress", q -> save(q, find(q.user(), q.l("addressid"))));
        b.api.put("user/delAddress", this::delete);
    }

    private static Map<String, Object> find(User u, long id) {
        return u.addresses.stream().filter(a -> State.num(a, "dataid") == id).findFirst().orElseThrow(() -> fail("地址不存在"));
    }

    /** The user's addresses, the default first; with a location each carries the delivery fee of the nearest shop. */
    private Object list(Req q) {
        User u = q.user();
        List<Object> l = new ArrayList<>();
        u.addresses.stream().sorted(Comparator.comparingDouble(a -> -State.num(a, "default_state"))).forEach(a -> {
            Map<String, Object> m = map();
            m.putAll(a);
            if (!q.s("latitude").isEmpty() && !q.s("longitude").isEmpty())
                m.put("send_peice", st.shops.stream().min(Comparator.comparingDouble(s -> State.km(State.num(a, "latitude"),
                        State.num(a, "longitude"), s.lat, s.lng))).map(s -> s.send_price).orElse(0d));
            l.add(m);
        });
        return map("addressList", l);
    }

    /** Adds (a == null) or updates an address; a default one clears the user's other defaults. */
    private Object save(Req q, Map<String, Object> a) {
        User u = q.user();
        String name = q.need("name", "请填写收货人姓名"), phone = q.need("phone", "请填写收货人电话");
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
        String address = q.need("address", "请选择收货地址"), detail = q.need("addressdetail", "请填写详细收货地址");
        if (a == null) {
            a = map("dataid", nextAddress, "addressid", nextAddress++);
            u.addresses.add(a);
        }
        int def = q.i("defaultstate", 0) == 1 ? 1 : 0;
        if (def == 1) u.addresses.forEach(x -> x.put("default_state", 0));
        a.put("name", name);
        a.put("phone", phone);
        a.put("sex", q.s("sex"));
        a.put("province", q.s("province"));
        a.put("address", address);
        a.put("address_detail", detail);
        a.put("default_state", def);
        a.put("longitude", q.s("longitude").isEmpty() ? 0 : Double.parseDouble(q.s("longitude")));
        a.put("latitude", q.s("latitude").isEmpty() ? 0 : Double.parseDouble(q.s("latitude")));
        return new Msg("保存成功");
    }

    private Object delete(Req q) {
        User u = q.user();
        u.addresses.remove(find(u, q.l("addressid")));
        return new Msg("删除成功");
    }
}
