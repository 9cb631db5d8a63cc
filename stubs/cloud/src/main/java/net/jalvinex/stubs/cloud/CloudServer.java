/*
 * Stand-in for the vendor cloud: one HTTP server on a loopback port that answers every host the app talks to
 * (start-up, account, per-device gateway, alarms, cloud storage and store). Every call is a POST of
 * {"meta":{...,"accessToken"},"data":{...}} and gets {"status","code","message","result"} back. The app-startup reply
 * hands out this server's own address for each global host (and the app version and promotion a test set, with the
 * promotion's picture and page served here) and dev-config does the same for the per-device hosts,
 * each under its own first path segment (/uac/api, /cap/api, /emc-portal/api, /store/api, /gw, /emc, /cloud-stor,
 * /keepalive, /dev); the start-up host is the bare address (/api/v1/app-startup). A path without a host segment is
 * answered by its last segment, so the app's default bases (one host + "/api") reach the same endpoints.
 * A cloud recording's media (m3u8Url and intraPicture of its group) is served under /cloud-media/: a playlist of one
 * short segment, and a plain picture (the promotion's).
 * The terms pages the start-up reply names (agreementUrl, privacyUrl, cloudStorAgreementUrl) are plain pages served
 * here under /terms/.
 * State is kept in memory. As a billing stand-in it takes no payment: orders stay unpaid until a test calls
 * markOrderPaid.
 */
