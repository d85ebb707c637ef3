// Stand-in of the shop backend: the fruit-share (promoter) endpoints beyond the summary and goods in TabsApi:
// the commission ledger, the Alipay account for withdrawals, withdrawals, and the fans a promoter invited.
package stub.backend;

import com.google.gson.JsonObject;
import stub.backend.Backend.Msg;
import stub.backend.Backend.Req;
import stub.backend.State.User;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stub.backend.Backend.fail;
import static stub.backend.State.map;

final class PromotionApi {
    private final State st;

    PromotionApi(Backend b) {
        st = b.st;
        b.api.put("promotion/listPromotionCommission", this::commissions);
        b.api.put("promotion/checkAlipayBind", q -> map("isBind", q.user().alipayAccount == null ? 0 : 1));
        b.api.put("promotion/alipayBind", this::bind);
        b.api.put("promotion/alipayWithdrawInfo", this::withdrawInfo);
        b.api.put("promotion/alipayWithdrawApply", this::withdraw);
        b.api.put("promotion/myFans", this::fanCounts);
        b.api.put("promotion/fansList", this::fans);
    }

    /** The ledger, newest first (createTime "yy-MM-dd HH:mm" sorts as text). */
    private Object commissions(Req q) {
        List<Map<String, Object>> l = q.user().commissions.stream()
                .sorted(Comparator.comparing((Map<String, Object> c) -> (String) c.get("createTime")).reversed())
                .collect(Collectors.toList());
        return State.page(l, q.i("page", 1), 10, "promotionList");
    }

    /** Binds (or, with the id of the binding, changes) the Alipay account that withdrawals go to; needs a type 7 code. */
    private Object bind(Req q) {
        User u = q.user();
        if (q.s("realName").isEmpty() || q.s("account").isEmpty()) throw fail("请填写支付宝姓名和账号");
        st.useCode(q.s("phone"), 7, q.s("code"));
        u.alipayName = q.s("realName");
        u.alipayAccount = q.s("account");
        return new Msg("绑定成功");
    }

    private Object withdrawInfo(Req q) {
        User u = q.user();
        if (u.alipayAccount == null) throw fail("请先绑定支付宝");
        return map("id", u.id, "username", u.alipayName, "account", u.alipayAccount, "serviceFee", st.seed.get("withdrawServiceFee"));
    }

    /** Takes the amount off the commission balance, records it in the ledger and in the ticker. */
    private Object withdraw(Req q) {
        User u = q.user();
        if (u.alipayAccount == null) throw fail("请先绑定支付宝");
        double amount;
        try {
            amount = Double.parseDouble(q.s("amount"));
        } catch (NumberFormatException e) {
            throw fail("请输入正确的提现金额");
        }
        if (amount <= 0) throw fail("请输入正确的提现金额");
        if (amount > u.promotionAmount + 1e-9) throw fail("可提现余额不足");
        u.promotionAmount = State.round2(u.promotionAmount - amount);
        u.commissions.add(map("id", u.commissions.stream().mapToDouble(c -> State.num(c, "id")).max().orElse(0) + 1,
                "userId", u.id, "amount", amount, "createTime", LocalDateTime.now().format(State.COMMISSION_TIME),
                "statues", 1, "statuesName", "提现"));
        JsonObject tick = new JsonObject();
        tick.addProperty("headImg", u.avatarUrl);
        tick.addProperty("msg", u.nickname + "成功提现" + String.format("%.2f", amount) + "元");
        st.seed.getAsJsonArray("withdrawTicker").add(tick);
        return new Msg("提现申请已提交");
    }

    private List<User> fansOf(User u) {
        return st.users.stream().filter(f -> f.inviter == u.id).collect(Collectors.toList());
    }

    private Object fanCounts(Req q) {
        List<User> fans = fansOf(q.user());
        LocalDate today = LocalDate.now();
        return map("fansCount", fans.size(),
                "todayFansCount", fans.stream().filter(f -> f.registerTime.startsWith(today.toString())).count(),
                "yesterdayFansCount", fans.stream().filter(f -> f.registerTime.startsWith(today.minusDays(1).toString())).count());
    }

    /** Each fan with the commission it brought in: in all, and in the last seven days. */
    private Object fans(Req q) {
        User u = q.user();
        String weekAgo = LocalDateTime.now().minusDays(7).format(State.COMMISSION_TIME);
        List<Object> rows = fansOf(u).stream().map(f -> {
            List<Map<String, Object>> from = u.commissions.stream()
                    .filter(c -> State.num(c, "statues") == 0 && State.num(c, "fromUser") == f.id).collect(Collectors.toList());
            double total = from.stream().mapToDouble(c -> State.num(c, "amount")).sum();
            double latest = from.stream().filter(c -> ((String) c.get("createTime")).compareTo(weekAgo) >= 0)
                    .mapToDouble(c -> State.num(c, "amount")).sum();
            return map("userId", f.id, "nickname", f.nickname, "phone", f.phone, "headImg", f.avatarUrl,
                    "totalAmount", String.format("%.2f", total), "latestAmount", String.format("%.2f", latest),
                    "lastOnlineTime", f.lastOnlineTime, "registerTime", f.registerTime);
        }).collect(Collectors.toList());
        return State.page(rows, q.i("page", 1), 10, "promotionList");
    }
}
