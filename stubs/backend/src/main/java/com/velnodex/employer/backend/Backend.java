// Stand-in for the app's own backend: a small HTTP server on loopback that answers the app's endpoints.
package com.velnodex.employer.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/** The server: dispatch table from path to handler, request parsing, envelope, and the in-memory state. */
public final class Backend {
    public static final String PROPERTY = "employer.backend";
    public static final String DEFAULT_BASE = "http://127.0.0.1:8360";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface H { Object handle(Req r) throws Exception; }

    /** A failed call: the envelope gets this result and msg (status stays 200). */
    static final class Fail extends RuntimeException {
        final int result; final JsonElement data;
        Fail(String msg) { this(0, msg, new JsonObject()); }
        Fail(int result, String msg, JsonElement data) { super(msg); this.result = result; this.data = data; }
    }

    /** A success answer with its own msg (the app shows it). */
    static final class Ok {
        final String msg; final Object data;
        Ok(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    static Ok ok(String msg, Object data) { return new Ok(msg, data); }

    /** Marks a handler's answer that must go out as data:null (the callers read null as "none"). */
    static final Object NONE = new Object();

    /** One request: form/query/multipart text fields and uploaded files. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String s(String k, String def) { String v = s(k); return v.isEmpty() ? def : v; }
        boolean has(String k) { return !s(k).isEmpty(); }
        int i(String k, int def) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; } }
        double d(String k, double def) { try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; } }
        long l(String k, long def) { try { return Long.parseLong(s(k)); } catch (NumberFormatException e) { return def; } }
    }

    /** Everything one user owns. Records are JsonObjects shaped close to what the app reads. */
    static final class User {
        String id, uuid, mobile, nickname, pic = "", cityid = "1", cityname = "", wxid = "", idcode;
        final List<JsonObject> needs = new ArrayList<>(), orders = new ArrayList<>(), coupons = new ArrayList<>();
        final List<JsonObject> cart = new ArrayList<>(), addresses = new ArrayList<>(), shopOrders = new ArrayList<>(), refunds = new ArrayList<>();
        final Set<String> readMsgs = new LinkedHashSet<>(), favorites = new LinkedHashSet<>(), booked = new LinkedHashSet<>();
        final List<JsonObject> messages = new ArrayList<>();
        JsonObject lastNeed;
    }

    private static Backend running;

    final String base;
    final JsonObject seed;
    final Map<String, H> routes = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, JsonObject> payments = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> comments = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final AtomicInteger seq = new AtomicInteger(1000);
    final Random random = new Random();
    private final HttpServer server;

    private Backend(String base) throws IOException {
        this.base = base;
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            seed = JsonParser.parseString(text).getAsJsonObject();
        }
        for (JsonElement c : seed.getAsJsonArray("comments")) {
            JsonObject o = c.getAsJsonObject();
            comments.computeIfAbsent(str(o, "goods_id"), k -> new ArrayList<>()).add(o);
        }
        ServiceRoutes.register(this);
        ShopRoutes.register(this);
        int port = URI.create(base).getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port < 0 ? 80 : port), 0);
        server.createContext("/", this::serve);
    }

    /** Starts the server on the port of the employer.backend setting, or returns the one already running. */
    public static synchronized Backend start() {
        if (running != null) return running;
        try {
            Backend b = new Backend(System.getProperty(PROPERTY, DEFAULT_BASE).replaceAll("/+$", ""));
            b.server.start();
            running = b;
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public String url() { return base; }

    /** Test hook (no main code calls it): marks the latest waiting payment of this order id (or order number) paid. */
    public synchronized boolean markPaid(String orderId) {
        JsonObject hit = null;
        for (JsonObject pay : payments.values()) {
            if (orderId.equals(str(pay, "target")) || orderId.equals(str(pay, "orderid")) || orderId.equals(str(pay, "ordernumber"))) {
                if (hit == null || !pay.get("paid").getAsBoolean()) hit = pay;
            }
        }
        if (hit != null && !hit.get("paid").getAsBoolean()) paid(hit);
        return hit != null;
    }

    /** Test hook (no main code calls it): lets days pass on the backend's clock. */
    public synchronized void passDays(int days) { shift += days * 86400L; }

    /** Test hook (no main code calls it): the SMS code GET_CODE last made for this number, or for an encrypted one. */
    public synchronized String smsCode(String mobile) {
        return codes.containsKey(mobile) ? codes.get(mobile) : codes.get("?");
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start();
        System.out.println("Backend stand-in listening on " + b.url());
        Thread.currentThread().join();
    }

    // ---- routing ----

    void on(String constant, H h) { routes.put(constant.toLowerCase(), h); }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").toLowerCase();
            H h = routes.get(path);
            if (h == null) {
                page(ex, path);
                return;
            }
            Req r = parse(ex);
            JsonObject env = new JsonObject();
            Object data;
            int result = 1;
            String msg = "ok";
            synchronized (this) {
                try {
                    data = h.handle(r);
                    if (data instanceof Ok) { msg = ((Ok) data).msg; data = ((Ok) data).data; }
                } catch (Fail f) {
                    result = f.result; msg = f.getMessage(); data = f.data;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    result = 0; msg = "服务器错误: " + e; data = new JsonObject();
                }
            }
            env.addProperty("status", 200);
            env.addProperty("result", result);
            env.addProperty("msg", msg);
            env.add("data", data == NONE ? JsonNull.INSTANCE : j(data));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** GET pages for the WebView constants, uploaded files, and an envelope for unknown POST paths. */
    private void page(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("uploads/") && uploads.containsKey(path)) {
            send(ex, 200, "image/jpeg", uploads.get(path));
            return;
        }
        if (path.startsWith("static/")) {
            // Seed pictures: a plain solid placeholder, its colour taken from the name.
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(java.awt.Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
            g.fillRect(0, 0, 120, 120);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
            return;
        }
        JsonObject pages = seed.getAsJsonObject("pages");
        if (pages.has(path)) {
            JsonObject pg = pages.getAsJsonObject(path);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(pg, "title") + "</title></head><body><h3>"
                    + str(pg, "title") + "</h3>" + str(pg, "body") + "</body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if ("POST".equals(ex.getRequestMethod())) {
            JsonObject env = o("status", 404, "result", 0, "msg", "unknown endpoint: " + path, "data", new JsonObject());
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 404, "text/html; charset=utf-8", "<html><body>not found</body></html>".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            body = bo.toByteArray();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (type.startsWith("multipart/") && b >= 0) multipart(r, body, type.substring(b + 9).replace("\"", "").split(";")[0].trim());
        else form(r, new String(body, StandardCharsets.UTF_8));
        return r;
    }

    private static void form(Req r, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e <= 0) continue;
            r.p.put(URLDecoder.decode(kv.substring(0, e), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 > body.length || body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = Math.max(headEnd + 4, next - 2); // drop the CRLF before the boundary
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null) {
                if (file != null) r.files.put(name, content);
                else r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int k = 0; k < b.length; k++) if (a[i + k] != b[k]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- users and payments ----

    /** The user of a call that identifies itself by `key` (service side "id", shop side "uid") plus "uuid". */
    User user(Req r, String key) {
        User u = optUser(r, key);
        if (u == null) throw new Fail(0, "登录已失效，请重新登录", new JsonObject());
        return u;
    }

    User optUser(Req r, String key) {
        User u = users.get(r.s(key));
        return u != null && u.uuid.equals(r.s("uuid")) ? u : null;
    }

    User login(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return session(u);
        User u = new User();
        u.id = String.valueOf(next());
        u.mobile = mobile;
        u.nickname = "用户" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile);
        u.idcode = "IV" + u.id;
        users.put(u.id, u);
        return session(u);
    }

    private User session(User u) { u.uuid = UUID.randomUUID().toString().replace("-", ""); return u; }

    static JsonObject loginData(User u) {
        return o("id", u.id, "uuid", u.uuid, "giftpack", "0", "errCode", "0", "mobile", u.mobile, "nickname", u.nickname, "pic", u.pic);
    }

    /** Checks and consumes an SMS code. GET_CODE's mobile may be encrypted, so a code sent to an unreadable number also counts. */
    void checkCode(String mobile, String code) {
        if (!code.isEmpty() && (code.equals(codes.get(mobile)) || code.equals(codes.get("?")))) {
            codes.remove(mobile);
            if (code.equals(codes.get("?"))) codes.remove("?");
            return;
        }
        throw new Fail("验证码错误");
    }

    /** Records a payment waiting for the billing service, one per target (order, renewal, top-up); paid at once when nothing is due. */
    JsonObject pay(User u, String kind, String target, String scene, double amount, JsonObject extra) {
        JsonObject pay = payments.get(target);
        if (pay == null) {
            pay = o("kind", kind, "target", target, "uid", u.id, "ordernumber", "P" + next(), "paid", false);
            payments.put(target, pay);
        }
        if (pay.get("paid").getAsBoolean()) return pay;
        pay.addProperty("scene", scene);
        pay.addProperty("amount", amount);
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) pay.add(e.getKey(), e.getValue());
        if (amount <= 0) paid(pay);
        return pay;
    }

    boolean isPaid(String target) {
        JsonObject pay = payments.get(target);
        return pay != null && pay.get("paid").getAsBoolean();
    }

    private void paid(JsonObject pay) {
        pay.addProperty("paid", true);
        User u = users.get(str(pay, "uid"));
        if (u == null) return;
        if ("shop".equals(str(pay, "kind"))) ShopRoutes.paid(u, str(pay, "target"));
        else ServiceRoutes.paid(this, u, pay);
    }

    // ---- shared helpers ----

    int next() { return seq.incrementAndGet(); }

    private static long shift;

    static long now() { return System.currentTimeMillis() / 1000 + shift; }

    String code6() { return String.format("%06d", random.nextInt(1000000)); }

    JsonArray seedArr(String key) { return seed.getAsJsonArray(key).deepCopy(); }

    JsonObject seedObj(String key) { return seed.getAsJsonObject(key).deepCopy(); }

    /** The seed item of `key` whose "id" is `id`, or null. */
    JsonObject find(String key, String id) {
        for (JsonElement e : seed.getAsJsonArray(key)) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (id.equals(str(o, "id"))) return o;
        return null;
    }

    static JsonObject must(JsonObject o, String what) {
        if (o == null) throw new Fail(what + "不存在");
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static String money(double d) { return String.format("%.2f", d); }

    /** A JSON object from key/value pairs; values go through j(). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(j(i));
        return a;
    }

    static JsonElement j(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object i : (Collection<?>) v) a.add(j(i));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** A copy of `src` with only `keys`. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    /** One page of `items` by the request's page and limit (or pagesize); page 1 when absent. */
    static JsonArray page(List<? extends JsonElement> items, Req r) {
        int page = Math.max(1, r.i("page", 1)), limit = r.i("limit", r.i("pagesize", 10));
        if (limit <= 0) limit = 10;
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) a.add(items.get(i));
        return a;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    /** Values of a JSON array param (`["3","4"]`) or a comma list. */
    static List<String> ids(String s) {
        List<String> l = new ArrayList<>();
        if (s.isEmpty()) return l;
        if (s.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(s).getAsJsonArray()) l.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        } else {
            for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        }
        return l;
    }

    String upload(Req r, String field) {
        byte[] f = r.files.get(field);
        if (f == null && !r.files.isEmpty()) f = r.files.values().iterator().next();
        if (f == null) throw new Fail("请选择图片");
        String path = "uploads/" + next() + ".jpg";
        uploads.put(path, f);
        return base + "/" + path;
    }
}