package net.jalvinex.stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.jalvinex.stubs.cloud.CloudState.Account;
import net.jalvinex.stubs.cloud.CloudState.BindRequest;
import net.jalvinex.stubs.cloud.CloudState.Device;
import net.jalvinex.stubs.cloud.CloudState.Group;
import net.jalvinex.stubs.cloud.CloudState.Order;
import net.jalvinex.stubs.cloud.CloudState.Session;
import net.jalvinex.stubs.cloud.CloudState.Share;
import net.jalvinex.stubs.cloud.CloudState.ShareToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudServer {

    /** 1008 makes the app sign out (uac host); the others are this stand-in's answers, shown to the user as given. */
    static final int TOKEN_INVALID = 1008;
    static final int ACCOUNT_NOT_FOUND = 1002;
    static final int WRONG_PASSWORD = 1003;
    static final int NOT_ACTIVATED = 1004;
    static final int WRONG_CODE = 1005;
    static final int ACCOUNT_EXISTS = 1006;
    static final int BAD_NONCE = 1007;
    static final int EMAIL_BOUND = 1062;
    static final int DEVICE_NOT_FOUND = 1101;
    static final int NO_DEVICE_ACCESS = 1102;
    static final int BIND_FAILED = 1201;
    static final int ORDER_NOT_FOUND = 1301;
    static final int BAD_REQUEST = 400;
    static final int NOT_FOUND = 404;

    private static final long ACCESS_LIFE_MS = 2 * 3600 * 1000L;
    private static final long REFRESH_LIFE_MS = 30 * 24 * 3600 * 1000L;
    private static final long DAY_MS = 24 * 3600 * 1000L;
    private static final Set<String> HOSTS = Set.of("uac", "cap", "emc-portal", "store", "gw", "emc", "cloud-stor",
            "keepalive", "dev");
    /** The terms pages the start-up reply names (agreementUrl, privacyUrl, cloudStorAgreementUrl), by path: their titles. */
    private static final Map<String, String> TERMS = Map.of("/terms/agreement.html", "Terms of service",
            "/terms/privacy.html", "Privacy policy", "/terms/cloud.html", "Cloud storage service agreement");
    /** Hosts whose unnamed paths are settings or commands of one device. */
    private static final Set<String> DEVICE_HOSTS = Set.of("gw", "keepalive", "emc", "dev");

    private final HttpServer http;
    private final String baseUrl;
    private final CloudState state = new CloudState();
    private final Map<String, Handler> handlers = new HashMap<>();
    /** The start-up reply's published app versions and promotions (setAppVersion, setPromo). */
    private JsonArray appVersions = new JsonArray();
    private JsonArray promos = new JsonArray();
    /** The files cameras uploaded, by name: {bytes, content type}. */
    private final Map<String, Object[]> media = new HashMap<>();
    /** Requests are read and answered on daemon threads (the state itself is changed one request at a time). */
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "cloud-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private interface Handler {
        JsonElement run(Call call) throws CloudError;
    }

    static final class CloudError extends Exception {
        final int code;

        CloudError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Call {
        String host;
        String name;
        JsonObject meta;
        JsonObject data;
        Session session;
        String remoteAddress;

        Account account() throws CloudError {
            if (session == null) throw new CloudError(TOKEN_INVALID, "token invalid or expired");
            return session.account;
        }

        /** The same caller, about another body (one device of a list). */
        Call with(JsonObject otherData) {
            Call call = new Call();
            call.host = host;
            call.name = name;
            call.meta = meta;
            call.data = otherData;
            call.session = session;
            return call;
        }
    }

    private CloudServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(executor);
        baseUrl = "http://localhost:" + http.getAddress().getPort();
        routes();
    }

    /** Starts the server on the loopback interface; port 0 takes any free port. */
    public static CloudServer start(int port) throws IOException {
        CloudServer server = new CloudServer(port);
        server.http.start();
        log("listening on " + server.baseUrl);
        return server;
    }

    /** Runs the stand-in until the process ends; the first argument is the port (default: any free port). */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    /** The start-up host, the value of the app's base-URL setting. */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------------------------------------
    // Calls a test (or the camera stand-in) makes on the server itself; the app cannot reach these.
    // ---------------------------------------------------------------------------------------------

    /** The last verification code "sent" to a username, email or phone (also written to the log), or null. */
    public synchronized String verificationCode(String to) {
        return to == null ? null : state.verifyCodes.get(to.trim().toLowerCase());
    }

    /**
     * The camera registers with the bind token it was handed: the device is bound to the account that asked for the
     * token, or the token reports it bound to another account. Returns the device's access key, or null when the
     * token is unknown. Reachable over HTTP too: POST /dev/v1/register {bindToken, deviceId, deviceType, deviceMode}.
     */
    public synchronized String registerCamera(String bindToken, String deviceId, int deviceType, String deviceMode) {
        BindRequest request = bindToken == null ? null : state.bindTokens.get(bindToken);
        if (request == null || deviceId == null) return null;
        Device device = state.devices.computeIfAbsent(deviceId, Device::new);
        request.deviceId = deviceId;
        request.deviceType = deviceType;
        if (device.ownerUid != null && !device.ownerUid.equals(request.uid)) {
            request.retCode = 7;
        } else {
            request.retCode = 0;
            device.ownerUid = request.uid;
            device.deviceType = deviceType;
            device.deviceMode = deviceMode;
            device.prodName = request.prodName != null ? request.prodName : deviceMode;
            if (device.aliasName == null) device.aliasName = deviceMode != null ? deviceMode : deviceId;
            device.online = true;
            device.conTs = System.currentTimeMillis();
        }
        log("camera " + deviceId + " registered with bind token " + bindToken + ": retCode " + request.retCode);
        return device.accessKey;
    }

    /** An active account the cloud already holds, as one signed up and activated earlier (password as the app sets it: md5). */
    public synchronized void addAccount(String username, String password) {
        Account account = new Account();
        account.username = username.trim();
        if (username.contains("@")) account.email = account.username;
        else account.phone = account.username;
        account.password = CloudState.md5(password);
        account.active = true;
        state.accounts.put(account.username.toLowerCase(), account);
    }

    /** A camera already bound to the account (online), as one that registered with a bind token earlier. */
    public synchronized void addCamera(String username, String deviceId, int deviceType, String deviceMode) {
        BindRequest request = new BindRequest(state.account(username).uid, deviceMode);
        state.bindTokens.put(request.bindToken, request);
        registerCamera(request.bindToken, deviceId, deviceType, deviceMode);
    }

    /** A camera already bound to the account whose product differs from its model (e.g. a B3C sold as "B1"). */
    public synchronized void addCamera(String username, String deviceId, int deviceType, String deviceMode, String prodName) {
        addCamera(username, deviceId, deviceType, deviceMode);
        state.devices.get(deviceId).prodName = prodName;
    }

    /** The camera reports a part of its state, kept under its fetch-infos key (e.g. "tfcardConfig"). */
    public synchronized void reportDeviceInfo(String deviceId, String key, String json) {
        Device device = state.devices.get(deviceId);
        if (device != null) device.info.add(key, JsonParser.parseString(json));
    }

    /** The name the owner gave the device earlier (as the app sets it through alias-name). */
    public synchronized void nameDevice(String deviceId, String name) {
        Device device = state.devices.get(deviceId);
        if (device != null) device.aliasName = name;
    }

    public synchronized void setDeviceOnline(String deviceId, boolean online) {
        Device device = state.devices.get(deviceId);
        if (device != null) device.online = online;
    }

    /**
     * Adds an alarm event to a device, as its camera raises it, and returns its time (cts), or -1 for an unknown
     * device. Over HTTP: POST /dev/v1/alarm-report {deviceId, accessKey, type, title, body, images, avs}. The camera
     * uploads a plain grey snapshot and a clip with it.
     */
    public synchronized long addAlarm(String deviceId, int type, String title, String body) {
        String name = deviceId + "-" + CloudState.randomHex(4);
        return addAlarm(deviceId, type, title, body, putMedia(name + ".png", greySnapshot(), "image/png"),
                putMedia(name + ".mp4", new byte[0], "video/mp4"));
    }

    /** A plain grey 64x36 picture, as PNG. */
    private static byte[] greySnapshot() {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(64, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 36; y++) for (int x = 0; x < 64; x++) picture.setRGB(x, y, 0x808080);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /**
     * The same, with the snapshot and the clip the camera reports with the alarm (addresses it uploaded them to, e.g.
     * by {@link #putMedia}; null for none): images [{"tags":"image","url"}], avs [{"tags":"video","url"}].
     */
    public synchronized long addAlarm(String deviceId, int type, String title, String body, String image, String clip) {
        Device device = state.devices.get(deviceId);
        JsonArray images = new JsonArray();
        if (image != null) images.add(json("tags", "image", "url", image));
        JsonArray avs = new JsonArray();
        if (clip != null) avs.add(json("tags", "video", "url", clip));
        return device == null ? -1 : raiseAlarm(device, type, title, body, images, avs).get("tsStart").getAsLong();
    }

    /** A file a camera uploads (an alarm's snapshot or clip): served by GET at the address returned. */
    public synchronized String putMedia(String name, byte[] bytes, String contentType) {
        media.put(name, new Object[] {bytes, contentType});
        return baseUrl + "/media/" + name;
    }

    /** Marks an order paid: it runs from now for its cycle (30 days when it has none). */
    public synchronized boolean markOrderPaid(String orderId) {
        Order order = state.orders.get(orderId);
        if (order == null) return false;
        long now = System.currentTimeMillis();
        order.status = "1";
        order.validTsStart = now;
        order.validTsEnd = now + (order.cycleDays > 0 ? order.cycleDays : 30) * DAY_MS;
        JsonObject price = order.product == null ? null : object(order.product, "price");
        order.transactions.add(json("orderId", order.id, "status", "paid", "createTs", now,
                "price", price, "transactionId", "T" + order.transactions.size() + "-" + order.id, "transactionTs", now,
                "amountCurrency", price == null ? null : str(price, "currency"), "amountValue", price == null ? null : str(price, "curAmount")));
        log("order " + orderId + " marked paid until " + Instant.ofEpochMilli(order.validTsEnd));
        return true;
    }

    /** Ids of an account's orders, oldest first. */
    public synchronized List<String> orderIds(String username) {
        Account account = state.account(username);
        List<String> ids = new ArrayList<>();
        for (Order order : state.orders.values()) if (account != null && order.uid.equals(account.uid)) ids.add(order.id);
        return ids;
    }

    /** An order's status: "0" unpaid, "1" running and renewing, "2" running with its renewal off, "3" cancelled. */
    public synchronized String orderStatus(String orderId) {
        Order order = state.orders.get(orderId);
        return order == null ? null : order.status;
    }

    public synchronized String addSystemMessage(String title, String content) {
        return addSystemMessage(title, content, null);
    }

    /**
     * An announcement whose action is {@code action} (null for none): an "app://..." link of the app (tags "app") or a
     * web address (tags "web"). Its time (cts) is the text the message list shows, "yyyy-MM-dd HH:mm:ss" in UTC.
     */
    public synchronized String addSystemMessage(String title, String content, String action) {
        String id = CloudState.randomHex(8);
        JsonArray acts = new JsonArray();
        if (action != null) acts.add(json("tags", action.startsWith("app://") ? "app" : "web", "url", action));
        String cts = Instant.now().atZone(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        state.systemMessages.add(json("msgid", id, "title", title, "content", content, "cts", cts,
                "images", new JsonArray(), "acts", acts));
        return id;
    }

    public synchronized String addTip(String title, String content) {
        String id = CloudState.randomHex(8);
        state.tips.add(json("tipId", id, "title", title, "content", content, "status", 0));
        return id;
    }

    /**
     * The app version the start-up reply publishes for Android from now on (none until a test sets one), for the SDK
     * levels {@code osVers}: priority "9" forces the update, "4" forces it once 30 days have passed since the installed
     * build; urlType "googleplay" sends the user to the store page at {@code url}, "wanscloud" downloads {@code url}
     * in the app. A null versionName takes the published version back.
     */
    public synchronized void setAppVersion(String versionName, String priority, String url, String urlType,
                                           int... osVers) {
        appVersions = new JsonArray();
        if (versionName == null) return;
        JsonArray levels = new JsonArray();
        for (int level : osVers) levels.add(level);
        String today = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.BASIC_ISO_DATE);
        JsonObject version = json("os", "android", "osVers", levels, "versionName", versionName,
                "versionValue", versionName, "priority", priority, "releaseDate", today, "mustUpgradeBeforeDays", 30,
                "mustUpgradeVersions", new JsonArray(), "url", url, "urlType", urlType);
        appVersions.add(version);
    }

    /**
     * The promotion the start-up reply carries from now on (none until a test sets one), shown for
     * {@code durationSec} seconds to a start between the two timestamps: its picture is this server's
     * /promo/picture.png, and a tap on it opens this server's /promo/page.html under {@code title}. A null title
     * takes the promotion back.
     */
    public synchronized void setPromo(String title, int durationSec, long startTimestamp, long endTimestamp) {
        promos = new JsonArray();
        if (title == null) return;
        JsonObject promo = json("startTimestamp", startTimestamp, "endTimestamp", endTimestamp,
                "androidAdvUrls", json("large", baseUrl + "/promo/picture.png"), "durationSec", durationSec,
                "clickUrl", baseUrl + "/promo/page.html", "clickUrlTitle", title);
        promos.add(promo);
    }

    /**
     * Ends every session of the account, as the cloud does when it signs in elsewhere: its tokens are refused from now
     * on (1008), and only a new sign-in lets it in again.
     */
    public synchronized void endSessions(String username) {
        Account account = state.account(username);
        state.sessionsByAccess.values().removeIf(s -> s.account == account);
        state.sessionsByRefresh.values().removeIf(s -> s.account == account);
    }

    /** Lets every access token of the account expire now, as the clock would. */
    public synchronized void expireAccessTokens(String username) {
        Account account = state.account(username);
        for (Session session : state.sessionsByAccess.values()) {
            if (session.account == account) session.accessExpiresAt = System.currentTimeMillis() - 1;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP
    // ---------------------------------------------------------------------------------------------

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                // The GETs: the store's pay pages (no payment is taken) and the health check the app's diagnosis probes.
                if (path.endsWith("/api/v1/health")) {
                    send(exchange, 200, "text/plain; charset=utf-8", "ok");
                    return;
                }
                if (path.equals("/promo/picture.png")) {
                    sendPicture(exchange);
                    return;
                }
                if (TERMS.containsKey(path)) {
                    send(exchange, 200, "text/html; charset=utf-8", "<html><head><title>" + TERMS.get(path) + "</title></head><body><h1>"
                            + TERMS.get(path) + "</h1><p>The terms the user agrees to.</p></body></html>");
                    return;
                }
                if (path.equals("/promo/page.html")) {
                    send(exchange, 200, "text/html; charset=utf-8", "<html><body>Promotion</body></html>");
                    return;
                }
                Object[] file;
                synchronized (this) {
                    file = path.startsWith("/media/") ? media.get(path.substring("/media/".length())) : null;
                }
                if (file != null) {
                    exchange.getResponseHeaders().set("Content-Type", (String) file[1]);
                    exchange.sendResponseHeaders(200, ((byte[]) file[0]).length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write((byte[]) file[0]);
                    }
                    return;
                }
                // A cloud recording's media: its playlist of one segment, and the segment.
                if (path.startsWith("/cloud-media/")) {
                    String id = path.substring("/cloud-media/".length()).replaceAll("\\.(m3u8|ts|jpg)$", "");
                    if (path.endsWith(".jpg")) {
                        sendPicture(exchange);
                    } else if (path.endsWith(".m3u8")) {
                        send(exchange, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
                                + "#EXTINF:10,\n" + baseUrl + "/cloud-media/" + id + ".ts\n#EXT-X-ENDLIST\n");
                    } else {
                        send(exchange, 200, "video/mp2t", "recording " + id);
                    }
                    return;
                }
                boolean payPage = path.startsWith("/store/pay/") || path.matches(".*/api/v1/paypal-(return|cancel)");
                send(exchange, payPage ? 200 : 404, payPage ? "text/html; charset=utf-8" : "text/plain; charset=utf-8",
                        payPage ? "<html><body>No payment is taken here; the order stays unpaid.</body></html>" : "not found");
                return;
            }
            JsonObject reply;
            synchronized (this) {
                reply = dispatch(path, body, exchange.getRemoteAddress().getAddress().getHostAddress());
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString());
        } catch (RuntimeException e) {
            log("failed on " + path + ": " + e);
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The promotion's picture: one plain colour, 320x400. */
    private static void sendPicture(HttpExchange exchange) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 400,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(0x3F, 0x8E, 0xD8));
        graphics.fillRect(0, 0, 320, 400);
        graphics.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private JsonObject dispatch(String path, String body, String remoteAddress) {
        Call call = new Call();
        call.remoteAddress = remoteAddress;
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) segments.add(s);
        call.host = !segments.isEmpty() && HOSTS.contains(segments.get(0)) ? segments.get(0) : "sdc";
        call.name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        try {
            // The app strips every backslash from its JSON, so "/" comes unescaped; a lenient parse takes it.
            JsonElement parsed = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            JsonObject root = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            call.meta = object(root, "meta") != null ? object(root, "meta") : new JsonObject();
            call.data = object(root, "data") != null ? object(root, "data") : new JsonObject();
        } catch (RuntimeException e) {
            log(path + ": unreadable JSON");
            return reply("error", BAD_REQUEST, "unreadable JSON", null);
        }
        call.session = session(str(call.meta, "accessToken"));
        Handler handler = handlers.get(call.host + ":" + call.name);
        if (handler == null) handler = handlers.get(call.name);
        if (handler == null && (DEVICE_HOSTS.contains(call.host) || call.name.endsWith("-config") || call.name.endsWith("-control"))) {
            handler = this::gatewaySetting;
        }
        if (handler == null) {
            log(path + ": no such endpoint");
            return reply("error", NOT_FOUND, "no such endpoint: " + path, null);
        }
        try {
            JsonElement result = handler.run(call);
            log(path + " ok");
            return reply("ok", 0, "success", result);
        } catch (CloudError e) {
            log(path + " -> " + e.code + " " + e.getMessage());
            return reply("error", e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            // A field of the wrong kind (e.g. a word where a number belongs).
            log(path + " -> " + BAD_REQUEST + " " + e);
            return reply("error", BAD_REQUEST, "bad request: " + e.getMessage(), null);
        }
    }

    private static JsonObject reply(String status, int code, String message, JsonElement result) {
        return json("status", status, "code", String.valueOf(code), "message", message,
                "result", result == null ? JsonNull.INSTANCE : result);
    }

    private static void log(String line) {
        System.out.println("[cloud] " + line);
    }

    private Session session(String accessToken) {
        Session session = accessToken == null ? null : state.sessionsByAccess.get(accessToken);
        return session != null && session.accessExpiresAt > System.currentTimeMillis() ? session : null;
    }

    // ---------------------------------------------------------------------------------------------
    // Routes: "name" on any host, "host:name" where one name means two things on two hosts.
    // ---------------------------------------------------------------------------------------------

    private void on(Handler handler, String... names) {
        for (String name : names) handlers.put(name, handler);
    }

    private void routes() {
        // start-up host
        on(this::appStartup, "app-startup", "msdc-config");
        on(this::devConfig, "dev-config");
        on(this::timezones, "timezones");
        on(c -> { c.account(); return null; }, "wipe-data");
        on(this::capability, "capability");
        on(this::tips, "fetch-tips", "fetch-notify-tips", "finish-notify-tip", "remind-notify-tip");
        // account
        on(this::challenge, "challenge", "inner-challenge", "outer-challenge");
        on(this::signup, "signup");
        on(this::smsSignup, "sms-signup");
        on(this::signupCheck, "signup-check");
        on(this::verifyCode, "verifycode");
        on(this::accountActive, "account-active", "user-active");
        on(this::signin, "signin");
        on(this::fastSignin, "fast-signin");
        on(this::refreshToken, "refresh-token");
        on(this::signout, "signout", "logout");
        on(this::resetPassword, "reset-password");
        on(this::smsResetPassword, "sms-reset-password");
        on(this::changePassword, "change-password");
        on(this::deleteAccount, "delete-account", "fast-logout");
        on(this::setProfile, "set-profile");
        on(this::accountSetting, "agreement-version-update", "geo-info-update", "push-setting", "get-push-setting");
        on(this::eiotAccountSet, "eiot-account-set");
        on(this::accountNode, "account-node-query", "account-node-query-fast", "base-node-query");
        on(this::identityCheck, "email-bind-check", "phone-bind-check");
        on(this::identityRequest, "email-bind-req", "phone-bind-req");
        on(this::identityVerify, "email-bind-verify", "phone-bind-verify");
        // devices, groups, sharing
        on(this::deviceList, "device-list");
        on(this::reqBind, "req-bind", "req-sub-bind");
        on(this::checkBind, "check-bind");
        on(this::bindStatus, "bind-status");
        on(this::changeAliasName, "change-alias-name");
        on(this::unbind, "unbind", "sub-unbind");
        on(this::devSort, "dev-sort");
        on(this::pinner, "pinner-add", "pinner-del");
        on(this::groups, "group-add", "group-add-entry", "group-del", "group-del-entry", "group-rename", "group-sync");
        on(this::shareTokenReq, "share-token-req", "share-camera");
        on(this::shareTokenCheck, "share-token-check");
        on(this::shareTokenSubmit, "share-token-submit", "bind-invite-camera");
        on(this::shareEntry, "add-share-entry", "set-share-entry");
        on(this::shareEntryState, "delete-share-entry", "delete-share-all", "enable-share-entry", "disable-share-entry");
        on(this::deleteShareReceivers, "delete-share-receivers");
        on(this::receiverSide, "receive-sharing", "delete-sharing", "unbind-invite-camera", "remove-share-rel");
        on(this::shareLists, "share-receivers", "share-receiving-info", "share-sending-info");
        // per-device gateway, and the camera's side
        on(this::fetchInfos, "fetch-infos");
        on(this::gatewayAliasName, "gw:alias-name");
        on(this::gatewayRemove, "gw:remove");
        on(this::updateSetting, "cloud-stor-plan", "upgrade-confirm");
        on(this::detectionsConfig, "detections-config");
        on(this::snapshot, "snapshot");
        on(this::register, "dev:register", "gw:fast-bind");
        on(this::alarmReport, "dev:alarm-report");
        // alarms and messages
        on(this::alarmsList, "alarms-list", "alarms-list-ftr");
        on(this::alarmsCalendar, "alarms-calendar");
        on(this::alarmsRemove, "alarms-remove");
        on(this::alarmsSurvey, "alarms-survey");
        on(this::sysmsg, "sysmsg-list", "sysmsg-status", "sysmsg-gotone", "sysmsg-read");
        // cloud storage and store
        on(this::planList, "plan-list", "plan-list-ext");
        on(this::orderList, "order-list", "order-list-ex");
        on(this::orderReqnew, "order-reqnew", "order-reqnew-chn", "order-reqnew-chn-ali", "trial-order-reqnew-chn");
        on(this::orderChange, "order-cancel", "order-remove", "paypal-return", "paypal-cancel");
        on(this::orderDevices, "order-rel-device", "order-unrel-device");
        on(this::transactionList, "transaction-list");
        on(this::freeClaim, "free-claim");
        on(this::freeClaimConfirm, "free-claim-confirm");
        on(this::cloudGroups, "group-list-ex", "group-list", "group-fetch");
        on(this::cloudCalendar, "group-calendar-ex", "group-calendar", "cloud-stor:alarms-calendar");
        on(this::removeGroups, "remove-groups");
        on(this::birdSummary, "bird-summary");
        on(this::birdRecords, "bird-records");
        on(this::iccidRecharge, "iccid-recharge");
    }

    // ---------------------------------------------------------------------------------------------
    // Start-up host
    // ---------------------------------------------------------------------------------------------

    private JsonElement appStartup(Call c) {
        // The stand-in serves no ads; the app version and the promotion are the ones a test set.
        JsonObject config = json("uacUrl", baseUrl + "/uac/api", "capUrl", baseUrl + "/cap/api",
                "emcPortalUrl", baseUrl + "/emc-portal/api", "storePortalUrl", baseUrl + "/store/api",
                "wanIp", c.remoteAddress, "lanDiscoVendorCodes", "AJC", "adsShowBanner", "0", "adsShowStartup", "0",
                "adsShowInterstitial", "0", "adsShowNativeFeed", "0", "agreementUrl", baseUrl + "/terms/agreement.html",
                "privacyUrl", baseUrl + "/terms/privacy.html", "cloudStorAgreementUrl", baseUrl + "/terms/cloud.html");
        return json("appConfig", config, "appVersion", json("apps", appVersions.deepCopy()), "appActivity",
                promos.deepCopy());
    }

    private JsonObject deviceUrls(String deviceId) {
        JsonObject urls = json("deviceId", deviceId, "stunServers", "", "tunnelUrl", "");
        JsonObject sub = new JsonObject();
        String[][] hosts = {{"GatewayUrl", "/gw"}, {"EmcUrl", "/emc"}, {"CloudStorUrl", "/cloud-stor"}, {"KeepAliveUrl", "/keepalive"}};
        for (String[] host : hosts) {
            // Read by some callers as appGatewayUrl, by others as gatewayUrl: both are sent.
            urls.addProperty("app" + host[0], baseUrl + host[1]);
            urls.addProperty(Character.toLowerCase(host[0].charAt(0)) + host[0].substring(1), baseUrl + host[1]);
            urls.addProperty("dev" + host[0], baseUrl + "/dev");
            for (String type : new String[]{"3", "6"}) {
                sub.addProperty(type + ".app" + host[0], baseUrl + host[1]);
                sub.addProperty(type + ".dev" + host[0], baseUrl + "/dev");
            }
        }
        urls.add("subDevConfigs", sub);
        return urls;
    }

    /** Per-device hosts for the devices asked for, or for all the caller's devices. */
    private JsonElement devConfig(Call c) {
        JsonArray devices = new JsonArray();
        JsonArray asked = array(c.data, "devices");
        if (asked.size() > 0) {
            for (JsonElement e : asked) {
                String id = e.isJsonObject() ? str(e.getAsJsonObject(), "deviceId") : e.getAsString();
                if (id != null) devices.add(deviceUrls(id));
            }
        } else if (c.session != null) {
            for (Device d : visibleDevices(c.session.account)) devices.add(deviceUrls(d.deviceId));
        }
        return json("devices", devices);
    }

    /** The JDK's time zones, one entry per current UTC offset with its places as districts. */
    private JsonElement timezones(Call c) {
        Map<String, JsonObject> byOffset = new TreeMap<>();
        for (String id : new TreeSet<>(ZoneId.getAvailableZoneIds())) {
            if (!id.contains("/") || id.startsWith("Etc/") || id.startsWith("SystemV/")) continue;
            String value = offset(ZoneId.of(id).getRules().getOffset(Instant.now()));
            JsonObject zone = byOffset.computeIfAbsent(value, v -> json("tzName", id, "tzValue", v, "districts", new JsonArray()));
            zone.getAsJsonArray("districts").add(json("tzName", id, "en", id.substring(id.lastIndexOf('/') + 1).replace('_', ' ')));
        }
        return json("timeZones", list(byOffset.values()));
    }

    private static String offset(ZoneOffset offset) {
        return offset.getId().equals("Z") ? "+00:00" : offset.getId();
    }

    /**
     * The capabilities registered cameras reported (reportDeviceInfo(..., "capability", ...)), by model: each entry is
     * the reported capability fields with the model's "deviceMode" beside them.
     */
    private JsonElement capability(Call c) {
        JsonArray list = new JsonArray();
        for (Device d : state.devices.values()) {
            if (d.info.has("capability") && d.info.get("capability").isJsonObject()) {
                list.add(json(d.info.getAsJsonObject("capability").deepCopy(), "deviceMode", d.deviceMode));
            }
        }
        return json("capabilities", list);
    }

    /** Support tips a test added; a finished tip no longer shows among the notify tips. */
    private JsonElement tips(Call c) throws CloudError {
        if (c.name.startsWith("fetch-")) {
            JsonArray tips = new JsonArray();
            for (JsonObject tip : state.tips) if (c.name.equals("fetch-tips") || tip.get("status").getAsInt() == 0) tips.add(tip);
            return json("tips", tips);
        }
        for (JsonObject tip : state.tips) {
            if (!tip.get("tipId").getAsString().equals(str(c.data, "tipId"))) continue;
            if (c.name.equals("finish-notify-tip")) {
                tip.addProperty("status", 1);
                tip.addProperty("operateResult", str(c.data, "operateResult"));
            } else {
                tip.addProperty("remindTs", System.currentTimeMillis());
            }
            return tip;
        }
        throw new CloudError(NOT_FOUND, "no such tip");
    }

    // ---------------------------------------------------------------------------------------------
    // Account
    // ---------------------------------------------------------------------------------------------

    private JsonElement challenge(Call c) {
        String nonce = CloudState.randomHex(16);
        state.nonces.add(nonce);
        return json("nonce", nonce, "expireIn", 300);
    }

    /** A nonce, when sent, must come from an earlier challenge and is used up. */
    private void useNonce(JsonObject data) throws CloudError {
        String nonce = str(data, "nonce");
        if (nonce != null && !state.nonces.remove(nonce)) throw new CloudError(BAD_NONCE, "nonce unknown or used");
    }

    /** "Sends" a verification code: it is written to the log and kept for verificationCode(to). */
    private void sendCode(String to, String action) {
        String code = CloudState.randomDigits(6);
        state.verifyCodes.put(to.trim().toLowerCase(), code);
        log("verification code for " + to + " (" + action + "): " + code);
    }

    private void checkCode(String to, String code) throws CloudError {
        String key = to == null ? "" : to.trim().toLowerCase();
        String sent = state.verifyCodes.get(key);
        if (sent == null || !sent.equals(code)) throw new CloudError(WRONG_CODE, "wrong verification code");
        state.verifyCodes.remove(key);
    }

    private Account existingAccount(JsonObject data) throws CloudError {
        String username = str(data, "username");
        if (username == null) throw new CloudError(BAD_REQUEST, "username missing");
        Account account = state.account(username);
        if (account == null) throw new CloudError(ACCOUNT_NOT_FOUND, "account does not exist");
        return account;
    }

    /** A new account waits for activation with the code sent to its username; signing up again resends it. */
    private JsonElement signup(Call c) throws CloudError {
        String username = str(c.data, "username");
        String password = str(c.data, "password");
        if (username == null || password == null) throw new CloudError(BAD_REQUEST, "username or password missing");
        useNonce(c.data);
        Account account = state.account(username);
        if (account != null && account.active) throw new CloudError(ACCOUNT_EXISTS, "account already exists");
        if (account == null) {
            account = new Account();
            account.username = username.trim();
            if (username.contains("@")) account.email = account.username;
            else account.phone = account.username;
            state.accounts.put(account.username.toLowerCase(), account);
        }
        account.password = password;
        account.crCode = str(c.data, "crCode");
        account.ctCode = str(c.data, "ctCode");
        sendCode(account.username, "signup");
        return null;
    }

    private JsonElement signupCheck(Call c) throws CloudError {
        Account account = state.account(str(c.data, "username"));
        if (account != null && account.active) throw new CloudError(ACCOUNT_EXISTS, "account already exists");
        return null;
    }

    /** Texts or mails a code: for a sign-up to a new number or address too, otherwise to an account the cloud holds. */
    private JsonElement verifyCode(Call c) throws CloudError {
        if (!"signup".equals(str(c.data, "action"))) existingAccount(c.data);
        if (str(c.data, "username") == null) throw new CloudError(BAD_REQUEST, "username missing");
        sendCode(str(c.data, "username"), String.valueOf(str(c.data, "action")));
        return null;
    }

    /** The code activates the account and puts a password reset waiting for it in force. */
    private JsonElement accountActive(Call c) throws CloudError {
        Account account = existingAccount(c.data);
        checkCode(str(c.data, "username"), str(c.data, "verifyCode"));
        account.active = true;
        if (account.pendingPassword != null) {
            account.password = account.pendingPassword;
            account.pendingPassword = null;
        }
        return null;
    }

    /**
     * The app sets a password as md5(password) and proves it as md5(that + the challenge nonce),
     * so the proof must match the password the account was made with.
     */
    private JsonElement signin(Call c) throws CloudError {
        Account account = existingAccount(c.data);
        if (!account.active) throw new CloudError(NOT_ACTIVATED, "account not activated");
        checkPassword(account, c.data);
        Session session = new Session(account, ACCESS_LIFE_MS, REFRESH_LIFE_MS);
        state.sessionsByAccess.put(session.accessToken, session);
        state.sessionsByRefresh.put(session.refreshToken, session);
        return signinBean(session);
    }

    /**
     * A third-party sign-in (Google): the account of the ally id signs in when the ally token is the one it holds, as
     * a password is taken at signin; an ally id the cloud does not hold yet becomes an active account with its token.
     */
    private JsonElement fastSignin(Call c) throws CloudError {
        String allyId = str(c.data, "allyId");
        String allyToken = str(c.data, "allyToken");
        if (allyId == null || allyToken == null) throw new CloudError(BAD_REQUEST, "allyId or allyToken missing");
        Account account = state.account(allyId);
        if (account == null) {
            account = new Account();
            account.username = allyId.trim();
            account.allyName = str(c.data, "allyName");
            account.allyToken = allyToken;
            account.active = true;
            state.accounts.put(account.username.toLowerCase(), account);
        } else if (!allyToken.equals(account.allyToken)) {
            throw new CloudError(WRONG_PASSWORD, "wrong ally token");
        }
        Session session = new Session(account, ACCESS_LIFE_MS, REFRESH_LIFE_MS);
        state.sessionsByAccess.put(session.accessToken, session);
        state.sessionsByRefresh.put(session.refreshToken, session);
        return signinBean(session);
    }

    private void endSession(Session session) {
        if (session == null) return;
        state.sessionsByAccess.remove(session.accessToken);
        state.sessionsByRefresh.remove(session.refreshToken);
    }

    private JsonObject signinBean(Session session) {
        Account a = session.account;
        long now = System.currentTimeMillis();
        JsonObject ident = json("email", a.email, "phone", a.phone, "region", a.crCode, "continent", a.ctCode,
                "uacNodeUrl", baseUrl + "/uac/api", "nodeName", "local", "privacyVersion", str(a.settings, "privacyVersion"),
                "agreementVersion", str(a.settings, "agreementVersion"),
                "cloudStorAgreementVersion", str(a.settings, "cloudStorAgreementVersion"),
                "profile", a.profile.deepCopy(), "allies", new JsonArray());
        // A third-party account lists the ally it signs in with.
        if (a.allyName != null) {
            ident.getAsJsonArray("allies").add(json("allyName", a.allyName, "allyCode", a.username, "username", a.username,
                    "email", a.email, "createTs", String.valueOf(a.regTime)));
        }
        return json("accessToken", session.accessToken, "refreshToken", session.refreshToken,
                "signToken", session.refreshToken.substring(0, 16),
                "accessExpiresIn", Math.max(0, (session.accessExpiresAt - now) / 1000),
                "refreshExpiresIn", Math.max(0, (session.refreshExpiresAt - now) / 1000),
                "tokenType", "bearer", "scope", "app", "uid", a.uid, "alias", a.username,
                "regTime", String.valueOf(a.regTime), "ident", ident);
    }

    /** A live refresh token gives a new session; the old one ends. */
    private JsonElement refreshToken(Call c) throws CloudError {
        Session old = state.sessionsByRefresh.get(str(c.data, "refreshToken"));
        if (old == null || old.refreshExpiresAt <= System.currentTimeMillis()) {
            throw new CloudError(TOKEN_INVALID, "refresh token invalid or expired");
        }
        endSession(old);
        Session session = new Session(old.account, ACCESS_LIFE_MS, REFRESH_LIFE_MS);
        state.sessionsByAccess.put(session.accessToken, session);
        state.sessionsByRefresh.put(session.refreshToken, session);
        return signinBean(session);
    }

    private JsonElement signout(Call c) {
        endSession(c.session);
        endSession(state.sessionsByRefresh.get(str(c.data, "refreshToken")));
        return null;
    }

    /** The new password waits for the code sent now; account-active with that code puts it in force. */
    private JsonElement resetPassword(Call c) throws CloudError {
        Account account = existingAccount(c.data);
        if (str(c.data, "password") == null) throw new CloudError(BAD_REQUEST, "password missing");
        useNonce(c.data);
        account.pendingPassword = str(c.data, "password");
        sendCode(str(c.data, "username"), "resetpassword");
        return null;
    }

    /** A phone account made with the code texted to its number: with the right code it is active at once. */
    private JsonElement smsSignup(Call c) throws CloudError {
        String username = str(c.data, "username");
        String password = str(c.data, "password");
        if (username == null || password == null) throw new CloudError(BAD_REQUEST, "username or password missing");
        useNonce(c.data);
        Account account = state.account(username);
        if (account != null && account.active) throw new CloudError(ACCOUNT_EXISTS, "account already exists");
        checkCode(username, str(c.data, "verifyCode"));
        if (account == null) {
            account = new Account();
            account.username = username.trim();
            account.phone = account.username;
            state.accounts.put(account.username.toLowerCase(), account);
        }
        account.password = password;
        account.active = true;
        return null;
    }

    /** A phone account's new password, in force at once with the code texted to the number. */
    private JsonElement smsResetPassword(Call c) throws CloudError {
        Account account = existingAccount(c.data);
        if (str(c.data, "password") == null) throw new CloudError(BAD_REQUEST, "password missing");
        useNonce(c.data);
        checkCode(str(c.data, "username"), str(c.data, "verifyCode"));
        account.password = str(c.data, "password");
        account.pendingPassword = null;
        return null;
    }

    private void checkPassword(Account account, JsonObject data) throws CloudError {
        useNonce(data);
        if (account.password == null || !CloudState.md5(account.password + str(data, "nonce")).equals(str(data, "password"))) {
            throw new CloudError(WRONG_PASSWORD, "wrong password");
        }
    }

    private JsonElement changePassword(Call c) throws CloudError {
        Account account = c.account();
        checkPassword(account, c.data);
        if (str(c.data, "newPassword") == null) throw new CloudError(BAD_REQUEST, "newPassword missing");
        account.password = str(c.data, "newPassword");
        return null;
    }

    /**
     * Removes the account with its devices, shares, orders and sessions; a third-party account (fast-logout) is named
     * by its ally id (allyName), as it signed in.
     */
    private JsonElement deleteAccount(Call c) throws CloudError {
        Account account = c.account();
        String name = c.data.has("username") ? str(c.data, "username") : str(c.data, "allyName");
        if (name != null && !name.equalsIgnoreCase(account.username)) throw new CloudError(ACCOUNT_NOT_FOUND, "account does not exist");
        if (c.data.has("password")) checkPassword(account, c.data);
        for (Device d : new ArrayList<>(state.devices.values())) {
            d.shares.remove(account.uid);
            if (account.uid.equals(d.ownerUid)) removeDevice(d);
        }
        state.sessionsByAccess.values().removeIf(s -> s.account == account);
        state.sessionsByRefresh.values().removeIf(s -> s.account == account);
        state.accounts.values().removeIf(a -> a == account);
        state.orders.values().removeIf(o -> o.uid.equals(account.uid));
        log("account " + account.username + " deleted");
        return null;
    }

    private JsonElement setProfile(Call c) throws CloudError {
        Account account = c.account();
        JsonObject profile = object(c.data, "profile") != null ? object(c.data, "profile") : c.data;
        profile.entrySet().forEach(e -> account.profile.add(e.getKey(), e.getValue()));
        return account.profile.deepCopy();
    }

    /** Account-level settings: a post stores the fields given under its name; "get-x" reads "x" back. */
    /**
     * The e-mail address of the account's 4G card account ("eiot-account-set"): kept with the account's settings and
     * taken without a mailed code (needVerify "0").
     */
    private JsonElement eiotAccountSet(Call c) throws CloudError {
        accountSetting(c);
        return json("needVerify", "0");
    }

    private JsonElement accountSetting(Call c) throws CloudError {
        Account account = c.account();
        String key = c.name.startsWith("get-") ? c.name.substring(4) : c.name;
        JsonObject stored = object(account.settings, key) != null ? object(account.settings, key) : new JsonObject();
        if (!c.name.startsWith("get-")) {
            for (Map.Entry<String, JsonElement> e : c.data.entrySet()) {
                stored.add(e.getKey(), e.getValue());
                // The versions the user agreed to come back in the sign-in reply.
                if (key.equals("agreement-version-update")) account.settings.add(e.getKey(), e.getValue());
            }
            account.settings.add(key, stored);
        }
        return stored.deepCopy();
    }

    /** There is one node: this server. */
    private JsonElement accountNode(Call c) {
        Account account = state.account(str(c.data, "username"));
        return json("isAccount", account != null ? 1 : 0, "uacNodeUrl", baseUrl + "/uac/api", "uacUrl", baseUrl + "/uac/api",
                "nodeName", "local", "region", account != null && account.crCode != null ? account.crCode : str(c.data, "crCode"),
                "continent", account != null && account.ctCode != null ? account.ctCode : str(c.data, "ctCode"));
    }

    private static String identityField(Call c) {
        return c.name.startsWith("email") ? "email" : "phone";
    }

    private JsonElement identityCheck(Call c) throws CloudError {
        Account account = c.account();
        String field = identityField(c);
        return json(field + "Account", json("isAccount", state.account(str(c.data, field)) != null ? 1 : 0),
                "curAccount", json("hasDevice", ownedDevices(account).isEmpty() ? 0 : 1));
    }

    /** Binds an email or phone to the account: at once, or (needVerify "1") after the code sent to it. */
    private JsonElement identityRequest(Call c) throws CloudError {
        Account account = c.account();
        String field = identityField(c);
        String value = str(c.data, field);
        if (value == null) throw new CloudError(BAD_REQUEST, field + " missing");
        Account holder = state.account(value);
        if (holder != null && holder != account) throw new CloudError(EMAIL_BOUND, field + " already bound to another account");
        JsonObject pwdParam = object(c.data, "pwdParam");
        if (pwdParam != null) {
            useNonce(pwdParam);
            account.pendingPassword = str(pwdParam, "password");
        }
        if ("1".equals(str(c.data, "needVerify"))) {
            if (field.equals("email")) account.pendingEmail = value;
            else account.pendingPhone = value;
            sendCode(value, field + "bind");
        } else {
            bindIdentity(account, field, value);
        }
        return signinBean(c.session);
    }

    private JsonElement identityVerify(Call c) throws CloudError {
        Account account = c.account();
        String field = identityField(c);
        String value = str(c.data, field);
        if (value == null || !value.equalsIgnoreCase(field.equals("email") ? account.pendingEmail : account.pendingPhone)) {
            throw new CloudError(BAD_REQUEST, "no bind request for " + value);
        }
        checkCode(value, str(c.data, "verifyCode"));
        bindIdentity(account, field, value);
        return signinBean(c.session);
    }

    /** The account is then found (and signs in) under the bound email or phone too. */
    private void bindIdentity(Account account, String field, String value) {
        String old = field.equals("email") ? account.email : account.phone;
        if (old != null && !old.equalsIgnoreCase(account.username)) state.accounts.remove(old.toLowerCase());
        if (field.equals("email")) {
            account.email = value;
            account.pendingEmail = null;
        } else {
            account.phone = value;
            account.pendingPhone = null;
        }
        state.accounts.put(value.trim().toLowerCase(), account);
        if (account.pendingPassword != null) {
            account.password = account.pendingPassword;
            account.pendingPassword = null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Devices, groups, sharing
    // ---------------------------------------------------------------------------------------------

    private List<Device> ownedDevices(Account account) {
        List<Device> list = new ArrayList<>();
        for (Device d : state.devices.values()) if (account.uid.equals(d.ownerUid)) list.add(d);
        return list;
    }

    /** Own devices and devices shared with the account (accepted or waiting). */
    private List<Device> visibleDevices(Account account) {
        List<Device> list = new ArrayList<>();
        for (Device d : state.devices.values()) if (account.uid.equals(d.ownerUid) || d.shares.containsKey(account.uid)) list.add(d);
        return list;
    }

    /** The device a call names, if the caller's token (or, for reading, the device's access key) reaches it. */
    private Device device(Call c, boolean ownerOnly) throws CloudError {
        String id = str(c.data, "deviceId");
        if (id == null) id = str(c.data, "did");
        if (id == null) id = str(c.meta, "deviceId");
        Device d = id == null ? null : state.devices.get(id);
        if (d == null) throw new CloudError(DEVICE_NOT_FOUND, "device not found: " + id);
        if (c.session == null) {
            if (!ownerOnly && d.accessKey.equals(str(c.data, "accessKey"))) return d;
            throw new CloudError(TOKEN_INVALID, "token invalid or expired");
        }
        String uid = c.session.account.uid;
        if (uid.equals(d.ownerUid)) return d;
        Share share = d.shares.get(uid);
        if (!ownerOnly && share != null && "1".equals(share.rcvStatus) && "1".equals(share.optStatus)) return d;
        throw new CloudError(NO_DEVICE_ACCESS, "no access to device " + id);
    }

    /** cons: every device the account sees (conType 0 own, 1 shared; conStatus 1, or 0 for a share not accepted). */
    private JsonElement deviceList(Call c) throws CloudError {
        Account account = c.account();
        JsonArray cons = new JsonArray();
        JsonArray generals = new JsonArray();
        for (Device d : visibleDevices(account)) {
            boolean own = account.uid.equals(d.ownerUid);
            Share share = own ? null : d.shares.get(account.uid);
            cons.add(json("deviceId", d.deviceId, "aliasName", own || share.aliasName == null ? d.aliasName : share.aliasName,
                    "conTs", own ? d.conTs : share.createTs, "deviceType", String.valueOf(d.deviceType),
                    "conStatus", own ? "1" : share.rcvStatus, "conType", own ? "0" : "1"));
            if (own || "1".equals(share.rcvStatus)) {
                generals.add(family(d, json("deviceId", d.deviceId, "deviceMode", d.deviceMode, "vendorCode", d.vendorCode,
                        "accessPriKey", d.accessPriKey, "accessPubKey", d.accessPubKey)));
            }
        }
        JsonArray groups = new JsonArray();
        for (Group g : account.groups.values()) groups.add(groupJson(g));
        JsonArray pinners = new JsonArray();
        account.pinners.forEach(pinners::add);
        return json("cons", cons, "generals", generals, "groups", groups, "sorts", account.sorts, "pinners", pinners);
    }

    private JsonElement reqBind(Call c) throws CloudError {
        BindRequest request = new BindRequest(c.account().uid, str(c.data, "prodName"));
        state.bindTokens.put(request.bindToken, request);
        return json("bindToken", request.bindToken, "token", request.bindToken, "expireIn", 600);
    }

    /** retCode 1: the camera has not registered yet; 0: bound to the caller; 7: bound to another account. */
    private JsonObject bindStatusBean(int retCode, String deviceId, int deviceType, Device device) {
        JsonObject bean = json("retCode", retCode, "status", retCode, "deviceId", deviceId,
                "deviceType", String.valueOf(deviceType), "context", json("config", json("sdcName", "local")).toString());
        if (retCode == 7) {
            Account owner = state.accountByUid(device.ownerUid);
            bean.add("oriAccount", json("uid", device.ownerUid, "username", owner == null ? null : owner.username));
        }
        return bean;
    }

    private JsonElement checkBind(Call c) throws CloudError {
        c.account();
        BindRequest request = state.bindTokens.get(str(c.data, "bindToken"));
        if (request == null) throw new CloudError(BIND_FAILED, "bind token unknown");
        return bindStatusBean(request.retCode == null ? 1 : request.retCode, request.deviceId, request.deviceType,
                request.deviceId == null ? null : state.devices.get(request.deviceId));
    }

    private JsonElement bindStatus(Call c) throws CloudError {
        Account account = c.account();
        String id = str(c.data, "deviceId");
        Device d = id == null ? null : state.devices.get(id);
        if (d == null || d.ownerUid == null) return bindStatusBean(1, id, 0, null);
        return bindStatusBean(account.uid.equals(d.ownerUid) ? 0 : 7, id, d.deviceType, d);
    }

    /** The owner names the device; a receiver names its own share. */
    private JsonElement changeAliasName(Call c) throws CloudError {
        Device d = device(c, false);
        if (c.session.account.uid.equals(d.ownerUid)) d.aliasName = str(c.data, "name");
        else d.shares.get(c.session.account.uid).aliasName = str(c.data, "name");
        return null;
    }

    private void removeDevice(Device d) {
        state.devices.remove(d.deviceId);
        for (Account a : state.accounts.values()) {
            a.pinners.remove(d.deviceId);
            for (Group g : a.groups.values()) g.slots.values().removeIf(d.deviceId::equals);
        }
        for (Order o : state.orders.values()) o.dids.remove(d.deviceId);
        log("device " + d.deviceId + " unbound");
    }

    /** The owner unbinds the device; a receiver drops its share. */
    private JsonElement unbind(Call c) throws CloudError {
        Account account = c.account();
        String id = str(c.data, c.name.equals("sub-unbind") ? "slaveId" : "deviceId");
        Device d = id == null ? null : state.devices.get(id);
        if (d == null) throw new CloudError(DEVICE_NOT_FOUND, "device not found: " + id);
        if (account.uid.equals(d.ownerUid)) removeDevice(d);
        else if (d.shares.remove(account.uid) == null) throw new CloudError(NO_DEVICE_ACCESS, "no access to device " + id);
        return null;
    }

    private JsonElement devSort(Call c) throws CloudError {
        c.account().sorts = String.valueOf(str(c.data, "sorts"));
        return null;
    }

    private JsonElement pinner(Call c) throws CloudError {
        Account account = c.account();
        Device d = device(c, false);
        if (c.name.equals("pinner-add")) account.pinners.add(d.deviceId);
        else account.pinners.remove(d.deviceId);
        return null;
    }

    private JsonObject groupJson(Group g) {
        JsonArray dids = new JsonArray();
        new TreeMap<>(g.slots).forEach((slot, did) -> dids.add(json("slot", slot, "did", did)));
        return json("groupid", g.groupid, "name", g.name, "dids", dids);
    }

    /** Groups of the account's devices, a device per slot; group-add answers the new group's id. */
    private JsonElement groups(Call c) throws CloudError {
        Account account = c.account();
        if (c.name.equals("group-add") || c.name.equals("group-sync")) {
            String name = str(c.data, c.name.equals("group-add") ? "name" : "group");
            Group g = null;
            for (Group x : account.groups.values()) if (c.name.equals("group-sync") && name != null && name.equals(x.name)) g = x;
            if (g == null) {
                g = new Group();
                g.name = name;
                account.groups.put(g.groupid, g);
            }
            if (c.name.equals("group-add")) return new JsonPrimitive(g.groupid);
            g.slots.clear();
            for (JsonElement e : array(c.data, "dids")) g.slots.put(e.getAsJsonObject().get("slot").getAsInt(), str(e.getAsJsonObject(), "did"));
            return groupJson(g);
        }
        Group g = account.groups.get(str(c.data, "groupid"));
        if (g == null) throw new CloudError(NOT_FOUND, "no such group");
        switch (c.name) {
            case "group-del":
                account.groups.remove(g.groupid);
                return null;
            case "group-rename":
                g.name = str(c.data, "name");
                break;
            case "group-add-entry":
                g.slots.put(c.data.get("slot").getAsInt(), device(c, false).deviceId);
                break;
            default:
                g.slots.remove(c.data.get("slot").getAsInt());
        }
        return groupJson(g);
    }

    private JsonObject shareJson(Device d, Share s) {
        Account sender = state.accountByUid(d.ownerUid);
        return json("deviceId", d.deviceId, "shareType", 1, "rcvStatus", s.rcvStatus, "sendStatus", "1", "optStatus", s.optStatus,
                "receiverType", s.receiverType, "receiverName", s.receiverName, "receiverUid", s.receiverUid,
                "senderType", "1", "senderUid", d.ownerUid, "senderName", sender == null ? null : sender.username,
                "shareToken", s.shareToken, "vendorCode", d.vendorCode, "prodName", d.prodName, "createTs", s.createTs,
                "ext", s.ext, "shareCap", s.shareCap,
                // The same share as an invitation: its code (the token taken), who took it, and its status (as rcvStatus).
                "inviteCode", s.shareToken, "slaveName", s.receiverName, "slaveUid", s.receiverUid, "status", s.rcvStatus);
    }

    /**
     * A share token the owner hands out; up to shareMax accounts may take the device with it. share-camera hands it out
     * as an invitation (inviteCode) in the app's share link (shareurl, homecamera://share?key=...&name=the owner).
     */
    private JsonElement shareTokenReq(Call c) throws CloudError {
        Device d = device(c, true);
        ShareToken token = new ShareToken();
        token.deviceId = d.deviceId;
        token.senderUid = d.ownerUid;
        token.shareMax = c.data.has("shareMax") ? c.data.get("shareMax").getAsInt() : 1;
        token.shareCap = object(c.data, "shareCap");
        token.ext = object(c.data, "ext");
        state.shareTokens.put(token.shareToken, token);
        JsonObject answer = json("shareToken", token.shareToken, "expireIn", (token.expireAt - System.currentTimeMillis()) / 1000,
                "expireAt", token.expireAt);
        if (!c.name.equals("share-camera")) return answer;
        return json(answer, "inviteCode", token.shareToken, "shareurl", "homecamera://share?key=" + token.shareToken
                + "&name=" + c.account().username);
    }

    private ShareToken liveShareToken(Call c) throws CloudError {
        String key = str(c.data, "shareToken") != null ? str(c.data, "shareToken") : str(c.data, "inviteCode");
        ShareToken token = key == null ? null : state.shareTokens.get(key);
        if (token == null || token.expireAt < System.currentTimeMillis() || token.used >= Math.max(1, token.shareMax)
                || !state.devices.containsKey(token.deviceId)) {
            throw new CloudError(NOT_FOUND, "share token invalid or used up");
        }
        return token;
    }

    private JsonObject submitBean(ShareToken token) {
        Account sender = state.accountByUid(token.senderUid);
        return json("senderUid", token.senderUid, "senderType", "1", "senderName", sender == null ? null : sender.username,
                "deviceId", token.deviceId, "ext", token.ext == null ? new JsonObject() : token.ext,
                "shareCap", token.shareCap == null ? new JsonObject() : token.shareCap);
    }

    private JsonElement shareTokenCheck(Call c) throws CloudError {
        c.account();
        return submitBean(liveShareToken(c));
    }

    /** The caller takes the device with the token; the share is accepted at once. */
    private JsonElement shareTokenSubmit(Call c) throws CloudError {
        Account account = c.account();
        ShareToken token = liveShareToken(c);
        Device d = state.devices.get(token.deviceId);
        if (account.uid.equals(d.ownerUid)) throw new CloudError(BAD_REQUEST, "own device");
        Share share = new Share();
        share.receiverUid = account.uid;
        share.receiverName = account.username;
        share.aliasName = str(c.data, "aliasName");
        share.shareCap = token.shareCap;
        share.ext = token.ext;
        share.shareToken = token.shareToken;
        share.rcvStatus = "1";
        d.shares.put(account.uid, share);
        token.used++;
        return submitBean(token);
    }

    /** The owner shares with a named account (it has to accept: receive-sharing), or changes a share's rights. */
    private JsonElement shareEntry(Call c) throws CloudError {
        Device d = device(c, true);
        Share share;
        if (c.name.equals("set-share-entry")) {
            share = d.shares.get(str(c.data, "receiverUid"));
            if (share == null) throw new CloudError(NOT_FOUND, "no such receiver");
        } else {
            Account receiver = state.account(str(c.data, "receiverName"));
            if (receiver == null) receiver = state.accountByUid(String.valueOf(str(c.data, "receiverUid")));
            if (receiver == null) throw new CloudError(ACCOUNT_NOT_FOUND, "receiver account does not exist");
            if (receiver.uid.equals(d.ownerUid)) throw new CloudError(BAD_REQUEST, "own device");
            share = d.shares.computeIfAbsent(receiver.uid, k -> new Share());
            share.receiverUid = receiver.uid;
            share.receiverName = receiver.username;
            if (str(c.data, "receiverType") != null) share.receiverType = str(c.data, "receiverType");
            if (object(c.data, "ext") != null) share.ext = object(c.data, "ext");
        }
        if (object(c.data, "shareCap") != null) share.shareCap = object(c.data, "shareCap");
        return shareJson(d, share);
    }

    private JsonElement shareEntryState(Call c) throws CloudError {
        Device d = device(c, true);
        if (c.name.equals("delete-share-all")) {
            d.shares.clear();
            return null;
        }
        String inviteCode = str(c.data, "inviteCode");
        if (c.name.equals("delete-share-entry") && inviteCode != null) {
            // An invitation withdrawn by its code: the token can no longer be taken, and a share taken with it ends.
            ShareToken token = state.shareTokens.get(inviteCode);
            if (token == null || !token.deviceId.equals(d.deviceId)) throw new CloudError(NOT_FOUND, "no such invitation");
            state.shareTokens.remove(inviteCode);
            d.shares.values().removeIf(s -> inviteCode.equals(s.shareToken));
            return null;
        }
        Share share = d.shares.get(str(c.data, "receiverUid"));
        if (share == null) throw new CloudError(NOT_FOUND, "no such receiver");
        if (c.name.equals("delete-share-entry")) d.shares.remove(share.receiverUid);
        else share.optStatus = c.name.startsWith("enable") ? "1" : "0";
        return json("value", true);
    }

    private JsonElement deleteShareReceivers(Call c) throws CloudError {
        Account account = c.account();
        Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (JsonElement e : array(c.data, "receiverNames")) names.add(e.getAsString());
        for (Device d : ownedDevices(account)) d.shares.values().removeIf(s -> names.contains(s.receiverName));
        return null;
    }

    /** Calls the receiver of a share makes: accept it, or drop it. */
    private JsonElement receiverSide(Call c) throws CloudError {
        Account account = c.account();
        String id = str(c.data, "deviceId");
        Device d = id == null ? null : state.devices.get(id);
        Share share = d == null ? null : d.shares.get(account.uid);
        if (share == null) throw new CloudError(NOT_FOUND, "no share of " + id + " for this account");
        if (c.name.equals("receive-sharing")) share.rcvStatus = "1";
        else d.shares.remove(account.uid);
        return null;
    }

    private JsonElement shareLists(Call c) throws CloudError {
        Account account = c.account();
        JsonArray list = new JsonArray();
        if (c.name.equals("share-sending-info")) {
            Device d = device(c, true);
            for (Share s : d.shares.values()) list.add(shareJson(d, s));
        } else if (c.name.equals("share-receiving-info")) {
            for (Device d : state.devices.values()) if (d.shares.containsKey(account.uid)) list.add(shareJson(d, d.shares.get(account.uid)));
        } else {
            Map<String, JsonObject> receivers = new TreeMap<>();
            for (Device d : ownedDevices(account)) {
                for (Share s : d.shares.values()) {
                    receivers.put(s.receiverUid, json("receiverUid", s.receiverUid, "receiverName", s.receiverName,
                            "receiverType", s.receiverType));
                }
            }
            return list(receivers.values());
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------------
    // Per-device gateway, and the camera's own side (/dev)
    // ---------------------------------------------------------------------------------------------

    /** What fetch-infos tells of a device: its base state and every setting last posted or reported. */
    private JsonObject deviceInfo(Device d) {
        JsonObject info = d.info.deepCopy();
        JsonObject base = object(info, "base") != null ? object(info, "base") : new JsonObject();
        json(base, "deviceId", d.deviceId, "deviceMode", d.deviceMode, "vendorCode", d.vendorCode, "prodName", d.prodName,
                "aliasName", d.aliasName, "onlineStatus", d.online ? "2" : "1", "accessKey", d.accessKey,
                "fwVersion", d.fwVersion, "masterUid", d.ownerUid);
        if (!base.has("snapshotUrl")) base.addProperty("snapshotUrl", "");
        info.add("base", base);
        // A camera tells its clock's zone (UTC until one is posted) and its card slot (status 1: no card) from the start.
        if (!info.has("timeConfig")) info.add("timeConfig", json("tzName", "UTC", "tzValue", "0"));
        if (!info.has("tfcardConfig")) info.add("tfcardConfig", json("status", 1));
        // It tells how it is on the network (as it reported when it registered, else on Wi-Fi) and its capability (none
        // beyond the basics until it reported one).
        if (!info.has("networkConfig")) info.add("networkConfig", json("netLinkType", "wifi"));
        if (!info.has("capability")) info.add("capability", new JsonObject());
        // A battery camera (device type 3 or 4) tells its motion detection, and a camera with a card slot in its capability
        // ("tf" among localStorageTypes) its card recording: both off, over the whole day once turned on.
        JsonObject capability = object(info, "capability");
        if ((d.deviceType == 3 || d.deviceType == 4) && !info.has("actionDetectConfig")) {
            info.add("actionDetectConfig", json("enable", "0", "susceptiveness", 3, "retriggerTime", 60,
                    "backupToLocalStor", "0", "clipLength", 30, "clipEndMode", 0, "policies", wholeDay()));
        }
        // A doorbell (device type 5 or 6) tells its PIR motion detection: normal, a 5 s stay, 30 s between alerts.
        if ((d.deviceType == 5 || d.deviceType == 6) && !info.has("motionDetectConfig")) {
            info.add("motionDetectConfig", json("level", "Normal", "pirDetectRange", "2", "pirLingerDuration", "5",
                    "susceptiveness", "3", "retriggerInterval", "30"));
        }
        String storageTypes = str(capability, "localStorageTypes");
        if (storageTypes != null && storageTypes.toLowerCase().contains("tf") && !info.has("localStorConfig")) {
            info.add("localStorConfig", json("enable", "0", "writeMode", "1", "policies", wholeDay()));
        }
        // A camera with a humidity or temperature sensor (its capability's "min,max" range) tells that alarm's config, off
        // over the whole range; one that monitors sound tells which sounds it recognises (none yet) beside it.
        String[] humidity = range(str(capability, "humidityRange"));
        if (humidity != null && !info.has("humidityConfig")) {
            info.add("humidityConfig", json("alarmSwitch", 0, "lowThreshold", Integer.parseInt(humidity[0]),
                    "highThreshold", Integer.parseInt(humidity[1])));
        }
        String[] temperature = range(str(capability, "temperatureRange"));
        if (temperature != null && !info.has("temperatureConfig")) {
            info.add("temperatureConfig", json("alarmSwitch", 0, "unit", "C", "lowThreshold", Integer.parseInt(temperature[0]),
                    "highThreshold", Integer.parseInt(temperature[1])));
        }
        // A 4G camera's SIM cards (simsConfig's iccid1, iccid2) each name their management page at the card's supplier,
        // this server's store pages, which asks for the account's e-mail first (webMgtUrlVerify): iccid-recharge then
        // hands out the card's recharge page.
        JsonObject sims = object(info, "simsConfig");
        for (String n : new String[] {"1", "2"}) {
            if (sims != null && given(str(sims, "iccid" + n)) && !given(str(sims, "webMgtUrl" + n))) {
                sims.addProperty("webMgtUrl" + n, baseUrl + "/store/pay/sim?iccid=" + str(sims, "iccid" + n));
                if (!sims.has("webMgtUrlVerify" + n)) sims.addProperty("webMgtUrlVerify" + n, true);
            }
        }
        if (info.has("soundMonitorConfig") && !info.has("soundRekConfig")) {
            String types = str(capability, "insideSoundCognitiveTypes");
            info.add("soundRekConfig", json("enable", "0", "cognitiveTypes", types == null ? "" : types, "rekBabyCrying", "0",
                    "pnmBabyCrying", "0", "rekNoise", "0", "pnmNoise", "0", "pnmO1", "0", "__persistent", 1));
        }
        return info;
    }

    /** A schedule's three slots: the whole day every day (on), and two periods (off). */
    private static JsonArray wholeDay() {
        JsonArray policies = new JsonArray();
        policies.add(json("no", "1", "enable", "1", "startTime", "000000", "endTime", "235959",
                "weekDays", JsonParser.parseString("[1,2,3,4,5,6,7]")));
        for (String no : new String[] {"2", "3"}) {
            policies.add(json("no", no, "enable", "0", "startTime", "000000", "endTime", "000000", "weekDays", new JsonArray()));
        }
        return policies;
    }

    /** A capability's range "min,max" as its two numbers, or null when there is none. */
    private static String[] range(String value) {
        String[] parts = value == null ? new String[0] : value.split(",");
        return parts.length == 2 ? new String[] {parts[0].trim(), parts[1].trim()} : null;
    }

    /** Body {devices:[{did}]} or {} with meta.deviceId. */
    private JsonElement fetchInfos(Call c) throws CloudError {
        List<Device> devices = new ArrayList<>();
        JsonArray asked = array(c.data, "devices");
        if (asked.size() == 0) devices.add(device(c, false));
        for (JsonElement e : asked) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "did") : e.getAsString();
            devices.add(device(c.with(json("deviceId", id, "accessKey", str(c.data, "accessKey"))), false));
        }
        JsonArray infos = new JsonArray();
        for (Device d : devices) infos.add(json("did", d.deviceId, "info", deviceInfo(d)));
        return json("infos", infos);
    }

    /** "night-vision-config" is read back by fetch-infos as "nightVisionConfig". */
    private static String infoKey(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (ch != '-') sb.append(i > 0 && name.charAt(i - 1) == '-' ? Character.toUpperCase(ch) : ch);
        }
        return sb.toString();
    }

    /**
     * Any other per-device path: a setting or a command for the camera. Its fields are kept under the path's
     * fetch-infos key (merged over what was there); a post with no fields reads the stored object back.
     */
    private JsonElement gatewaySetting(Call c) throws CloudError {
        Device d = device(c, false);
        String key = infoKey(c.name);
        JsonObject stored = object(d.info, key) != null ? object(d.info, key) : new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.data.entrySet()) {
            if (!Set.of("deviceId", "accessKey", "appVendorCode").contains(e.getKey())) stored.add(e.getKey(), e.getValue());
        }
        d.info.add(key, stored);
        return stored.deepCopy();
    }

    /**
     * detections-config: the area a camera detects motion in over all its lenses, posted flat (susceptiveness,
     * areaShowStyle, areas, fullViewport) and told back by fetch-infos under "share"; a lens list is kept as "lens".
     */
    private JsonElement detectionsConfig(Call c) throws CloudError {
        JsonObject stored = object(device(c, false).info, "detectionsConfig");
        JsonObject share = object(stored, "share") != null ? object(stored, "share") : new JsonObject();
        for (String field : List.of("susceptiveness", "areaShowStyle", "areas", "fullViewport")) {
            if (c.data.has(field)) share.add(field, c.data.remove(field));
        }
        if (share.size() > 0) c.data.add("share", share);
        return gatewaySetting(c);
    }

    /** snapshot: the camera takes a picture (plain grey) and uploads it; fetch-infos tells where (base.snapshotUrl). */
    private JsonElement snapshot(Call c) throws CloudError {
        Device d = device(c, false);
        JsonObject base = object(d.info, "base") != null ? object(d.info, "base") : new JsonObject();
        base.addProperty("snapshotUrl", putMedia(d.deviceId + "-snapshot.png", greySnapshot(), "image/png"));
        d.info.add("base", base);
        return null;
    }

    private JsonElement gatewayAliasName(Call c) throws CloudError {
        device(c, true).aliasName = str(c.data, "aliasName");
        return null;
    }

    private JsonElement gatewayRemove(Call c) throws CloudError {
        removeDevice(device(c, true));
        return null;
    }

    /** cloud-stor-plan (kept as cloudStorPlan) and upgrade-confirm, answered as an update that took. */
    private JsonElement updateSetting(Call c) throws CloudError {
        Device d = device(c, true);
        if (object(c.data, "plan") != null) d.info.add("cloudStorPlan", object(c.data, "plan"));
        else gatewaySetting(c);
        if (c.name.equals("upgrade-confirm") && str(c.data, "version") != null) d.fwVersion = str(c.data, "version");
        return json("value", "true");
    }

    /** The camera's registration: {bindToken (or uacToken), deviceId, deviceType, deviceMode} -> its access key. */
    private JsonElement register(Call c) throws CloudError {
        String token = str(c.data, "bindToken") != null ? str(c.data, "bindToken") : str(c.data, "uacToken");
        int type = c.data.has("deviceType") ? c.data.get("deviceType").getAsInt() : 1;
        String accessKey = registerCamera(token, str(c.data, "deviceId"), type, str(c.data, "deviceMode"));
        if (accessKey == null) throw new CloudError(BIND_FAILED, "bind token unknown");
        // The camera tells how it joined the network (a set-up camera: Wi-Fi and the network's name).
        if (object(c.data, "networkConfig") != null) state.devices.get(str(c.data, "deviceId")).info.add("networkConfig", object(c.data, "networkConfig"));
        return json("deviceId", str(c.data, "deviceId"), "accessKey", accessKey);
    }

    /** The camera reports an alarm: {deviceId, accessKey, type, title, body, images, avs} (its snapshot and clip). */
    private JsonElement alarmReport(Call c) throws CloudError {
        Device d = device(c, false);
        return raiseAlarm(d, c.data.has("type") ? c.data.get("type").getAsInt() : 5010, str(c.data, "title"), str(c.data, "body"),
                array(c.data, "images"), array(c.data, "avs"));
    }

    // ---------------------------------------------------------------------------------------------
    // Alarms and messages
    // ---------------------------------------------------------------------------------------------

    /** The device's time zone, from the time-config posted to it (UTC until then). */
    private ZoneId zone(Device d) {
        String name = object(d.info, "timeConfig") == null ? null : str(object(d.info, "timeConfig"), "tzName");
        try {
            return name == null ? ZoneOffset.UTC : ZoneId.of(name);
        } catch (RuntimeException e) {
            return ZoneOffset.UTC;
        }
    }

    /** An alarm event: cdate "yyyyMMdd" and ctime "HHmmss" in the device's zone, cts its time in ms. */
    private JsonObject raiseAlarm(Device d, int type, String title, String body, JsonArray images, JsonArray avs) {
        long now = System.currentTimeMillis();
        // A device's alarms are at least a second apart, as a camera raises them: the app keys a day's alarms by ctime.
        if (!d.alarms.isEmpty()) now = Math.max(now, d.alarms.get(d.alarms.size() - 1).get("tsStart").getAsLong() + 1000);
        ZonedDateTime at = Instant.ofEpochMilli(now).atZone(zone(d));
        JsonObject alarm = json("_id", CloudState.randomHex(12), "did", d.deviceId, "dname", d.aliasName,
                "dtzValue", offset(at.getOffset()), "uid", d.ownerUid, "type", type, "category", type / 1000, "level", 1,
                "title", title, "body", body, "cdate", at.format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                "ctime", at.format(DateTimeFormatter.ofPattern("HHmmss")), "cts", String.valueOf(now), "pts", now, "ats", now,
                "tsStart", now, "tsEnd", now + 10_000, "duration", 10, "images", images, "avs", avs);
        d.alarms.add(alarm);
        log("alarm " + type + " on " + d.deviceId + " at " + alarm.get("cdate").getAsString() + " " + alarm.get("ctime").getAsString());
        return alarm;
    }

    /** Newest first, of the day cdate when given, older than ctime when given (the next page), at most limit (-1: all). */
    private JsonElement alarmsList(Call c) throws CloudError {
        Device d = device(c, false);
        String cdate = str(c.data, "cdate");
        String ctime = str(c.data, "ctime");
        int limit = c.data.has("limit") ? c.data.get("limit").getAsInt() : 20;
        if (limit <= 0) limit = Integer.MAX_VALUE; // the whole day (the detail screen asks -1 and pages it itself)
        JsonArray alarms = new JsonArray();
        for (int i = d.alarms.size() - 1; i >= 0 && alarms.size() < limit; i--) {
            JsonObject a = d.alarms.get(i);
            if (given(cdate) && !cdate.equals(a.get("cdate").getAsString())) continue;
            if (given(ctime) && a.get("ctime").getAsString().compareTo(ctime) >= 0) continue;
            alarms.add(a);
        }
        return json("alarms", alarms);
    }

    private static boolean given(String value) {
        return value != null && !value.isEmpty() && !value.equals("-1");
    }

    private JsonElement alarmsCalendar(Call c) throws CloudError {
        Set<String> dates = new TreeSet<>();
        for (JsonObject a : device(c, false).alarms) dates.add(a.get("cdate").getAsString());
        return json("cdates", list(dates));
    }

    /** Removes the alarms whose cts is listed, or all of the day cdate ("-1": all). */
    private JsonElement alarmsRemove(Call c) throws CloudError {
        Device d = device(c, false);
        String cdate = str(c.data, "cdate");
        Set<String> ctss = new TreeSet<>();
        for (JsonElement e : array(c.data, "ctss")) ctss.add(e.getAsString());
        d.alarms.removeIf(a -> ctss.isEmpty() ? !given(cdate) || cdate.equals(a.get("cdate").getAsString())
                : ctss.contains(a.get("cts").getAsString()));
        return null;
    }

    /** The newest alarm of each device the account reaches. */
    private JsonElement alarmsSurvey(Call c) throws CloudError {
        Account account = c.account();
        JsonArray alarms = new JsonArray();
        for (Device d : visibleDevices(account)) {
            Share share = d.shares.get(account.uid);
            if ((share == null || "1".equals(share.rcvStatus)) && !d.alarms.isEmpty()) alarms.add(d.alarms.get(d.alarms.size() - 1));
        }
        return json("alarms", alarms);
    }

    /** System messages a test added, read or unread per account. */
    private JsonElement sysmsg(Call c) throws CloudError {
        Account account = c.account();
        switch (c.name) {
            case "sysmsg-status": {
                int unread = 0;
                for (JsonObject m : state.systemMessages) if (!account.readMessages.contains(m.get("msgid").getAsString())) unread++;
                return json("status", unread > 0 ? 1 : 0, "unread", unread);
            }
            case "sysmsg-gotone": {
                for (JsonObject m : state.systemMessages) {
                    if (m.get("msgid").getAsString().equals(str(c.data, "msgid"))) {
                        account.readMessages.add(str(c.data, "msgid"));
                        return json("message", m);
                    }
                }
                throw new CloudError(NOT_FOUND, "no such message");
            }
            case "sysmsg-read":
                for (JsonObject m : state.systemMessages) account.readMessages.add(m.get("msgid").getAsString());
                return null;
            default: {
                JsonArray messages = new JsonArray();
                for (int i = state.systemMessages.size() - 1; i >= 0; i--) {
                    JsonObject m = state.systemMessages.get(i).deepCopy();
                    m.addProperty("status", account.readMessages.contains(m.get("msgid").getAsString()) ? 1 : 0);
                    messages.add(m);
                }
                return json("messages", messages);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Store and cloud storage
    // ---------------------------------------------------------------------------------------------

    /** The plans on sale for the device type asked for: basic (7-day) and full (30-day) recording, month or year. */
    private JsonElement planList(Call c) throws CloudError {
        Account account = c.account();
        String devType = str(c.data, "supportDevType") != null ? str(c.data, "supportDevType") : str(c.data, "supportDevTypeName");
        JsonArray plans = new JsonArray();
        // Three tiers, as the plan screens page them (basic, extended, pro).
        for (int level = 1; level <= 3; level++) {
            String name = level == 1 ? "basic" : level == 2 ? "full" : "pro";
            int keepDays = level == 1 ? 7 : level == 2 ? 30 : 60;
            String description = keepDays + "-day recording history";
            JsonArray packages = new JsonArray();
            JsonObject byTerm = new JsonObject();
            for (int months : new int[]{1, 12}) {
                double amount = (level == 1 ? 2.99 : level == 2 ? 5.99 : 9.99) * months;
                JsonArray buyModes = new JsonArray();
                buyModes.add("subscribe");
                packages.add(json("serviceMonths", months, "unit", months == 12 ? "yearly" : "monthly", "buyModes", buyModes,
                        "price", json("curAmount", String.format("%.2f", months == 12 ? amount * 0.8 : amount),
                                "oriAmount", String.format("%.2f", amount), "currency", "USD"),
                        "plan", json("name", name, "description", description, "refs", new JsonArray())));
                // The older screens read the same packages by term.
                byTerm.add(months == 12 ? "yearly" : "monthly", packages.get(packages.size() - 1));
            }
            JsonObject plan = json("sku", name + "-" + (devType == null ? "1" : devType), "name", name, "description", description,
                    "level", level, "keepDays", keepDays, "cycleDays", keepDays, "limitDevices", 1, "fullDay", level > 1 ? 1 : 0, "alarmVideo", 1, "trialDays", 0,
                    "supportDevType", devType, "packages", packages);
            for (String term : byTerm.keySet()) plan.add(term, byTerm.get(term));
            plans.add(plan);
        }
        return json("plans", plans, "usedTrials", usedTrials(account), "totalTrials", 1);
    }

    private int usedTrials(Account account) {
        int used = 0;
        for (Order o : state.orders.values()) if (o.uid.equals(account.uid) && o.trialDays > 0) used++;
        return used;
    }

    /** status "0" waiting for payment, "1" paid and running, "3" cancelled, "4" paid and run out. */
    private JsonObject orderJson(Order o) {
        JsonArray devices = new JsonArray();
        for (String did : o.dids) devices.add(json("did", did));
        return json("_id", o.id, "orderId", o.id, "sku", o.sku, "level", o.level,
                "status", "1".equals(o.status) && !o.active() ? "4" : o.status, "trialPeriod", o.trialDays > 0 ? 1 : 0,
                "validTsStart", o.validTsStart, "validTsEnd", o.validTsEnd, "cycleDays", o.cycleDays, "alarmVideo", 1,
                "payMode", o.payMode, "limitDevices", o.limitDevices, "createTs", o.createTs, "devices", devices, "product", o.product,
                "paypal", json("nextBillingTs", "1".equals(o.status) && o.active() ? o.validTsEnd : 0), "buyer", json("uid", o.uid));
    }

    /** The caller's orders (or those of masterUid, the owner of a shared device), filtered by status. */
    private JsonElement orderList(Call c) throws CloudError {
        Account account = c.account();
        String uid = given(str(c.data, "masterUid")) ? str(c.data, "masterUid") : account.uid;
        boolean sharedWith = uid.equals(account.uid);
        for (Device d : visibleDevices(account)) sharedWith |= uid.equals(d.ownerUid);
        if (!sharedWith) throw new CloudError(NO_DEVICE_ACCESS, "no device of " + uid + " is shared with this account");
        Set<String> statuses = new TreeSet<>();
        for (JsonElement e : array(c.data, "status")) statuses.add(e.getAsString());
        // Each device type asked for (supportDevType, or the list supportDevTypes) gets its own orders; none asked, all.
        Set<Integer> devTypes = new TreeSet<>();
        if (c.data.has("supportDevType") && !c.data.get("supportDevType").isJsonNull()) devTypes.add(c.data.get("supportDevType").getAsInt());
        for (JsonElement e : array(c.data, "supportDevTypes")) devTypes.add(e.getAsInt());
        JsonArray orders = new JsonArray();
        JsonArray relDids = new JsonArray();
        for (Order o : state.orders.values()) {
            JsonObject json = orderJson(o);
            if (!o.uid.equals(uid) || !statuses.isEmpty() && !statuses.contains(json.get("status").getAsString())
                    || !devTypes.isEmpty() && !devTypes.contains(o.devType)) continue;
            orders.add(json);
            if (o.active()) o.dids.forEach(relDids::add);
        }
        return json("orders", orders, "relDids", relDids, "usedTrials", usedTrials(account));
    }

    /** A new order, unpaid; its pay page takes no payment. */
    private JsonElement orderReqnew(Call c) throws CloudError {
        Account account = c.account();
        Order order = new Order();
        order.uid = account.uid;
        order.sku = str(c.data, "sku");
        order.payMode = str(c.data, "payMode");
        order.trialDays = c.data.has("trialDays") ? c.data.get("trialDays").getAsInt() : 0;
        order.product = object(c.data, "product");
        order.level = order.sku == null ? 1 : order.sku.startsWith("full") ? 2 : order.sku.startsWith("pro") ? 3 : 1;
        order.cycleDays = 30 * (order.product != null && order.product.has("serviceMonths") ? order.product.get("serviceMonths").getAsInt() : 1);
        // The plans' skus end in the device type they were listed for ("basic-3").
        String skuType = order.sku == null ? "" : order.sku.substring(order.sku.lastIndexOf('-') + 1);
        if (skuType.equals("3")) order.devType = 3;
        state.orders.put(order.id, order);
        log("order " + order.id + " requested by " + account.username + " (unpaid)");
        return json("orderId", order.id, "payMode", order.payMode,
                "paypal", json("orderId", order.id, "subscribeUrl", baseUrl + "/store/pay/" + order.id));
    }

    private Order ownOrder(Call c) throws CloudError {
        Account account = c.account();
        Order order = state.orders.get(str(c.data, "orderId"));
        if (order == null || !order.uid.equals(account.uid)) throw new CloudError(ORDER_NOT_FOUND, "order not found");
        return order;
    }

    /**
     * Cancel, remove, and the pay page's return or cancel: nothing becomes paid here ("true" only if paid).
     * A cancel turns a running order's renewal off (it runs to its end as "2"); an unpaid one is cancelled. In a running
     * order's last day PayPal is already taking the renewal's payment: that cancel is refused ("false"), the order renews.
     */
    private JsonElement orderChange(Call c) throws CloudError {
        Order order = ownOrder(c);
        boolean renewing = "1".equals(order.status) && order.validTsEnd - System.currentTimeMillis() < DAY_MS;
        if (c.name.equals("order-remove")) state.orders.remove(order.id);
        else if (c.name.equals("order-cancel") && renewing) return json("value", "false", "order", orderJson(order));
        else if (c.name.equals("order-cancel")) order.status = "1".equals(order.status) ? "2" : "0".equals(order.status) ? "3" : order.status;
        return json("value", String.valueOf(order.active()), "order", orderJson(order));
    }

    /** Puts the caller's devices under an order (or takes one off). */
    private JsonElement orderDevices(Call c) throws CloudError {
        Order order = ownOrder(c);
        if (c.name.equals("order-unrel-device")) order.dids.remove(str(c.data, "did"));
        for (JsonElement e : c.name.equals("order-rel-device") ? array(c.data, "dids") : new JsonArray()) {
            String did = e.isJsonObject() ? str(e.getAsJsonObject(), "did") : e.getAsString();
            Device d = did == null ? null : state.devices.get(did);
            if (d == null || !order.uid.equals(d.ownerUid)) throw new CloudError(NO_DEVICE_ACCESS, "no access to device " + did);
            order.dids.add(did);
        }
        return json("value", "true");
    }

    private JsonElement transactionList(Call c) throws CloudError {
        return json("transactions", list(ownOrder(c).transactions));
    }

    /** Free plans: a claim is recorded per device (action "query" only lists them); it grants nothing unpaid. */
    private JsonElement freeClaim(Call c) throws CloudError {
        Account account = c.account();
        for (JsonElement e : "query".equals(str(c.data, "action")) ? new JsonArray() : array(c.data, "devices")) {
            Device d = device(c.with(e.getAsJsonObject()), true);
            boolean claimed = false;
            for (JsonObject x : state.freeClaims.values()) claimed |= x.get("deviceId").getAsString().equals(d.deviceId);
            if (claimed) continue;
            String id = CloudState.randomHex(12);
            state.freeClaims.put(id, json("_id", id, "uid", account.uid, "username", account.username, "deviceId", d.deviceId,
                    "devVendorCode", d.vendorCode, "createDate", today(), "validDays", "7", "orderId", ""));
        }
        JsonArray claims = new JsonArray();
        for (JsonObject x : state.freeClaims.values()) if (x.get("uid").getAsString().equals(account.uid)) claims.add(x);
        return json("freeClaims", claims);
    }

    private static String today() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /** Confirming a claim makes an order for its device; as a billing stand-in the order stays unpaid. */
    private JsonElement freeClaimConfirm(Call c) throws CloudError {
        Account account = c.account();
        JsonObject claim = state.freeClaims.get(str(c.data, "claimId"));
        if (claim == null || !claim.get("uid").getAsString().equals(account.uid)) throw new CloudError(NOT_FOUND, "no such claim");
        Order order = new Order();
        order.uid = account.uid;
        order.trialDays = Integer.parseInt(claim.get("validDays").getAsString());
        order.sku = "free-" + order.trialDays;
        order.cycleDays = order.trialDays;
        order.payMode = "free";
        order.dids.add(claim.get("deviceId").getAsString());
        Device claimed = state.devices.get(claim.get("deviceId").getAsString());
        order.devType = claimed == null || claimed.deviceType == 1 ? 1 : 3;
        state.orders.put(order.id, order);
        json(claim, "orderId", order.id, "relOrderDate", today());
        log("free claim " + claim.get("_id").getAsString() + " -> order " + order.id + " (unpaid)");
        return claim;
    }

    /** Recordings in the cloud: the alarm clips of a device made while an active order covered it. */
    private List<JsonObject> cloudGroupsOf(Device d) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject a : d.alarms) {
            long ts = a.get("tsStart").getAsLong();
            boolean covered = false;
            for (Order o : state.orders.values()) covered |= o.active() && o.dids.contains(d.deviceId) && o.validTsStart <= ts;
            if (!covered || a.has("cloudRemoved")) continue;
            groups.add(json("_id", a.get("_id").getAsString(), "groupId", a.get("_id").getAsString(), "did", d.deviceId, "tsStart", ts,
                    "tsEnd", a.get("tsEnd").getAsLong(), "duration", a.get("duration").getAsInt(),
                    "recordType", a.get("type").getAsInt(), "cdate", a.get("cdate").getAsString(), "cognitives", new JsonArray(),
                    "m3u8Url", baseUrl + "/cloud-media/" + a.get("_id").getAsString() + ".m3u8",
                    "intraPicture", baseUrl + "/cloud-media/" + a.get("_id").getAsString() + ".jpg", "fps", "15"));
        }
        return groups;
    }

    /** A time the app sends in seconds or in ms, in ms (0 when absent). */
    private static long ms(JsonObject o, String key) {
        long value = o != null && o.has(key) ? o.get(key).getAsLong() : 0;
        return value < 100_000_000_000L ? value * 1000 : value;
    }

    /** Body {deviceId, accessKey, tzValue, dayStartTs, dayEndTs} (group-fetch: {did, tsStart}); times out in ms. */
    private JsonElement cloudGroups(Call c) throws CloudError {
        Device d = device(c, false);
        long from = c.data.has("dayStartTs") ? ms(c.data, "dayStartTs") : ms(c.data, "tsStart");
        long to = c.data.has("dayEndTs") ? ms(c.data, "dayEndTs") + 999 : Long.MAX_VALUE;
        JsonArray groups = new JsonArray();
        for (JsonObject g : cloudGroupsOf(d)) if (g.get("tsStart").getAsLong() >= from && g.get("tsStart").getAsLong() <= to) groups.add(g);
        return json("groups", groups);
    }

    private JsonElement cloudCalendar(Call c) throws CloudError {
        Set<String> dates = new TreeSet<>();
        for (JsonObject g : cloudGroupsOf(device(c, false))) dates.add(g.get("cdate").getAsString());
        return json("cdates", list(dates));
    }

    /** Removes the recordings from group start through group end ({start, end} of groupId, tsStart, tsEnd); the alarms stay. */
    private JsonElement removeGroups(Call c) throws CloudError {
        Device d = device(c, false);
        JsonObject first = object(c.data, "start");
        JsonObject last = object(c.data, "end") != null ? object(c.data, "end") : first;
        if (first == null) throw new CloudError(BAD_REQUEST, "start missing");
        long from = ms(first, "tsStart");
        long to = Math.max(ms(last, "tsStart"), ms(last, "tsEnd"));
        for (JsonObject a : d.alarms) {
            long ts = a.get("tsStart").getAsLong();
            if (ts >= from && ts <= to) a.addProperty("cloudRemoved", true);
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // JSON helpers
    // ---------------------------------------------------------------------------------------------

    /** An object from name, value pairs; null values are left out. */
    private static JsonObject json(Object... pairs) {
        return json(new JsonObject(), pairs);
    }

    private static JsonObject json(JsonObject o, Object... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) o.add(key, (JsonElement) value);
            else if (value instanceof Number) o.addProperty(key, (Number) value);
            else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
            else if (value != null) o.addProperty(key, value.toString());
        }
        return o;
    }

    private static JsonArray list(Collection<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            if (item instanceof JsonElement) array.add((JsonElement) item);
            else array.add(String.valueOf(item));
        }
        return array;
    }

    private static JsonObject object(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---------------------------------------------------------------------------------------------
    // Bird feeder sightings
    // ---------------------------------------------------------------------------------------------

    /** A bird the feeder deviceId recognised now, for the camera's owner; returns the record id. */
    public synchronized String addBirdRecord(String deviceId, String scientificName, String commonName) {
        Device device = state.devices.get(deviceId);
        if (device == null) return null;
        Account owner = null;
        for (Account a : state.accounts.values()) if (a.uid.equals(device.ownerUid)) owner = a;
        if (owner == null) return null;
        long now = System.currentTimeMillis();
        String id = "B" + owner.birdRecords.size() + "-" + now;
        owner.birdRecords.add(json("_id", id, "collectionId", owner.uid, "scientificName", scientificName,
                "commonName", commonName, "feeder", json("did", deviceId, "name", device.aliasName),
                "imageUrl", "", "videoUrl", "", "cts", now, "ats", now,
                "ctime", ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))));
        return id;
    }

    /** One entry per species: its count, first and last sighting and the feeder of the last one. */
    private JsonElement birdSummary(Call c) throws CloudError {
        Account account = c.account();
        Map<String, JsonObject> bySpecies = new TreeMap<>();
        for (JsonObject r : account.birdRecords) {
            String name = r.get("scientificName").getAsString();
            JsonObject s = bySpecies.get(name);
            if (s == null) {
                s = json("_id", "S-" + name, "uid", account.uid, "collectionId", account.uid, "lang", "en",
                        "scientificName", name, "commonName", str(r, "commonName"), "description", "", "albumUrl", "",
                        "avibaseUrl", "", "wikipediaUrl", "", "firstRecordTime", str(r, "ctime"), "recordCount", 0);
                bySpecies.put(name, s);
            }
            s.addProperty("recordCount", s.get("recordCount").getAsInt() + 1);
            s.addProperty("lastRecordTime", str(r, "ctime"));
            s.add("lastRecordFeeder", r.get("feeder"));
        }
        return json("summaries", list(bySpecies.values()));
    }

    /** The species' sightings, newest first. */
    private JsonElement birdRecords(Call c) throws CloudError {
        String name = str(c.data, "scientificName");
        JsonArray records = new JsonArray();
        List<JsonObject> all = c.account().birdRecords;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).get("scientificName").getAsString().equals(name)) records.add(all.get(i));
        }
        return json("records", records, "cts", 0);
    }

    /** A part of a device's state as the cloud holds it now, under its fetch-infos key (JSON), or null. */
    public synchronized String deviceInfo(String deviceId, String key) {
        Device device = state.devices.get(deviceId);
        return device == null || !device.info.has(key) ? null : device.info.get(key).toString();
    }

    /**
     * The owner hands out a share link for the device, as share-token-req does for the owner's app: the token one
     * other account may take the device with (bind-invite-camera). Returns the token, or null for an unknown device.
     */
    public synchronized String addShareToken(String deviceId) {
        Device d = state.devices.get(deviceId);
        if (d == null || d.ownerUid == null) return null;
        ShareToken token = new ShareToken();
        token.deviceId = d.deviceId;
        token.senderUid = d.ownerUid;
        token.shareMax = 1;
        state.shareTokens.put(token.shareToken, token);
        return token.shareToken;
    }

    /**
     * The account {@code username} takes the device a share link hands out (its "key"), on a phone of its own, as
     * bind-invite-camera does. Returns whether the link was still good.
     */
    public synchronized boolean acceptShareLink(String username, String link) {
        Call call = new Call();
        call.session = new Session(state.account(username), ACCESS_LIFE_MS, REFRESH_LIFE_MS);
        call.data = json("inviteCode", link.replaceAll(".*[?&]key=([^&]*).*", "$1"));
        try {
            shareTokenSubmit(call);
            return true;
        } catch (CloudError e) {
            return false;
        }
    }

    /** The owner has shared the device with the account {@code username}, which has accepted it. */
    public synchronized void addShare(String deviceId, String username) {
        Device d = state.devices.get(deviceId);
        Account receiver = state.account(username);
        Share share = d.shares.computeIfAbsent(receiver.uid, k -> new Share());
        share.receiverUid = receiver.uid;
        share.receiverName = receiver.username;
        share.rcvStatus = "1";
    }

    // ---------------------------------------------------------------------------------------------
    // What a test reads back of the state the app left
    // ---------------------------------------------------------------------------------------------

    /** The name the device goes by on its owner's account, or null when no account holds it. */
    public synchronized String deviceName(String deviceId) {
        Device device = state.devices.get(deviceId);
        return device == null || device.ownerUid == null ? null : device.aliasName;
    }

    /** A setting of the device as last posted, under its fetch-infos key (e.g. "moveMonitorConfig"), as JSON; or null. */
    public synchronized String deviceSetting(String deviceId, String key) {
        Device device = state.devices.get(deviceId);
        return device == null || !device.info.has(key) ? null : device.info.get(key).toString();
    }

    /** The accounts a device is shared with (read back by tests). */
    public synchronized List<String> shareReceivers(String deviceId) {
        List<String> names = new ArrayList<>();
        Device d = state.devices.get(deviceId);
        if (d != null) for (Share s : d.shares.values()) names.add(s.receiverName);
        return names;
    }

    /**
     * A SIM's data recharge asked for the account's email (kept as "iccidRecharge"): the supplier's recharge page is
     * this server's pay page, which takes no payment.
     */
    private JsonElement iccidRecharge(Call c) throws CloudError {
        gatewaySetting(c);
        return json("valid", true, "webMgtUrl", baseUrl + "/store/pay/recharge?iccid=" + str(c.data, "iccid"));
    }

    /**
     * An order of the account as a store request leaves it (for the device type its sku ends in, as "basic-3" for battery
     * cameras), with the account's devices put under it: unpaid until markOrderPaid. Returns its id.
     */
    public synchronized String addOrder(String username, String sku, String... deviceIds) {
        Order order = new Order();
        order.uid = state.account(username).uid;
        order.sku = sku;
        order.level = sku.startsWith("full") ? 2 : sku.startsWith("pro") ? 3 : 1;
        if (sku.substring(sku.lastIndexOf('-') + 1).equals("3")) order.devType = 3;
        order.dids.addAll(List.of(deviceIds));
        order.cycleDays = 30;
        state.orders.put(order.id, order);
        return order.id;
    }

    /**
     * The free plan the account claimed earlier for the device, as a confirmed claim leaves it (unpaid, 7 days): the
     * account has used its trial, so the store offers it none. Returns the order id.
     */
    public synchronized String addUsedTrial(String username, String deviceId) {
        Order order = new Order();
        order.uid = state.account(username).uid;
        order.trialDays = 7;
        order.sku = "free-" + order.trialDays;
        order.cycleDays = order.trialDays;
        order.payMode = "free";
        order.dids.add(deviceId);
        state.orders.put(order.id, order);
        return order.id;
    }

    /** The devices an order covers (read back by tests). */
    public synchronized List<String> orderDevices(String orderId) {
        Order order = state.orders.get(orderId);
        return order == null ? List.of() : new ArrayList<>(order.dids);
    }

    /** The e-mail address set for the 4G card account of {@code username}, or null (read back by tests). */
    public synchronized String eiotAccount(String username) {
        Account account = state.accounts.get(username.toLowerCase());
        JsonObject set = account == null ? null : object(account.settings, "eiot-account-set");
        return set == null ? null : str(set, "eiotAccount");
    }

    /** Whether the cloud holds an account under {@code username} (read back by tests). */
    public synchronized boolean hasAccount(String username) {
        return state.accounts.containsKey(username.toLowerCase());
    }

    // ---------------------------------------------------------------------------------------------
    // Gateways and their children (battery cameras and doorbells)
    // ---------------------------------------------------------------------------------------------

    /** The children of each gateway, by gateway id, in the order they were paired. */
    private final Map<String, List<String>> children = new HashMap<>();

    /**
     * A child device (battery camera or doorbell) already paired with the account's gateway: bound to the same account,
     * named by its product (e.g. "B2"), and listed in device-list with the gateway as its master.
     */
    public synchronized void addChild(String username, String gatewayId, String deviceId, int deviceType, String deviceMode,
                                      String prodName) {
        addCamera(username, deviceId, deviceType, deviceMode);
        state.devices.get(deviceId).prodName = prodName;
        children.computeIfAbsent(gatewayId, k -> new ArrayList<>()).add(deviceId);
    }

    /**
     * A device-list general with the time the device was bound (activeTime) and the family it is in: a gateway's (device
     * type 8) bound children, or a child's gateway.
     */
    private JsonObject family(Device d, JsonObject general) {
        general.addProperty("activeTime", d.conTs);
        if (d.deviceType == 8 || children.containsKey(d.deviceId)) {
            JsonArray slaves = new JsonArray();
            for (String id : children.getOrDefault(d.deviceId, List.of())) if (state.devices.containsKey(id)) slaves.add(id);
            general.add("slaves", slaves);
        }
        for (Map.Entry<String, List<String>> e : children.entrySet()) {
            if (e.getValue().contains(d.deviceId)) general.addProperty("master", e.getKey());
        }
        return general;
    }

    /**
     * A cloud recording plan the account bought earlier for the device, paid and running from now for {@code days}; the
     * camera then reports the plan it runs under (fetch-infos "cloudStorPlan"). Alarms raised from now on are kept as
     * cloud recordings. Returns the order id.
     */
    public synchronized String addPaidPlan(String username, String deviceId, int days) {
        Order order = new Order();
        order.uid = state.account(username).uid;
        order.sku = "basic-" + state.devices.get(deviceId).deviceType;
        order.devType = state.devices.get(deviceId).deviceType == 1 ? 1 : 3;
        order.product = json("serviceMonths", 1, "unit", "monthly", "buyMode", "subscription",
                "price", json("curAmount", "2.99", "oriAmount", "2.99", "currency", "USD"),
                "plan", json("name", "basic", "description", "7-day recording history"));
        order.cycleDays = days;
        order.dids.add(deviceId);
        state.orders.put(order.id, order);
        markOrderPaid(order.id);
        reportDeviceInfo(deviceId, "cloudStorPlan", json("sku", order.sku, "orderId", order.id,
                "validTsStart", String.valueOf(order.validTsStart), "validTsEnd", String.valueOf(order.validTsEnd)).toString());
        return order.id;
    }

    /** How many recordings of the device the cloud keeps now. */
    public synchronized int cloudRecordings(String deviceId) {
        Device d = state.devices.get(deviceId);
        return d == null ? 0 : cloudGroupsOf(d).size();
    }
}
