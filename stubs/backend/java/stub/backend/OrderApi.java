// Stand-in of the shop backend: the user's orders (list by tab, detail, pay, cancel, confirm, evaluate,
// complaints) and the call-forwarding lookup. Orders are records with the app's field names (OrderListBean)
// in User.orders.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import stub.backend.Backend.Msg;
import stub.backend.Backend.Req;
import stub.backend.State.Goods;
import stub.backend.State.User;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stub.backend.Backend.fail;
import static stub.backend.State.map;
import static stub.backend.State.num;

final class OrderApi {
    private final State st;

    OrderApi(Backend b) {
        st = b.st;
        // seed-orders.json: orders by user id; minutesAgo dates them, payMinutes sets an unpaid order's pay window.
        for (JsonElement e : st.seed.getAsJsonArray("seedOrders")) {
            Map<String, Object> o = Backend.GSON.fromJson(e, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
            long ago = (long) num(o, "minutesAgo");
            o.put("addtime_str", LocalDateTime.now().minusMinutes(ago).format(State.RECORD_TIME));
            if (o.containsKey("payMinutes"))
                o.put("paydeadline", System.currentTimeMillis() + (long) (num(o, "payMinutes") * 60_000) - ago * 60_000);
            st.users.stream().filter(u -> u.id == (long) num(o, "userid")).findFirst().ifPresent(u -> u.orders.add(o));
        }
        b.api.put("order/orderList", this::list);
        b.api.put("order/orderDetail", q -> map("orderInfo", view(order(q))));
        b.api.put("order/cancelOrder", this::cancel);
        b.api.put("order/confirmOrder", this::confirm);
        b.api.put("order/payOrder", this::pay);
        b.api.put("order/commentOrder", this::comment);
        b.api.put("order/complaintOrder", this::complain);
        b.api.put("order/cancelComplaint", this::cancelComplaint);
        b.api.put("order/complaintList", this::complaints);
        b.api.put("common/callAtoB", this::callAtoB);
    }

    /** The user's orders, newest first. */
    private List<Map<String, Object>> mine(User u) {
        u.orders.forEach(o -> st.expire(u, o));
        List<Map<String, Object>> l = new ArrayList<>(u.orders);
        l.sort(Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("addtime_str")))
                .thenComparingDouble(o -> num(o, "dataid")).reversed());
        return l;
    }

    /** An order as the app reads it, with the seconds left to pay. */
    private static Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>(o);
        if (o.containsKey("paydeadline"))
            m.put("downtime", Math.max(0, ((long) num(o, "paydeadline") - System.currentTimeMillis()) / 1000));
        m.keySet().removeAll(List.of("userid", "minutesAgo", "payMinutes", "paydeadline"));
        return m;
    }

    private Map<String, Object> order(Req q) {
        User u = q.user();
        long id = q.l("orderid");
        return st.expire(u, u.orders.stream().filter(o -> num(o, "dataid") == id).findFirst().orElseThrow(() -> fail("订单不存在")));
    }

    private static int state(Map<String, Object> o) {
        return (int) num(o, "state");
    }

    /** Tabs: 0 all, 1 to pay, 2 to accept, 3 to deliver (2, 3, 25), 4 to evaluate. */
    private Object list(Req q) {
        int tab = q.i("type", 0);
        List<Object> l = mine(q.user()).stream().filter(o -> tab == 0 || tab == 1 && state(o) == 0 || tab == 2 && state(o) == 1
                || tab == 3 && List.of(2, 3, 25).contains(state(o)) || tab == 4 && state(o) == 4)
                .map(OrderApi::view).collect(Collectors.toList());
        return State.page(l, q.i("page", 1), 10, "orderList");
    }

    private Object complaints(Req q) {
        List<Object> l = mine(q.user()).stream().filter(o -> num(o, "complaint_state") != 0).map(OrderApi::view)
                .collect(Collectors.toList());
        return State.page(l, q.i("page", 1), 10, "orderList");
    }

    /** Unpaid orders, and paid ones the shop has not sent yet, can be cancelled; paid money and beans go back. */
    private Object cancel(Req q) {
        User u = q.user();
        Map<String, Object> o = order(q);
        int s = state(o);
        if (s != 0 && s != 1 && !(s == 2 && num(o, "eat_pay_state") == 0)) throw fail("当前订单不可取消");
        if (s != 0 && num(o, "eat_pay_state") != 0 && num(o, "payprice") > 0) st.addBalance(u, num(o, "payprice"), "订单退款");
        if (num(o, "point") > 0) st.addPoints(u, (int) num(o, "point"), "订单退还");
        o.put("state", 6);
        return new Msg("订单已取消");
    }

    private Object confirm(Req q) {
        Map<String, Object> o = order(q);
        if (state(o) != 3) throw fail("当前订单不可确认收货");
        o.put("state", 4);
        o.put("c_state", 1);
        return new Msg("已确认收货");
    }

    /** pay_type 3 pays from the balance with the payment password; 1 (Alipay) and 2 (WeChat) hand back the
     *  billing request, and the order stays unpaid until the billing service reports (it never does here). */
    private Object pay(Req q) {
        User u = q.user();
        Map<String, Object> o = order(q);
        if (state(o) == 6) throw fail("订单已取消");
        if (state(o) != 0 && num(o, "eat_pay_state") != 0) throw fail("订单已支付");
        long id = (long) num(o, "dataid");
        int orderType = num(o, "accept_type") == 1 ? 1 : 0;
        double price = num(o, "payprice");
        switch (q.s("pay_type")) {
            case "3":
                if (u.paypassword == null) throw fail("请先设置支付密码");
                if (!u.paypassword.equals(q.s("pay_password"))) throw fail("支付密码错误");
                if (u.balance < price) throw fail("余额不足");
                st.addBalance(u, -price, "订单支付");
                if (state(o) == 0) o.put("state", 1);
                o.put("eat_pay_state", 1);
                o.put("pay_type", 3);
                return map("orderid", id, "order_type", orderType, "pay_type", 3);
            case "1":
                String body = "app_id=stand-in&out_trade_no=" + o.get("ordernum") + "&total_amount=" + price;
                return map("data", map("body", body, "orderid", id, "order_type", orderType), "orderid", id, "order_type", orderType);
            case "2":
                return map("data", map("appid", "stand-in", "partnerid", "stand-in", "prepayid", "wx" + o.get("ordernum"),
                        "noncestr", Long.toHexString(System.nanoTime()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", "unsigned"), "orderid", id, "order_type", orderType);
            default:
                throw fail("请选择支付方式");
        }
    }

    private Object comment(Req q) {
        Map<String, Object> o = order(q);
        if (state(o) != 4) throw fail("当前订单不可评价");
        String content = q.need("content", "请输入评价内容");
        int score = q.i("score", 0);
        if (score < 0 || score > 5) throw fail("评分有误");
        o.put("comment", content);
        o.put("score", score);
        o.put("state", 5);
        return new Msg("评价成功");
    }

    private Object complain(Req q) {
        Map<String, Object> o = order(q);
        if (num(o, "c_state") != 1 || num(o, "complaint_state") != 0) throw fail("该订单不可投诉");
        String content = q.need("content", "请输入投诉内容");
        List<Object> pics = new ArrayList<>();
        for (String id : q.need("picids", "请上传图片").split(",")) {
            if (st.file(id.trim()) == null) throw fail("图片不存在");
            pics.add(map("picurl", st.fileUrl(Integer.parseInt(id.trim()))));
        }
        if (pics.size() > 9) throw fail("最多只能上传9张图片");
        o.put("complaint_state", 1);
        o.put("complaint_content", content);
        o.put("complaint_piclist", pics);
        return new Msg("投诉已提交");
    }

    private Object cancelComplaint(Req q) {
        Map<String, Object> o = order(q);
        if (num(o, "complaint_state") != 1 && num(o, "complaint_state") != 3) throw fail("当前投诉不可取消");
        o.put("complaint_state", 0);
        return new Msg("投诉已取消");
    }

    /** The number to dial for a call from phone_a (a user) to phone_b; no forwarding service here, so phone_b. */
    private Object callAtoB(Req q) {
        if (st.byPhone(q.s("phone_a")) == null) throw fail("请先登录");
        return map("phone", q.need("phone_b", "暂无联系方式"));
    }

}
