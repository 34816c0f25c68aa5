// Replacement of the app's API server, for tests and local runs. It serves every endpoint of
// app.api.ApiService (rs/v1/...) from state kept in memory, seeded from
// /apiserver/seed.json, and placeholder images, media and agreement pages under its own base URL.
// Replies are {"code", "message", "data"}; lists are {page, size, current_page, total_page, list}.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ApiServer {
    // Envelope codes
    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;     // a parameter is missing or wrong
    public static final int UNAUTHORIZED = 401;    // token missing or no longer valid
    public static final int NO_GOLD = 402;         // not enough gold to unlock an episode
    public static final int FORBIDDEN = 403;       // another user's info
    public static final int NOT_FOUND = 404;       // no such drama, episode, item, order or endpoint
    public static final int ALREADY_DONE = 409;    // second check-in the same day
    public static final int RECEIPT_REFUSED = 422; // store receipt not accepted

    static class User {
        String id;
        int loginType, gold, vipTime, autoPay, sex;
        String nickname = "", avatar, motto = "";
        final LinkedList<Integer> follows = new LinkedList<>();  // most recent first
        final Set<Integer> likes = new HashSet<>();
        final Set<Integer> unlocked = new HashSet<>();           // episode ids
        final LinkedList<JsonObject> ledger = new LinkedList<>(); // CDetailBean rows, newest first
        int checkins;                                             // days checked in this 7-day round
        LocalDate lastCheckin;
    }

    static class Order {
        String number;
        User user;
        boolean vip;
        JsonObject item;
        boolean paid;
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final HttpServer http;
    private final String base;
    private final byte[] png;
    private final byte[] media = wav(6);
    private boolean acceptReceipts;
    private boolean offerVips = true;
    private int nextUserId = 100001, nextRowId = 1, nextOrderId = 1;
    private final Map<String, User> users = new HashMap<>();   // by id_number
    private final Map<String, User> logins = new HashMap<>();  // "did:…", "google:…", "facebook:…"
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<Integer, JsonObject> dramas = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> episodes = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Order> receipts = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<String, ApiError> failures = new HashMap<>();  // endpoint -> error for its next call

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStreamReader in = new InputStreamReader(
                ApiServer.class.getResourceAsStream("/apiserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                image.setRGB(x, y, 0x8899aa);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
        loadDramas();
        http.createContext("/", this::handle);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at " + server.baseUrl());
    }

    /** "http://127.0.0.1:PORT", an origin with no trailing slash */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** Store receipts sent to the -googver endpoints are refused until a test accepts them. */
    public synchronized void acceptReceipts(boolean accept) {
        acceptReceipts = accept;
    }

    /** VIP plans are listed unless a test withdraws them. */
    public synchronized void offerVips(boolean offer) {
        offerVips = offer;
    }

    /** A gold transaction in the user's ledger and balance (scene 1 for a gain, 2 for a spend). */
    public synchronized void addTransaction(String idNumber, int change, String remark) {
        User u = user(idNumber);
        u.gold += change;
        record(u, change < 0 ? 2 : 1, change, remark);
    }

    public synchronized int gold(String idNumber) {
        return user(idNumber).gold;
    }

    public synchronized void setGold(String idNumber, int gold) {
        user(idNumber).gold = gold;
    }

    public synchronized int watchNumber(int dramaId) {
        return dramas.get(dramaId).get("watch_number").getAsInt();
    }

    public synchronized int bingeNumber(int dramaId) {
        return dramas.get(dramaId).get("binge_number").getAsInt();
    }

    /** Followed drama ids, most recent first. */
    public synchronized List<Integer> follows(String idNumber) {
        return new ArrayList<>(user(idNumber).follows);
    }

    public synchronized boolean checkedInToday(String idNumber) {
        return LocalDate.now().equals(user(idNumber).lastCheckin);
    }

    /** VIP until the given time in seconds; 0 no VIP, below 0 VIP for life. */
    public synchronized void setVipTime(String idNumber, int vipTime) {
        user(idNumber).vipTime = vipTime;
    }

    /** The next call of the endpoint (e.g. "login/signout") is refused with this code and message. */
    public synchronized void failNext(String endpoint, int code, String message) {
        failures.put(endpoint, new ApiError(code, message));
    }

    /** Feedback received, oldest first, as "id_number: content". */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Changes a number of the seed's "conf" or "version" that the server answers with, e.g. ("version", "sub_v", 1). */
    public synchronized void setSeed(String section, String key, int value) {
        seed.getAsJsonObject(section).addProperty(key, value);
    }

    /** The id_number of the user a token belongs to, or null for no valid token. */
    public synchronized String userOf(String token) {
        User u = tokens.get(token);
        return u == null ? null : u.id;
    }

    private User user(String idNumber) {
        User u = users.get(idNumber);
        if (u == null) throw new IllegalArgumentException("no user " + idNumber);
        return u;
    }

    // ---- seed ----

    private void loadDramas() {
        for (JsonElement e : seed.getAsJsonArray("dramas")) {
            JsonObject s = e.getAsJsonObject();
            int id = s.get("id").getAsInt();
            JsonObject d = new JsonObject();
            for (String k : new String[]{"id", "sn", "name", "description", "category_id", "finished",
                    "watch_number", "agree_number", "binge_number"}) {
                d.add(k, s.get(k));
            }
            d.addProperty("cover", base + "/" + s.get("cover").getAsString());
            d.addProperty("banner", base + "/" + s.get("banner").getAsString());
            d.addProperty("episode_cover", base + "/" + s.get("cover").getAsString());
            int count = s.get("episodes").getAsInt(), free = s.get("free").getAsInt(), price = s.get("price").getAsInt();
            d.addProperty("episode_number", count);
            List<JsonObject> list = new ArrayList<>();
            for (int n = 1; n <= count; n++) {
                JsonObject ep = new JsonObject();
                int watchType = n <= free ? 0 : 1;  // 0 free, 1 paid in gold (a VIP user watches all)
                ep.addProperty("id", id * 100 + n);
                ep.addProperty("sn", "E" + (id * 100 + n));
                ep.addProperty("name", "EP " + n);
                ep.addProperty("ep_num", n);
                ep.addProperty("watch_type", watchType);
                ep.addProperty("gold", watchType == 1 ? price : 0);
                ep.addProperty("url", base + "/video/" + id + "/" + n + ".mp4");
                list.add(ep);
            }
            dramas.put(id, d);
            episodes.put(id, list);
        }
    }

    private JsonObject seedItem(String list, int id, String sn) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id || (sn != null && sn.equals(str(o.get("sn"))))) return o;
        }
        return null;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            if (path.startsWith("/rs/v1/")) {
                JsonObject reply = new JsonObject();
                try {
                    byte[] raw = ex.getRequestBody().readAllBytes();
                    JsonObject body = new JsonObject();
                    if (raw.length > 0) {
                        JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                        if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
                    }
                    String token = ex.getRequestHeaders().getFirst("Authorization");
                    if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
                    Object data;
                    synchronized (this) {
                        data = api(path.substring("/rs/v1/".length()), query(uri.getRawQuery()),
                                body, token == null ? "" : token.trim());
                    }
                    reply.addProperty("code", OK);
                    reply.addProperty("message", "success");
                    reply.add("data", gson.toJsonTree(data));
                } catch (ApiError e) {
                    reply.addProperty("code", e.code);
                    reply.addProperty("message", e.getMessage());
                } catch (RuntimeException e) {
                    reply.addProperty("code", BAD_REQUEST);
                    reply.addProperty("message", "bad request: " + e);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/agreement/Indonesia_service.html")) {
                send(ex, 200, "text/html; charset=utf-8", page("Terms of Service", "By using the app you agree to these terms."));
            } else if (path.equals("/agreement/android_Indonesia_privacy.html")) {
                send(ex, 200, "text/html; charset=utf-8", page("Privacy Policy", "The app keeps your device id and your purchases."));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png);
            } else if (path.startsWith("/video/")) {
                send(ex, 200, "audio/wav", media);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /**
     * Seconds of A-law silence as a WAV file: a player reads its length and plays through it by its own clock, also
     * one without an A-law decoder (the test host's), which leaves the track out.
     */
    private static byte[] wav(int seconds) {
        int data = seconds * 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 6).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        while (b.hasRemaining()) b.put((byte) 0xD5);
        return b.array();
    }

    private static byte[] page(String title, String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** A number sent as a number, a string or a double ("12", 12.0); 0 when missing. */
    private static int num(Object v) {
        if (v instanceof JsonElement) {
            JsonElement e = (JsonElement) v;
            if (!e.isJsonPrimitive()) return 0;
            v = e.getAsString();
        }
        if (v == null) return 0;
        try {
            return (int) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonElement e) {
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    // ---- endpoints ----

    /** Endpoints that answer without a user: logins, config, and what the app reads before its guest login. */
    private static final Set<String> PUBLIC = Set.of("sys/conf", "sys/version", "login/tourist-login",
            "login/google-login", "login/facebook-login", "drama/category", "drama/recommendations",
            "drama/block-contents", "drama/block-dramas", "drama/search-dramas", "drama/details", "drama/eps",
            "drama/rewatch-num", "recharge/golds", "recharge/vips", "checkin/checkin-conf");

    private Object api(String path, Map<String, String> q, JsonObject b, String token) {
        String[] p = path.split("/");
        String name = p.length > 1 ? p[0] + "/" + p[1] : p[0];
        User u = tokens.get(token);
        if (u == null && !PUBLIC.contains(name)) throw new ApiError(UNAUTHORIZED, "Please log in");
        if (failures.containsKey(name)) throw failures.remove(name);
        switch (name) {
            case "sys/conf": {
                JsonObject conf = seed.getAsJsonObject("conf").deepCopy();
                conf.addProperty("cdndomain", base);
                conf.addProperty("official_domain", base);
                conf.addProperty("default_avatar", base + "/" + str(conf.get("default_avatar")));
                return conf;
            }
            case "sys/version": {
                JsonObject version = seed.getAsJsonObject("version").deepCopy();
                if (q.get("channel_num") != null && !q.get("channel_num").isEmpty()) {
                    version.addProperty("channel_code", q.get("channel_num"));
                }
                version.addProperty("url", base + "/" + str(version.get("url")));
                return version;
            }
            case "sys/new-feedback": {
                String content = str(b.get("content"));
                if (content.isEmpty()) throw new ApiError(BAD_REQUEST, "Feedback is empty");
                feedback.add(u.id + ": " + content);
                return Map.of("id", feedback.size());
            }
            case "login/tourist-login": {
                String did = str(b.get("did"));
                if (did.isEmpty()) did = str(b.get("hssid"));
                return login(did.isEmpty() ? null : "did:" + did, 1);
            }
            case "login/google-login":
            case "login/facebook-login": {
                String idToken = str(b.get("id_token"));
                if (idToken.isEmpty()) throw new ApiError(BAD_REQUEST, "id_token is missing");
                return name.equals("login/google-login") ? login("google:" + idToken, 2) : login("facebook:" + idToken, 4);
            }
            case "login/refresh-auth":
                return userBean(u, token);
            case "login/signout":
                tokens.remove(token);
                return new JsonObject();
            case "user/userinfo":
                if (p.length > 2 && !p[2].equals(u.id)) throw new ApiError(FORBIDDEN, "Not your account");
                return userBean(u, null);
            case "user/gold-transactions":
                return page(u.ledger, q);
            case "user/drama-aupay":
                u.autoPay = u.autoPay == 1 ? 0 : 1;
                return Map.of("drama_auto_pay", u.autoPay);
            case "drama/category": {
                List<JsonObject> tabs = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("categories")) {
                    JsonObject tab = e.getAsJsonObject().deepCopy();
                    tab.add("category_id", tab.get("id"));
                    tabs.add(tab);
                }
                return all(tabs);
            }
            case "drama/recommendations": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("banners")) {
                    JsonObject d = drama(e.getAsJsonObject().get("drama").getAsInt(), null);
                    JsonObject banner = new JsonObject();
                    banner.add("id", e.getAsJsonObject().get("id"));
                    banner.add("banner", d.get("banner"));
                    banner.add("drama", dramaBean(d, u));
                    list.add(banner);
                }
                return all(list);
            }
            case "drama/block-contents": {
                // {n} is sent as a constant by the app and is not used; the sections are paged
                List<JsonObject> sections = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("blocks")) {
                    JsonObject s = e.getAsJsonObject().deepCopy();
                    JsonArray list = new JsonArray();
                    for (JsonElement id : s.remove("dramas").getAsJsonArray()) {
                        list.add(dramaBean(drama(id.getAsInt(), null), u));
                    }
                    s.add("drama_list", list);
                    sections.add(s);
                }
                return page(sections, q);
            }
            case "drama/block-dramas": {
                JsonObject block = p.length > 2 ? seedItem("blocks", num(p[2]), null) : null;
                if (block == null) throw new ApiError(NOT_FOUND, "No such section");
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement id : block.getAsJsonArray("dramas")) {
                    list.add(dramaBean(drama(id.getAsInt(), null), u));
                }
                return page(list, q);
            }
            case "drama/search-dramas":
                return search(q, u);
            case "drama/details":
                return dramaBean(drama(p.length > 2 ? num(p[2]) : 0, p.length > 3 ? p[3] : null), u);
            case "drama/eps": {
                JsonObject d = drama(p.length > 2 ? num(p[2]) : 0, p.length > 3 ? p[3] : null);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject ep : episodes.get(d.get("id").getAsInt())) {
                    list.add(episodeBean(d, ep, u));
                }
                return page(list, q);
            }
            case "drama/eplink":
                return link(b, u);
            case "drama/newbinge-watch": {
                JsonObject d = drama(num(b.get("dramaid")), str(b.get("sn")));
                Integer id = d.get("id").getAsInt();
                if (!u.follows.contains(id)) {
                    u.follows.addFirst(id);
                    add(d, "binge_number", 1);
                }
                return Map.of("is_binge_watch", 1, "binge_number", d.get("binge_number").getAsInt());
            }
            case "drama/canbinge-watch": {
                // cancels the follow of each drama in dramaids
                JsonElement ids = b.get("dramaids");
                List<JsonElement> list = new ArrayList<>();
                if (ids != null && ids.isJsonArray()) ids.getAsJsonArray().forEach(list::add);
                else if (ids != null) list.add(ids);
                for (JsonElement e : list) {
                    Integer id = num(e);
                    if (u.follows.remove(id) && dramas.containsKey(id)) add(dramas.get(id), "binge_number", -1);
                }
                return Map.of("is_binge_watch", 0);
            }
            case "drama/agree": {
                JsonObject d = drama(num(b.get("dramaid")), null);
                Integer id = d.get("id").getAsInt();
                boolean agree = !u.likes.remove(id);
                if (agree) u.likes.add(id);
                add(d, "agree_number", agree ? 1 : -1);
                return Map.of("is_agree", agree ? 1 : 0, "agree_number", d.get("agree_number").getAsInt());
            }
            case "drama/binge-watchs": {
                List<JsonObject> list = new ArrayList<>();
                for (Integer id : u.follows) {
                    list.add(dramaBean(dramas.get(id), u));
                }
                return page(list, q);
            }
            case "drama/rewatch-num": {
                JsonObject d = drama(num(b.get("dramaid")), str(b.get("sn")));
                add(d, "watch_number", 1);
                return Map.of("watch_number", d.get("watch_number").getAsInt());
            }
            case "recharge/golds":
                return all(items("golds"));
            case "recharge/vips":
                return all(offerVips ? items("vips") : new ArrayList<>());
            case "order/regold":
            case "order/revip": {
                boolean vip = name.equals("order/revip");
                JsonObject item = seedItem(vip ? "vips" : "golds", num(b.get("itemid")), str(b.get("sn")));
                if (item == null) throw new ApiError(NOT_FOUND, "No such item");
                return orderInfo(newOrder(u, vip, item));
            }
            case "order/regold-googver":
            case "order/revip-googver":
                return verify(name.equals("order/revip-googver"), b, u);
            case "msg/pm-msgs": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("messages")) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    if (!str(m.get("img")).isEmpty()) m.addProperty("img", base + "/" + str(m.get("img")));
                    list.add(m);
                }
                return page(list, q);
            }
            case "checkin/checkin-conf":
                return all(signDays(u));
            case "checkin/user-checkin":
                return checkIn(u);
            default:
                throw new ApiError(NOT_FOUND, "No such endpoint: " + path);
        }
    }

    private JsonObject login(String key, int loginType) {
        User u = key == null ? null : logins.get(key);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextUserId++);
            u.loginType = loginType;
            u.gold = seed.getAsJsonObject("guest").get("gold").getAsInt();
            u.avatar = base + "/" + str(seed.getAsJsonObject("guest").get("avatar"));
            users.put(u.id, u);
            if (key != null) logins.put(key, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return userBean(u, token);
    }

    private JsonObject userBean(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id_number", u.id);
        if (token != null) o.addProperty("authorization", token);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("sex", u.sex);
        o.addProperty("gold", u.gold);
        o.addProperty("motto", u.motto);
        o.addProperty("vip_time", u.vipTime);
        o.addProperty("drama_auto_pay", u.autoPay);
        o.addProperty("login_type", u.loginType);
        return o;
    }

    private static boolean isVip(User u) {
        return u != null && (u.vipTime < 0 || u.vipTime > System.currentTimeMillis() / 1000);
    }

    /** The drama by id, else by sn. */
    private JsonObject drama(int id, String sn) {
        JsonObject d = dramas.get(id);
        if (d == null && sn != null) {
            for (JsonObject x : dramas.values()) {
                if (sn.equals(str(x.get("sn")))) d = x;
            }
        }
        if (d == null) throw new ApiError(NOT_FOUND, "No such drama");
        return d;
    }

    private static void add(JsonObject o, String key, int delta) {
        o.addProperty(key, Math.max(0, o.get(key).getAsInt() + delta));
    }

    private JsonObject dramaBean(JsonObject d, User u) {
        JsonObject o = d.deepCopy();
        int id = d.get("id").getAsInt();
        o.addProperty("is_binge_watch", u != null && u.follows.contains(id) ? 1 : 0);
        o.addProperty("is_agree", u != null && u.likes.contains(id) ? 1 : 0);
        o.add("collect_number", d.get("binge_number"));
        o.add("ep_num_total", d.get("episode_number"));
        o.addProperty("ep_num", 1);
        o.addProperty("watch_type", 0);
        o.addProperty("gold", 0);
        o.addProperty("is_have", 0);
        o.addProperty("url", "");
        o.addProperty("v_time", 0);
        o.addProperty("history_time", 0);
        return o;
    }

    /** An episode as the user sees it: url is empty while the episode is locked. */
    private JsonObject episodeBean(JsonObject d, JsonObject ep, User u) {
        JsonObject o = ep.deepCopy();
        int watchType = ep.get("watch_type").getAsInt();
        boolean have = u != null && u.unlocked.contains(ep.get("id").getAsInt());
        o.addProperty("cover", str(d.get("episode_cover")));
        o.addProperty("is_have", have ? 1 : 0);
        if (!(watchType == 0 || have || isVip(u))) o.addProperty("url", "");
        return o;
    }

    private Object link(JsonObject b, User u) {
        JsonObject d = drama(num(b.get("dramaid")), str(b.get("sn")));
        JsonObject ep = null;
        for (JsonObject x : episodes.get(d.get("id").getAsInt())) {
            if (x.get("id").getAsInt() == num(b.get("epid")) || str(x.get("sn")).equals(str(b.get("epsn")))) ep = x;
        }
        if (ep == null) throw new ApiError(NOT_FOUND, "No such episode");
        int id = ep.get("id").getAsInt(), watchType = ep.get("watch_type").getAsInt(), price = ep.get("gold").getAsInt();
        if (watchType != 0 && !isVip(u) && !u.unlocked.contains(id)) {
            if (u.gold < price) throw new ApiError(NO_GOLD, "Not enough gold");
            u.gold -= price;
            u.unlocked.add(id);
            record(u, 2, -price, "Unlock " + str(d.get("name")) + " " + str(ep.get("name")));
        }
        JsonObject o = episodeBean(d, ep, u);
        o.addProperty("is_have", 1);
        o.addProperty("url", str(ep.get("url")));
        return o;
    }

    /** A gold transaction: scene 1 recharge, 2 unlock, 3 check-in; transaction_type 0 spent, 1 got. */
    private void record(User u, int scene, int change, String remark) {
        JsonObject row = new JsonObject();
        int now = (int) (System.currentTimeMillis() / 1000);
        row.addProperty("id", nextRowId++);
        row.addProperty("scene", scene);
        row.addProperty("number", Math.abs(change));
        row.addProperty("change_number", Math.abs(change));
        row.addProperty("transaction_type", change < 0 ? 0 : 1);
        row.addProperty("tz", TimeZone.getDefault().getID());
        row.addProperty("language", "en");
        row.addProperty("remark", remark);
        row.addProperty("created_at", now);
        u.ledger.addFirst(row);
    }

    private Object search(Map<String, String> q, User u) {
        String k = q.getOrDefault("k", "").trim().toLowerCase(Locale.ROOT);
        int cateId = num(q.get("cateid")), finish = num(q.get("finish")), sort = num(q.get("dsort"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : dramas.values()) {
            boolean finished = d.get("finished").getAsInt() == 1;
            if (!k.isEmpty() && !str(d.get("name")).toLowerCase(Locale.ROOT).contains(k)) continue;
            if (cateId != 0 && d.get("category_id").getAsInt() != cateId) continue;
            if ((finish == 1 && finished) || (finish == 2 && !finished)) continue;
            list.add(dramaBean(d, u));
        }
        if (sort == 1) list.sort((x, y) -> y.get("watch_number").getAsInt() - x.get("watch_number").getAsInt());
        if (sort == 2) list.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
        return page(list, q);
    }

    private List<JsonObject> items(String list) {
        List<JsonObject> items = new ArrayList<>();
        seed.getAsJsonArray(list).forEach(e -> items.add(e.getAsJsonObject()));
        return items;
    }

    private Order newOrder(User u, boolean vip, JsonObject item) {
        Order o = new Order();
        o.number = (vip ? "VO" : "GO") + (1000000 + nextOrderId++);
        o.user = u;
        o.vip = vip;
        o.item = item;
        orders.put(o.number, o);
        return o;
    }

    private static JsonObject orderInfo(Order o) {
        JsonObject info = new JsonObject();
        info.addProperty("order_number", o.number);
        info.addProperty("number", o.vip ? 0 : o.item.get("number").getAsInt());
        info.addProperty("give_number", o.vip ? 0 : o.item.get("give_number").getAsInt());
        info.add("price", o.item.get("android_price"));
        info.addProperty("pay_type", 1);
        info.addProperty("device", 1);
        return info;
    }

    /** A store purchase report: credits the order once, when receipts are accepted. */
    private Object verify(boolean vip, JsonObject b, User u) {
        if (!acceptReceipts) throw new ApiError(RECEIPT_REFUSED, "The purchase could not be verified");
        String receipt = str(b.get("receipt"));
        if (receipt.isEmpty()) throw new ApiError(BAD_REQUEST, "receipt is missing");
        Order o = receipts.containsKey(receipt) ? receipts.get(receipt) : orders.get(str(b.get("o")));
        if (o == null) {
            // a restored purchase may come without its order number: pay for the product itself
            JsonObject item = seedItem(vip ? "vips" : "golds", -1, str(b.get("productid")));
            if (item == null) throw new ApiError(NOT_FOUND, "No such order");
            o = newOrder(u, vip, item);
        }
        if (o.user != u || o.vip != vip) throw new ApiError(NOT_FOUND, "No such order");
        if (!o.paid) {
            o.paid = true;
            receipts.put(receipt, o);
            if (vip) {
                long now = System.currentTimeMillis() / 1000;
                if (u.vipTime >= 0) u.vipTime = (int) (Math.max(now, u.vipTime) + o.item.get("days").getAsInt() * 86400L);
            } else {
                int gold = o.item.get("number").getAsInt() + o.item.get("give_number").getAsInt();
                u.gold += gold;
                record(u, 1, gold, "Recharge " + gold + " gold");
            }
        }
        return orderInfo(o);
    }

    /** Days checked in this round, as shown: a full round shows as new from the next day on. */
    private int shownCheckins(User u) {
        if (u == null) return 0;
        return u.checkins == 7 && !LocalDate.now().equals(u.lastCheckin) ? 0 : u.checkins;
    }

    private List<JsonObject> signDays(User u) {
        int done = shownCheckins(u);
        boolean today = u != null && LocalDate.now().equals(u.lastCheckin);
        int todayDay = today ? done : done + 1;
        List<JsonObject> days = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("checkin")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            int day = s.get("day").getAsInt();
            s.addProperty("status", day <= done ? 1 : 0);
            s.addProperty("is_today", day == todayDay);
            days.add(s);
        }
        return days;
    }

    private Object checkIn(User u) {
        if (LocalDate.now().equals(u.lastCheckin)) throw new ApiError(ALREADY_DONE, "Already checked in today");
        u.checkins = shownCheckins(u) + 1;
        u.lastCheckin = LocalDate.now();
        JsonObject day = signDays(u).get(u.checkins - 1);
        int gold = day.get("gold").getAsInt();
        u.gold += gold;
        record(u, 3, gold, "Check-in day " + u.checkins);
        return day;
    }

    /** One page of a list, pages from 1; a page past the end is empty. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        int page = Math.max(1, num(q.get("page")));
        int size = num(q.get("size")) > 0 ? num(q.get("size")) : 10;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("size", size);
        o.addProperty("current_page", page);
        o.addProperty("total_page", (all.size() + size - 1) / size);
        o.add("list", list);
        return o;
    }

    private static JsonObject all(List<JsonObject> list) {
        return page(list, Map.of("page", "1", "size", String.valueOf(Math.max(1, list.size()))));
    }
}
