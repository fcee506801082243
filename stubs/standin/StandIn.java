// Stand-in for the app's backend (the maker's server, which can't be had): a plain local HTTP server on the JDK's
// com.sun.net.httpserver with Gson. It routes on the path alone (every host), answers {code,msg,data} from the seed files
// in stubs/standin/*.json and from an in-memory store (Store) for what the app writes. Not part of the app.
// Start: StandIn.start(0) in a test, or `java standin.StandIn [port]`; point the app at it with -Dwelrefen.backend=URL.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandIn {

    /** A handler answers the data of the envelope, or throws Fail for a non-zero code. */
    public interface Api {
        Object handle(Req r);
    }

    /** A refused request: the envelope carries this code and message. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final String base;
    private final Store store;
    private final Map<String, Api> exact = new HashMap<>();
    private final List<Object[]> patterns = new ArrayList<>();

    private StandIn(HttpServer server) {
        this.server = server;
        this.base = "http://127.0.0.1:" + server.getAddress().getPort();
        this.store = new Store(base);
        Routes.register(this);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1 at the given port (0: any free port). */
    public static StandIn start(int port) {
        try {
            return new StandIn(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in cannot listen on port " + port, e);
        }
    }

    public static void main(String[] args) {
        StandIn s = start(args.length > 0 ? Integer.parseInt(args[args.length - 1]) : 18080);
        System.out.println("stand-in backend at " + s.baseUrl() + "  (run the app with -D"
                + "welrefen.backend=" + s.baseUrl() + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a handler for a path such as "index.php/V3/User/login" or "shop/goods/{id}" (case-insensitive). */
    void on(String path, Api api) {
        String key = path.toLowerCase();
        if (key.contains("{")) {
            patterns.add(new Object[]{key.split("/"), api, path.split("/")});
        } else {
            exact.put(key, api);
        }
    }

    private final AtomicInteger inFlight = new AtomicInteger();

    /** How many requests the stand-in is answering right now. */
    public int inFlight() {
        return inFlight.get();
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            Thread.sleep(40); // a network's round trip: a screen's first frame comes before its answers
            serveCounted(ex);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void serveCounted(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (upload(ex, path)) {
                return;
            }
            if (path.startsWith("static/audio/")) {
                send(ex, 200, "audio/wav", wav(audioSeconds(base + "/" + path)));
                return;
            }
            if (path.startsWith("static/")) {
                boolean pic = path.endsWith(".png");
                send(ex, 200, pic ? "image/png" : "application/octet-stream", pic ? png(path) : new byte[0]);
                return;
            }
            String page = webPage(path, ex.getRequestURI().getRawQuery());
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("h5/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>育儿</title></head>"
                        + "<body><p>本地替身页面：" + path.replaceAll("[<>&\"]", "") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(store, path, ex.getRequestMethod(), ex.getRequestHeaders().getFirst("token"),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            JsonObject env = new JsonObject();
            try {
                Object data;
                synchronized (store) {
                    data = dispatch(r);
                }
                env.addProperty("code", 0);
                env.addProperty("msg", "ok");
                env.add("data", data == null ? new JsonObject() : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            } catch (Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("msg", f.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    ("{\"code\":-1,\"msg\":\"服务器开小差了\"}").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * The web pages whose buttons talk to the app (any host: the shop's web host too): a button raises alert() with the
     * text in its data-alert, the JSON that the screen's own onJsAlert reads; a link leads to another page; a file input
     * offers pictures; a body with data-alert raises it as the page loads. Null for the other paths.
     */
    private String webPage(String path, String rawQuery) {
        Req q = new Req(store, path, "GET", null, rawQuery, null, new byte[0]);
        JsonObject me = q.str("token").isEmpty() ? null : store.userByToken(q.str("token"));
        StringBuilder b = new StringBuilder();
        String title;
        String onload = null;
        if (path.equals("h5/v3/lottery/demo.html")) {
            // PrizeDrawActivity: "login" opens the login, a ShareBean is shared (the toolbar's 分享 calls getShareJson)
            title = "幸运大转盘";
            JsonObject share = new JsonObject();
            share.addProperty("title", title);
            share.addProperty("content", "每天转一转，积分好礼等你拿");
            share.addProperty("url", base + "/h5/v3/lottery/demo.html");
            share.addProperty("img", base + "/static/img/lottery.png");
            function(b, "getShareJson", "alert", GSON.toJson(share));
            if (me == null) {
                button(b, "登录后抽奖", "login");
            } else {
                button(b, "分享给好友", GSON.toJson(share));
            }
        } else if (path.matches("h5/activity/\\d+\\.html")) {
            // ShopActDetailActivity: type 8 signs up for the activity data.id
            JsonObject act = null;
            for (JsonElement e : store.seed("shop/activity").getAsJsonArray()) {
                if (path.equals("h5/activity/" + e.getAsJsonObject().get("id").getAsString() + ".html")) {
                    act = e.getAsJsonObject();
                }
            }
            if (act == null) {
                return null;
            }
            title = act.get("title").getAsString();
            b.append("<p>¥").append(act.get("price").getAsString()).append("</p>");
            button(b, "立即报名", "{\"type\":8,\"data\":{\"id\":\"" + act.get("id").getAsString() + "\"}}");
        } else if (path.equals("app.h5/member_card/bind")) {
            // ShopMemberCardBindActivity: -2 sex, -1 birthday (answered to the callback, which the page keeps in its
            // address), 1 stores; the link binds with the choices
            title = "绑定会员卡";
            String sex = choice(q.str("sex"), "value");
            String birthday = choice(q.str("birthday"), "data");
            if (me == null) {
                b.append("<p>请先登录</p>");
            } else {
                button(b, "宝宝性别", "{\"type\":-2,\"callback\":\"setBabySex\"}");
                button(b, "宝宝生日", "{\"type\":-1,\"callback\":\"setBabyBirthday\"}");
                button(b, "选择门店", "{\"type\":1}");
                function(b, "setBabySex", "href", "bind?token=" + q.str("token") + "&birthday=" + birthday + "&sex=");
                function(b, "setBabyBirthday", "href", "bind?token=" + q.str("token") + "&sex=" + sex + "&birthday=");
                b.append("<a href=\"").append(attr("bind/save?token=" + q.str("token") + "&babySex=" + sex + "&babyBirthday=" + birthday))
                        .append("\">立即绑定</a>");
            }
        } else if (path.equals("app.h5/member_card/bind/save")) {
            // the bind itself, as the app's saveCard records it; then type 2 tells the screen
            title = "绑定会员卡";
            try {
                synchronized (store) {
                    dispatch(new Req(store, "index.php/external/Customer/saveCard", "POST", q.str("token"), rawQuery, null, new byte[0]));
                }
                b.append("<p>绑定成功</p>");
                onload = "{\"type\":2}";
            } catch (Fail f) {
                b.append("<p>").append(f.getMessage()).append("</p>");
            }
        } else if (path.equals("h5/course/coupon.html")) {
            // MotherCourseCouponActivity: the coupon comes by its native button; a course (MotherCourseItemBean) opens it
            title = "课程优惠券";
            for (JsonElement c : store.seedObj("jbaobao/course/getCoupon").getAsJsonArray("coupons")) {
                if (c.getAsJsonObject().get("couponId").getAsString().equals(q.str("couponId"))) {
                    title = c.getAsJsonObject().get("couponName").getAsString();
                }
            }
            JsonArray courses = store.seedObj("jbaobao/course/toCoursePage").getAsJsonObject("courseList").getAsJsonArray("list");
            for (int i = 0; i < courses.size() && i < 3; i++) {
                button(b, courses.get(i).getAsJsonObject().get("title").getAsString(), GSON.toJson(courses.get(i)));
            }
        } else if (path.equals("app.h5/chat")) {
            // ShopAdviserChatActivity: 3 my advisers, 4 my coupons; pictures through the file input
            title = "顾问聊天";
            button(b, "我的导购", "{\"type\":3}");
            button(b, "我的优惠券", "{\"type\":4}");
            b.append("<input type=\"file\" accept=\"image/*\" title=\"发送图片\">");
        } else if (path.matches("h5/toolinfolistdetail/\\d+\\.html")) {
            // ToolInformationDetailActivity: the article and the comments stored for the type and id its address carries
            JsonObject a = RoutesScreens.information(store, path.replaceAll(".*/(\\d+)\\.html", "$1"));
            if (a == null) {
                return null;
            }
            title = a.get("title").getAsString();
            synchronized (store) {
                for (JsonObject c : RoutesNote.comments(store, q.str("type"), q.str("id"), "0", me)) {
                    b.append("<p>").append(attr(c.get("nickname").getAsString() + "：" + c.get("content").getAsString())).append("</p>");
                }
            }
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body"
                + (onload == null ? "" : " data-alert=\"" + attr(onload) + "\" onload=\"alert(document.body.dataset.alert)\"")
                + "><h1>" + title + "</h1>" + b + "</body></html>";
    }

    private static void button(StringBuilder b, String text, String alert) {
        b.append("<button data-alert=\"").append(attr(alert)).append("\" onclick=\"alert(this.dataset.alert)\">")
                .append(text).append("</button>");
    }

    /**
     * A function that the app calls by a javascript: address (the start's driver reads the script's data): it raises
     * its data-alert, or goes to its data-href with the call's argument added.
     */
    private static void function(StringBuilder b, String name, String data, String value) {
        b.append("<script data-function=\"").append(name).append("\" data-").append(data).append("=\"").append(attr(value))
                .append("\">function ").append(name).append("(a){var d=document.querySelector('[data-function=").append(name)
                .append("]').dataset;if(d.alert)alert(d.alert);else location.href=d.href+encodeURIComponent(a)}</script>");
    }

    /** A choice that the app answered to the page (ShopMemberCardInfo's JSON), or as the page's address keeps it. */
    private static String choice(String s, String field) {
        return s.startsWith("{") ? GSON.fromJson(s, JsonObject.class).get(field).getAsString() : s;
    }

    private static String attr(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private Object dispatch(Req r) {
        String key = r.path.toLowerCase();
        Api api = exact.get(key);
        if (api != null) {
            return api.handle(r);
        }
        if (store.seed(key) != null) {
            return Store.paged(store.seed(key), store.pageOf(key), r);
        }
        String[] parts = key.split("/");
        for (Object[] p : patterns) {
            String[] pat = (String[]) p[0];
            if (pat.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < pat.length && match; i++) {
                if (pat[i].startsWith("{")) {
                    String name = ((String[]) p[2])[i];
                    vars.put(name.substring(1, name.length() - 1), r.path.split("/")[i]);
                } else {
                    match = pat[i].equals(parts[i]);
                }
            }
            if (match) {
                for (Map.Entry<String, String> v : vars.entrySet()) {
                    r.params.addProperty(v.getKey(), v.getValue());
                }
                return ((Api) p[1]).handle(r);
            }
        }
        return new JsonObject();
    }

    /** The files uploaded to the stand-in (OSS objects, the VOD stand-in's video and cover), by path. */
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * A PUT keeps its bytes under its path, and a later GET of that path serves them. As OSS does with the app server's
     * callback (the x-oss-callback header), a PUT carrying one is answered with the callback's reply as the app reads it:
     * {code, msg, data: {url}}, the url where the file is served; without one the answer is empty, as OSS's.
     */
    private boolean upload(HttpExchange ex, String path) throws IOException {
        if (ex.getRequestMethod().equals("PUT")) {
            uploads.put(path, readAll(ex.getRequestBody()));
            String reply = ex.getRequestHeaders().getFirst("x-oss-callback") == null ? ""
                    : "{\"code\":0,\"msg\":\"ok\",\"data\":{\"url\":\"" + base + "/" + path + "\"}}";
            send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            return true;
        }
        byte[] body = uploads.get(path);
        if (body == null) {
            return false;
        }
        String type = java.net.URLConnection.guessContentTypeFromName(path);
        send(ex, 200, type == null ? "application/octet-stream" : type, body);
        return true;
    }

    /** A form upload (multipart): its file is kept under the path and served as a PUT upload is; the address it is served at. */
    String keep(Req r, String path) {
        if (r.file != null) {
            uploads.put(path, r.file);
        }
        return base + "/" + path;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /**
     * The length in seconds of the audio at this URL, as the seed data that plays it gives it ("duration",
     * else "play_time" mm:ss); 180 where no seed names it.
     */
    private int audioSeconds(String url) {
        for (String key : store.seedPaths()) {
            Integer s = audioSeconds(store.seed(key), url);
            if (s != null) {
                return s;
            }
        }
        return 180;
    }

    private static Integer audioSeconds(JsonElement e, String url) {
        if (e == null || e.isJsonPrimitive() || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                Integer s = audioSeconds(c, url);
                if (s != null) {
                    return s;
                }
            }
            return null;
        }
        JsonObject o = e.getAsJsonObject();
        if (o.has("play_url") && o.get("play_url").isJsonPrimitive() && url.equals(o.get("play_url").getAsString())) {
            if (o.has("duration") && o.get("duration").isJsonPrimitive()) {
                return o.get("duration").getAsInt();
            }
            if (o.has("play_time") && o.get("play_time").isJsonPrimitive() && o.get("play_time").getAsString().matches("\\d+:\\d\\d")) {
                String[] mmss = o.get("play_time").getAsString().split(":");
                return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
            }
        }
        for (Map.Entry<String, JsonElement> c : o.entrySet()) {
            Integer s = audioSeconds(c.getValue(), url);
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    /** A WAV file of silence that lasts the given seconds (8 kHz, 8-bit mono): the audio of every story and guide. */
    static byte[] wav(int seconds) {
        int rate = 8000;
        int size = rate * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        java.util.Arrays.fill(b.array(), 44, 44 + size, (byte) 0x80);
        return b.array();
    }

    /** A 8x8 one-colour PNG whose colour follows the file name: the placeholder for every picture. */
    static byte[] png(String name) {
        int h = name.hashCode();
        byte[] raw = new byte[8 * (1 + 8 * 3)];
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                int i = y * 25 + 1 + x * 3;
                raw[i] = (byte) (0x90 | (h >> 16) & 0x6f);
                raw[i + 1] = (byte) (0x90 | (h >> 8) & 0x6f);
                raw[i + 2] = (byte) (0x90 | h & 0x6f);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] z = new byte[512];
        int zl = d.deflate(z);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(z, zl));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int[] ints = {data.length};
        out.write(ints[0] >>> 24);
        out.write(ints[0] >>> 16);
        out.write(ints[0] >>> 8);
        out.write(ints[0]);
        out.writeBytes(t);
        out.writeBytes(data);
        long c = crc.getValue();
        out.write((int) (c >>> 24));
        out.write((int) (c >>> 16));
        out.write((int) (c >>> 8));
        out.write((int) c);
    }

    /** One request: its path, the caller's token, and every parameter (query, form, JSON body) in one object. */
    public static final class Req {
        final Store store;
        final String path;
        final String method;
        final String token;
        final JsonObject params = new JsonObject();
        /** The file part of a multipart form (the first one with a filename), or null. */
        final byte[] file;

        Req(Store store, String path, String method, String token, String query, String contentType, byte[] body) {
            this.store = store;
            this.path = path;
            this.method = method;
            this.token = token == null ? "" : token.trim();
            addForm(query);
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            int part = contentType != null && contentType.startsWith("multipart/form-data") ? raw.indexOf("filename=") : -1;
            int from = part < 0 ? -1 : raw.indexOf("\r\n\r\n", part) + 4;
            int to = from < 4 ? -1 : raw.indexOf("\r\n--" + contentType.replaceAll(".*boundary=\"?([^\";]*).*", "$1"), from);
            file = to < 0 ? null : java.util.Arrays.copyOfRange(body, from, to);
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.startsWith("{") && contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                addForm(text);
            } else if (text.startsWith("{")) {
                try {
                    JsonObject o = new JsonParser().parse(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                } catch (RuntimeException ignored) {
                    // 不是 JSON 的正文按无参数处理
                }
            }
        }

        private void addForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String kv : form.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    params.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }

        /** The first non-empty parameter among the names, as text ("" if none). */
        public String str(String... names) {
            for (String n : names) {
                JsonElement e = params.get(n);
                if (e != null && !e.isJsonNull()) {
                    String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                    if (!s.isEmpty()) {
                        return s;
                    }
                }
            }
            return "";
        }

        public long num(String name, long def) {
            try {
                String s = str(name);
                return s.isEmpty() ? def : (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public JsonElement get(String name) {
            return params.get(name);
        }

        /** The logged-in user's record; -2000 without a token, -1006 for a token the stand-in does not know. */
        public JsonObject me() {
            if (token.isEmpty()) {
                throw new Fail(-2000, "请先登录");
            }
            JsonObject u = store.userByToken(token);
            if (u == null) {
                throw new Fail(-1006, "登录已过期，请重新登录");
            }
            return u;
        }

        /** The caller's user record, or null for a guest (reads that work without login). */
        public JsonObject meOrNull() {
            return token.isEmpty() ? null : store.userByToken(token);
        }
    }
}
