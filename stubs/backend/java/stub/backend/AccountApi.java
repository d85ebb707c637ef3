// Stand-in of the shop backend: the start chain and the account (codes, sign-up, log-in, profile, payment password, upload).
// Passwords arrive hashed by the app (md5 twice) and are stored and compared as they come.
package stub.backend;

import com.google.gson.JsonElement;
import stub.backend.Backend.Msg;
import stub.backend.Backend.Req;
import stub.backend.State.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.backend.Backend.fail;
import static stub.backend.State.map;

final class AccountApi {
    private final State st;

    AccountApi(Backend b) {
        st = b.st;
        b.api.put("home/getGuidePage", q -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("guidePages")) l.add(map("picurl", e.getAsString()));
            return map("guidePageList", l);
        });
        b.api.put("home/getUserRegisterAgreement", q -> map("agreementList", st.seed.get("agreements")));
        b.api.put("common/getVcode", this::getVcode);
        b.api.put("user/register", this::register);
        b.api.put("user/login", this::login);
        b.api.put("user/findPassword", this::findPassword);
        b.api.put("user/autoLogin", q -> userBean(q.user()));
        b.api.put("user/thirtLogin", this::thirdLogin);
        b.api.put("user/bindPhone", this::bindPhone);
        b.api.put("user/myInfo", this::myInfo);
        b.api.put("user/updateInfo", this::updateInfo);
        b.api.put("user/editPhone", this::editPhone);
        b.api.put("user/checkPayPassword", this::checkPayPassword);
        b.api.put("user/setPayPassword", this::setPayPassword);
        b.api.put("user/editPayPassword", this::editPayPassword);
        b.api.put("user/dropAccount", this::dropAccount);
        b.api.put("common/registerPush", this::registerPush);
        b.api.put("upload/uploadFile", this::upload);
    }

    private static String phone(Req q) {
        if (!q.s("phone").matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return q.s("phone");
    }

    /** The login payload (UserBean): the user with a token, and phonestate 1 = a phone is bound. */
    private Map<String, Object> userBean(User u) {
        return map("user", map("token", u.token, "userid", u.id, "phone", u.phone, "nickname", u.nickname,
                "avatarUrl", u.avatarUrl, "point", u.point, "level", st.level(u.point), "wxopenid", u.wxopenid,
                "wxuninid", u.wxuninid, "balance", u.balance, "sex", u.sex, "invite_code", u.invite_code,
                "paypassword", u.paypassword == null ? null : "1"), "phonestate", 1);
    }

    /** Types: 1 register, 2 forgotten password, 3 bind phone, 4 change phone, 5 payment password, 6 cancel account, 7 Alipay. */
    private Object getVcode(Req q) {
        String phone = phone(q);
        int type = q.i("type", 0);
        boolean known = st.byPhone(phone) != null;
        if (type < 1 || type > 7) throw fail("参数错误");
        if ((type == 1 || type == 4) && known) throw fail("该手机号已注册");
        if ((type == 2 || type == 5 || type == 6) && !known) throw fail("该手机号未注册");
        st.sendCode(phone, type);
        return new Msg("验证码已发送");
    }

    private Object register(Req q) {
        String phone = phone(q), password = q.need("password", "请输入密码");
        if (st.byPhone(phone) != null) throw fail("该手机号已注册");
        User inviter = null;
        if (!q.s("invite_code").isEmpty()) {
            inviter = st.users.stream().filter(u -> q.s("invite_code").equalsIgnoreCase(u.invite_code)).findFirst()
                    .orElseThrow(() -> fail("邀请码不存在"));
        }
        st.useCode(phone, 1, q.s("vcode"));
        User u = st.newUser(phone);
        u.password = password;
        if (inviter != null) u.inviter = inviter.id;
        return new Msg("注册成功");
    }

    private Object login(Req q) {
        User u = st.byPhone(q.s("phone"));
        if (u == null || u.password == null || !u.password.equals(q.s("password"))) throw fail("账号或密码错误");
        st.newToken(u);
        return userBean(u);
    }

    private Object findPassword(Req q) {
        String phone = phone(q), password = q.need("password", "请输入密码");
        User u = st.byPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        st.useCode(phone, 2, q.s("vcode"));
        u.password = password;
        return new Msg("重置成功");
    }

    /** A known WeChat user with a phone is logged in; anyone else is told to bind a phone (phonestate 0). */
    private Object thirdLogin(Req q) {
        String union = q.need("wxuninid", "微信授权失败");
        User u = st.byUnion(union);
        if (u != null) {
            st.newToken(u);
            return userBean(u);
        }
        st.wxPending.put(union, new String[]{q.s("nickname"), q.s("avatarurl")});
        return map("phonestate", 0);
    }

    private Object bindPhone(Req q) {
        String union = q.need("wxuninid", "微信授权失败"), phone = phone(q);
        User u = st.byPhone(phone), other = st.byUnion(union);
        if (u != null && u.wxuninid != null && !u.wxuninid.isEmpty() && !u.wxuninid.equals(union)) throw fail("该手机号已绑定其他微信");
        if (other != null && other != u) throw fail("该微信已绑定其他手机号");
        st.useCode(phone, 3, q.s("vcode"));
        if (u == null) {
            u = st.newUser(phone);
            String[] wx = st.wxPending.get(union);
            if (wx != null && !wx[0].isEmpty()) u.nickname = wx[0];
            if (wx != null && !wx[1].isEmpty()) u.avatarUrl = wx[1];
        }
        st.wxPending.remove(union);
        u.wxuninid = union;
        st.newToken(u);
        return userBean(u);
    }

    private Object myInfo(Req q) {
        User u = q.user();
        u.orders.forEach(o -> st.expire(u, o));
        return map("user", map("avatarUrl", u.avatarUrl, "nickname", u.nickname, "sex", u.sex, "phone", u.phone,
                "level_name", st.levelName(u.point), "balance", u.balance, "point", u.point, "favcount", u.favs.size(),
                "couponcount", count(u.coupons, "state", 0), "ordercount1", count(u.orders, "state", 0),
                "ordercount2", count(u.orders, "state", 1), "ordercount3", count(u.orders, "state", 2, 3, 25),
                "ordercount4", count(u.orders, "state", 4), "ordercount5", count(u.orders, "complaint_state", 1, 3),
                "info_down_picurl", st.settings.get("info_down_picurl")));
    }

    private static long count(List<Map<String, Object>> records, String key, int... values) {
        return records.stream().filter(r -> {
            for (int v : values) if (State.num(r, key) == v) return true;
            return false;
        }).count();
    }

    /** type 1 avatar (content = an uploaded file id), 2 nickname, 3 sex. */
    private Object updateInfo(Req q) {
        User u = q.user();
        String c = q.s("content");
        switch (q.i("type", 0)) {
            case 1:
                if (st.file(c) == null) throw fail("图片不存在");
                u.avatarUrl = st.fileUrl(Integer.parseInt(c));
                break;
            case 2:
                if (c.isEmpty()) throw fail("昵称不能为空");
                u.nickname = c;
                break;
            case 3:
                if (!c.equals("男") && !c.equals("女")) throw fail("性别有误");
                u.sex = c;
                break;
            default:
                throw fail("参数错误");
        }
        return new Msg("修改成功");
    }

    private Object editPhone(Req q) {
        User u = q.user();
        String phone = phone(q);
        if (st.byPhone(phone) != null) throw fail("该手机号已被使用");
        st.useCode(phone, 4, q.s("vcode"));
        u.phone = phone;
        return new Msg("换绑成功");
    }

    private Object checkPayPassword(Req q) {
        User u = q.user();
        if (u.paypassword == null) throw fail("未设置支付密码");
        if (!u.paypassword.equals(q.s("paypassword"))) throw fail("支付密码错误");
        return new Msg("验证成功");
    }

    /** Sets or recovers the payment password with a code sent to the user's phone. */
    private Object setPayPassword(Req q) {
        User u = q.user();
        String pw = q.need("paypassword", "请输入支付密码");
        st.useCode(u.phone, null, q.s("vcode"));
        u.paypassword = pw;
        return new Msg("设置成功");
    }

    private Object editPayPassword(Req q) {
        User u = q.user();
        if (u.paypassword == null) throw fail("未设置支付密码");
        if (!u.paypassword.equals(q.s("oldpassword"))) throw fail("原支付密码错误");
        u.paypassword = q.need("paypassword", "请输入支付密码");
        return new Msg("修改成功");
    }

    private Object dropAccount(Req q) {
        User u = q.user();
        if (!q.s("phone").equals(u.phone)) throw fail("手机号与账号不符");
        st.useCode(u.phone, 6, q.s("vcode"));
        st.users.remove(u);
        u.token = null;
        return new Msg("注销成功");
    }

    private Object registerPush(Req q) {
        User u = q.userOrNull();
        if (u != null) u.pushkey = q.s("pushkey");
        return new Msg("操作成功");
    }

    private Object upload(Req q) {
        byte[] f = q.files.get("file");
        if (f == null || f.length == 0) throw fail("请选择文件");
        st.files.add(f);
        return map("fileid", st.files.size(), "fileurl", st.fileUrl(st.files.size()));
    }
}
