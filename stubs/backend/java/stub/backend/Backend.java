// Stand-in of the shop backend (shop.example/mafruits/api), with the Tencent geocoder and WeChat sign-in calls:
// an HTTP server on 127.0.0.1 answering from in-memory state seeded from stubs/backend/seed.json.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String USER = "/mafruits/api/user/", API = "/mafruits/api/";

    interface Route { Object call(Req q); }

    /** Shop endpoints by their path under /mafruits/api/user/ (or /mafruits/api/), answered in the envelope. */
    final Map<String, Route> api = new HashMap<>();
    /** Outside services by full path, answered as plain JSON. */
    final Map<String, Route> raw = new HashMap<>();
    final State st;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        st = new State(url());
        new AccountApi(this);
        new TabsApi(this);
        new OutsideApi(this);
        new PointsApi(this);
        new PromotionApi(this);
        new InfoApi(this);
        new HomeApi(this);
        new MapApi(this);
        new ServiceApi(this);
        new OrderApi(this);
        new StoreApi(this);
        new WelfareApi(this);
        new CheckoutApi(this);
        new MineApi(this);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code sent to this phone (the stand-in's SMS outbox), or null. */
    public String lastCode(String phone) {
        synchronized (st) {
            return st.sms.get(phone);
        }
    }

    /** The application forms received of this kind ("groupBuy", "settleIn"), oldest first. */
    public java.util.List<Map<String, String>> forms(String kind) {
        synchronized (st) {
            return st.forms.stream().filter(f -> kind.equals(f.get("kind"))).collect(java.util.stream.Collectors.toList());
        }
    }

    /** The push key last registered for the user of this phone, or null. */
    public String pushkey(String phone) {
        synchronized (st) {
            return st.byPhone(phone).pushkey;
        }
    }

    /** How many WeChat shares the user of this phone has reported. */
    public int shares(String phone) {
        synchronized (st) {
            return st.byPhone(phone).shares;
        }
    }

    /** The content of the last feedback received, or null. */
    public String lastFeedback() {
        synchronized (st) {
            return st.feedbacks.isEmpty() ? null : (String) st.feedbacks.get(st.feedbacks.size() - 1).get("content");
        }
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop backend stand-in at " + b.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            String key = path.startsWith(USER) ? path.substring(USER.length())
                    : path.startsWith(API) ? path.substring(API.length()) : null;
            Route r = key != null ? api.get(key) : raw.get(path);
            if (r == null) {
                byte[] b;
                synchronized (st) {
                    b = path.startsWith("/img/") ? st.picture(path.substring(5))
                            : path.startsWith("/files/") ? st.file(path.substring(7)) : null;
                }
                if (b == null) send(x, 404, "text/plain", "not found".getBytes(UTF_8));
                else send(x, 200, type(b), b);
                return;
            }
            Req q = new Req(st, x);
            Object out;
            synchronized (st) {
                try {
                    Object v = r.call(q);
                    out = key == null ? v : v instanceof Msg ? env(200, ((Msg) v).text, null) : env(200, "操作成功", v);
                } catch (Fail f) {
                    out = env(f.code, f.getMessage(), null);
                }
            }
            send(x, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            x.close();
        }
    }

    private static Map<String, Object> env(int code, String msg, Object payload) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("multidata", payload);
        return m;
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) x.getResponseBody().write(body);
    }

    private static String type(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        return "application/octet-stream";
    }

    /** A success whose text is the payload (the app reads msg when there is no multidata). */
    static final class Msg {
        final String text;

        Msg(String text) {
            this.text = text;
        }
    }

    /** A refused request: code 202 for a missing or unknown token, other codes for business errors. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    /** The request's parameters: query, form body and multipart text parts in one map; file parts apart. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        private final State st;

        Req(State st, HttpExchange x) throws IOException {
            this.st = st;
            decode(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("application/x-www-form-urlencoded")) decode(new String(body, UTF_8));
            else if (ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9));
        }

        private void decode(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        private void multipart(byte[] b, String boundary) {
            byte[] sep = ("--" + boundary.replace("\"", "")).getBytes(ISO_8859_1);
            int at = indexOf(b, sep, 0);
            while (at >= 0 && at + sep.length + 1 < b.length && b[at + sep.length] != '-') {
                int start = at + sep.length + 2, next = indexOf(b, sep, start), head = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), start);
                if (next < 0 || head < 0) return;
                String h = new String(b, start, head - start, UTF_8);
                byte[] v = Arrays.copyOfRange(b, head + 4, next - 2);
                String name = attr(h, "name"), file = attr(h, "filename");
                if (file == null) p.put(name, new String(v, UTF_8));
                else files.put(name, v);
                at = next;
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] b, byte[] t, int from) {
            outer:
            for (int i = from; i <= b.length - t.length; i++) {
                for (int j = 0; j < t.length; j++) if (b[i + j] != t[j]) continue outer;
                return i;
            }
            return -1;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k, String msg) {
            if (s(k).isEmpty()) throw fail(msg);
            return s(k);
        }

        long l(String k) {
            try {
                return Long.parseLong(s(k));
            } catch (NumberFormatException e) {
                throw fail("参数错误");
            }
        }

        int i(String k, int def) {
            try {
                return s(k).isEmpty() ? def : (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                throw fail("参数错误");
            }
        }

        /** The signed-in user; a missing or unknown token answers 202. */
        State.User user() {
            if (s("token").isEmpty()) throw new Fail(202, "请先登录");
            State.User u = st.byToken(s("token"));
            if (u == null) throw new Fail(202, "登录已失效，请重新登录");
            return u;
        }

        /** The user when a token is sent, else null (an unknown token still answers 202). */
        State.User userOrNull() {
            return s("token").isEmpty() ? null : user();
        }
    }

    /** A w×h PNG of one colour. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream rows = new ByteArrayOutputStream(), z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            rows.write(0);
            for (int x = 0; x < w; x++) {
                rows.write(rgb >> 16);
                rows.write(rgb >> 8);
                rows.write(rgb);
            }
        }
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            rows.writeTo(d);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** A one-colour GIF: 8-bit codes with a clear code before every 126 pixels, so the LZW table never widens them. */
    static byte[] gif(int w, int h, int rgb) {
        ByteArrayOutputStream data = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int i = 0; i < w * h; i++) {
            if (i % 126 == 0) data.write(128);
            data.write(0);
        }
        data.write(129);
        byte[] palette = new byte[128 * 3];
        palette[0] = (byte) (rgb >> 16);
        palette[1] = (byte) (rgb >> 8);
        palette[2] = (byte) rgb;
        out.writeBytes(new byte[]{'G', 'I', 'F', '8', '9', 'a', (byte) w, (byte) (w >> 8), (byte) h, (byte) (h >> 8), (byte) 0xE6, 0, 0});
        out.writeBytes(palette);
        out.writeBytes(new byte[]{',', 0, 0, 0, 0, (byte) w, (byte) (w >> 8), (byte) h, (byte) (h >> 8), 0, 7});
        byte[] d = data.toByteArray();
        for (int i = 0; i < d.length; i += 255) {
            out.write(Math.min(255, d.length - i));
            out.write(d, i, Math.min(255, d.length - i));
        }
        out.writeBytes(new byte[]{0, ';'});
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(ISO_8859_1));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
